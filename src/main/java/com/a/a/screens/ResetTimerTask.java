/*
 * Repeating timer task that zeroes the screen's levelTimer and then shows the crack dialog each
 * time it fires.
 */
package com.a.a.screens;

import com.a.scene.ActionTimer.RepeatingTask;

class ResetTimerTask extends RepeatingTask {
   final GameplayScreen screen;

   ResetTimerTask(GameplayScreen screenObject) {
      super();
      screen = screenObject;
   }

   @Override
   public void run() {
      screen.levelTimer = 0.0f;
      screen.showCrackDialog();
   }
}
