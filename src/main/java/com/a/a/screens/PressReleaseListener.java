/*
 * Claims every touch-down by returning true, so the listener also receives the matching touch-up.
 * On release it sets shouldRefresh and opens the ev menu, but only while levelTimer is -1; both
 * events are logged.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class PressReleaseListener extends InputListener
{
  final GameplayScreen screen;

  PressReleaseListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button)
  {
    Gdx.app.log("my app", "Pressed ");
    return true;
  }

  @Override
  public void touchUp(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button)
  {
    Gdx.app.log("my app", "Released ");
    if (screen.levelTimer == -1)
    {
      screen.game.shouldRefresh = true;
      screen.showEvMenu();
    }
  }
}
