/*
 * On click, after the base handling, it logs the click and opens the trivia dialog with argument
 * 1. It does not check the timer or game state first.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TriviaButtonListener extends ClickListener
{
  final GameplayScreen screen;

  TriviaButtonListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void clicked(final InputEvent inputEvent, final float x, final float y)
  {
    super.clicked(inputEvent, x, y);
    Gdx.app.log("initEnableExternalTriviaTransition", "Triviabutton has been clicked");
    screen.showTriviaDialog(1);
  }
}
