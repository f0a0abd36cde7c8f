/*
 * Runnable run at the end of the sticker's fade-out sequence. It calls onStart and then removes
 * the dialog, like the tap dismissal.
 */
package com.store.ui.dialog;

import com.a.a.screens.GameplayScreen.StageListener;

class StickerTimeoutTask implements Runnable {
    final StickerDialog dialog;
    final StageListener callback;

    StickerTimeoutTask(StickerDialog dialog, StageListener callback){
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onStart();
        dialog.remove();
    }
}
