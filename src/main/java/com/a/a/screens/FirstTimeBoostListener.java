/*
 * Click handler that charges gameData's time boost through the screen, marks the time booster as
 * closing and sets the timer group rocking.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FirstTimeBoostListener extends ClickListener
{
  final GameplayScreen screen;

  FirstTimeBoostListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void clicked(final InputEvent inputEvent, final float x, final float y)
  {
    super.clicked(inputEvent, x, y);
    // Spends the first time pack's cost for its seconds. Unlike the second and third buttons, this
    // click restarts the endless clock wobble.
    screen.trySpendCoins(screen.game.gameData.getTimeBoost().getCost(), screen.game.gameData.getTimeBoost().getSeconds());
    screen.timeBoostClosing = true;
    // repeat(-1) loops forever: the group turns to 20 degrees over one second, then to -35 over
    // the next, and again. No clearActions comes first, so this loop runs alongside any still
    // attached.
    screen.timerGroup.addAction(Actions.repeat(-1, Actions.sequence(Actions.rotateTo(20.0f, 1.0f), Actions.rotateTo(-35.0f, 1.0f))));
  }
}
