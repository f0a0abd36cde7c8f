/*
 * Repeating timer that makes the offered clue words flash. On successive runs, the labels of the
 * GameUiState.buttons picked out by ClueManager.lineFormIndices alternate between two styles, and
 * ClueManager.selectionActive records which style comes next. Entries whose name is "null", in any
 * case, are skipped.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.a.scene.ActionTimer;
import com.a.common.GameUiState;

/**
 * Each run flips selectionActive and swaps every listed label between boldStyle at font scale 0.4 and
 * normalStyle at the given scale.
 */
class ToggleBoldTask extends ActionTimer.RepeatingTask
{
    final ClueManager screen;
    final Label.LabelStyle boldStyle;
    final Label.LabelStyle normalStyle;
    /**
     * Despite the names, boldScaleX and boldScaleY are the scale applied with normalStyle; the
     * bold phase always uses game.scaleFont(0.4F).
     */
    final float boldScaleX;
    final float boldScaleY;

    ToggleBoldTask(ClueManager screen, Label.LabelStyle boldStyle, Label.LabelStyle normalStyle, float scaleX, float scaleY)
    {
        this.screen = screen;
        this.boldStyle = boldStyle;
        this.normalStyle = normalStyle;
        boldScaleX = scaleX;
        boldScaleY = scaleY;
    }

    @Override
    public void run()
    {
        // selectionActive true means labels are normal now and this run makes them bold.
        if(screen.selectionActive)
        {
            Gdx.app.log("LineFormSelection", "bold");
            // Starting with selectionActive true, runs go bold, normal, bold and so on. Stopping
            // the timer after an odd number of runs leaves the labels bold, so the closing
            // listeners re-apply a style themselves.
            screen.selectionActive = false;
            for(int i = 0; i < screen.lineFormNames.size(); i++)
                if(!screen.lineFormNames.get(i).equalsIgnoreCase("null"))
                {
                    GameUiState.buttons[screen.lineFormIndices.get(i)].getLabel().setStyle(
                            boldStyle);
                    GameUiState.buttons[screen.lineFormIndices.get(i)].getLabel().setFontScale(screen.game.scaleFont(
                            0.4F));
                }

        } else
        {
            Gdx.app.log("LineFormSelection", "original");
            screen.selectionActive = true;
            for(int i = 0; i < screen.lineFormNames.size(); i++)
                if(!screen.lineFormNames.get(i).equalsIgnoreCase("null"))
                {
                    GameUiState.buttons[screen.lineFormIndices.get(i)].getLabel().setStyle(
                            normalStyle);
                    GameUiState.buttons[screen.lineFormIndices.get(i)].getLabel().setFontScale(boldScaleX,
                            boldScaleY);
                }
        }
    }
}
