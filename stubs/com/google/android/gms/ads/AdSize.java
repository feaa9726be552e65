// Stand-in of the Google Mobile Ads SDK (stubs/): an app brings the real SDK instead.
package com.google.android.gms.ads;

/** An ad's size in dp; a width of FULL_WIDTH fills the width that the ad is given. */
public final class AdSize {
	static final int FULL_WIDTH = -1;

	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, 50);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	final int width;
	final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
