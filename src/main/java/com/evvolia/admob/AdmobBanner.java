/*
 * Shows a smart-size banner ad in a vertical LinearLayout that is layered over the activity's
 * existing content. The constructor builds the ad view and container, attaches a listener, and
 * starts the first ad request. The listener puts the banner into the container only after a load
 * succeeds. showBannerAD and hideBannerAD switch its visibility on the UI thread. onResume,
 * onPause and onDestroy pass the host activity's lifecycle on to the ad view, and a static helper
 * returns the MD5 hex digest of a string.
 */
package com.evvolia.admob;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdmobBanner {
	//System
	Activity _activity;
	private final String TAG = "AdmobBanner";

	//AD
	AdView _adview;
	String ADMOB_ID = null;
	private LinearLayout layout = null;
	boolean DEBUG = false;

	//////////////////////////////////////////////////////////////
	// initialize                                               //
	//////////////////////////////////////////////////////////////
	public AdmobBanner(Activity activity, String unit_id, boolean debug) {
		_activity = activity;
		ADMOB_ID = unit_id;
		DEBUG = debug;
		
		// Create an ad.
		_adview= new AdView(activity);
		// SMART_BANNER lets the SDK match the banner's width to the screen and pick its height
		// from the screen size.
		_adview.setAdSize(AdSize.SMART_BANNER);
		_adview.setAdUnitId(ADMOB_ID);

		layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The container is as wide as its child and as tall as the screen; with vertical
		// orientation the banner sits at its top.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
		// addContentView layers the container over whatever setContentView already installed
		// instead of replacing it, so the constructor must run on the UI thread after the activity
		// has its content.
		activity.addContentView(layout, params);
		
		//listener
		// Set an AdListener for the AdView
		_adview.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.i(TAG, "load success banner admob");
				// onAdLoaded can fire again when the banner refreshes, and adding a view that
				// already has a parent throws IllegalStateException, so the container is emptied
				// first.
				layout.removeAllViews();
				layout.addView(_adview);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.d(TAG, "fail load ad, "+errorCode);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}
		});

		// The request starts as soon as the object exists; InitBannerAd can also be called again
		// later to request a fresh ad.
		InitBannerAd();
	}
	
	public void InitBannerAd() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Requests from the listed device IDs are served test ads instead of live ones.
				AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("9EB3135A2C50D68BE301113E3019F1D7")
				.addTestDevice("9EB3135A2C50D68BE301113E3019F1D7")
				.addTestDevice("EC62FC65180A790B5646AAFC3920A8C1")
				.addTestDevice("348524C10FF83A82E72CD5F5839607D0")
				.addTestDevice("73CDDB8CD15B4E851094D8371F003B71")
				.addTestDevice("257F6AB701173F8EA1B2F632FCC28CE5")
				.addTestDevice("BBA517D3742B2ED52AAAC528CA0130F4")
				.addTestDevice("B52A607F2BAEAC14BFBA34866AA1B93D")
				
				.addTestDevice("EBE42D1AE16D393B5DF9E88C328FF02D")
				.addTestDevice("4A6A51B5A29D347B40755D935A0CF075")
				.addTestDevice("B47D65D7DE10EF6FFD2CDD5F4F0A2281")
				.addTestDevice("48760399760CC371D3610CA57AD017AC")
				.addTestDevice("A919516918C61880DAEB475BB63EC4B6")
				.addTestDevice("54AC0218A52ED77D9F2240FC8726987A")
				.addTestDevice("BFBA061429A071409306776013CF1983")
				.addTestDevice("C74F972F44D5867464AF02CF3D4EA9AC")
				.addTestDevice("95BFF63F0F88F1D2B2E282DB2202442F")
				.addTestDevice("9EB3135A2C50D68BE301113E3019F1D7")
				.addTestDevice("4C0316DF76D76754FECC91485E2CE2D7")
				.addTestDevice("88CF504319A94FF9D1C2237188F40075")
				.addTestDevice("5F5E1196BA9406C419F00A6BC6C7D478")
				.addTestDevice("4C2DD8431C00595D0E4B950A08D18FF9")
				.build();
				_adview.loadAd(adRequest);
			}
		});
	}
	
	/**
	 * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
	 * characters, or "" if MD5 is unavailable.
	 */
	public static final String md5(final String s) {
		final String MD5 = "MD5";
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest
					.getInstance(MD5);
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking with 0xFF stops sign extension: byte -1 becomes 255 and prints as "ff",
				// not "ffffffff".
				String h = Integer.toHexString(0xFF & messageDigest[i]);
				// Pads single-digit values so every byte yields two characters, e.g. 0x0A gives
				// "a", then "0a".
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			Log.e("ADD TEST DEVICE", "ADD TEST DEVICE ERROR!!");
		}
		return "";
	}
	
	//////////////////////////////////////////////////////////////
	// banner call                                              //
	//////////////////////////////////////////////////////////////
	public void showBannerAD() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Until the first successful load the ad view is not in the container, so
					// showing it has no visible effect before then.
					_adview.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	public void hideBannerAD() {
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// INVISIBLE hides the banner but keeps its space in the container.
					_adview.setVisibility(View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	//////////////////////////////////////////////////////////////
	// banner callback                                          //
	//////////////////////////////////////////////////////////////
	public void onResume() {
		// _adview is set in the constructor, so these checks only guard against a failed
		// construction; call each method from the activity's matching callback.
		if(_adview!=null) {
			_adview.resume();
		}
	}

	public void onPause() {
		if(_adview!=null) {
			_adview.pause();	
		}
	}

	public void onDestroy() {
		if(_adview!=null) {
			_adview.destroy();
		}
	}	
}
