/*
 * On click, asks the EduBank dialog to open a popup. It passes along the game, the stage, the
 * controller clue item's id and the choice index fixed when the listener was built.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.core.MainGame;
import com.game.core.model.ClueItem;

class ProceedClickListener extends ClickListener {
    final EduBankDialog screen;
    final MainGame game;
    final Stage stage;
    final ClueItem controller;
    final int choiceIndex;

    ProceedClickListener(EduBankDialog screen, MainGame game, Stage stage, ClueItem controller, int choiceIndex) {
        this.screen = screen;
        this.game = game;
        this.stage = stage;
        this.controller = controller;
        this.choiceIndex = choiceIndex;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());

        // The id is fetched from controller on every click, while choiceIndex never changes after
        // construction.
        screen.showPopup(game, stage, controller.getId(), choiceIndex);
    }
}
