/*
 * Reacts to banner ad events on the launcher: a loaded ad re-lays out the ad container and banner,
 * and a failed load hides the container with GONE so it takes no space.
 */
package main.java.com.eduven.game.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
	final AndroidLauncher	launcher;

	BannerAdListener(AndroidLauncher launcher) {
		super();
		this.launcher = launcher;
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		launcher.adViewLayout.requestLayout();
		launcher.bannerAd.requestLayout();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		launcher.adViewLayout.setVisibility(View.GONE);
		launcher.adViewLayout.requestLayout();
		super.onAdFailedToLoad(errorCode);
	}
}
