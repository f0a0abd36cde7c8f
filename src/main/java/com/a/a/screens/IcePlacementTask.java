/*
 * Moves the ice tile on each timer run. The previous ice cell at hitRow, hitCol gets the tile
 * style and name "100" back, unless tileChanged is set, in which case only that flag is cleared. A
 * random unchecked cell then gets iceStyle and the name "ice", and inputBlocked and the game's
 * icePlaced are set.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.a.common.GameUiState;
import com.a.scene.ActionTimer;

class IcePlacementTask extends ActionTimer.RepeatingTask
{
  final GameplayScreen screen;

  IcePlacementTask(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void run()
  {
    if (!screen.tileChanged)
    {
      // Only style and name are restored, because placing ice never touches the cell's text.
      GameUiState.buttonGrid[screen.hitRow][screen.hitCol].setStyle(screen.tileStyle);
      GameUiState.buttonGrid[screen.hitRow][screen.hitCol].setName("100");
      Gdx.app.log("Ice", " Ice has been removed with pos " + screen.hitRow + " and j " + screen.hitCol + " with name " + GameUiState.buttonGrid[screen.hitRow][screen.hitCol].getName() + " and text on ice is " + GameUiState.buttonGrid[screen.hitRow][screen.hitCol].getText().toString() + " and time is " + screen.game.secondsLeft);
    }
    else
    {
      screen.tileChanged = false;
    }
    // Indices are drawn from 0 to gridSize-1 until an unchecked cell turns up. With every
    // cell checked no ice is placed this time.
    if (!screen.hasFreeCell(false))
    {
      return;
    }
    // Unlike the brain and ev tasks, this loop ignores the cell name. An unchecked brain or ev
    // cell can therefore be picked and renamed "ice".
    do
    {
      screen.hitRow = GameUiState.random.nextInt(screen.game.gridSize);
      screen.hitCol = GameUiState.random.nextInt(screen.game.gridSize);
    }
    while (GameUiState.buttonGrid[screen.hitRow][screen.hitCol].isChecked());
    GameUiState.buttonGrid[screen.hitRow][screen.hitCol].setStyle(screen.iceStyle);
    GameUiState.buttonGrid[screen.hitRow][screen.hitCol].setName("ice");
    Gdx.app.log("Ice", " Ice has been placed with pos " + screen.hitRow + " and j " + screen.hitCol + " and text on the ice is " + GameUiState.buttonGrid[screen.hitRow][screen.hitCol].getText().toString() + " and time is " + screen.game.secondsLeft);
    screen.inputBlocked = true;
    screen.game.icePlaced = true;
    screen.tileChanged = false;
    screen.game.icePlaced = true;
  }
}
