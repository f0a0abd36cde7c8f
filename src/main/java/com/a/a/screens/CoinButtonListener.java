/*
 * Click listener for the coin bar button: prints the clicked actor's name to standard output, then
 * has the level select screen open its confirm dialog.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CoinButtonListener extends ClickListener {
    final LevelSelectScreen screen;

    CoinButtonListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());

        screen.showConfirmDialog();
    }
}
