/*
 * Close-button handler for any Dialog passed in: it hides, cancels and removes that dialog, then
 * clears game.isAnimating and GameUiState.paused so play resumes. Unlike the clue popup listener,
 * it leaves ClueManager.popupDialog and the button labels as they are.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.common.GameUiState;

class CloseDialogListener extends ClickListener
{
    final ClueManager screen;
    final Dialog dialog;

    CloseDialogListener(ClueManager screen, Dialog dialog)
    {
        this.screen = screen;
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        Gdx.app.log("Clue", "Close button has been clicked");
        dialog.hide();
        dialog.cancel();
        dialog.remove();
        screen.game.isAnimating = false;

        GameUiState.paused = false;
    }
}
