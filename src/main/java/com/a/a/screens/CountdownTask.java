/*
 * Drives the level clock once per timer run and decides how a level ends. It updates secondsLeft
 * on the game and the flags externalTrivia, gameActive, levelCompleted and pendingPopup on the
 * screen. On a winning end it schedules a follow-up that opens the crack dialog, then pauses and
 * cancels the countdown, hammer, ev and brain timers.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.a.common.GameUiState;
import com.a.scene.ActionTimer;

import java.math.BigDecimal;

/**
 * Each run decrements secondsLeft and shows it as MM:SS. It ends the level early when all words
 * are found, or at time-out above the score threshold.
 */
class CountdownTask extends ActionTimer.RepeatingTask
{
  final GameplayScreen screen;

  CountdownTask(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void run()
  {
    --screen.game.secondsLeft;
    // At exactly 10 the clock sound starts, externalTrivia is set and the timer group starts an
    // endless wobble. This run skips the label update, so 00:10 is never displayed.
    if (screen.game.secondsLeft == 10)
    {
      screen.game.playClockSound();
      screen.externalTrivia = true;
      screen.timerGroup.addAction(Actions.repeat(-1, Actions.sequence(Actions.rotateTo(20.0f, 1.0f), Actions.rotateTo(-35.0f, 1.0f))));
    }
    else if (screen.game.secondsLeft >= 0)
    {
      // Once externalTrivia is set, each later run plays the clock sound again.
      if (screen.externalTrivia)
      {
        screen.game.playClockSound();
      }
      final int[] hourMinSec = screen.toHourMinSec(new BigDecimal(screen.game.secondsLeft));
      final String minutes = "" + hourMinSec[1];
      final String seconds = "" + hourMinSec[2];
      // Single-digit parts get a leading zero, e.g. minutes "1" and seconds "5" give "01:05".
      // Hours are not shown.
      final String time = (minutes.length() == 1 ? "0" + minutes : minutes) + ":" + (seconds.length() == 1 ? "0" + seconds : seconds);
      screen.game.timerLabel.setText("     " + time);
      if (screen.gameStarted)
      {
        screen.gameStarted = false;
      }
      // Early win. gameActive is cleared first, so this branch cannot repeat even if the task runs
      // again.
      if (GameUiState.extraList.size() == screen.game.progressTotal && screen.gameActive)
      {
        Gdx.app.log("timer processing", "all words has been cracked and take external trivia is true");
        Gdx.app.log("timer processing", "app.timerTaskValue " + screen.game.secondsLeft);
        screen.gameActive = false;
        screen.levelCompleted = true;
        Gdx.app.log("take trivia", "Take trivia dialog has been called");
        new ActionTimer().schedule(new CountdownFinishedTask(this), 2.5f);
        screen.game.countdownTimer.pause();
        screen.game.countdownTimer.cancel();
        // Both the timer and its current task are cancelled.
        screen.game.countdownTimer.current().cancel();
        screen.hammerTimer.pause();
        screen.hammerTimer.cancel();
        screen.evTimer.pause();
        screen.evTimer.cancel();
        screen.brainTimer.pause();
        screen.brainTimer.cancel();
      }
    }
    else
    {
      // Below zero the value is clamped to 0. A win needs strictly more than 70% of progressTotal,
      // e.g. 15 of 20 is 75%, but 14 of 20 is exactly 70% and fails.
      screen.game.secondsLeft = 0;
      if (!((float) GameUiState.extraList.size() / screen.game.progressTotal * 100.0f > 70.0f && screen.gameActive))
      {
        // A failed ending only sets pendingPopup; this task schedules no dialog for it.
        screen.pendingPopup = true;
      }
      else
      {
        Gdx.app.log("timer processing", "threshold score has been achived  and take external trivia is true");
        Gdx.app.log("timer processing", "app.timerTaskValue " + screen.game.secondsLeft);
        screen.gameActive = false;
        screen.levelCompleted = true;
        Gdx.app.log("take trivia", "Take trivia dialog has been called");
        new ActionTimer().schedule(new ThresholdTriviaTask(this), 2.5f);
        screen.game.countdownTimer.pause();
        screen.game.countdownTimer.cancel();
        screen.game.countdownTimer.current().cancel();
        screen.hammerTimer.pause();
        screen.hammerTimer.cancel();
        screen.evTimer.pause();
        screen.evTimer.cancel();
        screen.brainTimer.pause();
        screen.brainTimer.cancel();
      }
      // Runs on both time-out outcomes: it stops the wobble, resets rotation to 0 and cancels the
      // countdown.
      screen.externalTrivia = false;
      screen.timerGroup.clearActions();
      screen.timerGroup.addAction(Actions.rotateTo(0.0f));
      screen.game.countdownTimer.pause();
      screen.game.countdownTimer.cancel();
      screen.game.countdownTimer.current().cancel();
    }
  }
}
