/*
 * Timer task for the result screen: it sets levelAnimTime to 0 so the star burst animation starts
 * over, plays the fireworks sound, then pauses the timer it was given.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.a.scene.ActionTimer;

class BurstResetTask extends ActionTimer.RepeatingTask
{
    final ResultScreen screen;
    final ActionTimer task;

    BurstResetTask(ResultScreen screen, ActionTimer task)
    {
        this.screen = screen;
        this.task = task;
    }

    @Override
    public void run()
    {
        screen.levelAnimTime = 0F;

        Gdx.app.log("burst animation", "Star burst animation has been set to 0");
        screen.game.playFireworksSound();

        task.pause();
    }
}
