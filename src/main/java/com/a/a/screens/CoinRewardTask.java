/*
 * Credits the earn amount from gameData to the coin wallet, whose setter takes a string. It then
 * shows the new balance on the coin button and clears powerUpUsed.
 */
package com.a.a.screens;

import com.game.core.data.CoinWallet;

class CoinRewardTask implements Runnable
{
  final GameplayScreen screen;

  CoinRewardTask(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void run()
  {
    final int coins = CoinWallet.getInstance().getCoins();
    CoinWallet.getInstance().setCoins("" + (coins + screen.game.gameData.getEarnDracoinAmount()));
    screen.game.coinBalanceButton.setText("  " + CoinWallet.getInstance().getCoins());
    screen.powerUpUsed = false;
  }
}
