/*
 * Disposes the gameplay screen, then switches the screen manager to the levels screen. The stage
 * field is read after dispose and handed to the new screen.
 */
package com.a.a.screens;

import com.a.scene.ScreenManager;

class OpenLevelsTask implements Runnable
{
  final GameplayScreen screen;

  OpenLevelsTask(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void run()
  {
    screen.dispose();
    screen.game.screenManager.changeScreen(ScreenManager.ScreenType.LEVELS, screen.stage);
  }
}
