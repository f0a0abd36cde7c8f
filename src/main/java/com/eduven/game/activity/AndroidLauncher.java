/*
 * Hosts the libGDX game inside an Android activity and serves as its AdController, ScreenListener,
 * PlatformServices and AppServices in one object. onCreate lays the game view out under a hidden
 * banner container, then starts loading the banner, the interstitial and the rewarded video. Most
 * game-side calls store their arguments in the package-private pending fields and post a numeric
 * code, and listeners in this package read those fields back. A second call before the first is
 * handled therefore overwrites them. Dialog answers go back to the screen that asked, not to this
 * class.
 */
package main.java.com.eduven.game.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.scene.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.eduven.brainy.mesh.movies.R;
import com.game.callback.AdController;
import com.game.callback.AppCallbacks;
import com.game.callback.AppServices;
import com.game.callback.PlatformServices;
import com.game.callback.ScreenListener;
import com.game.core.MainGame;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import main.java.com.eduven.game.moreApps.AnalyticsTracker;

/**
 * The Android start: shows the game full screen with the banner container at its bottom, and
 * answers the game's platform calls. Calls from the game arrive on the GL thread; they set the
 * pending fields, then send a message code to LauncherMessageHandler, which acts on the UI thread.
 */
public class AndroidLauncher extends AndroidApplication
		implements AdController, ScreenListener, PlatformServices, AppServices {

	/** 1 while a launcher exists; AnalyticsTracker.redirectToLauncher starts one when it is 0. */
	public static int mode;

	/** Message codes of the five social buttons, by HomeScreen's tag 0..4. */
	private static final int[] SOCIAL_CODES = { 14, 15, 16, 17, 20 };

	// Ad unit ids are not in the code; the ads stand-in ignores them.
	private static final String BANNER_UNIT_ID = "BANNER_UNIT_ID_PLACEHOLDER";
	private static final String INTERSTITIAL_UNIT_ID = "INTERSTITIAL_UNIT_ID_PLACEHOLDER";
	private static final String REWARDED_UNIT_ID = "REWARDED_UNIT_ID_PLACEHOLDER";

	/**
	 * Holds the container rather than the AdView, so a visibility change covers the whole bottom
	 * strip; it starts GONE.
	 */
	View adViewLayout;
	AdView bannerAd;
	InterstitialAd interstitialAd;
	RewardedVideoAd rewardedVideoAd;
	/** Set from the interstitial's listener, since the ad itself is asked only on the UI thread. */
	volatile boolean interstitialLoaded;
	boolean playWhenLoaded;
	boolean rewardDelivered;
	/**
	 * The screen whose request is in flight. Every ask* call, showInterstitial and showEarnDialog
	 * replaces it, and InterstitialAdListener casts it to AdController when the ad closes.
	 */
	BaseScreen pendingScreen;
	/**
	 * The address for code 19, set by playVideo.
	 */
	String pendingUrl;
	/**
	 * Offer text kept from showInterstitial until the interstitial closes.
	 */
	String adsFreeMessage;
	/** Text of the next toast (8) or of the next dialog (5, 103..107). */
	String pendingText;
	/**
	 * The game itself; the exit dialog's Yes button calls postToMainThread on it.
	 */
	AppCallbacks gameBackend;
	LauncherMessageHandler messageHandler;
	/**
	 * Null until the first setAdsVisible call, so that first call always posts a code, whatever
	 * its value.
	 */
	private Boolean bannerShown;
	/**
	 * Null whenever no loading dialog is up, which is what dismissLoadingDialog checks.
	 */
	private ProgressDialog loadingDialog;
	private ProgressDialog downloadDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = 1;
		AnalyticsTracker.installCrashHandler();
		// Stores the app's internal files folder under internalDBPath, in the same "My Pref" file
		// name that CoinWallet uses.
		getSharedPreferences("My Pref", MODE_PRIVATE).edit()
				.putString("internalDBPath", getFilesDir().getAbsolutePath()).apply();
		// Built before the game, because every platform call below ends in send(), which uses it.
		messageHandler = new LauncherMessageHandler(this);

		// The version code comes from packageInfo(), which turns a missing package into an
		// IllegalStateException.
		MainGame game = new MainGame(this, this, this, this, getPackageName(), packageInfo().versionCode);
		gameBackend = game;
		RelativeLayout layout = new RelativeLayout(this);
		// The game view fills the RelativeLayout; the banner container is added after it and so is
		// drawn on top.
		layout.addView(initializeForView(game, new AndroidApplicationConfiguration()), new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		bannerAd = new AdView(this);
		bannerAd.setAdSize(AdSize.BANNER);
		bannerAd.setAdUnitId(BANNER_UNIT_ID);
		bannerAd.setAdListener(new BannerAdListener(this));
		LinearLayout bannerContainer = new LinearLayout(this);
		// Hidden at start; setAdsVisible posts the requests that change this.
		bannerContainer.setVisibility(View.GONE);
		bannerContainer.addView(bannerAd);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the banner at the bottom centre, over the game view.
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout.addView(bannerContainer, params);
		adViewLayout = bannerContainer;
		setContentView(layout);
		// The banner starts loading while still hidden, so it can be ready by the time it is
		// shown.
		bannerAd.loadAd(new AdRequest.Builder().build());

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		// The first interstitial loads here; InterstitialAdListener loads each next one when the
		// shown one closes.
		loadInterstitialAd();
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedVideoAd.setRewardedVideoAdListener(new RewardedAdListener(this));
		loadRewardedAd();
	}

	@Override
	protected void onDestroy() {
		mode = 0;
		super.onDestroy();
	}

	/**
	 * Looks up this app's own package, so NameNotFoundException is not expected; it is rethrown
	 * unchecked rather than answered with null.
	 */
	private PackageInfo packageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Posts a bare code, with any data travelling in the pending fields. Those fields must be set
	 * before this call, as every caller here does.
	 */
	private void send(int code) {
		messageHandler.sendEmptyMessage(code);
	}

	void loadInterstitialAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	void showInterstitial() {
		interstitialAd.show();
	}

	void loadRewardedAd() {
		rewardedVideoAd.loadAd(REWARDED_UNIT_ID, new AdRequest.Builder().build());
	}

	void showLoadingDialog() {
		// Indeterminate and not cancellable, so only dismissLoadingDialog removes it.
		loadingDialog = ProgressDialog.show(this, null, "Loading video...", true, false);
	}

	/**
	 * Does nothing to a dialog that is already gone, and always leaves the field null.
	 */
	void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	void showDownloadDialog() {
		downloadDialog = ProgressDialog.show(this, null, "Downloading...", true, false);
	}

	void dismissDownloadDialog() {
		if (downloadDialog != null) {
			downloadDialog.dismiss();
		}
		downloadDialog = null;
	}

	/**
	 * Not cancellable, so back or an outside tap cannot close it; the user must pick one of the
	 * two buttons.
	 */
	private void showChoice(String message, String yes, DialogInterface.OnClickListener onYes,
			String no, DialogInterface.OnClickListener onNo) {
		new AlertDialog.Builder(this).setCancelable(false).setMessage(message).setPositiveButton(yes, onYes)
				.setNegativeButton(no, onNo).show();
	}

	void showUnlockLevelDialog(BaseScreen host) {
		showChoice("This level is locked. Unlock it?", "Yes", new ConfirmYesListener(this, host), "No",
				new DismissDialogListener(this));
	}

	/**
	 * Yes dismisses the dialog and tells the host onPlayNowAnswer(true).
	 */
	void showPlayNowDialog(BaseScreen host) {
		showChoice("Play this level now?", "Yes", new PlayNowYesListener(this, host), "No",
				new DismissNoticeListener(this));
	}

	void showWatchAdDialog() {
		// Uses pendingText, so the caller must set it first, as showEarnDialog does before posting
		// code 5.
		showChoice(pendingText, "Watch", new WatchVideoAdListener(this), "Cancel", new DismissNoticeListener(this));
	}

	/**
	 * The message is pendingText, set by askPurchase along with the host.
	 */
	void showCluePurchaseDialog(BaseScreen host) {
		showChoice(pendingText, "Yes", new CluePurchaseYesListener(this, host), "No",
				new CluePurchaseNoListener(this, host));
	}

	void showDracoinsPurchaseDialog(BaseScreen host) {
		showChoice(pendingText, "Yes", new DraconsPurchaseYesListener(this, host), "No",
				new DraconsPurchaseNoListener(this, host));
	}

	void showHalvePurchaseDialog(BaseScreen host) {
		showChoice(pendingText, "Yes", new HalvePurchaseYesListener(this, host), "No",
				new HalvePurchaseNoListener(this, host));
	}

	void showItemPurchaseDialog(BaseScreen host) {
		showChoice(pendingText, "Yes", new ItemPurchaseYesListener(this, host), "No", new DismissPromptListener(this));
	}

	void showExitDialog() {
		// No finish() call is made here; Yes only calls postToMainThread, and what follows rests
		// with the game.
		showChoice("Do you want to exit?", "Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				gameBackend.postToMainThread();
			}
		}, "No",
				new DismissAcknowledgeListener(this));
	}

	/**
	 * Builds a dialog with a Close label above a WebView of the bundled faq.html. The dialog is
	 * created before its listener is set, so the label's listener can hold it.
	 */
	void showFaqDialog() {
		WebView page = new WebView(this);
		page.setWebViewClient(new WebPageClient(this));
		page.loadUrl("file:///android_asset/faq.html");
		TextView close = new TextView(this);
		close.setText("Close");
		// The padding is in pixels, not dp.
		close.setPadding(24, 24, 24, 24);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.addView(close);
		content.addView(page);
		AlertDialog dialog = new AlertDialog.Builder(this).setView(content).create();
		close.setOnClickListener(new DialogDismissClickListener(this, dialog));
		dialog.show();
	}

	void showToast() {
		// Shows whatever pendingText holds at the moment this runs.
		Toast.makeText(this, pendingText, Toast.LENGTH_LONG).show();
	}

	void openUrl(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public void setAdsVisible(boolean visible) {
		// render() asks every frame: only a change is sent.
		if (!Boolean.valueOf(visible).equals(bannerShown)) {
			// Example: on the first call with false, bannerShown is null, so false differs from
			// it; the field becomes false and code 2 goes out. Later calls with false send
			// nothing.
			bannerShown = visible;
			send(visible ? 1 : 2);
		}
	}

	/** Shows a loaded interstitial; msgAdsFree is the ad-free offer made when it closes. */
	@Override
	public boolean showInterstitial(BaseScreen screen, String msgAdsFree) {
		// Only a loaded ad may be shown. The flag is cleared at once, so a second call before the
		// next load returns false.
		if (!interstitialLoaded) {
			return false;
		}
		interstitialLoaded = false;
		// InterstitialAdListener reads both of these fields when the ad closes.
		pendingScreen = screen;
		adsFreeMessage = msgAdsFree;
		send(3);
		return true;
	}

	@Override
	public void showEarnDialog(BaseScreen screen, String msg) {
		// pendingText is the dialog text for code 5.
		pendingScreen = screen;
		pendingText = msg;
		send(5);
	}

	// The three below are the screens' side of AdController; the launcher is told nothing.
	@Override
	public void requestRewardedAd(boolean started, int code) {
	}

	@Override
	public void onRewardedAdResult() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void askUnlockLevel(BaseScreen screen) {
		pendingScreen = screen;
		send(4);
	}

	@Override
	public void askPurchase(BaseScreen screen, int code, String msg) {
		pendingScreen = screen;
		pendingText = msg;
		// The caller's code is posted as is, so it selects which dialog follows.
		send(code);
	}

	@Override
	public void askPlayNow(BaseScreen screen) {
		pendingScreen = screen;
		send(6);
	}

	// The three answers are the screens' side: the launcher's dialogs call them there.
	@Override
	public void onUnlockLevelAnswer(boolean enabled) {
	}

	@Override
	public void onPurchaseAnswer(boolean enabled, int flag) {
	}

	@Override
	public void onPlayNowAnswer(boolean visible) {
	}

	@Override
	public boolean shouldExtractImages() {
		// Always true, so image extraction is always asked for.
		return true;
	}

	@Override
	public boolean isNetworkAvailable() {
		return AnalyticsTracker.isNetworkAvailable(this);
	}

	@Override
	public void logScreen(String pageName) {
		// Screen names are logged as plain events.
		AnalyticsTracker.getInstance(this).logEvent(pageName);
	}

	@Override
	public void logEvent(String event, String value) {
		AnalyticsTracker.getInstance(this).logContentSelected(event, value);
	}

	@Override
	public void showToast(String text) {
		pendingText = text;
		send(8);
	}

	@Override
	public void showAd(int tag) {
		// tag must be 0..4 because it indexes SOCIAL_CODES. Example: tag 2 posts 16, while any
		// value outside 0..4 throws ArrayIndexOutOfBoundsException.
		send(SOCIAL_CODES[tag]);
	}

	@Override
	public void rateApp() {
		send(12);
	}

	@Override
	public void openMoreApps() {
		send(18);
	}

	@Override
	public void playVideo(String url) {
		// pendingUrl holds the address until code 19 is handled.
		pendingUrl = url;
		send(19);
	}

	/** The Play licence key for gdx-pay, from the launcher_store_key setting. */
	@Override
	public String getStoreUrl() {
		return getString(R.string.launcher_store_key);
	}

	/** false when the second image set ships, true when only game_images does. */
	@Override
	public boolean checkPurchases() {
		return !Gdx.files.internal("images/game_images_2.zip").exists();
	}

	@Override
	public String getVersionName() {
		// Read fresh from the package manager on each call.
		return packageInfo().versionName;
	}

	@Override
	public void showAlert(final String text) {
		// The dialog is built on the UI thread because this may be called from the GL thread. It
		// skips the handler and uses text directly, not pendingText.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(AndroidLauncher.this).setMessage(text)
						.setPositiveButton("OK", new DismissAlertListener(AndroidLauncher.this)).show();
			}
		});
	}

	@Override
	public boolean needsExtraction() {
		return true;
	}

	/** Called only when no extraction is needed, which needsExtraction never answers. */
	@Override
	public void requestUpdate() {
	}

	@Override
	public String getStoragePath() {
		// Extracted files go in the app-specific external files folder, with no subfolder type.
		return getExternalFilesDir(null).getAbsolutePath();
	}
}
