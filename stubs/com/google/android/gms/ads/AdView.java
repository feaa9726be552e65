// Stand-in of the Google Mobile Ads SDK and its ad network (stubs/): it contacts no network, and
// an app brings the real SDK instead.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner-like ad view. A request is answered later on the main thread, as a network answer
 * would arrive: loaded when an ad unit id is set, else failed. A loaded view shows one solid colour
 * over its AdSize. pause() holds answers back until resume(); after destroy() none comes.
 */
public class AdView extends View {
	private static final int PLACEHOLDER_COLOR = Color.rgb(255, 193, 7);

	private final Handler main = new Handler(Looper.getMainLooper());
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener = new AdListener() {};
	private boolean paused;
	private boolean destroyed;
	private Runnable held;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		main.post(new Runnable() {
			@Override
			public void run() {
				answer(this);
			}
		});
	}

	private void answer(Runnable answer) {
		if (destroyed) {
			return;
		}
		if (paused) {
			held = answer;
			return;
		}
		if (adUnitId == null || adUnitId.isEmpty()) {
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			return;
		}
		setBackgroundColor(PLACEHOLDER_COLOR);
		adListener.onAdLoaded();
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		if (held != null) {
			main.post(held);
			held = null;
		}
	}

	public void destroy() {
		destroyed = true;
		held = null;
		main.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = adSize.width == AdSize.FULL_WIDTH ? MeasureSpec.getSize(widthMeasureSpec)
				: Math.round(adSize.width * density);
		setMeasuredDimension(width, Math.round(adSize.height * density));
	}
}
