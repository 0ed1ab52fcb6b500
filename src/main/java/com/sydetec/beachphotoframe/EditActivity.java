/*
 * Lets the user decorate a photo inside a frame. The chosen frame Glob.bigframe[Glob.pos] is the
 * background of one view, and Glob.bmp is drawn by a SandboxView placed in rlmain. Text typed in a
 * dialog is rendered to bitmaps and handed to a Photo_SorterView. A brightness seek bar, shown and
 * hidden through the flag b, drives the SandboxView. Save and share both capture savelayout's
 * drawing cache as a PNG in the "Beach Photo Frame" folder of external storage. An interstitial ad
 * is requested on creation and shown as soon as it loads.
 */
package com.sydetec.beachphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditActivity extends Activity {
	static public String pass_done;
	
	AdRequest adRequest;
	private InterstitialAd interstitial;

	LinearLayout Button_layout;
	RelativeLayout rlmain, rlseekbar, save1, savelayout;
	Button btext, btextremove, bbritness;
	EditText editAddText;
	ImageView image;
	Button bcolor;
	/**
	 * Current text colour, used for the dialog's edit field and for each new text bitmap; the
	 * colour picker's OK replaces it.
	 */
	int cl = Color.BLUE;
	Photo_SorterView photosorter;
	SandboxView view;
	SeekBar sb_britness;

	Animation window_out;
	Animation window_in;

	/**
	 * 1 while the brightness panel is shown, 0 while it is hidden; editor, the frame image's touch
	 * listener, saveimg and shareimg all read it and reset it to 0.
	 */
	int b = 0;

	/**
	 * Asset font file names. The text dialog's list is built from this array, so the position a
	 * user taps indexes it directly in AddText.
	 */
	String[] font = new String[] { "a.ttf", "b.ttf", "c.ttf", "d.TTF",
			"e.TTF", "g.TTF", "h.TTF", "i.TTF", "j.TTF",

			"k.TTF", "l.TTF", "m.TTF", "n.OTF", "o.TTF", };

	ImageView frame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {

			// load interstitial ad
			adRequest = new AdRequest.Builder().build();

			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			interstitial.loadAd(adRequest);

			// Shows the ad the moment it has loaded; a failed load is ignored and editing goes on
			// without it.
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

		try {
			setContentView(R.layout.edit_activity);

			savelayout = (RelativeLayout) findViewById(R.id.savelayout123);

			bbritness = (Button) findViewById(R.id.bbritness);

			btext = (Button) findViewById(R.id.btext);
			btextremove = (Button) findViewById(R.id.btextremove);
			Button_layout = (LinearLayout) findViewById(R.id.header);
			photosorter = (Photo_SorterView) findViewById(R.id.photosortr123);

			rlmain = (RelativeLayout) findViewById(R.id.rlchange3454);

			image = (ImageView) findViewById(R.id.image);

			rlseekbar = (RelativeLayout) findViewById(R.id.rlbritness);
			sb_britness = (SeekBar) findViewById(R.id.sk_britness);

			// The frame drawable becomes the background of image, and rlmain's children are
			// replaced by a single SandboxView that draws the photo held in Glob.bmp.
			image.setBackgroundResource(Glob.bigframe[Glob.pos]);

			rlmain.removeAllViews();
			view = new SandboxView(this, Glob.bmp);
			rlmain.addView(view);

		} catch (NullPointerException e) {

		}

		window_out = AnimationUtils.loadAnimation(EditActivity.this,
				R.anim.window_out);
		window_in = AnimationUtils.loadAnimation(EditActivity.this,
				R.anim.window_in);

		// Opens the text dialog; any exception it throws is dropped, so a failure leaves the
		// screen unchanged.
		btext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					addtext();
				} catch (NullPointerException e) {

				} catch (ArrayIndexOutOfBoundsException e) {

				} catch (ClassCastException e) {

				} catch (ActivityNotFoundException e) {

				} catch (RuntimeException e) {

				} catch (Exception e) {

				}

			}
		});

		btextremove.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Clears the text bitmaps that AddText placed on the sorter.
				photosorter.removeImages();
			}
		});

		sb_britness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {

				// Each seek bar step is passed straight to the SandboxView; the range comes from
				// the seek bar's max set in the layout.
				view.setBrightProgress(progress);

			}
		});

		// Any touch on the frame closes the brightness panel: with the out animation if it was
		// open (b == 1), otherwise it is just set to GONE. Returning false leaves the touch
		// unconsumed.
		image.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (b == 1) {
					rlseekbar.startAnimation(window_out);
					rlseekbar.setVisibility(View.INVISIBLE);
					bbritness.setBackgroundResource(R.drawable.brightness);
					b = 0;

				} else {
					rlseekbar.setVisibility(View.GONE);
				}

				return false;
			}
		});

	}

	/**
	 * Shared click handler for the save, share and brightness buttons, chosen by the clicked
	 * view's id; any other id does nothing.
	 */
	public void editor(View v) {

		switch (v.getId()) {

		case R.id.bsave:
			saveimg();

			break;
		case R.id.bshare:
			shareimg();

			break;

		case R.id.bbritness:

			// Toggles the panel: b 0 shows it with the in animation and the active icon, and b 1
			// hides it and restores the normal icon.
			if (b == 0) {
				b = 1;
				rlseekbar.startAnimation(window_in);
				rlseekbar.setVisibility(View.VISIBLE);

				bbritness.setBackgroundResource(R.drawable.brightness1);

			} else {
				b = 0;
				rlseekbar.startAnimation(window_out);
				rlseekbar.setVisibility(View.INVISIBLE);
				bbritness.setBackgroundResource(R.drawable.brightness);

			}

			break;

		default:
			break;
		}
	}

	/**
	 * Hides the brightness panel so it is not captured, then writes the framed picture to a new
	 * PNG on each call.
	 */
	@SuppressWarnings("deprecation")
	private void saveimg() {

		if (b == 1) {
			rlseekbar.startAnimation(window_out);
			rlseekbar.setVisibility(View.INVISIBLE);
			bbritness.setBackgroundResource(R.drawable.brightness);
			b = 0;
		} else {
			rlseekbar.setVisibility(View.GONE);
		}
	
		// The drawing cache holds savelayout's current pixels; it is switched off again only when
		// the write succeeds.
		savelayout.setDrawingCacheEnabled(true);

		Bitmap bitmap = savelayout.getDrawingCache();

		String root = Environment.getExternalStorageDirectory().toString();
		File myDir = new File(root + "/Beach Photo Frame");
		myDir.mkdirs();

		// The millisecond count keeps each save distinct, e.g. "Beach Photo Frame123456789.png".
		String fname = "Beach Photo Frame" + System.currentTimeMillis() + ".png";
		File file = new File(myDir, fname);

		// A fresh timestamp normally names a new file, so this delete only matters when two saves
		// land in the same millisecond.
		if (file.exists()) {
			file.delete();
		}
		try {

			if (!file.exists()) {

				file.createNewFile();
			}

			FileOutputStream ostream = new FileOutputStream(file);
			// PNG is lossless, so the quality argument 10 does not reduce the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
			ostream.close();
			Toast.makeText(getApplicationContext(), "image Downloaded", Toast.LENGTH_SHORT).show();

			savelayout.setDrawingCacheEnabled(false);

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "image not saved", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Writes the same capture as saveimg, but always to the fixed name "Beach Photo Frame.png".
	 * Each share overwrites the previous file, which is then offered to other apps through a
	 * chooser.
	 */
	@SuppressWarnings("deprecation")
	private void shareimg() {
		if (b == 1) {
			rlseekbar.startAnimation(window_out);
			rlseekbar.setVisibility(View.INVISIBLE);
			bbritness.setBackgroundResource(R.drawable.brightness);
			b = 0;
		}
		{
			savelayout.setDrawingCacheEnabled(true);

			Bitmap bitmap = savelayout.getDrawingCache();

			String root = Environment.getExternalStorageDirectory().toString();
			File myDir = new File(root + "/Beach Photo Frame");
			myDir.mkdirs();

			String fname = "Beach Photo Frame" + ".png";
			File file = new File(myDir, fname);

			if (file.exists()) {
				file.delete();
			}
			try {

				if (!file.exists()) {

					file.createNewFile();
				}

				FileOutputStream ostream = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 10, ostream);
				ostream.close();

				savelayout.setDrawingCacheEnabled(false);

			} catch (Exception e) {
				e.printStackTrace();
				// If the file cannot be written, nothing is shared.
				return;
			}

			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);

			Uri screenshotUri = Uri.fromFile(file);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_TEXT, "Beach Photo Frame"  + " Create By : "
					+ Glob.package_name);

			intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

			Intent openInChooser = Intent.createChooser(intent,
					"Share image using");
			startActivity(openInChooser);

		}

	}


	

	/**
	 * Builds a translucent dialog with a text field, a colour button and a font list. Tapping a
	 * font renders the typed text in that font and closes the dialog.
	 */
	private void addtext() {
		try {
			final Dialog dia = new Dialog(EditActivity.this,
					android.R.style.Theme_Translucent_NoTitleBar);

			dia.setCancelable(true);

			dia.setContentView(R.layout.text_tabtext1_dialog);

			editAddText = (EditText) dia.findViewById(R.id.edtText);

			Button bclose = (Button) dia.findViewById(R.id.btnClose);
			bcolor = (Button) dia.findViewById(R.id.bcolor);
			editAddText.setTextColor(cl);

			bcolor.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					colorpicker();
				}
			});

			bclose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					dia.cancel();

				}
			});

			List_Adapter adp = new List_Adapter(EditActivity.this, font);

			ListView list = (ListView) dia.findViewById(R.id.list);
			list.setAdapter(adp);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@SuppressLint("ShowToast")
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int pos, long id) {

					// Empty text only shows a toast and adds no bitmap, yet the dialog still
					// closes and the sorter is still shown.
					if (editAddText.getText().toString().equals("")) {

						Toast.makeText(EditActivity.this, "Add Text", Toast.LENGTH_SHORT)
								.show();
					} else {
						AddText(editAddText.getText().toString(), pos);

					}
					// A hidden sorter is revealed once the dialog is used.
					if (photosorter.getVisibility() == View.GONE) {
						photosorter.setVisibility(View.VISIBLE);
					}
					dia.cancel();

				}
			});

			dia.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Renders srt in font[pos] at size 100 and colour cl onto a bitmap cut to the text, then hands
	 * it to photosorter as a drawable.
	 */
	public void AddText(String srt, int pos) {

		try {
			Typeface typ = Typeface.createFromAsset(getAssets(), font[pos]);

			Paint paint = new Paint();
			paint.setTextSize(100);
			paint.setTypeface(typ);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setColor(cl);
			// The baseline is placed one rounded ascent below the top. For example, an ascent of
			// -92.8 gives a baseline of 93.
			float baseline = (int) (-paint.ascent() + 0.5f); // ascent() is negative
			int width = (int) (paint.measureText(srt) + 0.5f); // round

			// Text height plus 50 px of bottom padding. For example, 93 + 24.4 + 50 = 167.4
			// truncates to 167. The dialog's empty check keeps width above 0, which createBitmap
			// needs.
			int height = (int) (baseline + paint.descent() + 50);

			Bitmap image = Bitmap
					.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(image);

			canvas.drawText(srt, 0, baseline, paint);

			Drawable d = new BitmapDrawable(getResources(), image);

			photosorter.loadText(EditActivity.this, d);

		} catch (NullPointerException e) {

		}

	}

	/**
	 * Opens a colour picker that starts at cl. OK recolours the edit field and stores the colour
	 * for later text; cancel keeps the old one.
	 */
	public void colorpicker() {

		AmbilWarnaDialog dialog = new AmbilWarnaDialog(EditActivity.this, cl,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {

					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {

						try {
							editAddText.setTextColor(color);
							cl = color;

						} catch (NoClassDefFoundError e) {

						} catch (Exception e) {

						}
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {

					}
				});
		dialog.show();

	}

	/**
	 * Back goes to ViewPager_Activity with CLEAR_TOP and closes this editor rather than returning
	 * to the previous screen.
	 */
	@Override
	public void onBackPressed() {
		try {

			Intent i = new Intent(EditActivity.this, ViewPager_Activity.class);
			finish();
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} catch (NoClassDefFoundError e) {

		}

	}
}
