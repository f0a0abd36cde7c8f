/*
 * Handles the peek-a-boo clue button. When the clue guard passes, it logs the choice, asks
 * clueActions to show the peek clue, then plays the peek-a-boo sound. No coins are spent here.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.common.GameUiState;

class PeekABooClueListener extends ClickListener {
   final GridBuilder popup;

   PeekABooClueListener(GridBuilder popupObject) {
      super();
      popup = popupObject;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      Gdx.app.log("Clue", "Peek A Boo clue button has been clicked");
      // Clues are refused when extraList.size() equals the word count or the game is paused.
      if(GameUiState.extraList.size() != popup.game.progressTotal && !GameUiState.paused)
      {
         popup.game.logEvent("Selected Game Play Clues", "Peek A Boo");
         popup.clueActions.showPeekClue();
         popup.game.playPeekABooSound();
      }
   }
}
