/*
 * Plain scene2d dialog owned by a ClueManager; its size is a fixed fraction of ScreenSize.size,
 * whatever its content.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.a.common.ScreenSize;

class RevealerClueDialog extends Dialog
{
    final ClueManager screen;

    RevealerClueDialog(ClueManager screen, String s, Window.WindowStyle windowstyle)
    {
        super(s, windowstyle);
        this.screen = screen;
    }

    @Override
    public float getPrefWidth()
    {
        // Sized from ScreenSize.size, not the window: size 900 gives 750 wide and about 692 high.
        return ScreenSize.size / 1.2F;
    }

    @Override
    public float getPrefHeight()
    {
        // Both sides come from the same size, so the dialog is always slightly wider than high.
        return ScreenSize.size / 1.3F;
    }
}
