/*
 * Dialog for a gameplay screen whose every button result clears the game's shouldRefresh flag; its
 * preferred size is the full ScreenSize width and height.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.a.common.ScreenSize;

class AchievedDialog extends Dialog
{
  final GameplayScreen screen;

  AchievedDialog(final GameplayScreen GS, final String title, final Window.WindowStyle windowStyle)
  {
    super(title, windowStyle);
    screen = GS;
  }

  @Override
  protected void result(final Object object)
  {
    // The object passed in is never looked at, and libGDX still hides the dialog after result
    // returns.
    screen.game.shouldRefresh = false;
  }

  /**
   * Sized from ScreenSize instead of Gdx.graphics, unlike the other full-screen dialogs here.
   */
  @Override
  public float getPrefHeight()
  {
    return ScreenSize.height;
  }

  @Override
  public float getPrefWidth()
  {
    return ScreenSize.width;
  }
}
