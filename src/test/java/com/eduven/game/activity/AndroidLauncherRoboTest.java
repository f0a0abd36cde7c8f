/*
 * Drives the real AndroidLauncher under Robolectric and calls its platform methods directly. Each
 * test gets a freshly set-up activity whose gameBackend is swapped for a recorder. The tests check
 * the dialogs, toasts, started intents and analytics log lines those calls produce. Work the
 * launcher posts to the main looper only runs when the test idles it, so the helpers idle, fetch
 * the newest dialog and click its buttons in that order. Screens that receive answers are
 * ScreenDouble instances, which record each callback as a string so that both the order and the
 * absence of callbacks can be asserted.
 */
package main.java.com.eduven.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.a.scene.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.game.callback.AdController;
import com.game.callback.AppCallbacks;
import com.game.callback.ScreenListener;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import main.java.com.eduven.game.Trailer.PlayYouTubeVideo;
import main.java.com.eduven.game.moreApps.MoreApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The real AndroidLauncher, started by Robolectric. The GL surface never appears here, so the
 * screens that ask are doubles implementing the game's interfaces.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherRoboTest {

	private AndroidLauncher launcher;
	private final List<String> gameCalls = new ArrayList<>();

	@Before
	public void startLauncher() {
		// setup() takes the activity through create, start and resume, so the launcher is already
		// showing when each test begins.
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		idle(); // the stand-in ads load at once
		// Replaced after setup so that calls the tests set off reach this recorder: only
		// startPurchase is recorded into gameCalls, and postToMainThread does nothing.
		launcher.gameBackend = new AppCallbacks() {
			@Override
			public void postToMainThread() {
			}

			@Override
			public void startPurchase() {
				gameCalls.add("startPurchase");
			}
		};
	}

	@Test
	public void startShowsTheGameWithTheBannerOnlyChangingWhenTheGameAsks() {
		assertSame(launcher, Gdx.app);
		// The launcher stores its files directory under "internalDBPath" in the "My Pref"
		// preferences, the same key the MoreApps tests set to place their database.
		assertEquals(launcher.getFilesDir().getAbsolutePath(),
				launcher.getSharedPreferences("My Pref", 0).getString("internalDBPath", null));
		assertSame(launcher.bannerAd.getParent(), launcher.adViewLayout);
		launcher.setAdsVisible(true);
		idle();
		assertEquals(View.VISIBLE, launcher.adViewLayout.getVisibility());
		// The layout is hidden directly so the following repeated true can be told apart: a resent
		// request would make it VISIBLE again, an ignored one leaves it GONE.
		launcher.adViewLayout.setVisibility(View.GONE);
		launcher.setAdsVisible(true); // every frame asks again; only a change is sent
		idle();
		assertEquals(View.GONE, launcher.adViewLayout.getVisibility());
		// False followed by true is a real change, so the request goes through and the layout
		// shows again.
		launcher.setAdsVisible(false);
		launcher.setAdsVisible(true);
		idle();
		assertEquals(View.VISIBLE, launcher.adViewLayout.getVisibility());
	}

	@Test
	public void linksMoreAppsAndTrailerStartTheirActivities() {
		String[] urls = { "https://www.facebook.com/samplestudio/", "https://twitter.com/Sample_Studio",
				"https://play.google.com/store/apps/details?id=" + launcher.getPackageName(),
				"https://in.pinterest.com/sample_studio/", "https://www.instagram.com/sample_studio/?hl=en" };
		// The showAd tag is an index into the links array: tag 0 opens the first link and tag 4
		// the last, each as an ACTION_VIEW intent with that URL as its data.
		for (int tag = 0; tag < urls.length; tag++) {
			launcher.showAd(tag);
			idle();
			Intent browser = shadowOf(launcher).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals(urls[tag], browser.getDataString());
		}
		launcher.openMoreApps();
		idle();
		assertEquals(MoreApps.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		launcher.playVideo("https://www.youtube.com/watch?v=trailer");
		idle();
		Intent trailer = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PlayYouTubeVideo.class.getName(), trailer.getComponent().getClassName());
		// The trailer URL travels as the "youtubeURL" extra, the key PlayYouTubeVideo reads in its
		// own test.
		assertEquals("https://www.youtube.com/watch?v=trailer", trailer.getStringExtra("youtubeURL"));
	}

	@Test
	public void eachDialogButtonReachesTheScreenThatAsked() {
		ScreenDouble screen = ScreenDouble.create();
		// Each purchase code is asked twice, answered yes once and no once, and the answer must
		// come back with the code it was asked with, e.g. a no to 104 gives "onPurchaseAnswer
		// false 104".
		for (int code : new int[] { 103, 104, 106 }) {
			for (boolean yes : new boolean[] { true, false }) {
				launcher.askPurchase(screen, code, "Buy it? " + code);
				AlertDialog dialog = shownDialog();
				assertEquals("Buy it? " + code, shadowOf(dialog).getMessage());
				click(dialog, yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
				assertEquals("onPurchaseAnswer " + yes + " " + code, screen.lastCall());
				assertFalse(dialog.isShowing());
			}
		}
		// Code 107, unlocking a level and play now are checked here only for yes; their no answers
		// are checked below.
		launcher.askPurchase(screen, 107, "Skip the hint?");
		click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("onPurchaseAnswer true 107", screen.lastCall());
		launcher.askUnlockLevel(screen);
		click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("onUnlockLevelAnswer true", screen.lastCall());
		launcher.askPlayNow(screen);
		click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("onPlayNowAnswer true", screen.lastCall());

		// Keeps the number of callbacks so far, so the negative clicks below can be shown to add
		// none.
		int asked = screen.calls.size();
		for (Runnable ask : new Runnable[] { () -> launcher.askPurchase(screen, 107, "Skip the hint?"),
				() -> launcher.askUnlockLevel(screen), () -> launcher.askPlayNow(screen) }) {
			ask.run();
			AlertDialog dialog = shownDialog();
			click(dialog, DialogInterface.BUTTON_NEGATIVE);
			assertFalse(dialog.isShowing());
		}
		// A no to 107, to unlocking and to play now only closes the dialog and never calls the
		// screen, unlike the no answers for 103, 104 and 106.
		assertEquals(asked, screen.calls.size());
	}

	@Test
	public void toastAlertAndFaqShowTheirDialogs() throws Exception {
		launcher.showToast("Level locked");
		idle();
		assertEquals("Level locked", ShadowToast.getTextOfLatestToast());

		launcher.showAlert("Connecting to store..");
		AlertDialog alert = shownDialog();
		assertEquals("Connecting to store..", shadowOf(alert).getMessage());
		click(alert, DialogInterface.BUTTON_POSITIVE);
		assertFalse(alert.isShowing());

		launcher.rateApp();
		AlertDialog faq = shownDialog();
		// The FAQ dialog's custom view holds the closing control at index 0 and the WebView at
		// index 1.
		ViewGroup content = (ViewGroup) shadowOf(faq).getView();
		WebView page = (WebView) content.getChildAt(1);
		assertEquals("file:///android_asset/faq.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(shadowOf(page).getWebViewClient() instanceof WebPageClient);
		// Opening the asset proves that faq.html really is in the assets, which the WebView's last
		// loaded URL alone does not show; a missing file would throw here.
		launcher.getAssets().open("faq.html").close();
		content.getChildAt(0).performClick();
		assertFalse(faq.isShowing());

	}

	@Test
	public void watchedVideoCreditsTheAskingScreenOnceAndWaitsForALoadAndAVideoClosedEarlyCreditsNothing() {
		ScreenDouble screen = ScreenDouble.create();
		launcher.showEarnDialog(screen, "Watch a video to earn 20 dracoins");
		AlertDialog offer = shownDialog();
		assertEquals("Watch a video to earn 20 dracoins", shadowOf(offer).getMessage());
		click(offer, DialogInterface.BUTTON_POSITIVE);
		// A yes on the offer calls the screen with requestRewardedAd true 105, and the watched
		// video then credits it exactly once with onRewardedAdResult.
		assertEquals("[requestRewardedAd true 105, onRewardedAdResult]", screen.calls.toString());

		// A video still loading: a loading dialog waits, then the video plays.
		screen.calls.clear();
		// A fresh ad instance has not loaded yet, so the launcher has to wait for the load before
		// it can show the video.
		launcher.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(launcher);
		launcher.rewardedVideoAd.setRewardedVideoAdListener(new RewardedAdListener(launcher));
		launcher.showEarnDialog(screen, "Watch a video to earn 20 dracoins");
		shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs only the next queued task, so the loading dialog can be seen before the load
		// finishes; the full idle afterwards completes the load, dismisses the dialog and plays
		// the video.
		shadowOf(Looper.getMainLooper()).runOneTask();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		idle();
		assertFalse(loading.isShowing());
		assertEquals("[requestRewardedAd true 105, onRewardedAdResult]", screen.calls.toString());

		// A video closed before its end earns nothing.
		screen.calls.clear();
		// Makes the next video close before its end; the screen then gets only the request and no
		// onRewardedAdResult.
		MobileAds.closeNextVideoEarly();
		launcher.showEarnDialog(screen, "Watch a video to earn 20 dracoins");
		click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("[requestRewardedAd true 105]", screen.calls.toString());
	}

	@Test
	public void closedInterstitialReturnsToTheScreenAndOffersTheAdFreePack() {
		ScreenDouble screen = ScreenDouble.create();
		// The first call shows the ad loaded at start-up and returns true.
		assertTrue(launcher.showInterstitial(screen, "Remove ads for $1.99?"));
		assertFalse(launcher.showInterstitial(screen, "Remove ads for $1.99?")); // none loaded yet
		// Closing the interstitial reports onAdClosed to the screen and then offers the ad-free
		// pack with the given message; a yes goes to gameBackend.startPurchase, not to the screen.
		AlertDialog offer = shownDialog();
		assertEquals("[onAdClosed]", screen.calls.toString());
		assertEquals("Remove ads for $1.99?", shadowOf(offer).getMessage());
		click(offer, DialogInterface.BUTTON_POSITIVE);
		assertEquals("[startPurchase]", gameCalls.toString());
		// The idle inside click has let the launcher load another ad, so showing succeeds again.
		assertTrue(launcher.showInterstitial(screen, "Remove ads for $1.99?")); // the next one loaded
	}

	@Test
	public void pageViewsAndEventsReachAnalytics() {
		launcher.logScreen("Home Page");
		launcher.logEvent("Ice Clue", "Level 3");
		// logScreen and logEvent produce the last two log lines under this tag, so reading from
		// the end holds only while nothing else logs there in between. "Home Page" is logged as
		// "Home_Page", and the event is a select_content with the category as content_type and the
		// label as item_id.
		List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
		assertEquals("Home_Page", events.get(events.size() - 2).msg);
		String selected = events.get(events.size() - 1).msg;
		assertTrue(selected, selected.startsWith("select_content")
				&& selected.contains("content_type=Ice Clue") && selected.contains("item_id=Level 3"));
	}

	/**
	 * Runs every main-looper task due at the current virtual time, which is when the launcher's
	 * posted UI work actually happens.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles first because the launcher posts its dialogs, then fails if the newest alert dialog is
	 * not showing, so a dialog already dismissed is caught.
	 */
	private static AlertDialog shownDialog() {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * Idles after the click so the button's callbacks to the screen or the backend have run before
	 * the test asserts.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/**
	 * A game screen that records what the launcher's dialogs and ads tell it. BaseScreen builds a
	 * GL stage, so the double is made without running constructors.
	 */
	static class ScreenDouble extends BaseScreen implements ScreenListener, AdController {
		/**
		 * Recorded callbacks, oldest first. There is no initializer and the constructor never
		 * runs, so create must set this list.
		 */
		List<String> calls;

		/**
		 * Never called: create allocates the object without running it, so BaseScreen's
		 * constructor and its GL stage are skipped.
		 */
		private ScreenDouble() {
			super(null);
		}

		static ScreenDouble create() {
			try {
				// Reaches the JDK's internal Unsafe by reflection and calls allocateInstance,
				// which yields a ScreenDouble with every field at its default value.
				Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
				field.setAccessible(true);
				Object unsafe = field.get(null);
				ScreenDouble screen = (ScreenDouble) unsafe.getClass().getMethod("allocateInstance", Class.class)
						.invoke(unsafe, ScreenDouble.class);
				screen.calls = new ArrayList<>();
				return screen;
			} catch (ReflectiveOperationException e) {
				// Any reflective failure ends the test as an assertion error rather than a checked
				// exception.
				throw new AssertionError(e);
			}
		}

		/**
		 * Throws IndexOutOfBoundsException when nothing has been recorded yet.
		 */
		String lastCall() {
			return calls.get(calls.size() - 1);
		}

		public void onUnlockLevelAnswer(boolean enabled) {
			calls.add("onUnlockLevelAnswer " + enabled);
		}

		public void onPurchaseAnswer(boolean enabled, int code) {
			calls.add("onPurchaseAnswer " + enabled + " " + code);
		}

		public void onPlayNowAnswer(boolean visible) {
			calls.add("onPlayNowAnswer " + visible);
		}

		public void requestRewardedAd(boolean started, int code) {
			calls.add("requestRewardedAd " + started + " " + code);
		}

		public void onRewardedAdResult() {
			calls.add("onRewardedAdResult");
		}

		public void onAdClosed() {
			calls.add("onAdClosed");
		}

		/**
		 * The launcher-facing interface methods are empty or return false; the tests call the
		 * launcher directly, never these.
		 */
		public void askUnlockLevel(BaseScreen screen) {
		}

		public void askPurchase(BaseScreen screen, int code, String text) {
		}

		public void askPlayNow(BaseScreen screen) {
		}

		public void setAdsVisible(boolean visible) {
		}

		public boolean showInterstitial(BaseScreen screen, String msg) {
			return false;
		}

		public void showEarnDialog(BaseScreen screen, String msg) {
		}

		public void update2(float delta) {
		}

		public void show() {
		}

		public void pause() {
		}

		public void resume() {
		}

		public void hide() {
		}
	}
}
