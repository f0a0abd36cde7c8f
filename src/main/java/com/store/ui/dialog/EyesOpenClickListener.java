/*
 * Switches the EduBank dialog to its message page on click. It shows messageTable, hides
 * movieTable, marks edumsgIcon blue with a white label and returns pageIcon1 and pageLabel1 to
 * light blue and black.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.core.MainGame;

class EyesOpenClickListener extends ClickListener {
    final EduBankDialog screen;
    final MainGame game;

    EyesOpenClickListener(EduBankDialog screen, MainGame game) {
        this.screen = screen;
        this.game = game;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());

        screen.messageTable.setVisible(true);

        // secondMovieTable, pageIcon2 and pageLabel2 are touched only while checkPurchases() is
        // false, the same condition StopTimerClickListener uses for secondMovieBlinkTimer.
        if (!game.checkPurchases()) {
            screen.secondMovieTable.setVisible(false);
        }

        // movieTable is hidden whatever checkPurchases() returns; when it returns true,
        // secondMovieTable keeps the visibility it already had.
        screen.movieTable.setVisible(false);

        screen.edumsgIcon.setDrawable(game.blueDrawable);
        if (!game.checkPurchases()) {
            screen.pageIcon2.setDrawable(game.lightBlueDrawable);
        }
        screen.pageIcon1.setDrawable(game.lightBlueDrawable);

        // Selected tab: blue icon with white text, the rest light blue with black, the same scheme
        // as ClosedModeClickListener with the roles swapped.
        screen.edumsgLabel.setStyle(new Label.LabelStyle(screen.font, Color.WHITE));
        if (!game.checkPurchases()) {
            screen.pageLabel2.setStyle(new Label.LabelStyle(screen.font, Color.BLACK));
        }
        screen.pageLabel1.setStyle(new Label.LabelStyle(screen.font, Color.BLACK));


    }
}
