/*
 * End-to-end checks of gameplay extras, run against a real desktop game that is started once for
 * the whole class: bonus tiles, trivia boosters, the Back-key pause menu, the EduBank and the
 * score card. The helpers and h come from GameplayScreenTest. Anything that touches actors runs on
 * the GL thread through h.onGl, while h.tap and h.touch drive input. Waits poll until a condition
 * holds, and an empty onGl task lets one more frame pass. All tests share one game and its
 * preferences, so each begins by calling play("1", 100).
 */
package com.a.a.screens;

import static com.a.a.screens.GameplayScreenTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;

import com.a.common.GameUiState;
import com.a.scene.ScreenManager.ScreenType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.core.data.CoinWallet;
import com.game.core.data.EduBankDatabase;
import com.game.core.model.ClueItem;
import com.game.test.GameHarness;

/** The bonus tiles, trivia clues, pause menu, EduBank and score card, run through the desktop start. */
public class GameplayJobsTest {

	@BeforeClass
	public static void up() throws Exception {
		startGame();
	}

	@AfterClass
	public static void down() throws Exception {
		stopGame();
	}

	/** Escape, the phone's Back key on the desktop start, pressed for a frame through the window's key callback. */
	static void back() throws Exception {
		// keyCallback is private in the libGDX input class, so it is reached by reflection and
		// called the way GLFW would call it.
		Method key = DefaultLwjgl3Input.class.getDeclaredMethod("keyCallback", long.class, int.class, int.class, int.class, int.class);
		key.setAccessible(true);
		// The window handle is read on the GL thread, the same thread that delivers the key
		// events.
		long window = h.onGl(() -> ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle());
		h.onGl(() -> key.invoke(Gdx.input, window, GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_PRESS, 0));
		h.onGl(() -> null);
		h.onGl(() -> key.invoke(Gdx.input, window, GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_RELEASE, 0));
	}

	/** The first shown actor under group with a listener of that class name, waiting for it to appear. */
	static Actor shown(Group group, String listener) throws Exception {
		// Polls up to 100 times with 50 ms sleeps, about five seconds, before failing.
		for (int wait = 0; wait < 100; wait++, Thread.sleep(50)) {
			Actor found = h.find(group, l -> l.getClass().getSimpleName().equals(listener));
			if (found != null) return found;
		}
		throw new AssertionError("nothing shown with a " + listener);
	}

	/**
	 * Both touch steps target the same cell, so the tap covers that one cell only.
	 */
	static void tapCell(int row, int col) throws Exception {
		h.touch(0, cell(row, col));
		h.touch(2, cell(row, col));
	}

	static Actor answer(boolean right) {
		// Compares each listener's answer text with the open trivia answer, ignoring case;
		// right=false returns a wrong row. Returns null when no row matches. It reads actors, so
		// callers run it inside h.onGl.
		for (Actor row : answerRows(gameplay().triviaDialog, new ArrayList<Actor>()))
			for (EventListener l : row.getListeners())
				if (l instanceof AnswerClickListener
						&& ((AnswerClickListener) l).answerText.equalsIgnoreCase(gameplay().currentTrivia.getAnswer()) == right) return row;
		return null;
	}

	static boolean askedSince(int mark, String call) {
		// Only calls recorded after mark count, so earlier prompts from the same test do not
		// satisfy a later check.
		List<String> calls = h.calls();
		for (String c : calls.subList(mark, calls.size())) if (c.startsWith(call)) return true;
		return false;
	}

	@Test
	public void evBrainAndIceTilesGiveAFactAndPointsATriviaQuestionOrAskForTheHammer() throws Exception {
		play("1", 100);
		GameplayScreen s = gameplay();
		// The counts are taken before the tile runs, so the checks below compare against them.
		int facts = CoinWallet.getInstance().getMessages().size(), before = score();
		h.onGl(() -> new EvToggleTask(s).run());
		String letter = s.evText;
		tapCell(s.evRow, s.evCol);
		assertEquals("the ev tile gives 5 points", before + 5, score());
		// The label pads the score with five spaces.
		assertEquals("shown at once", "     " + (before + 5), h.game.scoreLabel.getText().toString());
		assertEquals("and an EV fact", facts + 1, CoinWallet.getInstance().getMessages().size());
		assertEquals(letter, GameUiState.buttonGrid[s.evRow][s.evCol].getText().toString());
		assertEquals("100", GameUiState.buttonGrid[s.evRow][s.evCol].getName());

		h.onGl(() -> new BrainToggleTask(s).run());
		tapCell(s.brainRow, s.brainCol);
		assertNotNull("the brain tile opens the internal trivia", s.triviaDialog);
		assertTrue(h.calls().contains("logScreen Internal Trivia Page"));
		assertEquals("100", GameUiState.buttonGrid[s.brainRow][s.brainCol].getName());
		h.tap(h.onGl(() -> answer(true)));
		// 5 from the ev tile plus 50 for the right answer.
		assertEquals("its right answer gives 50 more", before + 55, score());
		h.waitUntil(() -> s.triviaDialog == null, 5);

		h.onGl(() -> new IcePlacementTask(s).run());
		tapCell(s.hitRow, s.hitCol);
		assertTrue(h.calls().contains("showAlert " + h.game.messages.get("msgUseHammer")));
		// historyList stays empty, so the tap on the ice tile formed no word.
		assertTrue("an ice tile joins no word", GameUiState.historyList.isEmpty());
		assertEquals("ice", GameUiState.buttonGrid[s.hitRow][s.hitCol].getName());

		// With every cell taken, the bonus tiles wait for a free cell instead of searching forever.
		h.onGl(() -> {
			for (TextButton[] row : GameUiState.buttonGrid) for (TextButton cell : row) cell.setChecked(true);
			for (int run = 0; run < 2; run++) {
				new IcePlacementTask(s).run();
				new EvToggleTask(s).run();
				new BrainToggleTask(s).run();
			}
		});
		// Reaching this line shows the tasks returned even with no free cell, and the hit cell
		// kept its earlier name.
		assertEquals("100", GameUiState.buttonGrid[s.hitRow][s.hitCol].getName());
	}

	@Test
	public void premiumClueAndHalveItActWhileTheyLastThenOfferAPackForDracoins() throws Exception {
		play("1", 100);
		GameplayScreen s = gameplay();
		h.onGl(() -> {
			// One premium clue and no halve-it set up both branches: use a clue first, then buy a
			// pack.
			h.game.gameData.setPremiumClueCount("1");
			h.game.gameData.setHalveItCount("0");
			s.showTriviaDialog(2);
		});
		Actor premium = shown(s.triviaDialog, "PremiumCluesListener"), halve = shown(s.triviaDialog, "HalveCluesListener");
		int pages = pages();
		h.tap(premium);
		assertEquals("a premium clue adds a clue page", pages + 1, pages());
		// optionButtonAlt shows how many premium clues are left.
		assertEquals("0", s.optionButtonAlt.getText().toString());

		// mark limits askedSince to prompts raised from here on.
		int mark = h.calls().size();
		h.tap(premium);
		h.answer("n");
		h.waitUntil(() -> askedSince(mark, "answer no"), 5);
		h.onGl(() -> null);
		// With no premium clue left, the tap asks to buy item 103; refusing keeps the coins, the
		// count and the pages.
		assertTrue(askedSince(mark, "askPurchase 103 "));
		assertEquals("No leaves the dracoins", 100, coins());
		assertEquals(0, h.game.gameData.getPremiumClue().getCount());
		assertEquals(pages + 1, pages());

		h.tap(halve);
		h.answer("y");
		// Yes buys a pack, which sets the count to 3.
		h.waitUntil(() -> h.game.gameData.getHalveIt().getCount() == 3, 5);
		h.onGl(() -> null);
		assertTrue(askedSince(mark, "askPurchase 106 "));
		assertEquals("Yes buys a halve-it pack", 100 - h.game.gameData.getHalveIt().getPrice(), coins());
		assertEquals("3", s.optionButton.getText().toString());

		h.tap(halve);
		List<String> answers = new ArrayList<String>();
		for (Actor row : answerRows(s.triviaDialog, new ArrayList<Actor>()))
			answers.add(((AnswerClickListener) row.getListeners().peek()).answerLabel.getText().toString());
		// Two blank labels with the right answer still showing; one use takes the count from 3 to
		// 2.
		assertEquals("halve-it blanks two answers", 2, Collections.frequency(answers, ""));
		assertTrue("but not the right one", answers.contains(s.currentTrivia.getAnswer().toUpperCase()));
		assertEquals(2, h.game.gameData.getHalveIt().getCount());
	}

	static int pages() throws Exception {
		// Counts the pages in the trivia scroll on the GL thread.
		return h.onGl(() -> gameplay().triviaScroll.getContent().getChildren().size);
	}

	@Test
	public void backOpensThePauseMenuToRetryLeaveOrResumeTheLevel() throws Exception {
		play("1", 100);
		// Traces one placed word so there is progress for the retry to clear.
		trace(placed().values().iterator().next());
		back();
		int views = pageViews();
		// Middle is retry, right leaves for the level map and left resumes, as the steps below
		// check.
		h.tap(shown(gameplay().dialogStage.getRoot(), "MiddleChoiceClickListener"));
		// Retry reloads the screen, which logs one more page view.
		h.waitUntil(() -> pageViews() == views + 1, 15);
		// show() logs the page first and sets levelTimer last: wait for its frame to end.
		h.onGl(() -> null);
		h.waitUntil(() -> gameplay().levelTimer == -1, 10);
		assertTrue("retry starts the level over", GameUiState.extraList.isEmpty());
		assertEquals(0, score());

		back();
		h.tap(shown(gameplay().dialogStage.getRoot(), "RightChoiceClickListener"));
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.LEVELS), 5);

		play("1", 100);
		back();
		Actor resume = shown(gameplay().dialogStage.getRoot(), "LeftChoiceClickListener");
		int clock = h.game.secondsLeft;
		// A 1.5 s pause: a running clock would have dropped by at least one second.
		Thread.sleep(1500);
		assertEquals("the menu stops the clock", clock, h.game.secondsLeft);
		h.tap(resume);
		h.waitUntil(() -> resume.getStage() == null, 5);
		int paused = clock;
		h.waitUntil(() -> h.game.secondsLeft < paused, 3);
		assertEquals(gameplay(), h.game.getScreen());
		// A second Back still opens the menu after a resume.
		back();
		shown(gameplay().dialogStage.getRoot(), "LeftChoiceClickListener");
	}

	@Test
	public void theEduBankIconOpensItsTabsAndTheDetailPageOfAFoundWord() throws Exception {
		play("1", 100);
		String word = placed().keySet().iterator().next();
		trace(placed().get(word));
		// The internal trivia entry with id 1, marked as used so that the trivia tab shows it.
		ClueItem solved = EduBankDatabase.getInstance().getSecondaryItem(1);
		h.onGl(() -> {
			CoinWallet.getInstance().collectEvMessages();
			CoinWallet.getInstance().markTriviaUsed(solved);
		});
		String fact = EduBankDatabase.getInstance().getEvMessages().get(0), trivia = solved.getTitle().toUpperCase();
		h.tap(h.game.wordGroup);
		Group bank = gameplay().pauseDialog;
		assertNotNull(bank);
		assertNotNull("it opens on the EV facts", h.label(bank, fact));
		Actor lastTab = shown(bank, "EyesOpenClickListener");
		// The last tab's right edge lying inside its parent's width means all three tabs fit.
		assertTrue("the header holds its three tabs", h.onGl(() -> lastTab.getRight() <= lastTab.getParent().getWidth()));
		assertNull(h.label(bank, word));
		h.tap(shown(bank, "ClosedModeClickListener"));
		assertNotNull("the found words", h.label(bank, word));
		assertNull(h.label(bank, fact));
		h.tap(shown(bank, "TabClickListener"));
		assertNotNull("the solved trivia", h.label(bank, trivia));
		assertNull(h.label(bank, word));
		h.tap(shown(bank, "ClosedModeClickListener"));
		h.tap(h.label(bank, word));
		// The detail page is the topmost actor on the dialog stage.
		Group page = (Group) h.onGl(() -> gameplay().dialogStage.getRoot().getChildren().peek());
		assertTrue(page instanceof com.store.ui.dialog.EduBankDetailDialog);
		assertNotNull("the detail page of the word", h.label(page, word));
		assertNotNull(h.label(page, "About:"));
		String storage = h.host.getStoragePath();
		// The pictures are read from files copied under the host's storage path, not from internal
		// assets.
		assertTrue("both image packs are unpacked on the first start", Gdx.files.absolute(storage + "/game_images/cat.jpg").exists()
				&& Gdx.files.absolute(storage + "/game_images_2/planet.jpg").exists());
		assertNotNull("the word's picture is read from there", h.onGl(() -> GameHarness.search(page, a -> a instanceof Image
				&& ((Image) a).getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture().getTextureData() instanceof FileTextureData
				&& ((FileTextureData) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture().getTextureData())
						.getFileHandle().path().startsWith(storage))));
		h.tap(shown(page, "ResetClickListener"));
		h.tap(shown(bank, "EyesOpenClickListener"));
		assertNotNull(h.label(bank, fact));
		h.tap(shown(bank, "StopTimerClickListener"));
		// Closing detaches the bank from its stage and leaves shouldRefresh false.
		assertNull(bank.getStage());
		assertFalse(h.game.shouldRefresh);
	}

	/** Plays the level and answers its end trivia; the level's words score as given. */
	static ResultScreen finish(int points, boolean right) throws Exception {
		play("1", 100);
		return endTrivia(points, right);
	}

	static ResultScreen endTrivia(int points, boolean right) throws Exception {
		h.onGl(() -> {
			// setProgress sets the word points the stars come from, and showTriviaDialog(1) opens
			// the end trivia.
			h.game.gameSettings.setProgress(points);
			gameplay().showTriviaDialog(1);
		});
		h.tap(h.onGl(() -> answer(right)));
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.SCORECARDSCREEN), 20);
		// Two empty frames let the score card finish showing before its stage is read.
		h.onGl(() -> null);
		h.onGl(() -> null);
		return (ResultScreen) h.screen(ScreenType.SCORECARDSCREEN);
	}

	@Test
	public void theScoreCardSavesTheStarsAndItsButtonsLeadToTheMapOrTheLevelAgain() throws Exception {
		Preferences prefs = Gdx.app.getPreferences("My Pref");
		int target = h.onGl(() -> CoinWallet.getInstance().loadSettings("1", h.game).getTargetScore());
		// Word points of target*9/4+3, which is 228 for a target of 100; the lines below expect
		// this to give three stars.
		ResultScreen card = finish(target * 9 / 4 + 3, true);
		// Texture count after the first card; later cards must not add to it.
		int textures = Texture.getNumManagedTextures();
		assertEquals(3, h.game.gameSettings.getStars());
		assertEquals("three stars give 5 dracoins", 105, coins());
		// Saved state per level: 2 for cleared and 1 for unlocked, as in GameSettings.
		assertEquals("cleared", 2, prefs.getInteger("level1"));
		assertEquals(3, prefs.getInteger("stars1"));
		assertEquals("the next level is unlocked", 1, prefs.getInteger("level2"));
		h.tap(shown(card.scoreCardStage.getRoot(), "NavigateListener"));
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.LEVELS), 5);

		card = finish(0, false);
		ResultScreen failed = card;
		// A failed try, answered wrong with no points, shows no Next button.
		assertNull("a failed level has no Next", h.find(failed.scoreCardStage.getRoot(), l -> l instanceof NavigateListener));
		int views = pageViews();
		h.tap(shown(card.scoreCardStage.getRoot(), "OpenLoadingListener"));
		h.waitUntil(() -> pageViews() == views + 1, 10);
		assertEquals("Retry plays the level again", "1", h.game.gameSettings.getCurrentLevel());

		card = finish(0, false);
		h.tap(shown(card.scoreCardStage.getRoot(), "OpenLevelsListener"));
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.LEVELS), 5);
		assertEquals("Home keeps the stars", 3, prefs.getInteger("stars1"));
		assertEquals("each score card draws with the game's own atlas", textures, Texture.getNumManagedTextures());
	}
}
