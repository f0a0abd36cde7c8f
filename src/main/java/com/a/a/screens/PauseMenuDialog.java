/*
 * ItemPickDialog built for a gameplay screen with a StageListener, stretched to fill the window.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;
import com.store.ui.dialog.ItemPickDialog;

class PauseMenuDialog extends ItemPickDialog {
    final GameplayScreen window;

    PauseMenuDialog(GameplayScreen gameplayScreen, MainGame mainGame, GameplayScreen.StageListener stageListener) {
        super(mainGame, stageListener);
        this.window = gameplayScreen;
    }

    /**
     * Sized to the full screen, the same as ExitDialog.
     */
    @Override
    public float getPrefHeight() {
        // The window size is read on every layout call, so a changed window is picked up the next
        // time the dialog lays out.
        return (float) Gdx.graphics.getHeight();
    }

    @Override
    public float getPrefWidth() {
        return (float) Gdx.graphics.getWidth();
    }
}
