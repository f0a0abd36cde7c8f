/*
 * Click handler that prints the name of the actor it is attached to and changes no game state.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Attached to the coin-balance button. A click only writes a log line and triggers nothing else.
 */
class CoinsLogClickListener extends ClickListener {
    final InAppDialog dialog;

     CoinsLogClickListener(InAppDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
    }
}
