/*
 * Sets one grid cell and one button after a highlight: it puts the skin's default font into the
 * ClueManager's shared blackStyle and gives the cell label that style at 0.75 font scale. It then
 * gives the button at index its stored style and scale factors. Last, it clears the shared paused
 * flag.
 */
package com.a.a.screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.a.common.GameUiState;
import com.a.scene.ActionTimer.RepeatingTask;

class ApplyStyleTask extends RepeatingTask {
    final ClueManager screen;
    final int row, column, index;
    final TextButton.TextButtonStyle style;
    final float scaleX, scaleY;

    ApplyStyleTask(ClueManager clueManager, int rowPos, int colPos, int idx, TextButton.TextButtonStyle buttonStyle, float sx, float sy) {
        this.screen = clueManager;
        this.row = rowPos;
        this.column = colPos;
        this.index = idx;
        this.style = buttonStyle;
        this.scaleX = sx;
        this.scaleY = sy;
    }

    @Override
    public void run() {
        BitmapFont font = (BitmapFont) this.screen.game.skin.get("default-font", BitmapFont.class);
        this.screen.blackStyle.font = font;
        GameUiState.buttonGrid[this.row][this.column].getLabel().setStyle(this.screen.blackStyle);
        GameUiState.buttons[this.index].setStyle(this.style);
        GameUiState.buttonGrid[this.row][this.column].getLabel().setFontScale(this.screen.game.scaleFont(0.75f));
        GameUiState.buttons[this.index].getLabel().setFontScale(this.scaleX, this.scaleY);
        // Clearing paused comes last, after both widgets have their final style and scale.
        GameUiState.paused = false;
    }
}
