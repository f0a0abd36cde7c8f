/*
 * Keeps the ClueManager it was built for alongside a plain PagedScrollPane; the listener and flag
 * go straight to the parent constructor, and act adds nothing of its own.
 */
package com.a.a.screens;

import com.a.scene.PagedScrollPane;
import com.a.scene.PagedScrollPane.PageListener;

class WordTriviaScrollPane extends PagedScrollPane
{
    final ClueManager owner;

    /**
     * Adds only the owner reference; act just defers to the scroll pane.
     */
    WordTriviaScrollPane(ClueManager owner, PageListener listener, boolean flag)
    {
        super(listener, flag);
        this.owner = owner;
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
    }
}
