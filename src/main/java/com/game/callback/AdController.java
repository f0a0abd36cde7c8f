/*
 * Implemented by the launcher for requests and by screens for results, so a screen passed to
 * showInterstitial must implement it too.
 */
package com.game.callback;

import com.a.scene.BaseScreen;

/**
 * Ads, both ways: the platform shows them for the game, and tells the screen that asked how they went.
 */
public interface AdController {

	public void setAdsVisible(boolean visible);

	/**
	 * Returns whether an ad was ready; false means nothing is shown.
	 */
	public boolean showInterstitial(BaseScreen screen, String msg);

	public void showEarnDialog(BaseScreen screen, String msg);

	public void requestRewardedAd(boolean started, int code);

	public void onRewardedAdResult();

	public void onAdClosed();

}
