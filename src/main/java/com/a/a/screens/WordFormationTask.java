/*
 * Replays stored answers on the grid, one letter per timer run. ClueManager's revealedValues holds
 * the words as SaveData; revealCount picks the word and revealStep the letter. Each run marks that
 * cell and grows textBuilder. The run that finishes a word commits it to GameUiState's move
 * records, scores it and resets the per-word state. When every word is done, a fixed bonus is
 * added and GameUiState.assets is cancelled.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.a.scene.ActionTimer;
import com.game.core.model.ClueCell;
import com.game.core.model.SaveData;
import com.a.common.GameUiState;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Each run reveals one letter of word revealCount: checks and pulses its grid cell, and after the
 * last letter records the word, scores it and moves on.
 */
class WordFormationTask extends ActionTimer.RepeatingTask
{
    final ClueManager screen;

    WordFormationTask(ClueManager screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        // revealCount must be below the revealedValues size when this runs.
        ClueCell cell = (ClueCell) ((SaveData) screen.revealedValues.get(screen.revealCount)).getCells().get(screen.revealStep);
        int i = cell.getRow();
        int j = cell.getCol();
        screen.textBuilder.append(cell.getLetter());

        // pendingKeys and pendingValues collect, in matching order, the rows and columns of this
        // word's cells.
        screen.pendingKeys.add(Integer.valueOf(i));
        screen.pendingValues.add(Integer.valueOf(j));

        // The history entry takes its letter from the grid button's text rather than from the
        // stored cell, so that text must be non-empty.
        ClueCell cell1 = new ClueCell(i, j,
                GameUiState.buttonGrid[i][j].getText().charAt(0));
        GameUiState.historyList.add(cell1);

        GameUiState.buttonGrid[i][j].setChecked(true);
        GameUiState.buttonGrid[i][j].setColor(screen.game.greyColor);
        Gdx.app.log("now", "Button - current i " + i + " and j " + j + " is checked at alphapos " + screen.revealStep + " and wordpos " + screen.revealCount);
        // Three pulses of 0.4 s each plus a 0.1 s settle make 1.3 s in all.
        GameUiState.groupGrid[i][j].addAction(
                Actions.sequence(
                        Actions.sequence(
                                Actions.repeat(
                                        3,
                                        Actions.sequence(
                                                Actions.scaleTo(1.2F, 1.2F, 0.2F),
                                                Actions.scaleTo(0.5F, 0.5F, 0.2F)))),
                        Actions.scaleTo(1.0F, 1.0F, 0.1F)));
        Gdx.app.log("Timer", "Timer test");
        screen.revealStep++;
        // Example: words of 3 and 4 letters take 7 runs. Runs 3 and 7 finish a word, and after run
        // 7 revealCount is 2, which matches the list size.
        if(((SaveData) screen.revealedValues.get(screen.revealCount)).getCells().size() == screen.revealStep)
        {
            Gdx.app.log("Clue", "LAbel name clue sel  is " + screen.revealCount);
            GameUiState.buttons[screen.revealedSelIndices.get(screen.revealCount)].setChecked(true);
            GameUiState.extraList.add(screen.revealedSelIndices.get(screen.revealCount));
            screen.game.updateProgressBar();

            GameUiState.scoreMap.put(screen.textBuilder.toString(), GameUiState.historyList);
            GameUiState.moveList.add(GameUiState.scoreMap);
            Gdx.app.log("drawWordsReveler", " word formation animation is called with  " + screen.textBuilder.toString());
            // moveList keeps references to the old map and list, so fresh instances are needed
            // here; otherwise the next word's cells would be added to this word's entry.
            GameUiState.historyList = new ArrayList<>();

            GameUiState.scoreMap = new LinkedHashMap<>();
            screen.pendingKeys = new ArrayList<>();
            screen.pendingValues = new ArrayList<>();
            // orientation is read before revealCount advances so the score uses this word's factor.
            screen.orientation = ((SaveData) screen.revealedValues.get(screen.revealCount)).orientation();
            screen.wordHelper.applyWordScore(screen.orientation, screen.textBuilder.toString());
            screen.revealCount++;
            screen.textBuilder = new StringBuilder();
            screen.revealStep = 0;
        }
        if(screen.revealCount == screen.revealedValues.size())
        {
            // 235 is added on top of each word's own score from applyWordScore.
            screen.game.gameSettings.addScore(235, screen.game);
            screen.game.refreshScore();
            GameUiState.assets.cancel();
        }
    }
}
