package com.a.a.screens;

import com.game.callback.DialogCallback;
import com.game.main.data.CoinWallet;
import com.a.scene.ScreenManager;

/**
 * Purchase outcomes for the gameplay screen. Failure and cancel do nothing.
 */
class ScoreStatusListener implements DialogCallback {
   final GameplayScreen screen;

   ScoreStatusListener(GameplayScreen screenObject) {
      screen = screenObject;
   }

   @Override
   public void onPurchaseComplete() {
      // The balance text keeps two leading spaces to match the other balance labels.
      screen.game.actionButton.setText("  " + CoinWallet.getInstance().getBalance());
   }

   @Override
   public void onPurchaseFailed() {}

   @Override
   public void onPurchaseCancelled() {}

   @Override
   public void onInsufficientCoins() {
      // Not enough coins sends the player to the earn-coins flow.
      screen.game.showEarnDracoins(screen.game.stringBundle.getScreen(ScreenManager.ScreenType.GAMEPLAY));
   }
}
