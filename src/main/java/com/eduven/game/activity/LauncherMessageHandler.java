/*
 * Runs launcher UI actions chosen by each Message's what code: hiding or showing the banner
 * container, showing an interstitial or one of several dialogs, opening social or store pages, or
 * starting the trailer or more-apps activities. The no-argument Handler constructor binds it to
 * the Looper of the thread that creates it, so handleMessage runs on that thread. Dialog codes
 * 103, 104, 106 and 107 match the codes the purchase listeners report back. Codes with no case
 * fall through the switch and are ignored.
 */
package main.java.com.eduven.game.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import main.java.com.eduven.game.Trailer.PlayYouTubeVideo;
import main.java.com.eduven.game.moreApps.MoreApps;

class LauncherMessageHandler extends Handler {
	final AndroidLauncher launcher;

	LauncherMessageHandler(AndroidLauncher launcher) {
		super();
		this.launcher = launcher;
	}

	@Override
	public void handleMessage(Message msg) {
		// Cases 4, 6, 103, 104, 106 and 107 read launcher.pendingScreen, and 19 reads pendingUrl, at
		// handling time, so set them before sending.
		switch (msg.what) {
		// Code 2 hides the banner container and code 1 shows it again; GONE, unlike INVISIBLE,
		// also removes it from layout.
		case 2:
			launcher.adViewLayout.setVisibility(View.GONE);
			break;
		case 1:
			launcher.adViewLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			launcher.showInterstitial();
			break;
		case 4:
			launcher.showUnlockLevelDialog(launcher.pendingScreen);
			break;
		case 5:
			launcher.showWatchAdDialog();
			break;
		case 20:
			launcher.openUrl("https://www.instagram.com/sample_studio/?hl=en");
			break;

		case 19:
			Intent intent = new Intent(launcher, PlayYouTubeVideo.class);
			intent.putExtra("youtubeURL", launcher.pendingUrl);
			launcher.startActivity(intent);
			break;
		case 18:
			launcher.startActivity(new Intent(launcher, MoreApps.class));
			break;
		case 17:
			launcher.openUrl("https://in.pinterest.com/sample_studio/");
			break;
		case 16:
			// The store link is built from this app's own package name, so it points at the
			// listing of the running app.
			launcher.openUrl("https://play.google.com/store/apps/details?id="
					+ launcher.getApplicationContext().getPackageName());
			break;
		case 15:
			launcher.openUrl("https://twitter.com/Sample_Studio");
			break;
		case 14:
			launcher.openUrl("https://www.facebook.com/samplestudio/");
			break;
		case 9:
			launcher.showDownloadDialog();
			break;
		case 10:
			launcher.dismissDownloadDialog();
			break;
		case 12:
			launcher.showFaqDialog();
			break;
		case 8:
			launcher.showToast();
			break;
		case 103:
			launcher.showCluePurchaseDialog(launcher.pendingScreen);
			break;
		case 107:
			launcher.showItemPurchaseDialog(launcher.pendingScreen);
			break;
		case 6:
			launcher.showPlayNowDialog(launcher.pendingScreen);
			break;
		case 104:
			launcher.showDracoinsPurchaseDialog(launcher.pendingScreen);
			break;
		case 106:
			launcher.showHalvePurchaseDialog(launcher.pendingScreen);
			break;
		case 11:
			launcher.showExitDialog();
			break;
		}
	}
}
