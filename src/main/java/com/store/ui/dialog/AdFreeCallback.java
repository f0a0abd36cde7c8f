package com.store.ui.dialog;

import com.game.callback.DialogCallback;

class AdFreeCallback implements DialogCallback {

    final SettingsDialog settings;

    AdFreeCallback(SettingsDialog settings) {
        this.settings = settings;
    }

    @Override
    public void onSuccess() {
        // The row is null when the dialog was built while already ad-free. Success and restore
        // both remove it.
        if (settings.adFreeRow != null) {
            settings.adFreeRow.remove();
        }
    }

    @Override
    public void onRestore() {
        if (settings.adFreeRow != null) {
            settings.adFreeRow.remove();
        }
    }

    /**
     * Failure and cancel leave the ad-free row in place.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public void onCancel() {

    }
}
