/*
 * Launches the app through the launcher intent that the package manager resolves. It first checks
 * that the launched activity is shown and has started nothing, then polls until it opens
 * Start_Activity and is finishing.
 */
package com.sydetec.beachphotoframe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSplashActivityTest {

	/** Starts the app as its host does: the launcher intent, resolved from the manifest. */
	@Test
	public void launcherShowsSplashThenStartScreen() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.sydetec.beachphotoframe");
		Activity splash = Screens.open(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch);

		assertTrue(splash.findViewById(android.R.id.content).isShown());
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		// Polls up to 100 times at 50 ms, about five seconds, until a start is recorded; peek
		// leaves that start for Screens.started to take.
		for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
		}
		Screens.started(splash, Start_Activity.class);
		assertTrue(splash.isFinishing());
	}
}
