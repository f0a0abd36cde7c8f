/*
 * Click handler that turns a click on a gameplay screen actor into that screen's in-app dialog.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click opens the in-app dialog and nothing else, the same effect as DracoinButtonListener.
 */
class CoinBalanceListener extends ClickListener
{
  /**
   * The screen whose dialog opens; fixed at construction.
   */
  final GameplayScreen screen;

  CoinBalanceListener(final GameplayScreen gs)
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
