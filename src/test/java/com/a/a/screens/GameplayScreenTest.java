/*
 * Drives the gameplay screen end to end through one GameHarness started for the whole class. Each
 * test opens a level with a set dracoin balance, then drags, taps or calls screen methods and
 * checks the shared GameUiState arrays, the score, the wallet and the harness's recorded calls.
 * open sets the coins and level settings and switches through LOADING until gameplay is current,
 * play then also waits for levelTimer to reach -1, and trace drags between a word's end cells.
 * ORIENTATIONS, STEPS and FACTORS share one index. All tests share one running game, so each one
 * starts its own level.
 */
package com.a.a.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.a.common.GameUiState;
import com.a.scene.ScreenManager.ScreenType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.core.data.CoinWallet;
import com.game.core.model.ClueCell;
import com.game.core.model.ClueItem;
import com.game.core.model.SaveData;
import com.game.test.GameHarness;

/** The gameplay screen run through the desktop start: the grid, tracing, scoring, boosters, time-out and stars. */
public class GameplayScreenTest {
	/**
	 * Orientation names exactly as SaveData.orientation() returns them; a name's position here is
	 * its index into STEPS and FACTORS, and indexOf gives -1 for any other name.
	 */
	static final List<String> ORIENTATIONS = Arrays.asList("Simple Horizontal", "Reverse Horizontal", "Simple Vertical",
			"Reverse Vertical", "Simple Diagonal", "Reverse Diagonal");
	/**
	 * Row and column step per letter for each orientation: Simple Diagonal at index 4 moves {1,
	 * 1}, so a four-letter word starting at (0, 0) ends at (3, 3), and the reverse forms step back
	 * the same way.
	 */
	static final int[][] STEPS = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}, {1, 1}, {-1, -1}};
	/**
	 * Points per letter for a traced word, by orientation, so a five-letter Simple Vertical word
	 * adds 5 * 16 = 80 to the score.
	 */
	static final int[] FACTORS = {8, 8, 16, 16, 20, 25};
	/**
	 * Assigned in startGame and also imported by HomeJobsTest, whose class set-up calls this
	 * startGame and stopGame, so both classes work on this same field.
	 */
	static GameHarness h;

	@BeforeClass
	public static void startGame() throws Exception {
		h = GameHarness.start();
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.HOME), 60);
	}

	@AfterClass
	public static void stopGame() throws Exception {
		h.stop();
	}

	static GameplayScreen gameplay() {
		return (GameplayScreen) h.screen(ScreenType.GAMEPLAY);
	}

	/** Starts a level with the given dracoins, as the level map does, and waits for the banner to go. */
	static void play(String level, int coins) throws Exception {
		open(level, coins);
		h.waitUntil(() -> gameplay().levelTimer == -1, 10);
	}

	static void open(String level, int coins) throws Exception {
		// Coins are set as a string and the level's settings are loaded before the switch, so the
		// gameplay screen that follows LOADING builds the requested level with that balance.
		h.onGl(() -> {
			CoinWallet.getInstance().setCoins("" + coins);
			h.game.gameSettings = CoinWallet.getInstance().loadSettings(level, h.game);
			h.game.screenManager.changeScreen(ScreenType.LOADING, null);
		});
		h.waitUntil(() -> h.game.getScreen() == gameplay(), 20);
		h.onGl(() -> null);
	}

	static int pageViews() {
		return Collections.frequency(h.calls(), "logScreen Game Play Page");
	}

	static Vector2 cell(int row, int col) throws Exception {
		// The point offsetX / 2, offsetY / 2 inside the cell's group, converted to stage
		// coordinates, is where touches land for that cell.
		return h.onGl(() -> GameUiState.groupGrid[row][col].localToStageCoordinates(
				new Vector2(GameUiState.offsetX / 2, GameUiState.offsetY / 2)));
	}

	/** A fast drag: down on the first letter, straight to the last one, up, once the last found word's letters have left dialogStage, as a player waits. */
	static void trace(SaveData word) throws Exception {
		// A null wordButtons, as before any word is found, counts as ready.
		h.waitUntil(() -> h.game.wordButtons == null || Arrays.stream(h.game.wordButtons).allMatch(b -> b.getStage() == null), 20);
		ClueCell first = word.getCells().get(0), last = word.getCells().get(word.getCells().size() - 1);
		// Touch kinds 0, 1 and 2 are used as press, drag and release; only the end cells are
		// touched, so the screen must fill in the letters between them.
		h.touch(0, cell(first.getRow(), first.getCol()));
		h.touch(1, cell(last.getRow(), last.getCol()));
		h.touch(2, cell(last.getRow(), last.getCol()));
	}

	@SuppressWarnings("unchecked")
	static Map<String, SaveData> placed() throws Exception {
		// Merges every per-word map in pathList into one map keyed by the upper-case word, in
		// pathList's order. The cast is unchecked because pathList is read as plain Objects, and a
		// word repeated in a later map overwrites the earlier entry.
		return h.onGl(() -> {
			Map<String, SaveData> words = new LinkedHashMap<String, SaveData>();
			for (Object path : GameUiState.pathList) words.putAll((Map<String, SaveData>) path);
			return words;
		});
	}

	static int coins() {
		return CoinWallet.getInstance().getCoins();
	}

	static int score() throws Exception {
		return h.onGl(() -> h.game.gameSettings.getScore());
	}

	/** A revealed word scores as a traced one, but 24 a letter on a reverse diagonal. */
	static int revealFactor(SaveData word) {
		// A four-letter reverse diagonal word reveals for 4 * 24 = 96, where tracing it gives 4 *
		// 25 = 100; an orientation missing from ORIENTATIONS gives index -1, and FACTORS then
		// throws.
		int o = ORIENTATIONS.indexOf(word.orientation());
		return o == 5 ? 24 : FACTORS[o];
	}

	@Test
	public void aLevelOpensOnceWithItsBannerAndItsWordsInTheGrid() throws Exception {
		int before = pageViews();
		open("41", 100);
		// Read right after open and before the timer wait, so the banner label must still be on
		// dialogStage; after the wait it must be gone.
		assertNotNull(h.label(gameplay().dialogStage.getRoot(), "Level 41"));
		h.waitUntil(() -> gameplay().levelTimer == -1, 10);
		assertNull(h.label(gameplay().dialogStage.getRoot(), "Level 41"));
		assertEquals("the loader switched to the level once", before + 1, pageViews());
		assertEquals(6, h.game.gridSize);
		assertEquals(4, h.game.progressTotal);
		Map<String, SaveData> words = placed();
		for (int k = 0; k < 4; k++) {
			ClueItem item = (ClueItem) GameUiState.selectedItems.get(k);
			assertEquals(item.getTitle(), GameUiState.buttons[k].getName());
			assertTrue(words.containsKey(item.getTitle().toUpperCase()));
		}
		assertEquals(5, GameUiState.iconButtons.length);
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				assertEquals("100", GameUiState.buttonGrid[i][j].getName());
				assertTrue(Character.isUpperCase(GameUiState.buttonGrid[i][j].getText().charAt(0)));
			}
		}
	}

	@Test
	public void everyWordLiesInAStraightLineOfOneOfTheSixOrientations() throws Exception {
		play("41", 100);
		GridBuilder builder = new GridBuilder(h.game, gameplay().dialogStage, gameplay().stage);
		HashSet<String> seen = new HashSet<String>();
		for (int round = 0; round < 100; round++) {
			h.onGl(builder::distributeWords);
			HashSet<Integer> used = new HashSet<Integer>();
			for (Map.Entry<String, SaveData> word : placed().entrySet()) {
				int o = ORIENTATIONS.indexOf(word.getValue().orientation());
				assertTrue(word.getValue().orientation(), o >= 0);
				seen.add(word.getValue().orientation());
				List<ClueCell> cells = word.getValue().getCells();
				assertEquals(word.getKey().length(), cells.size());
				for (int k = 0; k < cells.size(); k++) {
					ClueCell c = cells.get(k);
					// The k-th cell must sit k steps from the first along the orientation: a
					// Reverse Vertical word starting at row 4 has its third cell (k = 2) at row 4
					// + 2 * -1 = 2, in the same column.
					assertEquals(cells.get(0).getRow() + k * STEPS[o][0], c.getRow());
					assertEquals(cells.get(0).getCol() + k * STEPS[o][1], c.getCol());
					assertEquals(word.getKey().charAt(k), c.getLetter());
					assertEquals(c.getLetter(), GameUiState.gridChars[c.getRow()][c.getCol()]);
					// Cells are keyed as row * 6 + col, which is unique on a six-column grid, so
					// (2, 3) becomes 15; HashSet.add returns false when another word already used
					// that cell.
					assertTrue("no two words share a cell", used.add(c.getRow() * 6 + c.getCol()));
				}
			}
		}
		assertEquals(new HashSet<String>(ORIENTATIONS), seen);
	}

	@Test
	public void tracingAWordFindsItAndScoresItByItsOrientation() throws Exception {
		play("1", 100);
		int found = 0;
		for (Map.Entry<String, SaveData> word : placed().entrySet()) {
			int before = score();
			trace(word.getValue());
			found++;
			assertEquals(found, GameUiState.extraList.size());
			int points = word.getKey().length() * FACTORS[ORIENTATIONS.indexOf(word.getValue().orientation())];
			assertEquals(word.getKey(), before + points, score());
			// Level 1 has three words, so progress reads (int) (found * 100f / 3): 33%, then 66%,
			// then 100%; the cast truncates rather than rounds.
			assertEquals((int) (found * 100f / 3) + "%", h.onGl(() -> h.game.progressPercentButton.getText().toString()));
		}
	}

	@Test
	public void aDragOffTheStraightLineTakesNoCell() throws Exception {
		play("41", 100);
		// a row whose first four letters spell no word of the level
		int row = 0;
		while (placed().containsKey(new String(GameUiState.gridChars[row], 0, 4))) row++;
		h.touch(0, cell(row, 0));
		// Column 2 on the next row (row 5 wraps to row 0) lies on no straight line from (row, 0)
		// through a neighbour, so the selection stays at the first cell.
		h.touch(1, cell((row + 1) % 6, 2));
		assertEquals(1, GameUiState.historyList.size());
		h.touch(1, cell(row, 3));
		assertEquals("a fast drag along the row keeps the skipped letters", 4, GameUiState.historyList.size());
		h.touch(2, cell(row, 3));
		assertTrue(GameUiState.extraList.isEmpty());
		for (int col = 0; col < 4; col++) assertFalse("a miss lets its cells go", GameUiState.buttonGrid[row][col].isChecked());
	}

	@Test
	public void scoringFollowsTheOrientationOfTheWord() throws Exception {
		play("1", 100);
		for (int o = 0; o < 6; o++) {
			int before = score(), orientation = o;
			// For each orientation, a one-word path WXYZ without cells replaces pathList and its
			// lower-case form goes to onWordTouchUp. The match must therefore ignore case, and the
			// points must come from the path's orientation: at o = 5 the score rises by 4 * 25 =
			// 100.
			h.onGl(() -> {
				LinkedHashMap<String, SaveData> path = new LinkedHashMap<String, SaveData>();
				path.put("WXYZ", new SaveData(new ArrayList<ClueCell>(), ORIENTATIONS.get(orientation)));
				GameUiState.pathList.clear();
				GameUiState.pathList.add(path);
				new WordSelectionHelper(h.game).onWordTouchUp("wxyz");
			});
			assertEquals(ORIENTATIONS.get(o), before + 4 * FACTORS[o], score());
			assertEquals("     " + score(), h.onGl(() -> h.game.scoreLabel.getText().toString()));
		}
	}

	@Test
	public void boostersChargeTheirCostAndAskForDracoinsWhenShort() throws Exception {
		play("1", 100);
		h.tap(GameUiState.iconButtons[0]);
		assertEquals("pop-up", 100 - h.game.gameData.getPopupClue().getCost(), coins());
		h.waitUntil(() -> !GameUiState.paused, 5);
		h.tap(GameUiState.iconButtons[1]);
		assertEquals("peek-a-boo", 100 - h.game.gameData.getPopupClue().getCost() - h.game.gameData.getPeekClue().getCost(), coins());
		h.waitUntil(() -> !GameUiState.paused, 5);
		h.onGl(() -> {
			// Ice is placed directly and the balance cut to 10, so the hammer has a cell to hit
			// and its charge brings the wallet to exactly 0 for the short-balance check that
			// follows.
			new IcePlacementTask(gameplay()).run();
			CoinWallet.getInstance().setCoins("10");
		});
		h.tap(GameUiState.iconButtons[4]);
		assertEquals("hammer", 0, coins());
		h.waitUntil(() -> GameUiState.buttonGrid[gameplay().hitRow][gameplay().hitCol].getName().equals("100"), 5);
		int mark = h.printed.size();
		// The queued "n" answers the prompt that auto reveal raises with no coins left; the tap
		// must charge nothing and find no word.
		h.answer("n");
		h.tap(GameUiState.iconButtons[3]);
		assertEquals(0, coins());
		assertTrue(GameUiState.extraList.isEmpty());
		assertTrue(h.printed.toString().substring(mark).contains("104"));
	}

	@Test
	public void lineFormRevealsThePickedWordAndShowsItsInfo() throws Exception {
		play("1", 100);
		h.tap(GameUiState.iconButtons[2]);
		assertTrue(GameUiState.paused);
		String word = GameUiState.buttons[1].getName().toUpperCase();
		SaveData placedWord = placed().get(word);
		h.tap(GameUiState.buttons[1]);
		assertEquals(Arrays.asList(1), GameUiState.extraList);
		assertEquals(100 - h.game.gameData.getWallet().getBalance(), coins());
		assertEquals(word.length() * revealFactor(placedWord), score());
		for (ClueCell c : placedWord.getCells()) assertTrue(GameUiState.buttonGrid[c.getRow()][c.getCol()].isChecked());
		assertNotNull(h.onGl(() -> gameplay().dialogStage.getRoot().findActor("ClueDialog")));
	}

	@Test
	public void autoRevealFindsTheRestAndTheLevelGoesOnToTheTrivia() throws Exception {
		play("1", 100);
		h.tap(GameUiState.iconButtons[3]);
		assertEquals(100 - h.game.gameData.getDracoins().getBalance(), coins());
		h.waitUntil(() -> GameUiState.extraList.size() == 3, 10);
		int words = 0;
		for (Map.Entry<String, SaveData> word : placed().entrySet()) words += word.getKey().length() * revealFactor(word.getValue());
		assertEquals(words + 235, score());
		h.waitUntil(() -> gameplay().triviaDialog != null, 15);
	}

	@Test
	public void timeOutBelowSeventyPercentSellsTimeAndAboveItOpensTheTrivia() throws Exception {
		play("41", 100);
		// Level 41 has four words. Two traced words give 50%, under the 70% line, so running out
		// of time offers the time booster instead of ending the level.
		List<SaveData> words = new ArrayList<SaveData>(placed().values());
		trace(words.get(0));
		trace(words.get(1));
		h.onGl(() -> h.game.secondsLeft = 1);
		h.waitUntil(() -> gameplay().timeBoosterDialog != null, 5);
		assertFalse(gameplay().levelCompleted);
		h.tap(h.find(gameplay().dialogStage.getRoot(), l -> l instanceof FirstTimeBoostListener));
		assertEquals(100 - h.game.gameData.getTimeBoost().getCost(), coins());
		assertTrue(h.game.secondsLeft > 1);
		h.waitUntil(() -> gameplay().timeBoosterDialog == null, 5);
		trace(words.get(2));
		h.onGl(() -> h.game.secondsLeft = 1);
		h.waitUntil(() -> gameplay().levelCompleted, 5);
		h.waitUntil(() -> gameplay().triviaDialog != null, 15);
	}

	@Test
	public void theRightTriviaAnswerGivesStarsByScoreAndTimeLeftThenTheScoreCard() throws Exception {
		play("1", 100);
		int target = h.game.gameSettings.getTargetScore();
		// word points, seconds left, stars: (points + points / 3) * time factor against 1, 2 and 3 times the target
		int[][] cases = {{target * 3 / 4 - 3, 0, 0}, {target * 3 / 4 + 3, 0, 1}, {target * 3 / 2 + 3, 0, 2},
				{target * 9 / 4 + 3, 0, 3}, {target * 3 / 4 + 3, 100, 2}};
		// With a target of 400 and no time left, 297 points give 297 + 99 = 396, short of 400, for
		// 0 stars, while 303 points give 303 + 101 = 404 for 1. The last case keeps 303 points but
		// has 100 seconds left, and must reach 2.
		for (int[] c : cases) {
			int stars = h.onGl(() -> {
				h.game.gameSettings.setProgress(c[0]);
				h.game.secondsLeft = c[1];
				gameplay().dialogClosing = gameplay().triviaClosing = false;
				gameplay().showTriviaDialog(1);
				for (Actor row : answerRows(gameplay().triviaDialog, new ArrayList<Actor>())) {
					// The row's last listener is taken as its AnswerClickListener. Only the row
					// whose answerText matches the current trivia answer, ignoring case, is
					// clicked, by calling clicked directly with an event whose listener actor is
					// that row.
					AnswerClickListener answer = (AnswerClickListener) row.getListeners().get(row.getListeners().size - 1);
					if (!answer.answerText.equalsIgnoreCase(gameplay().currentTrivia.getAnswer())) continue;
					InputEvent tap = new InputEvent();
					tap.setListenerActor(row);
					answer.clicked(tap, 0, 0);
				}
				return h.game.gameSettings.getStars();
			});
			assertEquals("word points " + c[0] + ", " + c[1] + " s left", c[2], stars);
		}
		assertTrue("the level counts as cleared", h.game.levelCleared);
		h.waitUntil(() -> h.game.getScreen() == h.screen(ScreenType.SCORECARDSCREEN), 20);
	}

	/**
	 * Collects, depth first, every actor that carries an AnswerClickListener, searching inside
	 * each Group; the caller's list is filled and returned.
	 */
	static List<Actor> answerRows(Group group, List<Actor> rows) {
		for (Actor actor : group.getChildren()) {
			for (EventListener l : actor.getListeners()) if (l instanceof AnswerClickListener) rows.add(actor);
			if (actor instanceof Group) answerRows((Group) actor, rows);
		}
		return rows;
	}
}
