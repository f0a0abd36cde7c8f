/*
 * Handles the premium trivia clue, whose count is read from the text of optionButtonAlt. With
 * option texts left and a positive count, it either moves the first option text into the trivia
 * image or clears the shared shownFlags[0]. It then adds a yellow circle to optionsTable, rebuilds
 * the scroll items from the trivia's options, resets triviaTimer and stores the count less one.
 * With a count of 0 it opens purchase dialog 103.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.a.scene.ScreenManager;

import java.util.ArrayList;

class PremiumCluesListener extends ClickListener {
   final GameplayScreen screen;
   /**
    * This array is passed in by the caller, so writing shownFlags[0] here is seen by every holder
    * of the same array.
    */
   final boolean[] shownFlags;
   final int clueIndex;

   PremiumCluesListener(GameplayScreen screenObject, boolean[] shown, int clueType) {
      super();
      screen = screenObject;
      shownFlags = shown;
      clueIndex = clueType;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // The button text must be an integer, or parseInt throws NumberFormatException.
      int coins = Integer.parseInt(screen.optionButtonAlt.getText().toString());

      if (screen.optionTexts.size() > 0 && coins > 0) {
         screen.game.logEvent("Selected Trivia Clues", "Premium");
         screen.game.playPopSound();

         // Once shownFlags[0] is false, every later tap takes this branch and consumes one option
         // text, until none remain and the outer check refuses.
         if (screen.currentTrivia.getImage().equalsIgnoreCase("-101") || !shownFlags[0]) {
            screen.currentTrivia.setImage((String) screen.optionTexts.get(0));

            screen.optionTexts.remove(0);
         } else {

            Gdx.app.log("trivia dialog", "trivia scroll pane has image " + screen.currentTrivia.getImage());
            shownFlags[0] = false;
            screen.currentTrivia.setImage(screen.currentTrivia.getImage());
         }

         // A new circle is appended on every successful use.
         screen.optionsTable.add(new Image(screen.game.triviaYellowCircleTexture)).width(screen.game.scaleWidth(20)).height(screen.game.scaleWidth(20)).align(Align.top);

         // A new list replaces the previous one, so items from earlier taps are not carried over.
         screen.scrollItems = new ArrayList<Table>();

         ArrayList<String> scrollOptions = screen.currentTrivia.getOptions();
         for (int i = 0; i < scrollOptions.size(); i++) {
            String option = scrollOptions.get(i);
            Table optionTable = new Table();
            // On a 1080 by 1920 screen each button is 720 px wide and about 436 px tall.
            optionTable.add(screen.buildClueButton(option, clueIndex)).width(Gdx.graphics.getWidth() / 1.5f).height(Gdx.graphics.getHeight() / 4.4f);
            screen.scrollItems.add(optionTable);
         }

         screen.triviaScroll.setItems(screen.scrollItems);
         // triviaTimer restarts from 0 after each successful use.
         screen.triviaTimer = 0.0f;

         screen.game.gameData.setPremiumClueCount(""+(coins - 1));
         screen.optionButtonAlt.setText("" + screen.game.gameData.getPremiumClue().getCount());
      } else if (screen.optionTexts.size() > 0 && coins == 0) {
         screen.game.showPurchaseDialog(screen.game.screenManager.getScreen(ScreenManager.ScreenType.GAMEPLAY), 103);
         screen.optionButtonAlt.setText("" + screen.game.gameData.getPremiumClue().getCount());
      }
   }
}
