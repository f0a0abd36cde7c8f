package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

import com.game.callback.AdController;

class WatchVideoAdListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;

	WatchVideoAdListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A ready ad plays now; otherwise playWhenLoaded makes RewardedAdListener play it when loading
		// ends.
		if (launcher.rewardedVideoAd.isLoaded())
			launcher.rewardedVideoAd.show();
		else {
			// show the ad as soon as it finishes loading
			launcher.playWhenLoaded = true;
			// RewardedAdListener closes this loading dialog on both load success and load failure.
			launcher.showLoadingDialog();
			launcher.loadRewardedAd();
		}
		((AdController) launcher.pendingScreen).requestRewardedAd(true, 105);
		dialog.dismiss();
	}
}
