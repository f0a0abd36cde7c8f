/*
 * Stage listener for the pause menu. On start it refreshes the coin label and clears shouldRefresh
 * only when no other dialog reference is set. It also settles any pending time purchase from
 * pendingCost and pendingTime. Cancel stops the countdown and returns to the loading screen.
 * Finish tries to show an ad and otherwise returns to the level list.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.game.core.data.CoinWallet;
import com.a.scene.ScreenManager;

class ResumeCallback implements GameplayScreen.StageListener {
   final GameplayScreen screen;

   ResumeCallback(GameplayScreen screenObject) {
      screen = screenObject;
   }

   @Override
   public void onStart() {
      // The pause menu has closed, so the next Back opens it again.
      screen.exitDialog = null;
      screen.game.coinBalanceButton.setText("  " + CoinWallet.getInstance().getCoins());

      // If any of the five dialog references is still set, shouldRefresh is left as it was.
      if (screen.triviaDialog == null && screen.timeBoosterDialog == null && screen.evMenuDialog == null && screen.pauseDialog == null && screen.inAppDialog == null) {
         screen.game.shouldRefresh = false;
         Gdx.app.log("pause resume", "PAuse is set to false ");
      } else {
         Gdx.app.log("pause resume", "PAuse remains true only due to some dialog present, triviaDialog is null " + (screen.triviaDialog == null) + " timeBoosterDialog is null " + (screen.timeBoosterDialog == null) + ", evMenu dialog is null " + (screen.evMenuDialog == null) + ", edubankDialog is null " + (screen.pauseDialog == null));
      }
      // A pendingCost of 0 means no time purchase is waiting.
      if (screen.pendingCost != 0) {
         int balance = CoinWallet.getInstance().getCoins();

         // A zero balance and a balance below the cost both dispose the screen and go to the
         // scorecard.
         if (balance == 0) {
            screen.dispose();
            screen.game.screenManager.changeScreen(ScreenManager.ScreenType.SCORECARDSCREEN, null);
         } else if (balance >= screen.pendingCost) {
            // With a balance of 50 and a cost of 20, 30 is stored and shown, secondsLeft becomes
            // pendingTime and the round timer restarts.
            CoinWallet.getInstance().setCoins("" + (balance - screen.pendingCost));
            screen.game.coinBalanceButton.setText("  " + (balance - screen.pendingCost));
            screen.game.playCoinSound();

            screen.game.secondsLeft = screen.pendingTime;

            screen.startRoundTimer();
         } else {
            screen.dispose();
            screen.game.screenManager.changeScreen(ScreenManager.ScreenType.SCORECARDSCREEN, null);
         }

         // Both pending fields are reset after every outcome, so a later onStart does not apply
         // the same purchase again.
         screen.pendingCost = 0;
         screen.pendingTime = 0;
      }
   }

   @Override
   public void onCancel() {
      // The countdown timer is stopped and reset before dispose, so it cannot fire into a
      // disposed screen.
      screen.game.countdownTimer.pause();
      screen.game.countdownTimer.cancel();
      screen.dispose();
      screen.game.screenManager.changeScreen(ScreenManager.ScreenType.LOADING, null);
   }

   @Override
   public void onFinish() {
      // When tryShowAd returns true, this method does nothing further.
      if (!screen.game.tryShowAd(screen.game.screenManager.getScreen(ScreenManager.ScreenType.GAMEPLAY))) {
         screen.dispose();
         screen.game.screenManager.changeScreen(ScreenManager.ScreenType.LEVELS, null);
      }
   }
}
