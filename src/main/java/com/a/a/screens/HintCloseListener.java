/*
 * Listens for taps and dismisses the hint container only when the tap falls outside its bounds. A
 * dismissal unlocks the current level through CoinWallet. It then fades the container to half
 * opacity while moving it to the top of the screen, and runs HintDismissRunnable when that move
 * ends. Taps inside the container, on its edges, or at x or y of zero or below do nothing.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.common.ScreenSize;
import com.game.core.data.CoinWallet;

class HintCloseListener extends ClickListener {
   final GameplayScreen screen;
   final Table hintContainer;

   HintCloseListener(GameplayScreen screenObject, Table container) {
      super();
      screen = screenObject;
      hintContainer = container;
   }

   @Override
   public void clicked(InputEvent event, float x, float y) {
      // Both log calls only trace the bounds test that follows; they change no state.
      Gdx.app.log("Clue", "Close button has been clicked, hintContainer.getX() " + hintContainer.getX() + " hintContainer.getY() " + hintContainer.getY() + " hintContainer.getwidth() " + hintContainer.getWidth() + " hintContainer.getHeight() " + hintContainer.getHeight() + " clicked X pos is " + x + " clicked y pos is " + y);
      Gdx.app.log("Clue", "Close button has been clicked, " +
              "(x>hintContainer.getX()) " + (x > hintContainer.getX()) + " " +
              "(y>hintContainer.getY()) " + (y > hintContainer.getY()) + " " +
              "(x<(hintContainer.getX()+hintContainer.getWidth())) " + (x < (hintContainer.getX() + hintContainer.getWidth())) + " " +
              "(y<(hintContainer.getY()+hintContainer.getHeight())) " + (y < (hintContainer.getY() + hintContainer.getHeight())) + " " +
              "((x>hintContainer.getX())&&(y>hintContainer.getY())&&(x<(hintContainer.getX()+hintContainer.getWidth()))&&\n" +
              "                        (y<(hintContainer.getY()+hintContainer.getHeight()))) " + (((x > hintContainer.getX()) && (y > hintContainer.getY()) && (x < (hintContainer.getX() + hintContainer.getWidth())) &&
              (y < (hintContainer.getY() + hintContainer.getHeight())))) + " " +
              "(x>0) " + (x > 0) + " " +
              "(y>0) " + (y > 0) + " " +
              "((!((x>hintContainer.getX())&&(y>hintContainer.getY())&&(x<(hintContainer.getX()+hintContainer.getWidth()))&&\n" +
              "                        (y<(hintContainer.getY()+hintContainer.getHeight())))&&(x>0)&&(y>0))) " + ((!((x > hintContainer.getX()) && (y > hintContainer.getY()) && (x < (hintContainer.getX() + hintContainer.getWidth())) &&
              (y < (hintContainer.getY() + hintContainer.getHeight())))) && (x > 0) && (y > 0)));

      // Strict comparisons make the edges count as outside. With the container at (100, 200) sized
      // 300 by 400, a tap at (50, 250) dismisses, a tap at (150, 300) is inside and ignored, and a
      // tap at (0, 250) fails x > 0 and is ignored.
      if ((!((x > hintContainer.getX()) && (y > hintContainer.getY()) && (x < (hintContainer.getX() + hintContainer.getWidth())) &&
              (y < (hintContainer.getY() + hintContainer.getHeight())))) && (x > 0) && (y > 0)) {
         Gdx.app.log("Clue", "outside click on dialog");
         // The level passed is the current one, not the next; getCurrentLevel must parse as an
         // integer.
         CoinWallet.getInstance().unlockLevel(screen.game.gameSettings, Integer.parseInt(screen.game.gameSettings.getCurrentLevel()));

         // The fade to alpha 0.5 and the move take 0.5 s in parallel; the runnable fires only
         // after both finish.
         hintContainer.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0.5f, 0.5f), Actions.moveTo(screen.game.scaleWidth(90), ScreenSize.height, 0.5f)), Actions.run(new HintDismissRunnable(this))));
      }
   }
}
