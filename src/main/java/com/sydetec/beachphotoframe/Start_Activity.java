package com.sydetec.beachphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: pick a photo, which goes on to the frame chooser, or open My Work.
 */
public class Start_Activity extends Activity {
	static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);

		findViewById(R.id.bpick).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK);
				i.setType("image/*");
				startActivityForResult(i, PICK_IMAGE);
			}
		});

		findViewById(R.id.bmywork).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Start_Activity.this,
						MyGallary_Activity.class));
			}
		});
	}

	/**
	 * The picked image becomes Glob.bmp and the frame chooser opens. A cancelled pick starts
	 * nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Glob.bmp = BitmapFactory.decodeStream(in);
			in.close();

			startActivity(new Intent(this, ViewPager_Activity.class));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
