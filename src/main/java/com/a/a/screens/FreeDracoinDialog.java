/*
 * Dialog whose preferred width and height come straight from the current window size, so the free
 * Dracoin popup built in LevelSelectScreen covers the whole window; result ignores every button
 * outcome.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

class FreeDracoinDialog extends Dialog {
    final LevelSelectScreen screen;

    FreeDracoinDialog(LevelSelectScreen screen, String title, Skin skin) {
        super(title, skin);
        this.screen = screen;
    }

    @Override
    public float getPrefHeight() {
        return Gdx.graphics.getHeight();
    }

    @Override
    public float getPrefWidth() {
        return Gdx.graphics.getWidth();
    }

    @Override
    protected void result(Object object) {
    }
}
