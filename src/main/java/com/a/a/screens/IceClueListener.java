/*
 * Handles taps on the gameplay ice clue button. When ice is placed and the window's inputBlocked
 * flag is set, a tap clears that flag, logs the weapon choice and tries to spend 10 dracoins. On
 * success it clears icePlaced, sets boosterIconIndex to 4, starts the booster coin flight and
 * resets hammerTime. With no ice placed, it shows a message instead.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.core.MainGame;

import java.util.HashMap;

class IceClueListener extends ClickListener {
    final GameplayScreen window;

    IceClueListener(GameplayScreen gameplayScreen) {
        this.window = gameplayScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Gdx.app.log("Clue", "Ice clue button has been clicked");
        if (this.window.game.icePlaced) {
            // With ice placed but inputBlocked already false, the tap only logs.
            if (this.window.inputBlocked) {
                this.window.inputBlocked = false;
                this.window.game.logEvent("Selected Weapons", "Hammer");
                // Level state changes only when the spend succeeds. On failure, icePlaced
                // stays set and inputBlocked stays cleared.
                if (Boolean.valueOf(this.window.game.spendDracoins(10, 4)).booleanValue()) {
                    this.window.game.icePlaced = false;
                    this.window.game.boosterIconIndex = 4;
                    this.window.game.flyBoosterCoin = true;
                    Gdx.app.log("Ice Clue", "Enough dracoins");
                    Gdx.app.log("Ice", " Ice has been creacked with pos " + this.window.hitRow + " and j " + this.window.hitCol);
                    this.window.hammerTime = 0.0f;
                }
            }
        } else {
            // Without ice on the grid, only the msgNoIcicles message is shown.
            MainGame mainGame = this.window.game;
            HashMap hashMap = this.window.game.messages;
            // If msgNoIcicles is missing from messages, HashMap.get passes null to
            // showNetworkMessage.
            mainGame.showNetworkMessage((String) hashMap.get("msgNoIcicles"));
        }
    }
}
