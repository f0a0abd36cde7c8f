/*
 * Click listener that only prints the clicked actor's name to standard output. It holds the detail
 * dialog passed to it as owner.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LogClickListener extends ClickListener {
    final com.store.ui.dialog.EduBankDetailDialog owner;
    LogClickListener(EduBankDetailDialog dialog){
        owner = dialog;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
    }
}
