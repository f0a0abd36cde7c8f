/*
 * Click handler that spends gameData's hint boost cost and seconds through the screen, flags the
 * time booster as closing and sets the timer group upright.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondTimeBoostListener extends ClickListener
{
  final GameplayScreen screen;

  SecondTimeBoostListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void clicked(final InputEvent inputEvent, final float x, final float y)
  {
    super.clicked(inputEvent, x, y);
    screen.trySpendCoins(screen.game.gameData.getHintBoost().getCost(), screen.game.gameData.getHintBoost().getSeconds());
    screen.timeBoostClosing = true;
    // Clearing actions first stops the wobble, then the clock is rotated upright. This mirrors the third
    // button.
    screen.timerGroup.clearActions();
    // rotateTo with no duration turns the group to 0 degrees on its next act, undoing any tilt the
    // wobble left behind.
    screen.timerGroup.addAction(Actions.rotateTo(0.0f));
  }
}
