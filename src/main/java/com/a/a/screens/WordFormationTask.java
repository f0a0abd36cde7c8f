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
 * Each run reveals one letter of word wordIndex: checks and pulses its grid cell, and after the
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
        // wordIndex must be below the saveDataList size when this runs.
        ClueCell cell = (ClueCell) ((SaveData) screen.saveDataList.get(screen.wordIndex)).cells().get(screen.letterIndex);
        int i = cell.row();
        int j = cell.column();
        screen.builtWord.append(cell.letter());

        screen.rows.add(Integer.valueOf(i));
        screen.cols.add(Integer.valueOf(j));

        ClueCell cell1 = new ClueCell(i, j,
                GameUiState.buttonGrid[i][j].getText().charAt(0));
        GameUiState.historyList.add(cell1);

        GameUiState.buttonGrid[i][j].setChecked(true);
        GameUiState.buttonGrid[i][j].setColor(screen.game.greyColor);
        Gdx.app.log("now", "Button - current i " + i + " and j " + j + " is checked at alphapos " + screen.letterIndex + " and wordpos " + screen.wordIndex);
        // Pulse three times, 0.2 s each way, then settle at full size: 1.3 s in all.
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
        screen.letterIndex++;
        if(((SaveData) screen.saveDataList.get(screen.wordIndex)).cells().size() == screen.letterIndex)
        {
            Gdx.app.log("Clue", "LAbel name clue sel  is " + screen.wordIndex);
            GameUiState.buttons[screen.labelIndices.get(screen.wordIndex)].setChecked(true);
            GameUiState.extraList.add(screen.labelIndices.get(screen.wordIndex));
            screen.game.updateProgressBar();

            // historyList and scoreMap are stored by reference, so they are replaced with new
            // objects below rather than cleared.
            GameUiState.scoreMap.put(screen.builtWord.toString(), GameUiState.historyList);
            GameUiState.moveList.add(GameUiState.scoreMap);
            Gdx.app.log("drawWordsReveler", " word formation animation is called with  " + screen.builtWord.toString());
            screen.game.setTotalScore(screen.wordScore);
            GameUiState.historyList = new ArrayList<>();

            GameUiState.scoreMap = new LinkedHashMap<>();
            screen.rows = new ArrayList<>();
            screen.cols = new ArrayList<>();
            // orientation is read before wordIndex advances so the score uses this word's factor.
            screen.orientation = ((SaveData) screen.saveDataList.get(screen.wordIndex)).orientation();
            screen.wordHelper.applyWordScore(screen.orientation, screen.builtWord.toString());
            screen.wordIndex++;
            screen.builtWord = new StringBuilder();
            screen.letterIndex = 0;
        }
        // After the last word a fixed 235 is added on top of the per-word scores.
        if(screen.wordIndex == screen.saveDataList.size())
        {
            screen.game.gameSettings.addScore(235, screen.game);
            screen.game.refreshScore();
            GameUiState.assets.complete();
        }
    }
}
