// Stand-in of the Google Mobile Ads SDK and its ad network (stubs/): it contacts no network, and
// an app brings the real SDK instead.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A full-screen ad. A request is answered later on the main thread: loaded when an ad unit id is
 * set, else failed. show() puts the loaded placeholder in a full-screen Dialog; dismissing it
 * closes the ad.
 */
public class InterstitialAd {
	private static final int PLACEHOLDER_COLOR = Color.rgb(3, 169, 244);

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener = new AdListener() {};
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (adUnitId == null || adUnitId.isEmpty()) {
					adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
					return;
				}
				loaded = true;
				adListener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		View placeholder = new View(context);
		placeholder.setBackgroundColor(PLACEHOLDER_COLOR);
		dialog.setContentView(placeholder);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				adListener.onAdClosed();
			}
		});
		dialog.show();
		adListener.onAdOpened();
	}
}
