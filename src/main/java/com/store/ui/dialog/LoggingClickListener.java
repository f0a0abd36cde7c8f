/*
 * Click listener whose only effect is printing a name to standard output.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LoggingClickListener extends ClickListener {
    final EduBankDialog screen;

    LoggingClickListener(EduBankDialog screen) {
        this.screen = screen;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        // getListenerActor() is the actor this listener is attached to, not necessarily the child
        // that was touched.
        System.out.println("Click: " + event.getListenerActor().getName());
    }
}
