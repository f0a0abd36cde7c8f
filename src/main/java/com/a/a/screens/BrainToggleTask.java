/*
 * Alternates the brain tile on the shared button grid across timer runs, driven by tapEnabled. A
 * placing run picks a random unchecked cell named "100". It saves that cell's text into brainText,
 * blanks it, gives it brainStyle and renames it "brain", then clears tapEnabled. The next run puts
 * the text, tile style and name "100" back and sets tapEnabled again. brainRow and brainCol carry
 * the position from the placing run to the restoring run.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.a.common.GameUiState;
import com.a.scene.ActionTimer;

class BrainToggleTask extends ActionTimer.RepeatingTask
{
  final GameplayScreen screen;

  BrainToggleTask(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void run()
  {
    if (screen.tapEnabled)
    {
      // With no unchecked plain cell it stays enabled until the next run.
      if (!screen.hasFreeCell(true))
      {
        return;
      }
      do
      {
        // Row and column are drawn independently in 0 to gridSize-1, so the loop may redraw
        // several times before a cell passes.
        screen.brainRow = GameUiState.random.nextInt(screen.game.gridSize);
        screen.brainCol = GameUiState.random.nextInt(screen.game.gridSize);
      }
      while (GameUiState.buttonGrid[screen.brainRow][screen.brainCol].getName() != "100" || GameUiState.buttonGrid[screen.brainRow][screen.brainCol].isChecked());
      GameUiState.buttonGrid[screen.brainRow][screen.brainCol].setStyle(screen.brainStyle);
      screen.brainText = GameUiState.buttonGrid[screen.brainRow][screen.brainCol].getText().toString();
      GameUiState.buttonGrid[screen.brainRow][screen.brainCol].setText("");
      GameUiState.buttonGrid[screen.brainRow][screen.brainCol].setName("brain");
      screen.tapEnabled = false;
      Gdx.app.log("Brain", " Brain has been placed with pos " + screen.brainRow + " and j " + screen.brainCol + " and text on Brain is " + screen.brainText);
      screen.brainPending = false;
    }
    else
    {
      // If brainPending was set after placement, the cell is not restored and only the flag is
      // cleared. Placement is still re-enabled below.
      if (!screen.brainPending)
      {
        Gdx.app.log("Brain", " Brain has been removed with pos " + screen.brainRow + " and j " + screen.brainCol + " and text on Brain is " + screen.brainText);
        GameUiState.buttonGrid[screen.brainRow][screen.brainCol].setText("" + screen.brainText);
        GameUiState.buttonGrid[screen.brainRow][screen.brainCol].setStyle(screen.tileStyle);
        GameUiState.buttonGrid[screen.brainRow][screen.brainCol].setName("100");
      }
      else
      {
        screen.brainPending = false;
      }
      screen.tapEnabled = true;
    }
  }
}
