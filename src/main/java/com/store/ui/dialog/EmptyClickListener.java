/*
 * Listener whose clicked does nothing; it is attached to the whole ItemPickDialog, and its
 * inherited touchDown still accepts presses on the dialog.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class EmptyClickListener extends ClickListener {
    final ItemPickDialog dialog;

    EmptyClickListener(ItemPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
