package com.game.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;
import com.badlogic.gdx.utils.JsonReader;
import com.game.core.model.GameSettings;
import com.game.test.GameHarness;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Progress, wallet and config rules, on the running game. */
public class CoinWalletTest {
	static GameHarness h;
	static CoinWallet wallet = CoinWallet.getInstance();

	@BeforeClass
	public static void up() throws Exception {
		h = GameHarness.start();
		h.waitUntil(() -> h.game.gameData != null, 30);
	}

	@AfterClass
	public static void down() throws Exception {
		h.stop();
	}

	/** Reads "My Pref" again from its file, as a restarted game does. */
	static Preferences reloaded() {
		return new Lwjgl3Preferences("My Pref", ".prefs/");
	}

	/** Plays level n to the end with the given stars and score, as AnswerClickListener saves it. */
	static GameSettings clear(int n, int stars, int score) {
		GameSettings gs = wallet.loadSettings("" + n, h.game);
		wallet.prepareLevel(gs, n);
		gs.setStars(stars);
		gs.setScore(score);
		wallet.saveLevel(gs);
		if (!gs.isPassed()) wallet.unlockLevel(gs, n + 1);
		wallet.saveScore(gs);
		return gs;
	}

	@Test
	public void configAndGameDataReachTheGame() {
		String text = new JsonReader().parse(Gdx.files.internal("config.json")).get("messages").getString("msgFeatureRequiresInternet");
		assertEquals(text, h.game.messages.get("msgFeatureRequiresInternet"));
		assertTrue(h.game.gameData.getSplashText().contains("##"));
	}

	@Test
	public void passingUnlocksTheNextLevelAndUnlockLevelsOpensTheRest() throws Exception {
		h.onGl(() -> {
			GameSettings before = wallet.loadSettings("1", h.game);
			assertEquals(1, (int) before.getLevelStars().get(1));
			assertEquals(0, (int) before.getLevelStars().get(2));
			clear(1, 1, 100);
			GameSettings after = wallet.loadSettings("1", h.game);
			assertEquals(2, (int) after.getLevelStars().get(1));
			assertEquals(1, (int) after.getLevelStars().get(2));
			assertEquals(0, (int) after.getLevelStars().get(3));
			assertEquals("2", after.getCenterLevel());
			assertEquals(0, (int) wallet.loadSettings("41", h.game).getLevelStars().get(41));

			wallet.unlockLevels();
			GameSettings second = wallet.loadSettings("41", h.game);
			for (int n = 41; n <= 80; n++) assertEquals(1, (int) second.getLevelStars().get(n));
			assertEquals("41", second.getCenterLevel());
			assertEquals(2, (int) wallet.loadSettings("1", h.game).getLevelStars().get(1));
		});
	}

	@Test
	public void aReplayKeepsTheBestStarsAndScore() throws Exception {
		h.onGl(() -> {
			assertFalse(clear(10, 3, 500).isPassed());
			GameSettings replay = clear(10, 1, 200);
			assertTrue(replay.isPassed());
			assertEquals("11", replay.getNextLevel());
			assertEquals(3, (int) wallet.loadSettings("10", h.game).getLevelCounts().get(10));
			assertEquals(500, reloaded().getInteger("score10"));
		});
	}

	@Test
	public void countsAndBalanceSetInPlaySurviveAReload() throws Exception {
		h.onGl(() -> {
			h.game.gameData.setPremiumClueCount("7");
			h.game.gameData.setHalveItCount("4");
			wallet.setCoins("345");
		});
		assertEquals(7, reloaded().getInteger("premiumClueValue"));
		assertEquals(4, reloaded().getInteger("halveItValue"));
		assertEquals(345, reloaded().getInteger("dracoins"));
	}
}
