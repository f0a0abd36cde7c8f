package com.store.ui.dialog;

import com.a.a.screens.GameplayScreen.StageListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click handler for the exit-icon choice of ItemPickDialog: it calls the callback's onFinish when
 * one is given, hides the dialog, then prints the clicked actor's name.
 */
class RightChoiceClickListener extends ClickListener {
    final ItemPickDialog dialog;
    final StageListener callback;

    RightChoiceClickListener(ItemPickDialog dialog, StageListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (callback != null) {
            callback.onFinish();
        }

        // The dialog is hidden whether or not a callback exists.
        dialog.hide();

        System.out.println("Click: " + event.getListenerActor().getName());
    }
}
