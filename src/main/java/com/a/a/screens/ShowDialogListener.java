/*
 * Opens the episode screen's exit dialog when the corner button is released. touchDown returns
 * true so this listener receives the matching touchUp, even when the finger has left the button.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ShowDialogListener extends InputListener {
    final EpisodeScreen screen;

    ShowDialogListener(EpisodeScreen episodeScreen) {
        this.screen = episodeScreen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Gdx.app.log("my app", "Pressed ");
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        Gdx.app.log("my app", "Released ");
        this.screen.showExitDialog();
    }
}
