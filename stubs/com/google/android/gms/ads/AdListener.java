// Stand-in for the Google Mobile Ads SDK's ad listener: the app overrides what it needs.
package com.google.android.gms.ads;

/**
 * Only onAdClosed exists here; the real listener also has onAdOpened and onAdLoaded.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
