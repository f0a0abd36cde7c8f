/*
 * Runs once the hint container has slid away. It hides, cancels and removes the achieved dialog.
 * It then replaces child 1 of the score icon group with the trivia icon, pulses the group three
 * times and adds a listener that can reopen the dialog.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.a.common.ScreenSize;

class HintDismissRunnable implements Runnable {
   final HintCloseListener owner;

   HintDismissRunnable(HintCloseListener listenerObject) {
      owner = listenerObject;
   }

   @Override
   public void run() {
      owner.screen.achievedDialog.hide();
      owner.screen.achievedDialog.cancel();
      owner.screen.achievedDialog.remove();
      // Assumes child 1 of the score icon group is an Image. Otherwise this throws.
      Image iconImage = (Image)owner.screen.game.scoreIconGroup.getChildren().get(1);
      owner.screen.game.scoreIconGroup.removeActor(iconImage);
      // The icon is square at a nineteenth of screen height, e.g. about 101 px on a 1920 px tall
      // screen.
      owner.screen.game.triviaIconImage.setSize(ScreenSize.height / 19.0f, ScreenSize.height / 19.0f);
      owner.screen.game.triviaIconImage.setPosition(0, -owner.screen.game.scaleWidth(8));
      owner.screen.game.scoreIconGroup.addActor(owner.screen.game.triviaIconImage);
      // Each pulse lasts 0.9 s, so three repeats take 2.7 s.
      owner.screen.game.scoreIconGroup.addAction(Actions.repeat(3, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.3f),
              Actions.scaleTo(0.4f, 0.4f, 0.3f), Actions.scaleTo(1, 1, 0.3f))));

      // Tapping the score icon group afterwards reopens the achieved dialog.
      owner.screen.game.scoreIconGroup.addListener(new HintRestoreListener(this));
   }
}
