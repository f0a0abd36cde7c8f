/*
 * Flashes the clue cells whose positions sit at matching indices of peekRows and peekCols,
 * switching state on each run of a repeating task. A run with peekActive set gives each cell a new
 * bold black style at 0.9 scale and a pop animation. A run without it puts normalFont into
 * blackStyle at 0.75 scale. peekCols needs at least as many entries as peekRows.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.a.common.GameUiState;
import com.a.scene.ActionTimer.RepeatingTask;

// Switches the clue cells between the bold and the normal font on every run;
// the shared flag is cleared once the counter reaches three.
class PeekToggleTask extends RepeatingTask {
    /**
     * The same screen object is read and written on every run, so peekActive and blackStyle carry
     * over between runs.
     */
    final ClueManager screen;
    /**
     * One-element array shared with the code that created the task, so the count lasts between
     * runs and can be read outside.
     */
    final int[] counter;
    final BitmapFont normalFont;

    PeekToggleTask(ClueManager clueManager, int[] counterArray, BitmapFont font) {
        this.screen = clueManager;
        this.counter = counterArray;
        this.normalFont = font;
    }

    @Override
    public void run() {
        // Starting from peekActive false and a counter of 0: run 1 restores normal and sets the
        // flag, run 2 bolds, and run 3 restores normal and clears paused at a count of 3.
        if (this.screen.peekActive) {
            this.screen.peekActive = false;
            this.counter[0] = this.counter[0] + 1;
            for (int i = 0; i < this.screen.peekRows.size(); i++) {
                int row = ((Integer) this.screen.peekRows.get(i)).intValue();
                int col = ((Integer) this.screen.peekCols.get(i)).intValue();
                Gdx.app.log("Clue", "Pop up funtion: PeekABoobold the words with row " + row + " and column " + col);
                // Each cell gets its own new style; the last one made stays in blackStyle for the
                // normal branch and ApplyStyleTask.
                this.screen.blackStyle = new Label.LabelStyle();
                this.screen.blackStyle.font = this.screen.boldFont;
                this.screen.blackStyle.fontColor = Color.BLACK;
                GameUiState.buttonGrid[row][col].getLabel().setStyle(this.screen.blackStyle);
                GameUiState.buttonGrid[row][col].getLabel().setFontScale(this.screen.game.scaleFont(0.85f));
                // Pop sequence: grow to 1.2 over 0.2 s, shrink to 0.5 over 0.2 s, then settle at
                // 1.0 over 0.1 s.
                GameUiState.groupGrid[row][col].addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.5f, 0.5f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                GameUiState.buttonGrid[row][col].getLabel().setFontScale(this.screen.game.scaleFont(0.9f));
            }
        } else {
            this.screen.peekActive = true;
            this.counter[0] = this.counter[0] + 1;
            for (int i = 0; i < this.screen.peekRows.size(); i++) {
                int row = ((Integer) this.screen.peekRows.get(i)).intValue();
                int col = ((Integer) this.screen.peekCols.get(i)).intValue();
                Gdx.app.log("Clue", "Pop up funtion: normal the words with row " + row + " and column " + col);
                // Assumes screen.blackStyle already exists.
                this.screen.blackStyle.font = this.normalFont;
                GameUiState.buttonGrid[row][col].getLabel().setStyle(this.screen.blackStyle);
                GameUiState.buttonGrid[row][col].getLabel().setFontScale(this.screen.game.scaleFont(0.75f));
            }
        }
        // The test is for equality, so paused is cleared only on the run that brings the count to
        // exactly 3.
        if (this.counter[0] == 3) {
            GameUiState.paused = false;
        }
    }
}
