/*
 * Shows the files saved in the "Beach Photo Frame" folder of external storage. onCreate lists the
 * folder once into parallel path and name arrays and shows the first file full-size. An AsyncTask
 * then builds the Gallery strip used to pick another file. imagepostion marks the shown file, and
 * share and delete act on it. Back, home and a confirmed delete all go to Start_Activity and
 * finish this screen. An interstitial ad is requested and shown when it loads.
 */
package com.sydetec.beachphotoframe;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

public class MyGallary_Activity extends Activity {

	RelativeLayout bottumbar;
	Gallery gallerry;
	GridViewAdapter adapter;
	ImageView back, home, shareimage, deleteimage, noimageavalible,
			fullimageview;
	/**
	 * Index into FilePathStrings of the file shown full-size; it is 0 at start and set by
	 * zoomImage.
	 */
	int imagepostion;

	AdRequest adRequest;
	private InterstitialAd interstitial;

	File file;
	/**
	 * Starts empty so the length check below still works when the folder was never listed.
	 */
	private File[] listFile = new File[0];
	ArrayList<String> imageList = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mygallary_activity);

		try {

			// load interstitial ad
			adRequest = new AdRequest.Builder().build();

			interstitial = new InterstitialAd(MyGallary_Activity.this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitial.loadAd(adRequest);

			interstitial.setAdListener(new AdListener() {

				@SuppressWarnings("deprecation")
				@Override
				public void onAdLoaded() {

					if (interstitial.isLoaded()) {
						interstitial.show();
					}

				}

				@Override
				public void onAdFailedToLoad(int errorCode) {

				}
			});

		} catch (Exception e) {
		}
		noimageavalible = (ImageView) findViewById(R.id.noimageavalible);
		bottumbar = (RelativeLayout) findViewById(R.id.bottumbar);
		back = (ImageView) findViewById(R.id.btnback);
		home = (ImageView) findViewById(R.id.btnhome);
		shareimage = (ImageView) findViewById(R.id.btnshare);
		deleteimage = (ImageView) findViewById(R.id.btndelete);
		fullimageview = (ImageView) findViewById(R.id.fullimage);
		gallerry = (Gallery) findViewById(R.id.mygallary);

		// With no mounted storage, file stays null, nothing is listed and the empty-gallery state
		// is shown.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!",
					Toast.LENGTH_LONG).show();
		} else {
			file = new File(Environment.getExternalStorageDirectory(), "Beach Photo Frame");
			file.mkdirs();
		}

		// listFiles is null when the folder is not a directory or cannot be read.
		File[] listed = file == null ? null : file.listFiles();
		if (listed != null) {
			listFile = listed;

			// Both arrays line up with listFile, so one index gives a file's path and its name.
			FilePathStrings = new String[listFile.length];
			FileNameStrings = new String[listFile.length];

			for (int i = 0; i < listFile.length; i++) {
				FilePathStrings[i] = listFile[i].getAbsolutePath();
				FileNameStrings[i] = listFile[i].getName();

			}

		}

		// With no files, the placeholder replaces the bottom bar, so share and delete cannot be
		// reached without a file to act on.
		if (listFile.length == 0) {
			noimageavalible.setVisibility(View.VISIBLE);
			bottumbar.setVisibility(View.GONE);
		} else {

			imagepostion = 0;
			Bitmap bmp = BitmapFactory.decodeFile(FilePathStrings[imagepostion]);

			// FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
			fullimageview.setScaleType(ImageView.ScaleType.FIT_XY);

			fullimageview.setImageBitmap(bmp);

			noimageavalible.setVisibility(View.GONE);
			bottumbar.setVisibility(View.VISIBLE);

		}

		// The adapter is built by the task and attached to the Gallery only in onPostExecute,
		// while a progress dialog is shown.
		new Mywork().execute();

		gallerry.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				zoomImage(position);

			}
		});

		shareimage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);

				// Shares whichever file is currently shown full-size.
				Uri screenshotUri = Uri
						.fromFile(new File(FilePathStrings[imagepostion]));
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_TEXT, "Cut Paste Photo:"
						+ Glob.package_name);

				intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

				Intent openInChooser = Intent.createChooser(intent,
						"Share image using");
				startActivity(openInChooser);

			}
		});

		deleteimage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				final Dialog dia = new Dialog(MyGallary_Activity.this,
						android.R.style.Theme_Translucent_NoTitleBar);

				dia.setCancelable(true);
				dia.setContentView(R.layout.delete_mywork_dialog);

				Button byes = (Button) dia.findViewById(R.id.byes);
				Button bno = (Button) dia.findViewById(R.id.bno);

				// Deletes the previewed file and leaves for Start_Activity, closing this gallery.
				byes.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent(getApplicationContext(),
								Start_Activity.class);
						File file = new File(
								FilePathStrings[imagepostion]);
						// Removes the shown file from disk. The broadcast below still runs after
						// finish because it goes through the application context.
						file.delete();

						dia.dismiss();
						startActivity(i);
						finish();

						// let the media scanner drop the deleted file
					    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					    mediaScanIntent.setData(Uri.fromFile(file));
					    getApplicationContext().sendBroadcast(mediaScanIntent);

					}
				});

				bno.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dia.dismiss();

					}
				});

				dia.show();

			}
		});

		// Back and home do the same thing: they return to Start_Activity with CLEAR_TOP and close
		// the gallery.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent j = new Intent(getApplicationContext(),
						Start_Activity.class);

				j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(j);
				finish();

			}
		});
		home.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent j = new Intent(getApplicationContext(),
						Start_Activity.class);
				j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(j);
				finish();

			}
		});

	}

	/**
	 * The Gallery's position matches the array index because the adapter is built from these same
	 * arrays.
	 */
	private void zoomImage(int position) {
		imagepostion = position;
		Bitmap bmp = BitmapFactory.decodeFile(FilePathStrings[imagepostion]);

		fullimageview.setImageBitmap(bmp);

	}

	@Override
	public void onBackPressed() {

		Intent j = new Intent(getApplicationContext(), Start_Activity.class);
		j.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(j);
		finish();

	}

	/**
	 * Filled in onCreate from the folder listing; they stay empty when the folder cannot be
	 * listed.
	 */
	private String[] FilePathStrings = new String[0];
	private String[] FileNameStrings = new String[0];

	/**
	 * Shows a progress dialog while the Gallery adapter is created, then attaches it.
	 */
	private class Mywork extends AsyncTask<Void, Void, Void>

	{

		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(MyGallary_Activity.this,
					"Loding Image", "Please wait...", true);
			super.onPreExecute();
		}

		@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
		@Override
		protected Void doInBackground(Void... params) {

			try {


				adapter = new GridViewAdapter(MyGallary_Activity.this,
						FilePathStrings, FileNameStrings);

				gallerry.setSpacing(2);
				
				


			} catch (IllegalStateException e) {

			} catch (NumberFormatException e) {

			} catch (NullPointerException e) {

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// The dialog is closed before the adapter is attached, so it closes even if attaching
			// fails.
			progressDialog.dismiss();
			try {
				gallerry.setAdapter(adapter);

				
				

			} catch (IllegalStateException e) {

			} catch (NumberFormatException e) {

			} catch (NullPointerException e) {

			} catch (Exception e) {

			}
			super.onPostExecute(result);
		}

	}

}
