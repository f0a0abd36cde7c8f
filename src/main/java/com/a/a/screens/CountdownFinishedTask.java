/*
 * Scheduled by CountdownTask once every word is found. Through that task it reaches the screen,
 * zeroes levelTimer and opens the crack dialog.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.a.scene.ActionTimer;

class CountdownFinishedTask extends ActionTimer.RepeatingTask
{
  final CountdownTask task;

  CountdownFinishedTask(final CountdownTask ct)
  {
    task = ct;
  }

  @Override
  public void run()
  {
    Gdx.app.log("timer processing", "all words has been cracked and take external trivia is true and set level strip timer to 0");
    task.screen.levelTimer = 0.0f;
    task.screen.showCrackDialog();
  }
}
