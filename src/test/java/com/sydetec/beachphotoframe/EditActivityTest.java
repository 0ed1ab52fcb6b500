/*
 * Drives EditActivity under Robolectric with native graphics, on a plain grey photo and the first
 * frame. Each test gets a fresh editor from openEditor, and textDialog followed by pickFont adds
 * one text image to the Photo_SorterView layer. Assertions read that layer's images list, pixels
 * rendered through Screens.pixel, files under the external storage folder, toasts and started
 * intents.
 */
package com.sydetec.beachphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
	/**
	 * Every channel is 0x80 (128), so a brightness shift shows as the same change in R, G and B.
	 */
	private static final int GREY = 0xFF808080;
	private EditActivity editor;
	private Photo_SorterView sorter;

	@Before
	public void openEditor() {
		// Glob.bmp and Glob.pos are shared state read by the editor, so they are set before
		// setupActivity creates it.
		Glob.bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		Glob.bmp.eraseColor(GREY);
		Glob.pos = 0;
		editor = Robolectric.setupActivity(EditActivity.class);
		sorter = editor.findViewById(R.id.photosortr123);
	}

	private Dialog textDialog(String text) {
		editor.findViewById(R.id.btext).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Runs the work queued on the main looper before the text is set.
		Screens.idle();
		((EditText) dialog.findViewById(R.id.edtText)).setText(text);
		return dialog;
	}

	/**
	 * Clicking a font row with a null view creates the text image from the text already typed;
	 * rows count from 0.
	 */
	private void pickFont(Dialog dialog, int row) {
		((ListView) dialog.findViewById(R.id.list)).performItemClick(null, row, row);
	}

	@Test
	public void showsFrameOverPhotoAndShiftsItsBrightness() {
		View saved = editor.findViewById(R.id.savelayout123);
		View panel = editor.findViewById(R.id.rlbritness);
		int x = saved.getWidth() / 2, y = saved.getHeight() / 2;
		// The corner pixel (2, 2) must take a fixed value other than the photo's grey, while the
		// centre still shows GREY.
		assertEquals(0xFFD32F2F, Screens.pixel(saved, 2, 2));
		assertEquals(GREY, Screens.pixel(saved, x, y));

		editor.findViewById(R.id.bbritness).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		((SeekBar) editor.findViewById(R.id.sk_britness)).setProgress(150);
		// 0xB2 is 178, which is GREY's 128 plus 50, the shift setBrightProgress derives from 150 −
		// 100.
		assertEquals(0xFFB2B2B2, Screens.pixel(saved, x, y));

		// A second click on the same button hides the panel again.
		editor.findViewById(R.id.bbritness).performClick();
		assertEquals(View.INVISIBLE, panel.getVisibility());
	}

	@Test
	public void addsTextUnlessEmptyAndRemovesIt() {
		pickFont(textDialog("Beach"), 0);
		pickFont(textDialog("Sun"), editor.font.length - 1);
		assertEquals(2, sorter.images.size());

		// Empty text only raises the toast, so the count stays at 2.
		pickFont(textDialog(""), 0);
		assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
		assertEquals(2, sorter.images.size());

		editor.findViewById(R.id.btextremove).performClick();
		assertTrue(sorter.images.isEmpty());
	}

	@Test
	public void dragMovesTextUnderFingerAndLeavesOtherTouches() {
		pickFont(textDialog("Sea"), 0);
		Rect text = sorter.images.get(0).copyBounds();

		// The text is centred, so a down at (1, 1) hits nothing and is refused, while a down at
		// the text's centre is taken.
		assertFalse(sorter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertTrue(sorter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, text.centerX(), text.centerY(), 0)));
		sorter.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, text.centerX() + 20, text.centerY() + 10, 0));

		// A move of 20 by 10 from the down point must shift the bounds by exactly that amount.
		text.offset(20, 10);
		assertEquals(text, sorter.images.get(0).getBounds());
	}

	@Test
	public void pickedColourColoursLaterText() {
		Dialog dialog = textDialog("Sea");
		dialog.findViewById(R.id.bcolor).performClick();
		Screens.idle();
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		View hue = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewHue);
		// Touches the hue bar at x 1 and half its height, then confirms with the positive button;
		// the idle calls let work queued by the dialogs run.
		hue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, hue.getHeight() / 2, 0));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		// The font is picked after the colour, and the test then needs at least one pixel of the
		// new text bitmap to equal editor.cl.
		pickFont(dialog, 0);

		assertNotEquals(Color.BLUE, editor.cl);
		Bitmap text = ((BitmapDrawable) sorter.images.get(0)).getBitmap();
		int[] pixels = new int[text.getWidth() * text.getHeight()];
		text.getPixels(pixels, 0, text.getWidth(), 0, 0, text.getWidth(), text.getHeight());
		boolean coloured = false;
		for (int pixel : pixels) {
			coloured |= pixel == editor.cl;
		}
		assertTrue(coloured);
	}

	@Test
	public void saveWritesNewFileEachTime() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Beach Photo Frame");
		editor.findViewById(R.id.bsave).performClick();
		// Pauses 5 ms between the two saves, after which the folder must hold two separate files.
		Thread.sleep(5);
		editor.findViewById(R.id.bsave).performClick();

		File[] saved = folder.listFiles();
		assertEquals(2, saved.length);
		assertEquals(editor.findViewById(R.id.savelayout123).getWidth(),
				BitmapFactory.decodeFile(saved[1].getPath()).getWidth());
		assertEquals("image Downloaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveIntoFileNamedLikeFolderReportsNoSuccess() throws Exception {
		// A plain file takes the folder's name, so the success toast must not appear.
		new File(Environment.getExternalStorageDirectory(), "Beach Photo Frame").createNewFile();
		editor.findViewById(R.id.bsave).performClick();

		assertNotEquals("image Downloaded", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWritesFixedFileAndSendsIt() {
		editor.findViewById(R.id.bshare).performClick();

		// Share writes under one fixed name, and the ACTION_SEND wrapped in the chooser must carry
		// that file's URI.
		File shared = new File(Environment.getExternalStorageDirectory(), "Beach Photo Frame/Beach Photo Frame.png");
		assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
		Intent chooser = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backOpensFrameChooser() {
		editor.onBackPressed();

		Screens.started(editor, ViewPager_Activity.class);
	}
}
