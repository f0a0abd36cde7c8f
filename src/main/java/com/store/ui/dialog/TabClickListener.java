/*
 * Switches the dialog to the second movie panel when its tab is clicked: it shows
 * secondMovieTable, hides the other two panels, and gives this tab a blue icon and a white label
 * while resetting the others. It writes the dialog's package-private fields directly, so
 * secondMovieTable, pageIcon2 and pageLabel2 must exist; they are built together with this tab.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.core.MainGame;

class TabClickListener extends ClickListener {
    final EduBankDialog dialog;
    final MainGame game;

    TabClickListener(EduBankDialog dialog, MainGame game) {
        this.dialog = dialog;
        this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
        dialog.messageTable.setVisible(false);
        dialog.secondMovieTable.setVisible(true);
        dialog.movieTable.setVisible(false);

        dialog.edumsgIcon.setDrawable(game.lightBlueDrawable);
        dialog.pageIcon2.setDrawable(game.blueDrawable);
        dialog.pageIcon1.setDrawable(game.lightBlueDrawable);

        // A new LabelStyle for each label keeps the shared labelStyle, and every other label using
        // it, unchanged.
        dialog.edumsgLabel.setStyle(new Label.LabelStyle(dialog.font, Color.BLACK));
        dialog.pageLabel2.setStyle(new Label.LabelStyle(dialog.font, Color.WHITE));
        dialog.pageLabel1.setStyle(new Label.LabelStyle(dialog.font, Color.BLACK));
    }
}
