/*
 * Opens the levels screen for one episode. A click plays the pop sound, stores the episode as
 * game.gameSettings, records its page position as episodeIndex and switches to LEVELS.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ScreenManager;
import com.game.core.model.GameSettings;

class LevelClickListener extends ClickListener {
    final EpisodeScreen screen;
    final GameSettings episode;

    LevelClickListener(EpisodeScreen episodeScreen, GameSettings settings) {
        this.screen = episodeScreen;
        this.episode = settings;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.screen.game.playPopSound();
        System.out.println("Click: " + event.getListenerActor().getName());
        this.screen.game.gameSettings = this.episode;
        // The page's place in the pager is the episode's place in episodes, which show() reloads.
        this.screen.game.episodeIndex = event.getListenerActor().getParent().getZIndex();
        // EpisodeScreen.show reads episodeIndex to scroll the pager back when the player returns
        // after an ad.
        this.screen.game.screenManager.changeScreen(ScreenManager.ScreenType.LEVELS, this.screen.stage);
    }
}
