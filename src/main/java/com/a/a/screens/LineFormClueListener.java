package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.common.GameUiState;

/**
 * Line Form clue.
 */
class LineFormClueListener extends ClickListener {
   final CluePopup popup;

   LineFormClueListener(CluePopup cluePopup) {
      super();
      popup = cluePopup;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      Gdx.app.log("Clue", "Line Form clue button has been clicked");
      Gdx.app.log("Clue", "Line Form clue (!Variables.disableHints) is " + !GameUiState.paused);
      // Clues are refused when extraList.size() equals clueCount or the game is paused.
      if(GameUiState.extraList.size() != popup.game.clueCount && !GameUiState.paused)
      {
         // Logged under the "Premium" label, the same label the trivia premium clue uses.
         popup.game.logEvent("Selected Game Play Clues", "Premium");
         popup.clueActions.showLineForm();
      }
   }
}
