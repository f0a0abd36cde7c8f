/*
 * Alternates the EduBank dialog's movieTable background between the open-eyes and closed-eyes
 * images on each run. It reads and flips a flag kept in a one-element array, held by reference, so
 * every holder of that array sees each flip.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;
import com.a.scene.ActionTimer.RepeatingTask;

class BlinkBackgroundTask extends RepeatingTask {
    final EduBankDialog screen;
    final boolean[] blinkState;
    final MainGame game;

    BlinkBackgroundTask(EduBankDialog screen, boolean[] blinkState, MainGame game) {
        this.screen = screen;
        this.blinkState = blinkState;
        this.game = game;
    }

    @Override
    public void run () {
        // A true flag puts up the open-eyes image now and turns the flag false, so successive runs
        // go true→open, false→closed, true→open.
        if (blinkState[0] == true) {
            Gdx.app.log("Edubank Bg", "Edubank Bg with open eyes ");

            blinkState[0] = false;
            screen.movieTable.setBackground(game.edubankOpenEyesImage.getDrawable());
        } else {
            Gdx.app.log("Edubank Bg", "Edubank Bg with closed eyes ");
            blinkState[0] = true;
            screen.movieTable.setBackground(game.edubankCloseEyesImage.getDrawable());
        }
    }
}
