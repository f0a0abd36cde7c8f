/*
 * One-shot click listener on the score icon group: it runs ClickListener's own click handling,
 * removes itself from the actor it is attached to and asks the screen to show the achieved dialog
 * again.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HintRestoreListener extends ClickListener {
   final HintDismissRunnable owner;

   HintRestoreListener(HintDismissRunnable callback) {
      super();
      owner = callback;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      super.clicked(event, x, y);
      // Used once: dismissing the reopened dialog adds a new one.
      event.getListenerActor().removeListener(this);
      owner.owner.screen.showAchievedDialog();
   }
}
