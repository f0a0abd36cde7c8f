/*
 * EduBankDetailDialog subclass that asks layout for the whole window; both preferred sizes are
 * read from Gdx.graphics on every call, so they follow a resize.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;

class ScreenSizedWidget extends EduBankDetailDialog {
    final EduBankDialog screen;

    ScreenSizedWidget(EduBankDialog screen, MainGame game, int tableTitle, int tableText) {
        super(game, tableTitle, tableText);
        this.screen = screen;
    }

    @Override
    public float getPrefHeight () {
        return Gdx.graphics.getHeight();
    }

    @Override
    public float getPrefWidth () {
        return Gdx.graphics.getWidth();
    }

    /**
     * Empty override, so a chosen result gets no handling in this class.
     */
    @Override
    protected void result (Object object) {
    }
}
