/*
 * Page indicator for a paged scroll pane. On each page change, every child of dotTable gets the
 * white circle texture and only the child at index page gets the yellow one, so page 0 lights the
 * first dot. Every child must be an Image.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.a.scene.PagedScrollPane.PageListener;

class ImageHighlighter implements PageListener
{
    final ClueManager screen;

    ImageHighlighter(ClueManager screen)
    {
        this.screen = screen;
    }

    @Override
    public void onPageChanged(int page)
    {
        Array array = screen.dotTable.getChildren();
        for(int i = 0; i < array.size; i++)
        {
            Image image = (Image)array.get(i);
            image.setDrawable((new Image(screen.game.triviaWhiteCircleTexture)).getDrawable());
            image.setAlign(2);
            screen.dotTable.getCells();
            if(i == page)
                image.setDrawable((new Image(screen.game.triviaYellowCircleTexture)).getDrawable());
        }

    }
}
