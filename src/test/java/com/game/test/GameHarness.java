/*
 * Runs the real MainGame in an LWJGL3 window on a thread named "gl", wired to a
 * DesktopLauncher.Host. The host's console input comes from a pipe that answer() writes, and its
 * output is collected in printed for calls(). Tests hand work to the GL thread with onGl, which
 * posts a runnable and blocks until it finishes, and they poll conditions from their own thread
 * with waitUntil. Both fail fast once the game thread has recorded a crash. The touch, tap, find
 * and label helpers go through onGl so the stage and input are used only on the GL thread, and
 * store installs a purchase manager that answers at once.
 */
package com.game.test;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.a.scene.ScreenManager.ScreenType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.game.core.MainGame;
import com.game.desktop.DesktopLauncher;

/**
 * Runs MainGame in an LWJGL3 window (under xvfb-run) with the desktop host, on its own thread. One per JVM: start it
 * in @BeforeClass, stop it in @AfterClass. Preferences and external storage go to a fresh temporary home.
 */
public class GameHarness {
	public final DesktopLauncher.Host host;
	public final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	public MainGame game;
	private final PipedWriter answers = new PipedWriter();
	private final Thread thread;
	/**
	 * Written by the GL thread if launch throws and read by test threads; volatile makes that
	 * write visible to them.
	 */
	private volatile Throwable crash;

	public static GameHarness start() throws Exception {
		return new GameHarness();
	}

	private GameHarness() throws Exception {
		// Set before the game starts, so preferences and external storage land in a new empty
		// directory.
		System.setProperty("user.home", Files.createTempDirectory("game-home").toString());
		// The host reads its answers from a pipe fed by answer(), and it prints with auto-flush
		// into printed, which calls() parses.
		host = new DesktopLauncher.Host(new BufferedReader(new PipedReader(answers)), new PrintStream(printed, true));
		Lwjgl3ApplicationConfiguration config = DesktopLauncher.config();
		config.disableAudio(true);
		thread = new Thread(() -> {
			try {
				// launch blocks for the game's whole life, which is why it runs on its own thread;
				// game is assigned before launch begins.
				DesktopLauncher.launch(
						game = new MainGame(host, host, host, host, DesktopLauncher.PACKAGE, DesktopLauncher.VERSION_CODE),
						config);
			} catch (Throwable t) {
				crash = t;
			}
		}, "gl");
		thread.start();
		// A non-null Gdx.app shows that the backend is up; the Home log line below then marks the
		// end of loading.
		waitUntil(() -> Gdx.app != null, 20);
		// Every test starts from Home, once the splash has loaded every asset.
		waitUntil(() -> calls().contains("logScreen Home Page"), 60);
	}

	/** The platform calls that the host printed, in order, without the questions it asked. */
	public List<String> calls() {
		List<String> calls = new ArrayList<String>();
		for (String line : printed.toString().split("\n")) {
			// Host lines carry the eight-character "[phone] " prefix, which substring(8) removes;
			// lines ending in " (y/n)" are questions and are left out.
			if (line.startsWith("[phone] ") && !line.endsWith(" (y/n)")) {
				calls.add(line.substring(8));
			}
		}
		return calls;
	}

	public Object screen(ScreenType type) {
		// Null until MainGame has created its screen manager.
		return game.screenManager == null ? null : game.screenManager.getScreen(type);
	}

	/** Runs the code on the GL thread after the current frame and returns its result. */
	public <T> T onGl(Callable<T> code) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<>();
		// postRunnable runs the code on the GL thread between frames; the future carries either
		// its result or what it threw.
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(code.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		// Polling through waitUntil instead of blocking on get means that a game crash or the 20 s
		// timeout fails the test instead of hanging it; once the future is done, get with a zero
		// timeout returns at once.
		waitUntil(result::isDone, 20);
		try {
			return result.get(0, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			// Unwraps the code's own exception so the test sees it directly; a thrown Error stays
			// wrapped in the ExecutionException.
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public void onGl(Runnable code) throws Exception {
		onGl(() -> {
			code.run();
			return null;
		});
	}

	/** Waits until the condition holds (it is checked on the calling thread), failing after the timeout. */
	public void waitUntil(BooleanSupplier condition, int seconds) throws Exception {
		// For example, 10 seconds puts the deadline 10 000 ms ahead; the condition is rechecked
		// every 20 ms, and a crash is reported before the timeout.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (crash != null)
				throw new AssertionError("the game stopped", crash);
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out after " + seconds + " s");
			Thread.sleep(20);
		}
	}

	/** A finger at a stage point: kind 0 puts it down, 1 drags it there, 2 lifts it. */
	public void touch(int kind, Vector2 at) throws Exception {
		// Input coordinates count y down from the top of the window while the stage counts up, so
		// y is flipped against the window height; e.g. stage y 100 in a 720-pixel-high window
		// becomes 620.
		int x = (int) at.x, y = Gdx.graphics.getHeight() - (int) at.y;
		onGl(() -> kind == 0 ? Gdx.input.getInputProcessor().touchDown(x, y, 0, 0)
				: kind == 1 ? Gdx.input.getInputProcessor().touchDragged(x, y, 0) : Gdx.input.getInputProcessor().touchUp(x, y, 0, 0));
	}

	/** Taps the middle of the actor, first scrolling a list that holds it to it as a swipe would. */
	public void tap(Actor actor) throws Exception {
		if (actor == null)
			throw new AssertionError("nothing to tap");
		onGl(() -> {
			// Every enclosing ScrollPane scrolls to the actor's rectangle in its own content
			// coordinates; updateVisualScroll skips the scroll animation and layout applies it, so
			// the tap lands where the actor now is.
			for (Actor a = actor; a != null; a = a.getParent()) {
				if (!(a instanceof ScrollPane)) continue;
				Vector2 at = actor.localToAscendantCoordinates(((ScrollPane) a).getActor(), new Vector2());
				((ScrollPane) a).scrollTo(at.x, at.y, actor.getWidth(), actor.getHeight());
				((ScrollPane) a).updateVisualScroll();
				((ScrollPane) a).layout();
			}
			Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			int x = (int) at.x, y = Gdx.graphics.getHeight() - (int) at.y;
			Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
			Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
		});
		// The empty call waits for one more posted run, giving the game a further frame to handle
		// whatever the tap set off.
		onGl(() -> null);
	}

	/** The first actor under the group with a listener that matches. */
	public Actor find(Group group, Predicate<EventListener> listener) throws Exception {
		// Matches an actor when at least one of its listeners is accepted by the predicate.
		return onGl(() -> search(group, a -> a.getListeners().select(listener::test).iterator().hasNext()));
	}

	/** A shown label holding the text, or null. */
	public Label label(Group group, String text) throws Exception {
		return (Label) onGl(() -> search(group, a -> a instanceof Label && ((Label) a).getText().toString().contains(text)));
	}

	/** The first shown actor under the group, depth first, that matches; call it on the GL thread. */
	public static Actor search(Group group, Predicate<Actor> match) {
		for (Actor actor : group.getChildren()) {
			// A hidden actor is skipped together with its whole subtree, and a matching group is
			// returned itself before its children are searched.
			if (!actor.isVisible()) continue;
			Actor found = match.test(actor) ? actor : actor instanceof Group ? search((Group) actor, match) : null;
			if (found != null) return found;
		}
		return null;
	}

	/** A test's own store: it answers paid, and owns the given products on a restore. */
	public static void store(String... owned) {
		// Replaces the purchase manager for the rest of the run; purchase and restore reply
		// synchronously through the observer, so install must have been called first.
		PurchaseSystem.setManager(new PurchaseManager() {
			PurchaseObserver observer;

			public String storeName() {
				return "test";
			}

			public void install(PurchaseObserver o, PurchaseManagerConfig config, boolean autoFetch) {
				observer = o;
				o.handleInstall();
			}

			public boolean installed() {
				return observer != null;
			}

			public void dispose() {
				observer = null;
			}

			public void purchase(String id) {
				observer.handlePurchase(transaction(id));
			}

			public void purchaseRestore() {
				// Restore answers with one transaction per owned id, and with an empty array when
				// no ids were given.
				Transaction[] transactions = new Transaction[owned.length];
				for (int i = 0; i < owned.length; i++) transactions[i] = transaction(owned[i]);
				observer.handleRestore(transactions);
			}

			public Information getInformation(String id) {
				return Information.UNAVAILABLE;
			}
		});
	}

	static Transaction transaction(String id) {
		Transaction t = new Transaction();
		t.setIdentifier(id);
		return t;
	}

	/** Types a line on the console, e.g. "y" or "n" for the host's next question. */
	public void answer(String line) throws IOException {
		// Flushed so the host's reader gets the line at once.
		answers.write(line + "\n");
		answers.flush();
	}

	/** Quits the game; fails if the game stopped with an exception, also one thrown while quitting. */
	public void stop() throws Exception {
		// exit asks the game to quit, and the join waits up to 20 s; a crash recorded at any time,
		// shutdown included, fails the test.
		Gdx.app.exit();
		thread.join(20000);
		if (crash != null)
			throw new AssertionError("the game stopped", crash);
	}
}
