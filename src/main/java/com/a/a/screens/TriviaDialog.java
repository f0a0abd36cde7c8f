/*
 * Window-sized dialog for a gameplay screen; whatever object a button carries, the result only
 * clears shouldRefresh.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Full-window dialog. Any button choice turns shouldRefresh off.
 */
class TriviaDialog extends Dialog
{
  final GameplayScreen screen;

  TriviaDialog(final GameplayScreen GS, final String title, final Skin skin)
  {
    super(title, skin);
    screen = GS;
  }

  @Override
  protected void result(final Object object)
  {
    // libGDX hides the dialog after this returns, so clearing the flag is the only extra effect of
    // a choice.
    screen.game.shouldRefresh = false;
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
