/*
 * Click listener that, like ProceedClickListener, opens the EduBank dialog's popup for the given
 * game, stage, clue item id and choice index. The two classes differ only in name.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.core.MainGame;
import com.game.core.model.ClueItem;

class RetryClickListener extends ClickListener {
    final EduBankDialog screen;
    final MainGame game;
    final Stage stage;
    final ClueItem controller;
    /**
     * Set once in the constructor and passed unchanged to showPopup on each click, so one listener
     * always reopens the same choice.
     */
    final int choiceIndex;

    RetryClickListener(EduBankDialog screen, MainGame game, Stage stage, ClueItem controller, int choiceIndex) {
        this.screen = screen;
        this.game = game;
        this.stage = stage;
        this.controller = controller;
        this.choiceIndex = choiceIndex;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());

        // controller.getId() is read at click time, so a later change to the controller changes
        // which popup opens.
        screen.showPopup(game, stage, controller.getId(), choiceIndex);
    }
}
