/* Stand-in for the ad service's AdListener: the stand-in InterstitialAd never calls it. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
