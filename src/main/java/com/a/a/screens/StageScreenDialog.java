/*
 * Settings dialog that covers the window, because its preferred width and height return the
 * current screen size. The constructor forwards game, stage, listener and the canBuy flag to the
 * settings dialog and keeps the gameplay screen.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.core.MainGame;
import com.store.ui.dialog.SettingsDialog;

class StageScreenDialog extends SettingsDialog
{
  final GameplayScreen screen;

  StageScreenDialog(final GameplayScreen GS, final MainGame game, final Stage stage, final GameplayScreen.StageListener stageListener, final boolean canBuy)
  {
    super(game, stage, stageListener, canBuy);
    screen = GS;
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
