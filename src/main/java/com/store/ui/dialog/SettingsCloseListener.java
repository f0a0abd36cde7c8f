/*
 * Click handler for the settings dialog's close control. It logs the actor's name, lets the caller
 * react through the optional StageListener, and then detaches the dialog from its stage.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.a.screens.GameplayScreen.StageListener;

/**
 * Closes the settings dialog. The callback is optional here.
 */
class SettingsCloseListener extends ClickListener {
    final SettingsDialog settings;
    final StageListener callback;

    SettingsCloseListener(SettingsDialog settings, StageListener callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
        // onStart runs before the dialog is removed. A null callback is skipped.
        if (callback != null) {
            callback.onStart();
        }
        // remove() only detaches the actor from its parent; the dialog object itself is not
        // disposed.
        settings.remove();
    }
}
