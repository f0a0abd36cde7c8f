package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ScreenManager.ScreenType;

class OpenLoadingListener extends ClickListener
{
    final ResultScreen screen;

    OpenLoadingListener(ResultScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        screen.game.playPopSound();
        // The screen is disposed before the switch; scoreCardStage is still read afterwards and handed to
        // the loading screen.
        screen.dispose();
        screen.game.screenManager.changeScreen(ScreenType.LOADING, screen.scoreCardStage);
    }
}
