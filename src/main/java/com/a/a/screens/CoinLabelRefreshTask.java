/*
 * Runnable that rewrites the screen's coin label with the wallet's current balance; resume posts
 * it so the text is set on the render thread.
 */
package com.a.a.screens;

import com.game.core.data.CoinWallet;

class CoinLabelRefreshTask implements Runnable {
    final LevelSelectScreen screen;

    CoinLabelRefreshTask(LevelSelectScreen levelSelectScreen) {
        screen = levelSelectScreen;
    }

    @Override
    public void run() {
        screen.coinLabel.setText(CoinWallet.getInstance().getCoins() + "");
    }
}
