/*
 * Keeps one full-screen interstitial ad ready to show. The constructor creates it, adds a
 * listener, and requests the first ad. showInterstitial runs on the UI thread and shows the ad if
 * one is loaded. Either way, it then calls loadInterstitial. A load is also requested whenever the
 * user closes an ad, so the next call usually finds one ready. loadInterstitial does not post to
 * the UI thread itself. Every call to it within this class comes from the constructor, the
 * listener or the posted runnable.
 */
package com.evvolia.admob;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdmobIntestitial {
	//System
	private Activity _activity;
	private final String TAG = "AdmobIntestitial";

	//AD
	private InterstitialAd mInterstitial;
	private final String ADMOB_ID;

	//Option
	private final boolean DEBUG;

	//////////////////////////////////////////////////////////////
	// initialize                                               //
	//////////////////////////////////////////////////////////////
	public AdmobIntestitial(Activity activity, String unit_id, boolean debug) {
		_activity = activity;
		ADMOB_ID = unit_id;
		DEBUG = debug;
		
		
		mInterstitial = new InterstitialAd(_activity);
		mInterstitial.setAdUnitId(ADMOB_ID);
		
		mInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.i(TAG,"load success");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				Log.i(TAG,"load fail");
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				Log.i(TAG,"ad closed and load");
				// Reloading on close means the next showInterstitial normally finds an ad already
				// loaded.
				loadInterstitial();
			}
		});

		
		//load
		loadInterstitial();
	}
	//////////////////////////////////////////////////////////////
	// interstitial call                                        //
	//////////////////////////////////////////////////////////////
	public void showInterstitial() {
		Log.i(TAG,"call showInterstitial");
		_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When no ad is ready, nothing is shown and the call only starts a load, so the
				// caller gets no ad this time.
				if (mInterstitial.isLoaded()) {
					Log.i(TAG,"call show");
					mInterstitial.show();
					// Whether this actually sends a request depends on the isLoaded guard inside
					// loadInterstitial.
					loadInterstitial();
				} else {
					Log.i(TAG,"call load in showInterstitial");
					loadInterstitial();
				}
			}
		});
	}

	public void loadInterstitial() {
		// Skipping the request while an ad is loaded keeps a ready, unshown ad from being
		// replaced.
		if (!mInterstitial.isLoaded()){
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
			mInterstitial.loadAd(adRequest);
		}
	}

	//////////////////////////////////////////////////////////////
	// MD5 hex helper                                           //
	//////////////////////////////////////////////////////////////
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

}
