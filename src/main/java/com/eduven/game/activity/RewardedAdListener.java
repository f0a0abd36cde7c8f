package main.java.com.eduven.game.activity;

import android.widget.Toast;

import com.game.callback.AdController;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedAdListener implements RewardedVideoAdListener {
	final AndroidLauncher	launcher;

	RewardedAdListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		launcher.rewardedVideoAd.isLoaded();
		launcher.dismissLoadingDialog();
		// playWhenLoaded is set only when the user asked while loading; clearing it before show stops
		// later preloads from auto-playing.
		if (launcher.playWhenLoaded) {
			launcher.playWhenLoaded = false;
			launcher.rewardedVideoAd.show();
		}
		System.out.println("Rerwarded Video Loaded");
	}

	@Override
	public void onRewardedVideoAdOpened() {
		System.out.println("Rerwarded Video Opened");
	}

	@Override
	public void onRewardedVideoStarted() {
		System.out.println("Rerwarded Video Started");
	}

	@Override
	public void onRewardedVideoAdClosed() {
		launcher.playWhenLoaded = false;
		launcher.loadRewardedAd();
		// Every close preloads the next ad. The result comes from onRewarded alone, so a video
		// closed before its end earns nothing; rewardDelivered ends false either way.
		launcher.rewardDelivered = false;
		System.out.println("Rerwarded Video Closed");
	}

	@Override
	public void onRewarded(RewardItem rewardItem) {
		// Marks the result as delivered; onRewardedVideoAdClosed clears the mark.
		launcher.rewardDelivered = true;
		((AdController) launcher.pendingScreen).onRewardedAdResult();
		System.out.println("Giving Reward");
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		System.out.println("Rewarded Video Left app");
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int i) {
		// The toast appears only if the user was waiting for this ad; background preload failures
		// stay silent.
		if (launcher.playWhenLoaded)
			Toast.makeText(launcher.getApplicationContext(), "Failed to Load Video Ad", Toast.LENGTH_LONG).show();
		launcher.playWhenLoaded = false;
		launcher.dismissLoadingDialog();
		System.out.println("Failed to Load Video Ad-" + i);
	}
}
