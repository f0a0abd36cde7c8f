/*
 * Marks the current page in a row of dot images. On each page change, every child of optionsTable
 * gets the white circle drawable, and the child whose index equals the new page index gets the
 * yellow circle.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.a.scene.PagedScrollPane;

class CellHighlightCallback implements PagedScrollPane.PageListener {
    final GameplayScreen screen;

    CellHighlightCallback(GameplayScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void onPageChanged(int pageIndex) {
        Array children = screen.optionsTable.getChildren();
        int i = 0;
        while (i < children.size) {
            // The cast assumes optionsTable holds only Image actors.
            Image img = (Image) children.get(i);
            img.setDrawable(new Image(screen.game.triviaWhiteCircleTexture).getDrawable());
            img.setAlign(2);
            screen.optionsTable.getCells();
            if (i == pageIndex) {
                img.setDrawable(new Image(screen.game.triviaYellowCircleTexture).getDrawable());
            }
            i++;
        }
    }
}
