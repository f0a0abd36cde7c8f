package com.a.a.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.a.scene.ScreenManager.ScreenType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.core.data.CoinWallet;
import com.game.test.GameHarness;

/** The level map through the desktop start: the free-dracoin popup, its store and a locked level. */
public class LevelSelectScreenTest {
	static GameHarness h;

	@BeforeClass
	public static void startGame() throws Exception {
		h = GameHarness.start();
		h.waitUntil(() -> h.game.getScreen() == screen(ScreenType.HOME), 60);
	}

	/** Opens the level map of the first episode, as an episode tap does; the free-dracoin popup shows once ever. */
	static void showMap(boolean freeDracoinPopup) throws Exception {
		h.onGl(() -> {
			Gdx.app.getPreferences("My Pref").putFloat("showFreeDracoin", freeDracoinPopup ? 0 : 1).flush();
			h.game.gameSettings = CoinWallet.getInstance().loadSettings("1", h.game);
			h.game.stringBundle.changeScreen(ScreenType.LEVELS, null);
		});
		h.onGl(() -> null);
	}

	/** Quitting frees every screen, also the score card that was never shown. */
	@AfterClass
	public static void quitFreesEveryScreen() throws Exception {
		h.stop();
	}

	static Object screen(ScreenType type) {
		return h.game.stringBundle == null ? null : h.game.stringBundle.getScreen(type);
	}

	static LevelSelectScreen map() {
		return (LevelSelectScreen) screen(ScreenType.LEVELS);
	}

	static Actor find(Group group, String listener) {
		return GameHarness.search(group, a -> a.getListeners().select(l -> l.getClass().getSimpleName().equals(listener)).iterator().hasNext());
	}

	/** A test's own store: it answers paid, and owns the given products on a restore. */
	static void store(String... owned) {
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

	@Test
	public void aTapClosesTheFreeDracoinPopupForGood() throws Exception {
		showMap(true);
		assertTrue(map().freeDracoinActive);
		h.tap(map().freeDracoinDialog);
		assertFalse("the next Back leaves the map", map().freeDracoinActive);
	}

	@Test
	public void theCoinBarStoreAddsABoughtPackToTheMapAndOffersEarnings() throws Exception {
		showMap(false);
		store();
		int coins = CoinWallet.getInstance().getCoins();
		h.tap(h.onGl(() -> find(map().stage3.getRoot(), "CoinButtonListener")));
		h.tap(h.onGl(() -> find(map().stage3.getRoot(), "Dracoins500Listener")));
		h.waitUntil(() -> CoinWallet.getInstance().getCoins() == coins + 500, 5);
		assertEquals("" + (coins + 500), h.onGl(() -> map().coinLabel.getText().toString()));
		h.tap(h.onGl(() -> find(map().stage3.getRoot(), "CoinButtonListener")));
		h.tap(h.onGl(() -> find(map().stage3.getRoot(), "CloseClickListener")));
		assertTrue(h.host.calls.stream().anyMatch(c -> c.startsWith("showEarnDialog")));
	}

	@Test
	public void aRestoredUnlockOfALockedLevelUnlocksAllAndPlaysIt() throws Exception {
		showMap(false);
		store("com.eduven.game.unlocklevels");
		assertEquals(0, (int) CoinWallet.getInstance().loadSettings("2", h.game).getLevelStars().get(2));
		h.answer("y");
		h.answer("y");
		h.tap(h.onGl(() -> map().stage3.getRoot().findActor("Level2")));
		h.waitUntil(() -> h.game.getScreen() == screen(ScreenType.GAMEPLAY), 20);
		assertEquals("2", h.game.gameSettings.getCurrentLevel());
		assertEquals(1, (int) CoinWallet.getInstance().loadSettings("40", h.game).getLevelStars().get(40));
	}
}
