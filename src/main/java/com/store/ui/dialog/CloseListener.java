/*
 * Click handler for the dialog's close control: each click logs the clicked actor's name, hides
 * the dialog, then notifies the dialog's callback only when one has been set.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseListener extends ClickListener {
    final InAppDialog dialog;

     CloseListener(InAppDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
        dialog.hide();
        if(dialog.listener!=null)
        	dialog.listener.onDialogClosed();
    }
}
