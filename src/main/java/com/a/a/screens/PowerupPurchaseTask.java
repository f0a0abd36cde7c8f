/*
 * Carries out the player's answer to a purchase or prompt. The action code picks the case, and
 * confirmed says whether the player agreed. A purchase checks the wallet against the item's price;
 * if there are enough coins it adds the item's amount to its count in gameData, shows the new
 * count and deducts the price, otherwise it opens the in-app dialog. A declined prompt does
 * nothing except log a line for one code.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.game.core.data.CoinWallet;

class PowerupPurchaseTask implements Runnable
{
  final GameplayScreen owner;
  final int action;
  final boolean confirmed;

  PowerupPurchaseTask(final GameplayScreen gs, final int action, final boolean confirmed)
  {
    this.owner = gs;
    this.action = action;
    this.confirmed = confirmed;
  }

  @Override
  public void run()
  {
    switch (action)
    {
      case PURCHASE_CROSS_OUT:
      {
        if (confirmed)
        {
          // Price, count and balance are read once before any change. For example, 50 coins, price
          // 30, count 2 and amount 3 give count 5, wallet "20" and label "  20".
          final int price = owner.game.gameData.getPremiumClue().getPrice();
          final int count = owner.game.gameData.getPremiumClue().getCount();
          final int coins = CoinWallet.getInstance().getCoins();
          // An exact match is enough: 30 coins with price 30 buys the item and leaves 0.
          if (coins >= price)
          {
            owner.game.gameData.setPremiumClueCount("" + (count + owner.game.gameData.getPremiumClue().getAmount()));
            owner.optionButtonAlt.setText("" + owner.game.gameData.getPremiumClue().getCount());
            CoinWallet.getInstance().setCoins("" + (coins - price));
            owner.game.coinBalanceButton.setText("  " + (coins - price));
            Gdx.app.log("PREMIUM CLUE PURCHASE", "Yes functionality should execute here");
          }
          else
          {
            Gdx.app.log("PREMIUM CLUE PURCHASE", "Yes functionality should execute here");
            owner.showInAppDialog();
          }
          break;
        }
        break;
      }
      case WRONG_KEY_ANSWER_TRIGGERED:
      {
        if (confirmed)
        {
          Gdx.app.log("OUT OF DRACOINS", "Yes functionality should execute here");
          owner.showInAppDialog();
          break;
        }
        Gdx.app.log("OUT OF DRACOINS", "No functionality should execute here");
        break;
      }
      // Confirming only sets powerUpUsed; CoinRewardTask clears it again.
      case SHOW_IN_APP_DIALOG:
      {
        if (confirmed)
        {
          owner.powerUpUsed = true;
          break;
        }
        break;
      }
      case ENERGY_REFILLED:
      {
        if (confirmed)
        {
          // Same flow as the premium clue case, but for halve-it, with the count shown on
          // optionButton.
          final int price2 = owner.game.gameData.getHalveIt().getPrice();
          final int count2 = owner.game.gameData.getHalveIt().getCount();
          final int coins2 = CoinWallet.getInstance().getCoins();
          if (coins2 >= price2)
          {
            owner.game.gameData.setHalveItCount("" + (count2 + owner.game.gameData.getHalveIt().getAmount()));
            owner.optionButton.setText("" + owner.game.gameData.getHalveIt().getCount());
            CoinWallet.getInstance().setCoins("" + (coins2 - price2));
            owner.game.coinBalanceButton.setText("  " + (coins2 - price2));
            Gdx.app.log("HALVE IT PURCHASE", "Yes functionality should execute here");
          }
          else
          {
            owner.showInAppDialog();
            Gdx.app.log("HALVE IT PURCHASE", "No functionality should execute here");
          }
          break;
        }
        break;
      }
      case OUT_OF_COUNTDOWN_FOR_PURCHASE:
      {
        if (confirmed)
        {
          // The time booster dialog is detached and cancelled before dialogStage is emptied and the level dialog
          // shown. levelTimer is set to 0 last.
          owner.timeBoosterDialog.clear();
          owner.timeBoosterDialog.remove();
          owner.timeBoosterDialog.cancel();
          owner.dialogStage.clear();
          owner.showLevelDialog();
          owner.levelTimer = 0.0f;
          break;
        }
        break;
      }
    }
  }

  /**
   * Action codes matched by the switch. Any other value matches no case and does nothing.
   */
  private static final int PURCHASE_CROSS_OUT = 103;
  private static final int WRONG_KEY_ANSWER_TRIGGERED = 104;
  private static final int SHOW_IN_APP_DIALOG = 105;
  private static final int ENERGY_REFILLED = 106;
  private static final int OUT_OF_COUNTDOWN_FOR_PURCHASE = 107;
}
