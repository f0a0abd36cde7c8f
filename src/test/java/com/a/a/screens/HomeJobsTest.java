/*
 * Walks the game from boot through Home, the episode pages and the level maps into a level and
 * back, on the harness field shared with GameplayScreenTest. Tests set the "My Pref" preferences
 * first, then tap buttons and check the map's images, the current screen and the harness's
 * recorded call strings. A mark taken with calls() and read back with callsSince isolates the
 * calls that a single step made. episodes and map lead from Home to a chosen level map, and
 * several tests build on them.
 */
package com.a.a.screens;

import static com.a.a.screens.GameplayScreenTest.h;
import static com.a.a.screens.GameplayScreenTest.startGame;
import static com.a.a.screens.GameplayScreenTest.stopGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.a.scene.ScreenManager.ScreenType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.core.data.CoinWallet;
import com.game.desktop.DesktopLauncher;
import com.game.test.GameHarness;
import com.store.ui.dialog.SettingsDialog;
import com.store.ui.dialog.SocialShareDialog;

/** Boot, Home, the episodes and their level maps, a locked level's prompt, the settings and the return to the episodes after a replay. */
public class HomeJobsTest {
	@BeforeClass
	public static void up() throws Exception {
		// This startGame is the one in GameplayScreenTest, which assigns the shared h, so this
		// class and that one drive the same field.
		startGame();
	}

	@AfterClass
	public static void down() throws Exception {
		stopGame();
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("My Pref");
	}

	/** Home, then its Play button: the episode pages. */
	static Stage episodes() throws Exception {
		h.onGl(() -> h.game.screenManager.changeScreen(ScreenType.HOME, null));
		h.tap(h.find(((HomeScreen) h.screen(ScreenType.HOME)).homeStage.getRoot(), l -> l instanceof PlayClickListener));
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.EPISODE), 5);
		h.onGl(() -> null);
		return ((EpisodeScreen) h.screen(ScreenType.EPISODE)).stage;
	}

	/** The level map of the episode with the given title, picked on the episode pages. */
	static LevelSelectScreen map(Stage pages, String title) throws Exception {
		// A stored showFreeDracoin of 1 keeps the free-dracoin popup away, so the map opens
		// without it.
		h.onGl(() -> prefs().putFloat("showFreeDracoin", 1).flush());
		h.tap(h.find(pages.getRoot(), l -> l instanceof LevelClickListener && ((LevelClickListener) l).episode.getTitle().equals(title)));
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.LEVELS), 5);
		h.onGl(() -> null);
		return (LevelSelectScreen) h.screen(ScreenType.LEVELS);
	}

	static void closeSettings(Stage stage) throws Exception {
		// The close listener is matched by simple class name; afterwards no SettingsDialog may
		// remain anywhere under the stage root.
		h.tap(h.find(stage.getRoot(), l -> l.getClass().getSimpleName().equals("SettingsCloseListener")));
		assertNull(h.onGl(() -> GameHarness.search(stage.getRoot(), a -> a instanceof SettingsDialog)));
	}

	/** How many images inside the actor show the texture. */
	static int images(Actor actor, Texture texture) {
		// An Image counts only when its drawable is a TextureRegionDrawable whose region uses this
		// very texture object, compared with ==. Groups add their children's counts, so a level
		// button showing three gold stars gives 3.
		int n = actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture() == texture ? 1 : 0;
		if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) n += images(child, texture);
		return n;
	}

	static int calls() {
		return h.calls().size();
	}

	static List<String> callsSince(int mark) {
		List<String> calls = h.calls();
		return calls.subList(mark, calls.size());
	}

	@Test
	public void bootShowsTheSplashPlaysTheTrailerOnceAndOpensHome() throws Exception {
		List<String> boot = callsSince(0);
		// Cuts the log at the first Home page entry, so only calls made during boot count; if Home
		// never logged, indexOf gives -1 and subList throws.
		boot = boot.subList(0, boot.indexOf("logScreen Home Page"));
		assertEquals("the splash hides the banner", "setAdsVisible false", boot.get(0));
		assertEquals(1, Collections.frequency(boot, "playVideo " + h.game.gameData.getTrailerUrl()));
		assertTrue(h.onGl(() -> prefs().getBoolean("TrailerOnLauncher")));
	}

	@Test
	public void homesSocialButtonsAndMoreAppsReachThePhone() throws Exception {
		h.onGl(() -> h.game.screenManager.changeScreen(ScreenType.HOME, null));
		h.onGl(() -> null);
		Group home = ((HomeScreen) h.screen(ScreenType.HOME)).homeStage.getRoot();
		Class<?>[] buttons = {FacebookButtonListener.class, TwitterButtonListener.class, RateButtonListener.class,
				PinterestButtonListener.class, InstagramButtonListener.class, MoreAppsClickListener.class};
		int mark = calls();
		// The five social buttons are tapped in order and must record showAd 0 to 4 in that same
		// order, then More Apps records openMoreApps.
		for (Class<?> button : buttons) h.tap(h.find(home, button::isInstance));
		assertEquals(Arrays.asList("showAd 0", "showAd 1", "showAd 2", "showAd 3", "showAd 4", "openMoreApps"),
				callsSince(mark));
	}

	@Test
	public void playShowsBothEpisodesAndEachMapShowsItsFortyLevelsWithLocksAndStars() throws Exception {
		h.onGl(() -> {
			// Levels 41 to 43 get the value 2 and 1 to 3 stars (n - 40), levels 44 and 45 the
			// value 1 with no stars, and levels 46 to 80 the value 0. The map must show a lock
			// only where the value is 0, and as many gold stars as are stored.
			for (int n = 41; n <= 80; n++) prefs().putInteger("level" + n, n < 44 ? 2 : n < 46 ? 1 : 0).putInteger("stars" + n, n < 44 ? n - 40 : 0);
			prefs().flush();
		});
		Stage pages = episodes();
		EpisodeScreen episodes = (EpisodeScreen) h.screen(ScreenType.EPISODE);
		assertNotNull(h.label(pages.getRoot(), "First Steps"));
		assertNotNull(h.label(pages.getRoot(), "Wide World"));
		assertEquals("Level 1 - 40", episodes.levelLabel.getText().toString());
		Actor pager = h.onGl(() -> GameHarness.search(pages.getRoot(), a -> a instanceof ScrollPane));
		Vector2 from = h.onGl(() -> pager.localToStageCoordinates(new Vector2(pager.getWidth() * 0.8f, pager.getHeight() / 2)));
		h.touch(0, from);
		for (int i = 1; i <= 10; i++) {
			// The drag goes left in ten steps of 30 pixels. y is flipped with the window height
			// because touchDragged takes window coordinates with y down, while the stage point has
			// y up.
			int x = (int) (from.x - 30 * i), y = Gdx.graphics.getHeight() - (int) from.y;
			h.onGl(() -> Gdx.input.getInputProcessor().touchDragged(x, y, 0));
		}
		// Vector2.sub changes from in place, so the release lands 300 pixels left of the press.
		h.touch(2, from.sub(300, 0));
		h.waitUntil(() -> "Level 41 - 80".equals(episodes.levelLabel.getText().toString()), 5);

		LevelSelectScreen map = map(pages, "Wide World");
		for (int n = 41; n <= 80; n++) {
			int level = n;
			Actor button = h.onGl(() -> map.mapStage.getRoot().findActor("Level" + level));
			assertNotNull("Level " + n, button);
			assertEquals("lock on level " + n, n < 46 ? 0 : 1, (int) h.onGl(() -> images(button, h.game.levelBalloonLockedTexture)));
			assertEquals("stars of level " + n, n < 44 ? n - 40 : 0, (int) h.onGl(() -> images(button, h.game.levelStarGoldTexture)));
		}
	}

	@Test
	public void aLockedLevelsPromptBuysTheUnlockOfAllLevelsOnlyWhenTheStorePays() throws Exception {
		// Level 1 stored as 1 and level 3 as 0 make level 3 a locked level on the first map.
		h.onGl(() -> prefs().putInteger("level1", 1).putInteger("level3", 0).flush());
		LevelSelectScreen map = map(episodes(), "First Steps");
		Actor locked = h.onGl(() -> map.mapStage.getRoot().findActor("Level3"));
		int mark = calls();
		h.answer("n");
		h.tap(locked);
		h.waitUntil(() -> callsSince(mark).contains("answer no"), 5);
		h.onGl(() -> null);
		assertEquals(Arrays.asList("askUnlockLevel", "answer no"), callsSince(mark));

		// With the purchase system disposed, a yes only shows the connecting alert: level 3 keeps
		// 0 stars and the map stays current.
		PurchaseSystem.dispose();
		int mark2 = calls();
		h.answer("y");
		h.tap(locked);
		h.waitUntil(() -> callsSince(mark2).contains("showAlert Connecting to store.."), 5);
		h.onGl(() -> null);
		assertEquals("no store, no unlock", 0, (int) h.onGl(() -> CoinWallet.getInstance().loadSettings("3", h.game).getLevelStars().get(3)));
		assertEquals(map, h.game.getScreen());

		// Once a store is set up, a yes unlocks every level, so level 80 of the other episode
		// reads 1, and the tapped level 3 opens.
		GameHarness.store();
		h.answer("y");
		h.tap(locked);
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.GAMEPLAY), 20);
		assertEquals("3", h.game.gameSettings.getCurrentLevel());
		assertEquals(1, (int) h.onGl(() -> CoinWallet.getInstance().loadSettings("80", h.game).getLevelStars().get(80)));
	}

	@Test
	public void theSettingsRowsPersistMusicAndSoundAndReachThePhone() throws Exception {
		Stage stage = episodes();
		h.tap(h.find(stage.getRoot(), l -> l instanceof ShowDialogListener));
		Group root = stage.getRoot();
		for (String toggle : new String[] {"playMusic", "playSounds"}) {
			// Both toggles default to true when unset; each tap on its row must flip the stored
			// value.
			boolean on = h.onGl(() -> prefs().getBoolean(toggle, true));
			h.tap(h.label(root, toggle.equals("playMusic") ? "Music" : "Sound"));
			assertEquals(toggle, !on, h.onGl(() -> prefs().getBoolean(toggle, true)));
		}
		String video = "playVideo " + h.game.gameData.getTrailerUrl();
		String noNet = "showAlert " + h.game.messages.get("msgFeatureRequiresInternet");
		int mark = calls();
		// Online, FAQ records rateApp, More Apps records openMoreApps and Trailer records the
		// trailer video.
		for (String row : new String[] {"FAQ", "More Apps", "Trailer"}) h.tap(h.label(root, row));
		ByteArrayOutputStream offlinePrinted = new ByteArrayOutputStream();
		// A host that reports no network and prints to its own stream replaces platformServices.
		// More Apps and Trailer must then each print the internet alert once and record no call;
		// the finally block puts h.host back even if a tap throws.
		DesktopLauncher.Host offline = new DesktopLauncher.Host(null, new PrintStream(offlinePrinted, true)) {
			@Override
			public boolean isNetworkAvailable() {
				return false;
			}
		};
		h.game.platformServices = offline;
		try {
			h.tap(h.label(root, "More Apps"));
			h.tap(h.label(root, "Trailer"));
		} finally {
			h.game.platformServices = h.host;
		}
		assertEquals(Arrays.asList("rateApp", "openMoreApps", video), callsSince(mark));
		assertEquals("[phone] " + noNet + "\n[phone] " + noNet + "\n", offlinePrinted.toString());

		h.tap(h.label(root, "Get In Touch"));
		SocialShareDialog contact = h.game.contactDialog;
		assertEquals(stage, contact.getStage());
		int mark2 = calls();
		for (String share : new String[] {"One", "Two", "Three", "Four", "Five"})
			h.tap(h.find(contact, l -> l.getClass().getSimpleName().equals("ShareButton" + share + "Listener")));
		assertEquals(Arrays.asList("showAd 0", "showAd 1", "showAd 2", "showAd 3", "showAd 4"), callsSince(mark2));
		// The texture is read before the dialog is removed; removing the dialog must free it,
		// which leaves its handle at 0.
		Texture background = ((TextureRegionDrawable) contact.getBackground()).getRegion().getTexture();
		h.onGl(() -> { // what Back does on the episode pages
			h.game.contactDialogOpen = false;
			contact.remove();
		});
		assertEquals("its background is freed", 0, background.getTextureObjectHandle());
		closeSettings(stage);
	}

	@Test
	public void theAdFreeRowBuysRemoveAdsDropsTheRowAndTheBanner() throws Exception {
		h.onGl(() -> prefs().putBoolean("adFreePack", false).flush());
		Stage stage = episodes();
		h.tap(h.find(stage.getRoot(), l -> l instanceof ShowDialogListener));
		GameHarness.store();
		h.tap(h.label(stage.getRoot(), "AdFree"));
		h.waitUntil(() -> h.calls().contains("showAlert adfree Pack Purchased!!"), 5);
		h.onGl(() -> null);
		assertTrue(h.game.isAdFree());
		assertNull("the row is gone", h.label(stage.getRoot(), "AdFree"));
		closeSettings(stage);
		// Once settings close, the banner must be hidden: the last setAdsVisible false has to come
		// after the last setAdsVisible true.
		h.waitUntil(() -> h.calls().lastIndexOf("setAdsVisible false") > h.calls().lastIndexOf("setAdsVisible true"), 5);
	}

	@Test
	public void nextAfterAReplayShowsAnEpisodePageUnderItsOwnTitle() throws Exception {
		// Runs once for level 3 of the first episode and once for level 43 of the second; each is
		// stored as 2 beforehand, so its button is not locked.
		for (String level : new String[] {"3", "43"}) {
			h.onGl(() -> Gdx.app.getPreferences("My Pref").putInteger("level" + level, 2).flush());
			Stage pages = episodes();
			Thread.sleep(2500); // a look at the pages outlasts the pager's snapping of its first 2 s
			LevelSelectScreen map = map(pages, level.equals("3") ? "First Steps" : "Wide World");
			h.tap(h.onGl(() -> map.mapStage.getRoot().findActor("Level" + level)));
			h.waitUntil(() -> h.game.getScreen() == GameplayScreenTest.gameplay(), 20);
			h.onGl(() -> null);
			h.waitUntil(() -> GameplayScreenTest.gameplay().levelTimer == -1, 10);
			ResultScreen card = GameplayJobsTest.endTrivia(h.game.gameSettings.getTargetScore(), true);
			h.tap(GameplayJobsTest.shown(card.scoreCardStage.getRoot(), "NavigateListener"));
			h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.EPISODE), 5);
			EpisodeScreen episodes = (EpisodeScreen) h.screen(ScreenType.EPISODE);
			Actor pager = h.onGl(() -> GameHarness.search(episodes.stage.getRoot(), a -> a instanceof ScrollPane));
			String title = h.onGl(() -> episodes.levelLabel.getText().toString());
			// Waits until the pager's visual scroll equals its scroll target, so the tap in the
			// middle hits a settled page.
			h.waitUntil(() -> ((ScrollPane) pager).getVisualScrollX() == ((ScrollPane) pager).getScrollX(), 5);
			Vector2 middle = h.onGl(() -> pager.localToStageCoordinates(new Vector2(pager.getWidth() / 2, pager.getHeight() / 2)));
			h.touch(0, middle);
			h.touch(2, middle);
			h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.LEVELS), 5);
			String shown = h.game.gameSettings.getFirstLevel();
			// The map opened from the middle page reports its first level, and each page spans 40
			// levels, so a first level of 41 must match the title "Level 41 - 80".
			assertEquals("the page in the middle is the one under the title", "Level " + shown + " - " + (Integer.parseInt(shown) + 39), title);
		}
	}
}
