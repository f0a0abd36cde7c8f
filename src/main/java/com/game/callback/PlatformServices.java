/*
 * The Android launcher implements every method. Most calls post work to its UI thread, while the
 * getters answer at once on the calling thread.
 */
package com.game.callback;

/**
 * What the game asks of the platform it runs on.
 */
public interface PlatformServices {

	public boolean shouldExtractImages();

	public boolean isNetworkAvailable();

	public void logScreen(String pageName);

	public void logEvent(String event, String value);

	public void showToast(String text);

	/**
	 * For the launcher, tag must be 0..4, matching its code table.
	 */
	public void showAd(int tag);

	public void rateApp();

	public void openMoreApps();

	public void playVideo(String url);

	public String getStoreUrl();

	public boolean checkPurchases();

	public String getPackageName();

	public String getVersionName();

	public void showAlert(String text);

}
