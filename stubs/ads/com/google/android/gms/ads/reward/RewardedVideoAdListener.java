// Stand-in for Google Mobile Ads' RewardedVideoAdListener (not the real library): the callbacks a
// rewarded video reports.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

	void onRewardedVideoAdLoaded();

	void onRewardedVideoAdOpened();

	void onRewardedVideoStarted();

	void onRewardedVideoAdClosed();

	void onRewarded(RewardItem reward);

	void onRewardedVideoAdLeftApplication();

	void onRewardedVideoAdFailedToLoad(int errorCode);
}
