/*
 * Routes the store dialog's outcomes back to the level select screen it was built with.
 */
package com.a.a.screens;

import com.game.callback.DialogCallback;

/**
 * Store outcomes on the level map: a purchase refreshes the coin label, the earn button offers
 * earn-dracoins. Restore and close do nothing.
 */
class CloseLevelDialogListener implements DialogCallback {
    final LevelSelectScreen screen;

    CloseLevelDialogListener(LevelSelectScreen levelSelectScreen) {
        screen = levelSelectScreen;
    }

    @Override
    public void onPurchased() {
        // The refresh task is run directly on the calling thread, not scheduled for later.
        new CoinLabelRefreshTask(screen).run();
    }

    @Override
    public void onRestored() {}

    @Override
    public void onClosed() {
        screen.game.showEarnDracoins(screen);
    }

    @Override
    public void onDialogClosed() {}
}
