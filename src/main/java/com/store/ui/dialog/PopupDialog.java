/*
 * InAppDialog subclass that SettingsDialog.showPopup uses for the remove-ads offer. It sizes
 * itself to the whole window and does nothing with button results.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;

class PopupDialog extends InAppDialog {

    final SettingsDialog settings;

    PopupDialog(SettingsDialog settings, final MainGame g, final int type) {
        super(g, type);
        this.settings = settings;
    }

    @Override
    protected void result(Object object) {
    }

    @Override
    public float getPrefHeight() {
        return Gdx.graphics.getHeight();
    }

    @Override
    public float getPrefWidth() {
        return Gdx.graphics.getWidth();
    }
}
