/*
 * Feeds a Gallery strip with thumbnails of image files given as two index-aligned arrays, paths
 * and names. Each position yields a fresh 120 by 120 center-cropped ImageView whose bitmap is
 * decoded from the path at a quarter of each side.
 */
package com.sydetec.beachphotoframe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The My Work strip: one thumbnail per saved image, decoded from its path at a quarter of its
 * size.
 */
public class GridViewAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The length of this array sets the item count, so fileNames needs at least as many entries.
	 */
	private final String[] filePaths;
	private final String[] fileNames;

	public GridViewAdapter(Context context, String[] filePaths, String[] fileNames) {
		this.context = context;
		this.filePaths = filePaths;
		this.fileNames = fileNames;
	}

	public int getCount() {
		return filePaths.length;
	}

	public Object getItem(int position) {
		return filePaths[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Keeps one pixel per 4 by 4 block, so an 80 px wide file gives a 20 px wide bitmap.
		options.inSampleSize = 4;

		ImageView thumbnail = new ImageView(context);
		thumbnail.setLayoutParams(new Gallery.LayoutParams(120, 120));
		thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
		thumbnail.setContentDescription(fileNames[position]);
		thumbnail.setImageBitmap(BitmapFactory.decodeFile(filePaths[position], options));
		return thumbnail;
	}
}
