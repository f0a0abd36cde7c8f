/*
 * Starts the game on the desktop through LWJGL3 and plays the phone's part for it. main builds one
 * Host on the console's input and output and hands it over as all four callback interfaces
 * MainGame takes. launch then runs the app with Escape turned into Back. Host prints every call
 * and answers the platform queries with fixed values. It puts each dialog question to the console
 * on its own thread and posts the chosen Answer back to the GL thread for the screen.
 */
package com.game.desktop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.lwjgl.glfw.GLFW;

import com.a.scene.BaseScreen;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.game.callback.AdController;
import com.game.callback.AppServices;
import com.game.callback.PlatformServices;
import com.game.callback.ScreenListener;
import com.game.core.MainGame;

/**
 * Desktop start of the game: a portrait window in which the host below does the phone's part.
 */
public class DesktopLauncher {

	/**
	 * Reported by Host.getPackageName and built into the path Host.getStoragePath returns.
	 */
	public static final String PACKAGE = "com.eduven.brainy.mesh.movies";
	/** android:versionCode of the manifest. */
	public static final int VERSION_CODE = 1;

	public static void main(String[] args) {
		// System.in is wrapped once here; only the console thread reads from it, one line per
		// question.
		Host host = new Host(new BufferedReader(new InputStreamReader(System.in)), System.out);
		// The same Host object fills each of the four callback parameters, so every platform call
		// ends up in it.
		launch(new MainGame(host, host, host, host, PACKAGE, VERSION_CODE), config());
	}

	/** Runs the game until its window closes; Escape is the phone's Back key. */
	public static void launch(ApplicationListener game, Lwjgl3ApplicationConfiguration config) {
		// The anonymous subclass exists only to swap in the input below; everything else is the
		// stock application.
		new Lwjgl3Application(game, config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public int getGdxKeyCode(int glfwKey) {
						// Escape is reported as Keys.BACK, so code waiting for Keys.ESCAPE never
						// sees it; every other GLFW key keeps the default mapping.
						return glfwKey == GLFW.GLFW_KEY_ESCAPE ? Keys.BACK : super.getGdxKeyCode(glfwKey);
					}
				};
			}
		};
	}

	public static Lwjgl3ApplicationConfiguration config() {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Word Search");
		// 480 by 800 is a 3:5 portrait window; with resizing off it keeps exactly this size.
		config.setWindowedMode(480, 800);
		config.setResizable(false);
		return config;
	}

	/**
	 * A phone without Google services: online, no interstitial ever loaded. Each call is printed; the four
	 * questions the phone asks with a native dialog are asked on the console, and the answer goes to the screen
	 * as the Android launcher's Yes/No listeners give it, on the GL thread.
	 */
	public static class Host implements AdController, ScreenListener, PlatformServices, AppServices {
		private final BufferedReader in;
		private final PrintStream out;
		/** One question at a time, off the GL thread. */
		private final ExecutorService console = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "console");
				// Daemon, so a thread still blocked in readLine does not keep the JVM running
				// after the window closes.
				t.setDaemon(true);
				return t;
			}
		});
		/**
		 * Null until the first setAdsVisible call, so that call always prints; after it only a
		 * change prints. Example: true, true, false prints twice.
		 */
		private Boolean bannerShown;

		public Host(BufferedReader in, PrintStream out) {
			this.in = in;
			this.out = out;
		}

		private void print(String call) {
			out.println("[phone] " + call);
		}

		/** Asks on the console; a line starting with y is Yes, anything else (or no input) is No. */
		private void ask(final String question, final Runnable yes, final Runnable no) {
			// Queued on the single console thread: a second question waits until the first has
			// read its line, and the caller returns at once without an answer.
			console.execute(new Runnable() {
				@Override
				public void run() {
					out.println("[phone] " + question + " (y/n)");
					String line;
					try {
						// Blocks until a line arrives; end of input gives null, which the next
						// step treats as No.
						line = in.readLine();
					} catch (IOException e) {
						line = null;
					}
					// Example: "  Yes" trims and lowers to "yes" and counts as Yes; "n", an empty
					// line or null all count as No.
					boolean answer = line != null && line.trim().toLowerCase().startsWith("y");
					print("answer " + (answer ? "yes" : "no"));
					Runnable then = answer ? yes : no;
					if (then != null) {
						// postRunnable runs the answer on the render thread on a later frame,
						// where the screen's actors may be touched. A null runnable means that
						// choice has no effect at all.
						Gdx.app.postRunnable(then);
					}
				}
			});
		}

		/** The answer to a question, as the Android launcher's listener for that button gives it. */
		private static class Answer implements Runnable {
			final ScreenListener screen;
			final int code;
			final boolean yes;

			Answer(BaseScreen screen, int code, boolean yes) {
				// The screen must implement ScreenListener; otherwise this cast throws
				// ClassCastException in the ask method, before the question is queued.
				this.screen = (ScreenListener) screen;
				this.code = code;
				this.yes = yes;
			}

			@Override
			public void run() {
				// Codes 4 and 6 come from askUnlockLevel and askPlayNow, which only ever pass a
				// Yes runnable, so they report true. Every other code is a purchase and passes on
				// both the yes flag and the code.
				if (code == 4) {
					screen.onUnlockLevelAnswer(true);
				} else if (code == 6) {
					screen.onPlayNowAnswer(true);
				} else {
					screen.onPurchaseAnswer(yes, code);
				}
			}
		}

		@Override
		public void setAdsVisible(boolean visible) {
			if (!Boolean.valueOf(visible).equals(bannerShown)) {
				bannerShown = visible;
				print("setAdsVisible " + visible);
			}
		}

		@Override
		public boolean showInterstitial(BaseScreen screen, String msg) {
			print("showInterstitial (none loaded)");
			return false;
		}

		@Override
		public void showEarnDialog(BaseScreen screen, String msg) {
			print("showEarnDialog " + msg);
		}

		@Override
		public void requestRewardedAd(boolean started, int code) {
			print("requestRewardedAd " + started + " " + code);
		}

		@Override
		public void onRewardedAdResult() {
			print("onRewardedAdResult");
		}

		@Override
		public void onAdClosed() {
			print("onAdClosed");
		}

		@Override
		public void askUnlockLevel(BaseScreen screen) {
			print("askUnlockLevel");
			ask("This level is locked. Unlock it?", new Answer(screen, 4, true), null);
		}

		@Override
		public void askPlayNow(BaseScreen screen) {
			print("askPlayNow");
			ask("Play this level now?", new Answer(screen, 6, true), null);
		}

		@Override
		public void askPurchase(BaseScreen screen, int code, String msg) {
			print("askPurchase " + code + " " + msg);
			// 103, 104 and 106 get both a Yes and a No answer, 107 only a Yes one; any other code
			// is printed, no question is asked and the screen never hears back.
			if (code == 103 || code == 104 || code == 106) {
				ask(msg, new Answer(screen, code, true), new Answer(screen, code, false));
			} else if (code == 107) {
				ask(msg, new Answer(screen, code, true), null);
			}
		}

		@Override
		public void onUnlockLevelAnswer(boolean enabled) {
			print("onUnlockLevelAnswer " + enabled);
		}

		@Override
		public void onPurchaseAnswer(boolean enabled, int flag) {
			print("onPurchaseAnswer " + enabled + " " + flag);
		}

		@Override
		public void onPlayNowAnswer(boolean enabled) {
			print("onPlayNowAnswer " + enabled);
		}

		@Override
		public boolean shouldExtractImages() {
			return true;
		}

		@Override
		public boolean isNetworkAvailable() {
			return true;
		}

		@Override
		public void logScreen(String pageName) {
			print("logScreen " + pageName);
		}

		@Override
		public void logEvent(String event, String value) {
			print("logEvent " + event + " " + value);
		}

		@Override
		public void showToast(String text) {
			print("showToast " + text);
		}

		@Override
		public void showAd(int tag) {
			print("showAd " + tag);
		}

		@Override
		public void rateApp() {
			print("rateApp");
		}

		@Override
		public void openMoreApps() {
			print("openMoreApps");
		}

		@Override
		public void playVideo(String url) {
			print("playVideo " + url);
		}

		/** No Play licence key here. */
		@Override
		public String getStoreUrl() {
			return "";
		}

		/** false when the second image set ships, true when only game_images does. */
		@Override
		public boolean checkPurchases() {
			return !Gdx.files.internal("images/game_images_2.zip").exists();
		}

		@Override
		public String getPackageName() {
			return PACKAGE;
		}

		@Override
		public String getVersionName() {
			// Fixed string, kept apart from VERSION_CODE.
			return "1.0";
		}

		@Override
		public void showAlert(String text) {
			print("showAlert " + text);
		}

		@Override
		public boolean needsExtraction() {
			return true;
		}

		@Override
		public void requestUpdate() {
			print("requestUpdate");
		}

		@Override
		public String getStoragePath() {
			// libGDX's desktop external path is the user's home directory with a trailing
			// separator, so this gives a folder like <home>/Android/data/<PACKAGE>/files that
			// mirrors Android's app-specific files directory.
			return Gdx.files.getExternalStoragePath() + "Android/data/" + PACKAGE + "/files";
		}
	}
}
