/*
 * Checks the level map on its own GameHarness. startGame boots and waits for Home, and showMap
 * loads level 1's settings and switches straight to the map with the free-dracoin popup on or off.
 * Each test then taps the popup, the coin-bar store or a locked level, and checks the wallet, the
 * map's labels and the current screen.
 */
package com.a.a.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.a.scene.ScreenManager.ScreenType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.game.core.data.CoinWallet;
import com.game.test.GameHarness;

/** The level map through the desktop start: the free-dracoin popup, its store and a locked level. */
public class LevelSelectScreenTest {
	/**
	 * A harness field of its own, separate from GameplayScreenTest.h, started and stopped by this
	 * class alone.
	 */
	static GameHarness h;

	@BeforeClass
	public static void startGame() throws Exception {
		h = GameHarness.start();
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.HOME), 60);
	}

	/** Opens the level map of the first episode, as an episode tap does; the free-dracoin popup shows once ever. */
	static void showMap(boolean freeDracoinPopup) throws Exception {
		h.onGl(() -> {
			// A stored 0 lets the popup appear on this visit; 1 keeps it away.
			Gdx.app.getPreferences("My Pref").putFloat("showFreeDracoin", freeDracoinPopup ? 0 : 1).flush();
			h.game.gameSettings = CoinWallet.getInstance().loadSettings("1", h.game);
			h.game.screenManager.changeScreen(ScreenType.LEVELS, null);
		});
		h.onGl(() -> null);
	}

	/** Quitting frees every screen, also the score card that was never shown. */
	@AfterClass
	public static void quitFreesEveryScreen() throws Exception {
		h.stop();
	}

	static LevelSelectScreen map() {
		return (LevelSelectScreen) h.screen(ScreenType.LEVELS);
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
		GameHarness.store();
		int coins = CoinWallet.getInstance().getCoins();
		// The skin's shared ButtonStyle is taken before the store opens, so its up drawable can be
		// checked afterwards.
		ButtonStyle shared = h.game.skin.get(ButtonStyle.class);
		h.tap(h.find(map().mapStage.getRoot(), l -> l.getClass().getSimpleName().equals("CoinButtonListener")));
		assertNotNull("the map and the store keep the skin's button look for other buttons", shared.up);
		h.tap(h.find(map().mapStage.getRoot(), l -> l.getClass().getSimpleName().equals("Dracoins500Listener")));
		// Buying the 500 pack must reach both the wallet and the map's coin label.
		h.waitUntil(() -> CoinWallet.getInstance().getCoins() == coins + 500, 5);
		assertEquals("" + (coins + 500), h.onGl(() -> map().coinLabel.getText().toString()));
		h.tap(h.find(map().mapStage.getRoot(), l -> l.getClass().getSimpleName().equals("CoinButtonListener")));
		// Reopening the store and closing it must offer earnings through a showEarnDialog call.
		h.tap(h.find(map().mapStage.getRoot(), l -> l.getClass().getSimpleName().equals("CloseClickListener")));
		assertTrue(h.calls().stream().anyMatch(c -> c.startsWith("showEarnDialog")));
	}

	@Test
	public void aRestoredUnlockOfALockedLevelUnlocksAllAndPlaysIt() throws Exception {
		showMap(false);
		// A store is set up with the unlock product and two yes answers are queued before the tap;
		// afterwards level 2 plays and level 40 reads 1, so every level was unlocked.
		GameHarness.store("com.eduven.game.unlocklevels");
		assertEquals(0, (int) CoinWallet.getInstance().loadSettings("2", h.game).getLevelStars().get(2));
		h.answer("y");
		h.answer("y");
		h.tap(h.onGl(() -> map().mapStage.getRoot().findActor("Level2")));
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.GAMEPLAY), 20);
		assertEquals("2", h.game.gameSettings.getCurrentLevel());
		assertEquals(1, (int) CoinWallet.getInstance().loadSettings("40", h.game).getLevelStars().get(40));
	}
}
