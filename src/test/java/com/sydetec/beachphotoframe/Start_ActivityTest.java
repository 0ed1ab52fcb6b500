package com.sydetec.beachphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start_ActivityTest {
	private Start_Activity start;
	private Intent pick;

	@Before
	public void pickPhoto() {
		start = Robolectric.setupActivity(Start_Activity.class);
		start.findViewById(R.id.bpick).performClick();
		pick = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
	}

	@Test
	public void pickedPhotoOpensFrameChooser() throws Exception {
		// A 40 px PNG in the cache directory is returned as the chosen photo, and its width shows
		// up in Glob.bmp once decoded.
		Uri photo = Uri.fromFile(Screens.image(RuntimeEnvironment.getApplication().getCacheDir(), "p.png", 40));
		shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

		Screens.started(start, ViewPager_Activity.class);
		assertEquals(40, Glob.bmp.getWidth());
	}

	@Test
	public void cancelledPickStartsNothing() {
		// A cancelled result with null data must start nothing.
		shadowOf(start).receiveResult(pick, Activity.RESULT_CANCELED, null);

		assertNull(shadowOf(start).getNextStartedActivity());
	}

	@Test
	public void myWorkOpensGallery() {
		start.findViewById(R.id.bmywork).performClick();

		Screens.started(start, MyGallary_Activity.class);
	}
}
