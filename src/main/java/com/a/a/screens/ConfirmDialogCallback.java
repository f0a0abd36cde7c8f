package com.a.a.screens;

import com.game.callback.DialogCallback;
import com.a.scene.ScreenManager;

/**
 * Handles the unlock dialog's outcomes. A purchase loads screen.pendingLevel the way an unlocked
 * level's click does, a restore hides the dialog, and the earn button opens the earn Dracoins offer.
 */
class ConfirmDialogCallback implements DialogCallback {
    final DialogShowTask task;

    ConfirmDialogCallback(DialogShowTask dialogShowTask) {
        task = dialogShowTask;
    }

    @Override
    public void onPurchased() {
        task.screen.swayEnabled = false;
        task.screen.game.gameSettings.setCurrentLevel(task.screen.pendingLevel);
        task.screen.game.screenManager.changeScreen(ScreenManager.ScreenType.LOADING, task.screen.mapStage);
    }

    @Override
    public void onRestored() {
        task.screen.game.dialogHost.askPlayNow(task.screen.game.screenManager.getScreen(ScreenManager.ScreenType.LEVELS));
    }

    @Override
    public void onClosed() {
        task.screen.game.showEarnDracoins(task.screen.game.screenManager.getScreen(ScreenManager.ScreenType.LEVELS));
    }

    @Override
    public void onDialogClosed() {
    }
}
