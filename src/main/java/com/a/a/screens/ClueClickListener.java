/*
 * On click, after the base handling, it sets shouldRefresh, plays the Edubank sound and opens the
 * pause dialog with argument 0, but only while levelTimer equals -1. Any other value makes the
 * click do nothing more.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClueClickListener extends ClickListener
{
  final GameplayScreen screen;

  ClueClickListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void clicked(final InputEvent inputEvent, final float x, final float y)
  {
    super.clicked(inputEvent, x, y);
    if (screen.levelTimer == -1)
    {
      screen.game.shouldRefresh = true;
      screen.game.playEdubankSound();
      screen.showPauseDialog(0);
    }
  }
}
