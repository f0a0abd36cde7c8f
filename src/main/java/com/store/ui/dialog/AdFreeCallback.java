package com.store.ui.dialog;

import com.game.callback.DialogCallback;

class AdFreeCallback implements DialogCallback {

    final SettingsDialog settings;

    AdFreeCallback(SettingsDialog settings) {
        this.settings = settings;
    }

    @Override
    public void onPurchased() {
        // The row is null when the dialog was built while already ad-free. Purchase and restore
        // both remove it.
        if (settings.adFreeRow != null) {
            settings.adFreeRow.remove();
        }
    }

    @Override
    public void onRestored() {
        if (settings.adFreeRow != null) {
            settings.adFreeRow.remove();
        }
    }

    /**
     * The earn button and closing leave the ad-free row in place.
     */
    @Override
    public void onClosed() {

    }

    @Override
    public void onDialogClosed() {

    }
}
