/*
 * Sticker dialog stretched to the window, with preferred width and height equal to the current
 * screen size. result is overridden with an empty body, so button results trigger nothing in this
 * class.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;
import com.store.ui.dialog.StickerDialog;

class ScaledDialog extends StickerDialog
{
  final GameplayScreen screen;

  ScaledDialog(final GameplayScreen GS, final MainGame game, final GameplayScreen.StageListener stageListener)
  {
    super(game, stageListener);
    screen = GS;
  }

  @Override
  protected void result(final Object object)
  {
  }

  @Override
  public float getPrefHeight()
  {
    return Gdx.graphics.getHeight();
  }

  @Override
  public float getPrefWidth()
  {
    return Gdx.graphics.getWidth();
  }
}
