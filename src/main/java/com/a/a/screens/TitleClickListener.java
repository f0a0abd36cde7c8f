/*
 * Handles clicks on the level-range title by printing the clicked actor's name to standard output;
 * it changes no state.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TitleClickListener extends ClickListener {
    final EpisodeScreen screen;

    TitleClickListener(EpisodeScreen episodeScreen) {
        this.screen = episodeScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
    }
}
