// Stand-in for Google Mobile Ads' InterstitialAd (not the real library): a request loads at once,
// and show() reports closed without drawing anything.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				listener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
