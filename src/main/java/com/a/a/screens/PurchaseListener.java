package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PurchaseListener extends ClickListener
{
  final GameplayScreen screen;

  PurchaseListener(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void clicked(final InputEvent inputEvent, final float x, final float y)
  {
    super.clicked(inputEvent, x, y);
    screen.trySpendCoins(screen.game.gameData.getSkipBoost().getCost(), screen.game.gameData.getSkipBoost().getSeconds());
    // Spends the booster pack price for its amount, then stops the clock wobble and turns it
    // upright.
    screen.timeBoostClosing = true;
    screen.timerGroup.clearActions();
    screen.timerGroup.addAction(Actions.rotateTo(0.0f));
  }
}
