// Stand-in of the Google Mobile Ads SDK (stubs/): an app brings the real SDK instead.
package com.google.android.gms.ads;

/** Callbacks of an ad; each does nothing until overridden. */
public abstract class AdListener {
	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdOpened() {}

	public void onAdClosed() {}

	public void onAdLeftApplication() {}
}
