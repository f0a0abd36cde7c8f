/*
 * Result-screen button handler: after the pop sound it calls tryShowAd with the scorecard screen.
 * Only if that returns false does it dispose this screen and switch to LEVELS, passing
 * scoreCardStage along.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ScreenManager.ScreenType;

class OpenLevelsListener extends ClickListener
{
    final ResultScreen screen;

    OpenLevelsListener(ResultScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        screen.game.playPopSound();

        if(!screen.game.tryShowAd(screen.game.screenManager.getScreen(ScreenType.SCORECARDSCREEN)))
        {
            screen.dispose();
            screen.game.screenManager.changeScreen(ScreenType.LEVELS, screen.scoreCardStage);
        }
    }
}
