/*
 * On click, logs the actor name, removes the owning detail dialog from its parent, then clears its
 * page table and text styles.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ResetClickListener extends ClickListener {
    final com.store.ui.dialog.EduBankDetailDialog owner;
    ResetClickListener(EduBankDetailDialog dialog){
        owner = dialog;
    }
    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
        owner.remove();
        // These are cleared after remove(), so the dialog needs them rebuilt before it can be
        // shown again.
        owner.pageTable = null;
        owner.titleStyle = null;
        owner.bodyStyle = null;

    }
}
