/*
 * Paged scroll pane for a gameplay screen's trivia pages; it passes the page listener and flag
 * straight to PagedScrollPane and keeps the screen.
 */
package com.a.a.screens;

import com.a.scene.PagedScrollPane;

class TriviaScrollPane extends PagedScrollPane
{
  final GameplayScreen screen;

  TriviaScrollPane(final GameplayScreen gs, final PagedScrollPane.PageListener pageListener, final boolean flag)
  {
    super(pageListener, flag);
    screen = gs;
  }

  /**
   * Only forwards to the base act, adding no behaviour.
   */
  @Override
  public void act(final float delta)
  {
    super.act(delta);
  }
}
