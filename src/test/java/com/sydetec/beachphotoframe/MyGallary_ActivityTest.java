/*
 * Exercises the My Work screen against the app's folder on emulated external storage, which
 * mountStorage marks as mounted and creates before each test. openOnTwoImages writes two blank
 * PNGs of known widths, so the width of the preview's bitmap tells which file is shown.
 * previewWidth and previewed rely on this to check the preview, sharing and deletion. Further
 * tests cover the way back to the start screen and the placeholder shown when nothing can be
 * listed.
 */
package com.sydetec.beachphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyGallary_ActivityTest {
	private File folder;
	private MyGallary_Activity gallery;
	private Gallery strip;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		folder = new File(Environment.getExternalStorageDirectory(), "Beach Photo Frame");
		folder.mkdirs();
	}

	/** Opens My Work on two saved images, 40 and 80 px wide, once its strip is filled. */
	private void openOnTwoImages() throws Exception {
		Screens.image(folder, "a.png", 40);
		Screens.image(folder, "b.png", 80);
		gallery = Robolectric.setupActivity(MyGallary_Activity.class);
		strip = gallery.findViewById(R.id.mygallary);
		// The adapter appears only after setupActivity has returned, so the loop sleeps and drains
		// the main looper up to 500 times, about five seconds.
		for (int i = 0; i < 500 && strip.getAdapter() == null; i++) {
			Thread.sleep(10);
			Screens.idle();
		}
	}

	private int previewWidth() {
		ImageView preview = gallery.findViewById(R.id.fullimage);
		return ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth();
	}

	private File previewed() {
		// Any width other than 40 is taken to mean b.png, the 80 px file.
		return new File(folder, previewWidth() == 40 ? "a.png" : "b.png");
	}

	@Test
	public void previewsFirstImageThenTappedThumbnail() throws Exception {
		openOnTwoImages();
		assertEquals(2, strip.getAdapter().getCount());
		int first = previewWidth();

		// Tapping the second thumbnail must change the preview's width. That thumbnail is then
		// rebuilt and must be a quarter as wide as the preview, so 80 px gives 20 px through
		// inSampleSize 4.
		strip.performItemClick(null, 1, 1);

		assertNotEquals(first, previewWidth());
		ImageView thumbnail = (ImageView) strip.getAdapter().getView(1, null, strip);
		assertEquals(previewWidth() / 4, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void shareSendsPreviewedImage() throws Exception {
		openOnTwoImages();
		gallery.findViewById(R.id.btnshare).performClick();

		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(previewed()), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void deleteKeepsFileOnNoAndDeletesItOnYes() throws Exception {
		openOnTwoImages();
		File shown = previewed();
		gallery.findViewById(R.id.btndelete).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// No only closes the dialog and keeps the file; yes deletes the file and returns to the
		// start screen.
		dialog.findViewById(R.id.bno).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(shown.exists());

		gallery.findViewById(R.id.btndelete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.byes).performClick();

		assertFalse(shown.exists());
		Screens.started(gallery, Start_Activity.class);
	}

	@Test
	public void backHomeAndBackKeyOpenStartScreen() {
		// Here 0 is not a button id but stands for the back key, and each pass uses a new
		// activity.
		for (int id : new int[] { R.id.btnback, R.id.btnhome, 0 }) {
			gallery = Robolectric.setupActivity(MyGallary_Activity.class);
			if (id == 0) {
				gallery.onBackPressed();
			} else {
				gallery.findViewById(id).performClick();
			}
			Screens.started(gallery, Start_Activity.class);
			assertTrue(gallery.isFinishing());
		}
	}

	/** An empty folder, a file in the folder's place, and unmounted storage all list nothing. */
	@Test
	public void unlistableFolderShowsPlaceholderWithoutBottomBar() throws Exception {
		// The steps build on each other: step 1 swaps the folder for a plain file and step 2 also
		// unmounts storage. Each time, the placeholder must show and the bottom bar must be gone.
		for (int step = 0; step < 3; step++) {
			if (step == 1) {
				folder.delete();
				folder.createNewFile();
			} else if (step == 2) {
				ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
			}
			gallery = Robolectric.setupActivity(MyGallary_Activity.class);
			Screens.idle();

			assertEquals(View.VISIBLE, gallery.findViewById(R.id.noimageavalible).getVisibility());
			assertEquals(View.GONE, gallery.findViewById(R.id.bottumbar).getVisibility());
		}
	}
}
