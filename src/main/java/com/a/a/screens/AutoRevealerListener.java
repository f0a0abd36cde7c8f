/*
 * Handles the auto-reveal clue button of a GridBuilder. When the clue guard passes, it tries to
 * spend 3 dracoins from the current balance. Only if the spend reports success does it set booster
 * icon index 3 and the coin-fly flag, show the revealer clue and play the auto-complete sound.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.common.GameUiState;

class AutoRevealerListener extends ClickListener {
   final GridBuilder popup;

   AutoRevealerListener(GridBuilder popupObject) {
      super();
      popup = popupObject;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      Gdx.app.log("Clue", "Reveler clue button has been clicked");
      // Clues are refused when extraList.size() equals the word count or the game is paused.
      if(GameUiState.extraList.size() != popup.game.progressTotal && !GameUiState.paused)
      {
         popup.game.logEvent("Selected Game Play Clues", "Auto Reveler");
         // The logEvent above runs even when this spend fails.
         if(Boolean.valueOf(popup.game.spendDracoins(popup.game.gameData.getDracoins().getBalance(), 3))) {
            popup.game.boosterIconIndex = 3;
            popup.game.flyBoosterCoin = true;
            Gdx.app.log("revel Clue", "Enough dracoins");
            popup.clueActions.showRevealerClue();
            popup.game.playAutoCompleteSound();
         }
      }
   }
}
