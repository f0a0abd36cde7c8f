/*
 * Reacts to a gameplay dialog: onStart sets the window's exitPending flag, and onCancel and
 * onFinish both clear the game's shouldRefresh flag.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;

class IceDialogCallback implements GameplayScreen.StageListener {
    final GameplayScreen window;

    IceDialogCallback(GameplayScreen gameplayScreen) {
        this.window = gameplayScreen;
    }

    @Override
    public void onStart() {
        Gdx.app.log("callStickers", "dialog has been closed");
        this.window.exitPending = true;
    }

    @Override
    public void onCancel() {
        this.window.game.shouldRefresh = false;
    }

    @Override
    public void onFinish() {
        this.window.game.shouldRefresh = false;
    }
}
