/*
 * Flips the message panel background between the open-eyes and closed-eyes images each time the
 * timer fires, using a one-element array shared with the dialog as the mutable flag.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.a.scene.ActionTimer;
import com.game.core.MainGame;

class BlinkTask extends ActionTimer.RepeatingTask {
    final EduBankDialog dialog;
    final boolean[] blinkState;
    final MainGame game;

    BlinkTask(EduBankDialog dialog, boolean[] blinkState, MainGame game) {
        this.dialog = dialog;
        this.blinkState = blinkState;
        this.game = game;
    }

    @Override
    public void run() {
        // A true flag shows open eyes and clears the flag, so a flag that starts true gives open,
        // closed, open and so on over successive runs.
        if (blinkState[0]) {

            Gdx.app.log("Edubank Bg", "Edubank Bg with open eyes ");
            blinkState[0] = false;
            dialog.messageTable.setBackground(game.edubankOpenEyesImage.getDrawable());

        } else {

            Gdx.app.log("Edubank Bg", "Edubank Bg with closed eyes ");
            blinkState[0] = true;
            dialog.messageTable.setBackground(game.edubankCloseEyesImage.getDrawable());
        }
    }
}
