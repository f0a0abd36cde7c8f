/*
 * On click, after the base handling, it disposes the gameplay screen and then asks the screen
 * manager for the score card screen, passing null instead of a stage.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ScreenManager;

class ScoreCardListener extends ClickListener
{
  final GameplayScreen screen;

  ScoreCardListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void clicked(final InputEvent inputEvent, final float x, final float y)
  {
    super.clicked(inputEvent, x, y);
    screen.dispose();
    screen.game.screenManager.changeScreen(ScreenManager.ScreenType.SCORECARDSCREEN, null);
  }
}
