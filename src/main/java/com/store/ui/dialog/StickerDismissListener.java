/*
 * Closes a StickerDialog on any click on it: it logs the click, calls the gameplay listener's
 * onStart, then removes the dialog from the stage.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.a.screens.GameplayScreen.StageListener;

class StickerDismissListener extends ClickListener {
    final StickerDialog dialog;
    final StageListener callback;

    StickerDismissListener(StickerDialog dialog, StageListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        Gdx.app.log("StickerDialog", "dialog has been clicked, so close it");
        // onStart runs before removal, in the same order StickerTimeoutTask uses.
        callback.onStart();
        dialog.remove();
    }
}
