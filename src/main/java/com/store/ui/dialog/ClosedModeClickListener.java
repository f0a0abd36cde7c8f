/*
 * Switches the EduBank dialog to its first movie page on click. It hides messageTable, shows
 * movieTable, marks pageIcon1 blue with a white label and resets the edumsg icon and label to
 * light blue and black. The second page's table, icon and label are reset as well, but only while
 * game.checkPurchases() returns false.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.core.MainGame;

class ClosedModeClickListener extends ClickListener {
    final EduBankDialog screen;
    final MainGame game;

    ClosedModeClickListener(EduBankDialog screen, MainGame game) {
        this.screen = screen;
        this.game = game;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());

        screen.messageTable.setVisible(false);
        if (!game.checkPurchases()) {
            screen.secondMovieTable.setVisible(false);
        }
        screen.movieTable.setVisible(true);

        screen.edumsgIcon.setDrawable(game.lightBlueDrawable);
        if (!game.checkPurchases()) {
            screen.pageIcon2.setDrawable(game.lightBlueDrawable);
        }
        screen.pageIcon1.setDrawable(game.blueDrawable);

        // Each click builds new LabelStyle objects from screen.font; the selected tab gets white
        // text, the others black.
        screen.edumsgLabel.setStyle(new Label.LabelStyle(screen.font, Color.BLACK));
        if (!game.checkPurchases()) {
            screen.pageLabel2.setStyle(new Label.LabelStyle(screen.font, Color.BLACK));
        }
        screen.pageLabel1.setStyle(new Label.LabelStyle(screen.font, Color.WHITE));
    }
}
