/*
 * An EduBankDialog built from the game, stage, callback, pause flag and dialog type. It reports
 * the full back-buffer width and height in pixels as its preferred size, so it covers the screen.
 * Its result handler is empty, so button results take no action here.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.core.MainGame;
import com.store.ui.dialog.EduBankDialog;

class TriviaDialogWindow extends EduBankDialog {
   final GameplayScreen screen;

   TriviaDialogWindow(GameplayScreen screenObject, MainGame game, Stage stage, GameplayScreen.StageListener callback, boolean pause, int dialogType) {
      super(game, stage, callback, pause, dialogType);
      screen = screenObject;
   }

   @Override
   public float getPrefHeight() {
      return Gdx.graphics.getHeight();
   }

   @Override
   public float getPrefWidth() {
      return Gdx.graphics.getWidth();
   }

   @Override
   protected void result(Object object) {}
}
