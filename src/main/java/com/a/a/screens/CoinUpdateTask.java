package com.a.a.screens;

import com.game.core.data.CoinWallet;

class CoinUpdateTask implements Runnable{
    final LevelSelectScreen screen;

    CoinUpdateTask(LevelSelectScreen screen) {
        this.screen = screen;
    }

    /*
    Adds the earned coins to the wallet and refreshes the coin label.
     */
    @Override
    public void run() {
        // setCoins takes the total as a string: 120 coins plus 30 earned stores "150". Each run
        // adds the earned amount again.
        int coins = CoinWallet.getInstance().getCoins();
        CoinWallet.getInstance().setCoins((coins + screen.game.gameData.getEarnDracoinAmount()) + "");
        screen.coinLabel.setText(CoinWallet.getInstance().getCoins() + "");
    }
}
