/*
 * Scheduled by CountdownTask when time runs out above the score threshold. Through that task it
 * zeroes levelTimer and opens the crack dialog, the same steps as the all-words follow-up.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.a.scene.ActionTimer;

class ThresholdTriviaTask extends ActionTimer.RepeatingTask
{
  final CountdownTask task;

  ThresholdTriviaTask(final CountdownTask ct)
  {
    task = ct;
  }

  @Override
  public void run()
  {
    Gdx.app.log("timer processing", "threshold score has been achived  and take external trivia is true and set level strip timer to 0");
    task.screen.levelTimer = 0.0f;
    task.screen.showCrackDialog();
  }
}
