/*
 * Ties the interstitial's life cycle to the launcher. A finished load sets the interstitialLoaded
 * flag that showInterstitial checks, and a close starts the next load before handing control back.
 */
package main.java.com.eduven.game.activity;

import com.game.callback.AdController;
import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener: on close the next interstitial loads, the screen that asked continues
 * through onAdClosed(), and the ad-free pack is offered with the text showInterstitial received.
 */
class InterstitialAdListener extends AdListener {
	final AndroidLauncher	launcher;

	InterstitialAdListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onAdLoaded() {
		launcher.interstitialLoaded = true;
	}

	@Override
	public void onAdClosed() {
		// The next load starts first, so a new ad can be ready by the next request.
		launcher.loadInterstitialAd();
		((AdController) launcher.pendingScreen).onAdClosed();
		launcher.runOnUiThread(new BuyPromptRunnable(launcher));
	}
}
