/*
 * Adds ten coins to the shared CoinWallet when run, reading the current balance and writing the
 * sum back as a string.
 */
package com.a.a.screens;

import com.game.core.data.CoinWallet;

class AddCoinsTask implements Runnable {
    final EpisodeScreen screen;

    AddCoinsTask(EpisodeScreen episodeScreen) {
        this.screen = episodeScreen;
    }

    @Override
    public void run() {
        int currentCoins = CoinWallet.getInstance().getCoins();
        int newBalance = currentCoins + 10;
        CoinWallet.getInstance().setCoins("" + newBalance);
    }
}
