// Stand-in of the Google Mobile Ads SDK (stubs/): an app brings the real SDK instead.
package com.google.android.gms.ads;

/** A request for an ad; the stand-in's ad network answers it whatever its test devices. */
public final class AdRequest {
	/** The code of a failed load whose request was invalid, such as one without an ad unit id. */
	static final int ERROR_CODE_INVALID_REQUEST = 1;

	private AdRequest() {
	}

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
