/*
 * InAppDialog created from a DialogShowTask; it fills the window and keeps the task that built it.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;
import com.store.ui.dialog.InAppDialog;

/**
 * Unlock dialog sized to the whole screen. result does nothing because choices arrive through the
 * DialogCallback.
 */
class UnlockLevelsDialog extends InAppDialog {
    final DialogShowTask task;

    UnlockLevelsDialog(DialogShowTask task, MainGame game, int style) {
        // style is handed unchanged to InAppDialog, which decides what it means.
        super(game, style);
        this.task = task;
    }

    @Override
    public float getPrefHeight() {
        return Gdx.graphics.getHeight();
    }

    @Override
    public float getPrefWidth() {
        return Gdx.graphics.getWidth();
    }

    @Override
    protected void result(Object object) {
    }
}
