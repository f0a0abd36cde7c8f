/*
 * An InAppDialog that reports the full back-buffer width and height in pixels as its preferred
 * size, so layout stretches it over the whole screen. Its result handler is empty, so button
 * results take no action here.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;
import com.store.ui.dialog.InAppDialog;

class FullScreenPanel extends InAppDialog {
   final GameplayScreen screen;

   FullScreenPanel(GameplayScreen screenObject, MainGame game, int mainMenuType) {
      super(game, mainMenuType);
      screen = screenObject;
   }

   @Override
   public float getPrefWidth() {
      return Gdx.graphics.getWidth();
   }

   @Override
   public float getPrefHeight() {
      return Gdx.graphics.getHeight();
   }

   @Override
   protected void result(Object object) {}
}
