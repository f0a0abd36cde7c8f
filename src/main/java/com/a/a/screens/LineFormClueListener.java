/*
 * Handles the line-form clue button. When the clue guard passes, it logs an analytics event
 * labelled "Premium" and asks clueActions to show the line-form clue. No coins are spent and no
 * sound is played here.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.common.GameUiState;

class LineFormClueListener extends ClickListener {
   final GridBuilder popup;

   LineFormClueListener(GridBuilder cluePopup) {
      super();
      popup = cluePopup;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      Gdx.app.log("Clue", "Line Form clue button has been clicked");
      // The value logged is the negated paused flag.
      Gdx.app.log("Clue", "Line Form clue (!Variables.disableHints) is " + !GameUiState.paused);
      // Clues are refused when extraList.size() equals the word count or the game is paused.
      if(GameUiState.extraList.size() != popup.game.progressTotal && !GameUiState.paused)
      {
         popup.game.logEvent("Selected Game Play Clues", "Premium");
         popup.clueActions.showLineFormClue();
      }
   }
}
