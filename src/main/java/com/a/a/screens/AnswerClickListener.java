/*
 * Handles a tap on one answer of the current trivia question. Taps are ignored while the screen's
 * dialogClosing or triviaClosing flag is set, and on answer labels with blank text. A right answer
 * plays a sound and shows answerImage. For clue type 1 it then works out a time-weighted score and
 * star count, saves the level through CoinWallet and opens the sticker dialog. For other clue
 * types it pulses the word and score icon groups, adds 50 points and marks the trivia solved and
 * used. A wrong answer shows resultImage and, for clue type 1, opens the sticker dialog with
 * levelCleared false.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.core.data.CoinWallet;
import com.game.core.data.EduBankDatabase;

class AnswerClickListener extends ClickListener {
   final Label answerLabel;
   final Image answerImage;
   final String answerText;
   /**
    * Value 1 selects the level-ending path, which scores, saves and opens the sticker dialog on
    * right and wrong answers alike; any other value takes the in-level path worth 50 points.
    */
   final int clueType;
   final GameplayScreen screen;
   final Image resultImage;

   AnswerClickListener(GameplayScreen screenObject, Label label, String answer, Image answerImg, int cType, Image res) {
      super();
      this.screen = screenObject;
      answerLabel = label;
      answerText = answer;
      answerImage = answerImg;
      clueType = cType;
      resultImage = res;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      System.out.println("Click: " + event.getListenerActor().getName() + " and time is " + screen.game.secondsLeft);
      // Both flags are set further down, so after one answer is accepted every later tap returns
      // here without effect until the screen clears them.
      if (!screen.dialogClosing && !screen.triviaClosing) {
         // A label whose text is empty is skipped, so a tap on it neither locks the question nor
         // counts as a wrong answer.
         if (answerLabel.getText().toString() != null && !answerLabel.getText().toString().equalsIgnoreCase("")) {

            screen.triviaClosing = true;

         Table clicked = (Table)event.getListenerActor();
         // Assumes the listener actor is a Table whose first child is a Stack whose first child is
         // an Image; any other layout throws ClassCastException.
         Image button = (Image)((Stack)clicked.getChildren().get(0)).getChildren().get(0);
         screen.dialogClosing = true;

         // Case is ignored, so "paris" matches "Paris".
         if (answerText.equalsIgnoreCase(screen.currentTrivia.getAnswer())) {
            screen.game.playRightAnswerSound();
            answerImage.setVisible(true);

            if (clueType == 1) {
               screen.game.logEvent("Crack External Trivia", answerText);
               int targetScore, userScore, totalScore, level;

               targetScore = screen.game.gameSettings.getTargetScore();
               Gdx.app.log("score", "target score of the user is " + targetScore);

               userScore = screen.game.gameSettings.getUserScore();
               Gdx.app.log("score", "user score of the user is " + userScore);

               //total score is calculated in this block
               if (screen.game.gameSettings.getSecondsLeft() < screen.maxTime / 2) {
                  // With secondsLeft from 0 up to below maxTime/2, the divisor is more than half
                  // of maxTime, so the integer quotient is 1; e.g. maxTime 120, secondsLeft 40
                  // gives 120/80 = 1.
                  level = screen.maxTime / (screen.maxTime - screen.game.gameSettings.getSecondsLeft());
                  // Integer maths: userScore 90 gives 90 + 30 = 120, times level.
                  totalScore = (userScore + (userScore / 3)) * level;
                  Gdx.app.log("score", "total score for the level of user is " + totalScore + " and seconds left is " + screen.game.gameSettings.getSecondsLeft());
               } else {
                  // Dividing secondsLeft by 1.3 and truncating keeps the divisor positive; e.g.
                  // maxTime 120, secondsLeft 100 gives 76, then 120/44 = 2, and secondsLeft 120
                  // gives 92, then 120/28 = 4.
                  level = screen.maxTime / (screen.maxTime - (int) (screen.game.gameSettings.getSecondsLeft() / 1.3f));
                  totalScore = (userScore + (userScore / 3)) * level;
                  Gdx.app.log("score", "total score for the level of user is " + totalScore + " and seconds left is " + screen.game.gameSettings.getSecondsLeft());
               }
               //this block checks whether the score achieved is less than target, one star or multiple star.
               int singleStarLowScore = targetScore;
               // Thresholds are one, two and three times the target; with target 100 a total of
               // 240 falls in [200, 300) and earns 2 stars.
               int twoStarScore = (int) (targetScore * 2);
               int threeStarScore = (int) (targetScore * 3f);

               int starCount;

               if (totalScore < singleStarLowScore) {
                  starCount = 0;
               } else if (totalScore >= singleStarLowScore && totalScore < twoStarScore) {
                  starCount = 1;
               } else if (totalScore >= twoStarScore && totalScore < threeStarScore) {
                  starCount = 2;
               } else if (totalScore >= threeStarScore) {
                  starCount = 3;
               } else {
                  starCount = 0;
               }
               screen.game.gameSettings.setScore(totalScore);

               // The running game total accumulates across levels, while setScore above holds only
               // this level's score.
               screen.game.setTotalScore(totalScore + screen.game.getTotalScore());
               screen.game.gameSettings.setStars(starCount);

               // A passed level is saved and an ad is flagged; otherwise the settings advance
               // first, and the level after the current one is unlocked.
               if (screen.game.gameSettings.isPassed()) {
                  CoinWallet.getInstance().saveLevel(screen.game.gameSettings);
                  screen.game.isShowingAd = true;
               } else {
                  screen.game.gameSettings.prepareNext();
                  CoinWallet.getInstance().saveLevel(screen.game.gameSettings);
                  // getCurrentLevel must hold an integer string, or parseInt throws
                  // NumberFormatException.
                  CoinWallet.getInstance().unlockLevel(screen.game.gameSettings, Integer.parseInt(screen.game.gameSettings.getCurrentLevel()) + 1);
               }
               // The score is saved on both branches above.
               CoinWallet.getInstance().saveScore(screen.game.gameSettings);
               //that block ends here, final score is set.
               screen.game.levelCleared = true;

               screen.showStickerDialog();
            } else {
                  screen.game.logEvent("Crack Internal Trivia", answerText);
               // The word group waits 1 s and then pulses. The score icon group pulses at once.
               screen.game.wordGroup.addAction(Actions.sequence(Actions.delay(1),
                      Actions.scaleTo(1.2f, 1.2f, 1.0f),
                      Actions.scaleTo(0.5f, 0.5f, 0.5f),
                      Actions.scaleTo(1.0f, 1.0f, 1.0f)));
               screen.game.scoreIconGroup.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f),
                      Actions.scaleTo(0.5f, 0.5f, 0.5f),
                      Actions.scaleTo(1.0f, 1.0f, 0.5f)));
               // A solved in-level trivia is worth a fixed 50 points, shown at once by
               // refreshScore.
               screen.game.gameSettings.addScore(50, screen.game);
               screen.game.refreshScore();

               // The trivia is recorded both as solved by id and as used in the wallet.
               EduBankDatabase.getInstance().markSolved(screen.currentTrivia.getId());
               CoinWallet.getInstance().markTriviaUsed(screen.currentTrivia);
            }
         } else {
            // Wrong Answer
            screen.game.playWrongAnswerSound();

            resultImage.setVisible(true);

            // Only the level-ending trivia closes the level on a wrong answer; other types just
            // show the result image.
            if (clueType == 1) {
               screen.game.levelCleared = false;
               screen.showStickerDialog();
            }
         }
         }
      }
   }
}
