package com.sydetec.beachphotoframe;

import android.graphics.Bitmap;

/**
 * State shared between the screens: the photo picked on the start screen and the frame chosen in
 * the frame chooser, both read by EditActivity.
 */
public class Glob {
	public static String package_name = "com.sydetec.beachphotoframe";

	public static int[] bigframe = new int[] { R.drawable.frame1,
			R.drawable.frame2, R.drawable.frame3 };

	/** Index into bigframe of the chosen frame. */
	public static int pos;

	public static Bitmap bmp;
}
