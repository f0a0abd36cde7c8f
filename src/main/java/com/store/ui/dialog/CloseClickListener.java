/*
 * Click handler for a close control: it prints the clicked actor's name and, when the store dialog
 * has a listener, reports the close through onClosed.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseClickListener extends ClickListener {

    final InAppDialog store;

    CloseClickListener(InAppDialog store) {
        this.store = store;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());

        // This listener neither hides nor removes the dialog itself; only the listener hears of
        // the close.
        if (store.listener != null) {
            store.listener.onClosed();
        }


    }
}
