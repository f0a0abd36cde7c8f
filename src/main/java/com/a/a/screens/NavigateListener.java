package com.a.a.screens;

import com.a.scene.ScreenManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NavigateListener extends ClickListener {
    final ResultScreen screen;
    NavigateListener(ResultScreen resultscreen) {
        super();
        screen =resultscreen;
    }

    /**
     * The result screen is disposed before switching. isShowingAd picks EPISODE, otherwise LEVELS,
     * and scoreCardStage is passed as the outgoing stage.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {

        // play the pop sound

        screen.game.playPopSound();

        if (screen.game.isShowingAd) {

            screen.dispose();
            screen.game.screenManager.changeScreen(ScreenManager.ScreenType.EPISODE, screen.scoreCardStage);

        } else {
            screen.dispose();
            // go back to level screen
            screen.game.screenManager.changeScreen(ScreenManager.ScreenType.LEVELS, screen.scoreCardStage);

        }
    }
}
