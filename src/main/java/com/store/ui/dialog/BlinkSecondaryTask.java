/*
 * Alternates the EduBank dialog's secondMovieTable background between the open-eyes and
 * closed-eyes images on each run. It uses the same toggle as BlinkBackgroundTask, driven by a flag
 * in a one-element array that the task reads and flips in place.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;
import com.a.scene.ActionTimer.RepeatingTask;

class BlinkSecondaryTask extends RepeatingTask {
    final EduBankDialog screen;
    final boolean[] blinkState;
    final MainGame game;

    BlinkSecondaryTask(EduBankDialog screen, boolean[] blinkState, MainGame game) {
        this.screen = screen;
        this.blinkState = blinkState;
        this.game = game;
    }

    @Override
    public void run () {
        // The flag records which image comes next, not which one is showing: true shows open eyes
        // and sets false for the next run.
        if (blinkState[0] == true) {
            Gdx.app.log("Edubank Bg", "Edubank Bg with open eyes ");

            blinkState[0] = false;
            screen.secondMovieTable.setBackground(game.edubankOpenEyesImage.getDrawable());
        } else {
            Gdx.app.log("Edubank Bg", "Edubank Bg with closed eyes ");
            blinkState[0] = true;
            screen.secondMovieTable.setBackground(game.edubankCloseEyesImage.getDrawable());
        }
    }
}
