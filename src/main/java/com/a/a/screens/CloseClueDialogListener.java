/*
 * Close-button handler for the clue popup held in ClueManager.popupDialog. It hides, cancels and
 * removes the dialog, restores the given label style and font scale on every listed clue-word
 * button, then stops the given timer. popupDialog must be non-null when this is clicked, because
 * it is used without a check. lineFormActive and GameUiState.paused are left unchanged.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ActionTimer;
import com.a.common.GameUiState;

class CloseClueDialogListener extends ClickListener
{
    final ClueManager screen;
    final Label.LabelStyle labelStyle;
    final float scaleX;
    final float scaleY;
    final ActionTimer task;

    CloseClueDialogListener(ClueManager screen, Label.LabelStyle labelStyle, float scaleX, float scaleY,
                            ActionTimer task)
    {
        this.screen = screen;
        this.labelStyle = labelStyle;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.task = task;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        Gdx.app.log("Clue", "Close button has been clicked");
        screen.popupDialog.hide();
        screen.popupDialog.cancel();
        screen.popupDialog.remove();
        // Nulling the field lets LineFormSelectListener's null check skip closing the dialog a
        // second time.
        screen.popupDialog = null;

        for(int i = 0; i < screen.lineFormNames.size(); i++)
            if(!screen.lineFormNames.get(i).equalsIgnoreCase("null"))
            {
                GameUiState.buttons[screen.lineFormIndices.get(i)].getLabel().setStyle(labelStyle);
                GameUiState.buttons[screen.lineFormIndices.get(i)].getLabel().setFontScale(scaleX, scaleY);
            }

        task.pause();
        task.cancel();
    }
}
