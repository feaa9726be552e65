/*
 * Hosts one of each ad helper, created in onCreate. Resume, pause and destroy are forwarded to the
 * banner and rectangle only; the interstitial gets no lifecycle calls.
 */
package com.evvolia.admob;

import android.app.Activity;
import android.os.Bundle;

/** How an app uses the library: create the helpers in onCreate and forward the lifecycle. */
public class ExampleActivity extends Activity {
	AdmobBanner banner;
	AdmobMiddle middle;
	AdmobIntestitial interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		banner = new AdmobBanner(this, "sample-banner-unit", false);
		middle = new AdmobMiddle(this, "sample-middle-unit", false);
		interstitial = new AdmobIntestitial(this, "sample-interstitial-unit", false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		banner.onResume();
		middle.onResume();
	}

	@Override
	protected void onPause() {
		// The helpers are paused before the framework's onPause, mirroring onResume, where they
		// resume after it.
		banner.onPause();
		middle.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		banner.onDestroy();
		middle.onDestroy();
		super.onDestroy();
	}
}
