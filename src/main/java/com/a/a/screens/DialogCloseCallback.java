/*
 * Stage listener that clears the game's shouldRefresh flag on start, cancel and finish; on start
 * it also drops the screen's pauseDialog reference.
 */
package com.a.a.screens;

class DialogCloseCallback implements GameplayScreen.StageListener {
   final GameplayScreen screen;

   DialogCloseCallback(GameplayScreen screenObject) {
      screen = screenObject;
   }

   @Override
   public void onStart() {
      screen.game.shouldRefresh = false;

      if(screen.pauseDialog!=null)
      {
         screen.pauseDialog = null;
      }
   }

   @Override
   public void onCancel() {
      screen.game.shouldRefresh = false;
   }

   @Override
   public void onFinish() {
      screen.game.shouldRefresh = false;
   }
}
