/*
 * Carries the screen and the answer flag into a render-thread Runnable. When the flag is set, run
 * builds an UnlockLevelsDialog from this task and the game, and wires it to a
 * ConfirmDialogCallback that reaches the screen through this task. It then calls buyUnlockLevels.
 */
package com.a.a.screens;

import com.game.callback.DialogCallback;

/**
 * Posted by LevelSelectScreen.onUnlockLevelAnswer. true builds the unlock dialog; false does nothing.
 */
class DialogShowTask implements Runnable {
    final LevelSelectScreen screen;
    final boolean showDialog;

    DialogShowTask(LevelSelectScreen screen, boolean showDialog) {
        this.screen = screen;
        this.showDialog = showDialog;
    }

    @Override
    public void run() {
        if(showDialog) {
            UnlockLevelsDialog popupDialog = new UnlockLevelsDialog(this, screen.game, 4);
            DialogCallback dialogCallback = new ConfirmDialogCallback(this);
            popupDialog.setListener(dialogCallback);
            popupDialog.setMovable(false);
            popupDialog.buyUnlockLevels();

        }
    }
}
