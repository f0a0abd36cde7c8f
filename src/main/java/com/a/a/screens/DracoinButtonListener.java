/*
 * Click handler that sends a gameplay screen click straight to the screen's in-app dialog.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click opens the in-app dialog, the same effect as CoinBalanceListener.
 */
class DracoinButtonListener extends ClickListener
{
  /**
   * Set once in the constructor and used on every click.
   */
  final GameplayScreen screen;

  DracoinButtonListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void clicked(final InputEvent inputEvent, final float x, final float y)
  {
    super.clicked(inputEvent, x, y);
    screen.showInAppDialog();
  }
}
