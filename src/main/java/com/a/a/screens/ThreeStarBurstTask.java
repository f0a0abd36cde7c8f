/*
 * Timer task that resets the result screen's levelAnimTime to zero and plays the fireworks sound,
 * then pauses the ActionTimer it was given.
 */
package com.a.a.screens;

import com.a.scene.ActionTimer;

class ThreeStarBurstTask extends ActionTimer.RepeatingTask
{
    final ResultScreen screen;
    final ActionTimer task;

    ThreeStarBurstTask(ResultScreen screen, ActionTimer task)
    {
        this.screen = screen;
        this.task = task;
    }

    @Override
    public void run()
    {
        screen.levelAnimTime = 0F;
        screen.game.playFireworksSound();

        // Stops the given timer after the first run, so the reset and sound happen once.
        this.task.pause();
    }
}
