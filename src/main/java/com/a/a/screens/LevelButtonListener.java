/*
 * Click handler attached to each level balloon: it plays the pop sound, then either queues the
 * unlock question for a locked level or starts the level at once.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ScreenManager;

class LevelButtonListener extends ClickListener {
    final LevelSelectScreen screen;
    final int levelIndex;
    final String levelName;

    LevelButtonListener(LevelSelectScreen screen, int index, String levelNumber) {
        this.screen = screen;
        levelIndex = index;
        levelName = levelNumber;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.game.playPopSound();
        if (levelIndex == 0) { //Locked level: remember it and show the unlock dialog.
            // pendingLevel is read later by ConfirmDialogCallback.onPurchased and
            // LevelSelectScreen.onPlayNowAnswer, which start this level once the player unlocks
            // it.
            screen.pendingLevel = levelName;
            screen.game.dialogHost.askUnlockLevel(screen.game.screenManager.getScreen(ScreenManager.ScreenType.LEVELS));
        } else {
            // Clearing swayEnabled first stops the hand arrows from being drawn while the loading
            // screen takes over mapStage.
            screen.swayEnabled = false;
            screen.game.gameSettings.setCurrentLevel(levelName);
            screen.game.screenManager.changeScreen(ScreenManager.ScreenType.LOADING, screen.mapStage);
        }
    }
}
