package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.a.screens.GameplayScreen.StageListener;

/**
 * Closes the EduBank dialog and stops its blink timers, but only when tallLayout is false.
 */
class StopTimerClickListener extends ClickListener {
    final EduBankDialog screen;
    final StageListener callback;

    StopTimerClickListener(EduBankDialog screen, StageListener callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
        // onStart runs on every click, before the tallLayout check, so it also fires when the
        // dialog stays open.
        if (callback != null) callback.onStart();
        if (!screen.tallLayout) {

            screen.remove();
            System.out.println("timer edubank has been stoped");
            // Each action is cancelled twice in a row; the second cancel finds no task left to drop.
            screen.game.messageBlinkTimer.cancel();
            screen.game.messageBlinkTimer.cancel();
            screen.game.movieBlinkTimer.cancel();
            screen.game.movieBlinkTimer.cancel();

            if (!screen.game.checkPurchases()) {
                screen.game.secondMovieBlinkTimer.cancel();
                screen.game.secondMovieBlinkTimer.cancel();
            }

            // These fields are nulled after remove(). Any listener that reads them must not run on
            // this screen afterwards.
            screen.messageTable = null;
            screen.movieTable = null;
            screen.edumsgIcon = null;
            screen.pageIcon1 = null;
            screen.edumsgLabel = null;
            screen.pageLabel1 = null;
            screen.labelStyle = null;
        }
    }
}
