/*
 * Dismisses the one-time free Dracoin popup on a click anywhere on the dialog. It empties, hides
 * and removes the screen's dialog and clears freeDracoinActive, so the back key in render stops
 * trying to close it.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FreeDracoinDismissListener extends ClickListener {
    final LevelSelectScreen screen;

    FreeDracoinDismissListener(LevelSelectScreen l) {
        this.screen = l;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        Gdx.app.log("free dracoin", "upper free dracoin dialog has been clicked");
        screen.freeDracoinDialog.clear();
        screen.freeDracoinDialog.hide();
        screen.freeDracoinDialog.remove();
        screen.freeDracoinActive = false;
    }

}
