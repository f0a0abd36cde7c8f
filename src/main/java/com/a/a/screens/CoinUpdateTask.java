package com.a.a.screens;

import com.game.app.data.CoinWallet;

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
        int coins = CoinWallet.instance().getCoins();
        CoinWallet.instance().setCoins((coins + screen.game.gameData.getCoinsEarned()) + "");
        screen.coinLabel.setText(CoinWallet.instance().getCoins() + "");
    }
}
