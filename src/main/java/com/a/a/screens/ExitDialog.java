/*
 * Fills the whole window with the exit dialog for the episode screen by reporting the screen's
 * width and height as its preferred size; all other behaviour comes from SettingsDialog.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.core.MainGame;
import com.store.ui.dialog.SettingsDialog;

class ExitDialog extends SettingsDialog {
    final EpisodeScreen screen;

    ExitDialog(EpisodeScreen screen, MainGame mainGame, Stage stage, GameplayScreen.StageListener stickerPickerCallback, boolean showAds) {
        super(mainGame, stage, stickerPickerCallback, showAds);
        this.screen = screen;
    }

    @Override
    public float getPrefHeight() {
        return (float) Gdx.graphics.getHeight();
    }

    @Override
    public float getPrefWidth() {
        return (float) Gdx.graphics.getWidth();
    }
}
