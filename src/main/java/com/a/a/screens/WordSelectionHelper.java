/*
 * Grid word-selection helpers that work on state shared through GameUiState. They hit-test touch
 * points against grid cell groups, select and deselect grid buttons (keeping the selected cells in
 * order in historyList), and score found words. A word scores its length times a factor chosen by
 * its orientation text, and an unknown orientation adds nothing. onWordTouchUp looks the word up
 * in pathList, while applyWordScore takes the orientation directly.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.core.MainGame;
import com.game.core.model.ClueCell;
import com.game.core.model.SaveData;
import com.a.common.GameUiState;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class WordSelectionHelper {

	private MainGame game;

	public WordSelectionHelper(MainGame game) {
		this.game = game;
	}


	/**
	 * Bounds run from the group position plus mainTable's offset, with leftPanel's offset added
	 * only on the y axis, to one cell size (offsetX, offsetY) further, and the comparisons are
	 * strict. Example: offsetX 70, mainTable x 100 and group x 0 give correction 10, so x must lie
	 * in (110, 160).
	 */
	public boolean isPointInGroup(int x, int y, Group group) {

		Boolean isPointInGroup = false;
		// a margin of one seventh of the cell size is left on every side
		float correction = GameUiState.offsetX / 7F;
		float correction2 = GameUiState.offsetY / 7F;
		if (x > group.getX()+(GameUiState.mainTable.getX() +correction))
			if (x < group.getX()+ GameUiState.offsetX + GameUiState.mainTable.getX() - correction)
				if (y > group.getY()+(GameUiState.mainTable.getY()
						+ GameUiState.leftPanel.getY() + correction2))
					if (y < group.getY() + GameUiState.offsetY + GameUiState.mainTable.getY()
							+ GameUiState.leftPanel.getY()
							- correction2) {
						isPointInGroup = true;
					}
		return isPointInGroup;
	}

	public void selectCell(int i, int j, int direction) {

		// the_index is where the new cell is inserted. It stays 0, the front, unless some history
		// cell passes the direction test, and the last cell that passes wins. An empty history
		// puts the cell at 0.
		int the_index = 0;
		int r = -1;
		int c = -1;
		//Handle the case when user would like to select ahead of already selected cells.
		//E.g. Select from 0-2 AND 0-5
		for (ClueCell cell: GameUiState.historyList) {
			int active_r = cell.getRow();
			int active_c = cell.getCol();
			// r and c hold the reference cell for the test: the cell itself at index 0, the
			// previous cell from index 2 on, and at index 1 the value left over from index 0.
			// indexOf finds the first equal entry.
			if ( GameUiState.historyList.indexOf(cell)>1) { //from the third element onwards
				int index = GameUiState.historyList.indexOf(cell);
				ClueCell nexcCell = GameUiState.historyList.get(index - 1);
				r = nexcCell.getRow();
				c = nexcCell.getCol();
			} else if ( GameUiState.historyList.indexOf(cell)==0) {
				c = active_c;
				r = active_r;
			}
			//if we are in the direction, then continue the move.
			switch (direction) {
				case 1:
					// Directions 1 and 2 test columns and 3 and 4 test rows; the new cell must lie
					// strictly between the current cell and the reference. Example: direction 1
					// with history columns 6 then 2 and j of 4. At index 1, 2 < 4 and 6 > 4, so
					// the cell goes in at 1, giving 6, 4, 2.
					if (((active_c < j)) && ((c>j)))
						the_index = GameUiState.historyList.indexOf(cell);
					break;
				case 2:
					if (((active_c > j)) && ((c<j)))
						the_index = GameUiState.historyList.indexOf(cell);
					break;
				case 3:
					if (((active_r < i)) && ((r>i)))
						the_index = GameUiState.historyList.indexOf(cell);
					break;
				case 4:
					if (((active_r > i)) && (r<i))
						the_index = GameUiState.historyList.indexOf(cell);
					break;
				default:
					System.out.println("incompatible condition is passed");
					break;
			}
		}
		ClueCell packet = new ClueCell(i, j);
		GameUiState.historyList.add(the_index, packet);
		GameUiState.buttonGrid[i][j].setChecked(true);
		GameUiState.buttonGrid[i][j].setColor(game.greyColor);

		for (ClueCell cell: GameUiState.historyList) {
			int current_i = cell.getRow();
			int current_j = cell.getCol();
			Gdx.app.log("test", "index of current Cell2 is " + GameUiState.historyList.indexOf(cell) + " row is " + current_i + " column is " + current_j);
		}
	}

	/**
	 * Only the button's checked state and colour change; historyList keeps the cell.
	 */
	public void deselectCell(int i, int j) {
		Gdx.app.log("Uncheck", " Button "+ GameUiState.buttonGrid[i][j]+" has been unchecked");
		GameUiState.buttonGrid[i][j].setChecked(false);
		GameUiState.buttonGrid[i][j].setColor(Color.WHITE);
	}

	/**
	 * Called when a word is selected and mouse touch UP event is triggered.
	 */
	public void onWordTouchUp(String name) {

		// pathList holds maps from word to SaveData, and the name is matched ignoring case. The
		// break leaves only the current map, so later maps in pathList are still searched and each
		// further match scores again.
		Iterator iterator = GameUiState.pathList.iterator();

		while (iterator.hasNext()) {
			LinkedHashMap single_item = (LinkedHashMap) iterator.next();
			Set set = single_item.entrySet();
			Iterator iterator2 = set.iterator();

			while (iterator2.hasNext()) {
				Map.Entry mentry = (Map.Entry) iterator2.next();
				String current_word = (String) mentry.getKey();

				if (current_word.equalsIgnoreCase(name)) {
					SaveData item = (SaveData) mentry.getValue();
					String condition = (String) item.orientation();
					// The factors are vertical 16, horizontal 8, simple diagonal 20 and reverse
					// diagonal 25, so a 4-letter vertical word adds 64.
					int length = name.length();
					if (condition.equals("Simple Vertical")) {
						length = length * 16;
						game.gameSettings.addScore(length, game);
						game.refreshScore();
						game.gameSettings.recordScore(length);
					}
					else if (condition.equals("Reverse Vertical")) {
						length = length * 16;
						game.gameSettings.addScore(length, game);
						game.refreshScore();
						game.gameSettings.recordScore(length);
					}
					else if (condition.equals("Simple Horizontal")) {
						length = length * 8;
						game.gameSettings.addScore(length, game);
						game.refreshScore();
						game.gameSettings.recordScore(length);
					}
					else if (condition.equals("Reverse Horizontal")) {
						length = length * 8;
						game.gameSettings.addScore(length, game);
						game.refreshScore();
						game.gameSettings.recordScore(length);
					}
					else if (condition.equals("Simple Diagonal")) {
						length = length * 20;
						game.gameSettings.addScore(length, game);
						game.refreshScore();
						game.gameSettings.recordScore(length);
					}
					else if (condition.equals("Reverse Diagonal")) {
						length = length * 25;
						game.gameSettings.addScore(length, game);
						game.refreshScore();
						game.gameSettings.recordScore(length);
					}
					Gdx.app.log("touch up", " condition of selected word is " + condition
							+ " score is " + game.gameSettings.getScore());
					// The score icon grows, shrinks and settles over 1.5 seconds for each match.
					game.scoreIconGroup
							.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f),
									Actions.scaleTo(0.5f, 0.5f, 0.5f),
									Actions.scaleTo(1.0f, 1.0f, 0.5f)));
					break;
				}
			}

		}
	}

	/**
	 * Applies score after word selection.
	 */
	public void applyWordScore(String condition, String name) {
		// The factors match onWordTouchUp except for reverse diagonal, which uses 24 here. A
		// 5-letter simple diagonal word adds 100, and that amount is also passed to recordScore.
		// condition must be non-null.
		int length = name.length();
		if (condition.equals("Simple Vertical")) {
			length = length * 16;
			game.gameSettings.addScore(length, game);
			game.refreshScore();
			game.gameSettings.recordScore(length);
		} else if (condition.equals("Reverse Vertical")) {
			length = length * 16;
			game.gameSettings.addScore(length, game);
			game.refreshScore();
			game.gameSettings.recordScore(length);
		} else if (condition.equals("Simple Horizontal")) {
			length = length * 8;
			game.gameSettings.addScore(length, game);
			game.refreshScore();
			game.gameSettings.recordScore(length);
		} else if (condition.equals("Reverse Horizontal")) {
			length = length * 8;
			game.gameSettings.addScore(length, game);
			game.refreshScore();
			game.gameSettings.recordScore(length);
		} else if (condition.equals("Simple Diagonal")) {
			length = length * 20;
			game.gameSettings.addScore(length, game);
			game.refreshScore();
			game.gameSettings.recordScore(length);
		} else if (condition.equals("Reverse Diagonal")) {
			length = length * 24;
			game.gameSettings.addScore(length, game);
			game.refreshScore();
			game.gameSettings.recordScore(length);
		}
		Gdx.app.log("touch up", " condition of selected word is " + condition + " , score is "
				+ game.gameSettings.getScore());
	}
}
