/*
 * Opens the frame chooser and taps its second frame. It then checks that Glob.pos becomes 1 and
 * that the editor built from the started intent shows a fixed value at its image's corner.
 */
package com.sydetec.beachphotoframe;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewPager_ActivityTest {

	@Test
	public void tappingSecondFrameOpensEditorWithIt() {
		// The editor opened below reads Glob.bmp, so a photo is set first.
		Glob.bmp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
		ViewPager_Activity chooser = Robolectric.setupActivity(ViewPager_Activity.class);
		// The Gallery is the content view's only child, since the chooser passes it to
		// setContentView.
		Gallery frames = (Gallery) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, frames.getCount());

		frames.performItemClick(null, 1, 1);

		EditActivity editor = Screens.open(EditActivity.class, Screens.started(chooser, EditActivity.class));
		assertEquals(1, Glob.pos);
		assertEquals(0xFF388E3C, Screens.pixel(editor.findViewById(R.id.image), 2, 2));
	}
}
