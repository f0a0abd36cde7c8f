/*
 * Click handler that spends gameData's skip boost cost and seconds through the screen, flags the
 * time booster as closing and stops the timer group's rocking.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ThirdTimeBoostListener extends ClickListener
{
  final GameplayScreen screen;

  ThirdTimeBoostListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void clicked(final InputEvent inputEvent, final float x, final float y)
  {
    super.clicked(inputEvent, x, y);
    screen.trySpendCoins(screen.game.gameData.getSkipBoost().getCost(), screen.game.gameData.getSkipBoost().getSeconds());
    // Spends the third time pack's cost for its seconds, then stops the clock wobble and turns it
    // upright.
    screen.timeBoostClosing = true;
    screen.timerGroup.clearActions();
    // Without clearActions just before, a repeating wobble would keep turning the group once this
    // rotation had finished.
    screen.timerGroup.addAction(Actions.rotateTo(0.0f));
  }
}
