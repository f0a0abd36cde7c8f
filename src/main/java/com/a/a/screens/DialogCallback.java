/*
 * Stage listener for dialogs. On start it clears shouldRefresh only when the trivia, in-app and
 * time booster dialogs are all null, and it drops any evMenuDialog reference. Finish and cancel do
 * nothing.
 */
package com.a.a.screens;

class DialogCallback implements GameplayScreen.StageListener
{
  final GameplayScreen screen;

  DialogCallback(final GameplayScreen gs)
  {
    screen = gs;
  }

  @Override
  public void onStart()
  {
    if (screen.triviaDialog == null)
    {
      if (screen.inAppDialog == null)
      {
        if (screen.timeBoosterDialog == null)
        {
          screen.game.shouldRefresh = false;
        }
      }
    }
    if (screen.evMenuDialog != null)
    {
      screen.evMenuDialog = null;
    }
  }

  @Override
  public void onFinish()
  {
  }

  @Override
  public void onCancel()
  {
  }
}
