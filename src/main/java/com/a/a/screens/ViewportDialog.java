/*
 * Dialog built from a window style. Its preferred width is the shared screen width and its
 * preferred height is the left panel's height, both read anew on each call. It keeps the
 * ClueManager that created it.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;

class ViewportDialog extends Dialog
{
  final ClueManager owner;

  ViewportDialog(final ClueManager manager, final String title, final Window.WindowStyle windowStyle)
  {
    super(title, windowStyle);
    owner = manager;
  }

  @Override
  public float getPrefWidth()
  {
    return ScreenSize.width;
  }

  @Override
  public float getPrefHeight()
  {
    return GameUiState.leftPanel.getHeight();
  }
}
