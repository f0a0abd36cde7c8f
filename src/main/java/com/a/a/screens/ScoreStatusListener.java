package com.a.a.screens;

import com.game.callback.DialogCallback;
import com.game.core.data.CoinWallet;
import com.a.scene.ScreenManager;

/**
 * Purchase outcomes for the gameplay screen. Restore and close do nothing.
 */
class ScoreStatusListener implements DialogCallback {
   final GameplayScreen screen;

   ScoreStatusListener(GameplayScreen screenObject) {
      screen = screenObject;
   }

   @Override
   public void onPurchased() {
      // The balance text keeps two leading spaces to match the other balance labels.
      screen.game.coinBalanceButton.setText("  " + CoinWallet.getInstance().getCoins());
   }

   @Override
   public void onRestored() {}

   @Override
   public void onDialogClosed() {}

   @Override
   public void onClosed() {
      // The earn button sends the player to the earn-coins flow.
      screen.game.showEarnDracoins(screen.game.screenManager.getScreen(ScreenManager.ScreenType.GAMEPLAY));
   }
}
