/*
 * Handles the halve-it trivia clue, whose count is read from the text of optionButton. With more
 * than three options and a positive count, it removes the triviaAnswerIndex entry, shuffles the
 * rest, blanks two labels and stores the count less one. With a count of 0 it opens purchase
 * dialog 106 and redisplays the stored count.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ScreenManager;

import java.util.Collections;

class HalveCluesListener extends ClickListener {
   final GameplayScreen screen;

   HalveCluesListener(GameplayScreen screenObject) {
      super();
      this.screen = screenObject;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // The button text must be an integer, or parseInt throws NumberFormatException.
      int coins = Integer.parseInt(screen.optionButton.getText().toString());

      if(screen.optionLabels.size()>3&&coins>0){
         screen.game.logEvent("Selected Trivia Clues", "Halve It");
         screen.game.playPopSound();
         // The entry is taken out before the shuffle, so it cannot be one of the two labels
         // blanked; with four labels, three remain and the size check refuses a second use.
         screen.optionLabels.remove(screen.triviaAnswerIndex);
         Collections.shuffle(screen.optionLabels);

         ((Label) screen.optionLabels.get(0)).setText("");

         ((Label) screen.optionLabels.get(1)).setText("");

         screen.game.gameData.setHalveItCount(""+(coins - 1));

         // The label shows the count read back from gameData, not the local value.
         screen.optionButton.setText("" + screen.game.gameData.getHalveIt().getCount());
      }else if(screen.optionLabels.size()>3 && coins == 0){
         screen.game.showPurchaseDialog(screen.game.screenManager.getScreen(ScreenManager.ScreenType.GAMEPLAY), 106);
         screen.optionButton.setText("" + screen.game.gameData.getHalveIt().getCount());
      }

   }
}
