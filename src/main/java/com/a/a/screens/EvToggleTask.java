/*
 * Alternates the ev tile on the button grid across timer runs, driven by the waiting flag. A
 * placing run saves the chosen cell's text into evText, blanks it, applies evStyle and renames it
 * "ev", then clears waiting. The next run puts the text, tile style and name "100" back and sets
 * waiting again. evRow and evCol keep the position between the two runs, and evPending can make a
 * run skip the restore.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.a.common.GameUiState;
import com.a.scene.ActionTimer;

class EvToggleTask extends ActionTimer.RepeatingTask
{
  final GameplayScreen screen;

  EvToggleTask(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void run()
  {
    if (screen.waiting)
    {
      // Redraws while the cell is checked or not named "100", so ice, brain and existing ev cells
      // are skipped. If none qualify, it stays waiting until the next run.
      if (!screen.hasFreeCell(true))
      {
        return;
      }
      do
      {
        // Both indices are drawn independently in 0 to gridSize-1.
        screen.evRow = GameUiState.random.nextInt(screen.game.gridSize);
        screen.evCol = GameUiState.random.nextInt(screen.game.gridSize);
      }
      while (GameUiState.buttonGrid[screen.evRow][screen.evCol].getName() != "100" || GameUiState.buttonGrid[screen.evRow][screen.evCol].isChecked());
      GameUiState.buttonGrid[screen.evRow][screen.evCol].setStyle(screen.evStyle);
      screen.evText = GameUiState.buttonGrid[screen.evRow][screen.evCol].getText().toString();
      GameUiState.buttonGrid[screen.evRow][screen.evCol].setText("");
      GameUiState.buttonGrid[screen.evRow][screen.evCol].setName("ev");
      Gdx.app.log("Ev", " Ev has been placed with pos " + screen.evRow + " and j " + screen.evCol + " and text on ev is " + screen.evText);
      screen.waiting = false;
      screen.evPending = false;
    }
    else
    {
      // If evPending was set after placement, the cell keeps its ev state and only the flag is
      // cleared. Waiting is still set, so the next run places a new ev.
      if (!screen.evPending)
      {
        GameUiState.buttonGrid[screen.evRow][screen.evCol].setText("" + screen.evText);
        GameUiState.buttonGrid[screen.evRow][screen.evCol].setStyle(screen.tileStyle);
        GameUiState.buttonGrid[screen.evRow][screen.evCol].setName("100");
        Gdx.app.log("Ev", " Ev has been removed with pos " + screen.evRow + " and j " + screen.evCol + " with name " + GameUiState.buttonGrid[screen.evRow][screen.evCol].getName() + " and text on ev is " + screen.evText);
      }
      else
      {
        screen.evPending = false;
      }
      screen.waiting = true;
    }
  }
}
