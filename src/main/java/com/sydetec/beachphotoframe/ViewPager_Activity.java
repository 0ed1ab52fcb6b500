/*
 * Shows each frame drawable listed in Glob.bigframe in a Gallery that is built in code and set as
 * the whole content view. Tapping one records its position in Glob.pos and then starts
 * EditActivity, which reads that index.
 */
package com.sydetec.beachphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Frame chooser: the frames of Glob.bigframe side by side. Tapping one makes it Glob.pos and opens
 * the editor.
 */
public class ViewPager_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Gallery gallery = new Gallery(this);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				// Reads the shared array on each call, so the count follows Glob.bigframe.
				return Glob.bigframe.length;
			}

			public Object getItem(int position) {
				return Glob.bigframe[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView frame = new ImageView(ViewPager_Activity.this);
				frame.setImageResource(Glob.bigframe[position]);
				return frame;
			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Set before startActivity so that the editor finds the tapped index; tapping the
				// second frame gives 1.
				Glob.pos = position;
				startActivity(new Intent(ViewPager_Activity.this,
						EditActivity.class));
			}
		});

		setContentView(gallery);
	}
}
