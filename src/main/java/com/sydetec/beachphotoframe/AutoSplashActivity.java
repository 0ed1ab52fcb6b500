/*
 * Shows the splash layout, then a background thread waits two seconds and opens Start_Activity,
 * closing the splash first. If the activity is already finishing when the wait ends, nothing is
 * opened. Any exception thrown in the thread is swallowed.
 */
package com.sydetec.beachphotoframe;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AutoSplashActivity extends Activity {
	private static final int REQUEST_CODE_ENABLE_ADMIN = 1;
	static final ComponentName deviceAdminReceiverCName = new ComponentName(
			"com.sydetec.webvideolocker",
			"com.sydetec.webvideolocker.BindDeviceAdmin");

	static final ComponentName broadcastReceiverCName = new ComponentName(
			"org.isbliss.coding.callguard",
			"org.isbliss.coding.callguard.CallStateChanged");

	private PackageManager pm;
	private int enabledState;
	public static final String QUESTIONANSWER = "QuestionAnswer";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.autosplash);

		Thread background = new Thread() {
			public void run() {

				try {
					// Thread will sleep for 2 seconds
					sleep(2 * 1000);
					// Back during the wait has already left the app, so nothing opens.
					if (isFinishing()) {
						return;
					}

					Intent i = new Intent(getApplicationContext(),
							Start_Activity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// Finishing before starting the next screen keeps the splash out of the back
					// stack, so Back from Start_Activity does not come here again.
					finish();
					startActivity(i);

				} catch (Exception e) {

				}
			}
		};

		// start thread
		background.start();

	}

}
