/*
 * Dialog on the result screen, built from a Skin, that ignores which button was chosen.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Size follows the window rather than content; a 1280x720 window gives a dialog about 914 wide and
 * 313 high.
 */
class RewardDialog extends Dialog
{
    final ResultScreen owner;

    RewardDialog(ResultScreen owner, String title, Skin skin)
    {
        super(title, skin);
        this.owner = owner;
    }

    @Override
    public float getPrefHeight()
    {
        return (Gdx.graphics.getHeight() / 2.3F);
    }

    @Override
    public float getPrefWidth()
    {
        return (Gdx.graphics.getWidth() / 1.4F);
    }

    @Override
    protected void result(Object obj)
    {
    }
}
