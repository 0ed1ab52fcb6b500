/*
 * Static helpers for the activity tests. started takes the next recorded activity start and checks
 * its class, and open builds and fully sets up an activity from such an intent. idle runs queued
 * main-looper work, pixel renders a view to read one pixel, and image writes a blank square PNG
 * for a screen to load.
 */
package com.sydetec.beachphotoframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: follows the screens that the app starts, as the host does. */
final class Screens {

	static Intent started(Activity from, Class<? extends Activity> expected) {
		// Consumes the recorded start, so a second call sees the next one; if none is recorded,
		// next is null and the check throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int pixel(View view, int x, int y) {
		Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		return drawn.getPixel(x, y);
	}

	static File image(File dir, String name, int size) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		File file = new File(dir, name);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
