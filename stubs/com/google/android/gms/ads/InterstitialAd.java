// Stand-in for the Google Mobile Ads SDK's interstitial: no network; a load completes on the main
// thread's next turn, and show() shows nothing but closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public final class InterstitialAd {
	private final Handler handler;
	private String adUnitId;
	private AdListener adListener;
	private AdRequest request;
	private boolean loaded;

	public InterstitialAd(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		loaded = false;
		// A load here always succeeds; a real load can fail and report that to the listener.
		handler.post(() -> loaded = true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		// The real ad calls onAdOpened when shown; here only onAdClosed runs.
		loaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
