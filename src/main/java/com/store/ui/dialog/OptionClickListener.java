/*
 * Handles a tap on one settings row by comparing the row's option text, ignoring case, with the
 * label fields of SettingsDialog and running the matching game action. Music and sound toggle a
 * flag on the game, then swap this row's icon to match. The ad-free row starts the purchase flow
 * through the settings dialog, and the trailer row checks connectivity first. The contact row
 * builds a ContactDialog, records it on the game and shows it on the stage given at construction.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.core.data.AppConfig;
import com.game.core.MainGame;

class OptionClickListener extends ClickListener {
    final SettingsDialog settings;
    final String option;
    final MainGame game;
    final Image icon;
    final Stage stage;

    OptionClickListener(SettingsDialog settings, String option, MainGame game, Image icon, Stage stage) {
        this.settings = settings;
        this.option = option;
        this.game = game;
        this.icon = icon;
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
        // Options are matched against the dialog's label fields, so row text and these fields must
        // stay equal ignoring case. An option that matches none only gets the log line above.
        if (settings.musicLabel.equalsIgnoreCase(option)) {
            game.toggleMusic();
            // The flag is read after the toggle call, so the icon shows whatever state the toggle
            // left.
            if (game.playMusic) {
                icon.setDrawable(game.musicOnIconImage.getDrawable());
            } else {
                icon.setDrawable(game.musicOffIconImage.getDrawable());
            }
        } else if (settings.soundLabel.equalsIgnoreCase(option)) {
            game.toggleSounds();
            if (game.playSounds) {
                icon.setDrawable(game.soundOnIconImage.getDrawable());
            } else {
                icon.setDrawable(game.soundOffIconImage.getDrawable());
            }
        } else if (settings.adFreeLabel.equalsIgnoreCase(option)) {
            settings.showPopup();
        } else if (settings.faqLabel.equalsIgnoreCase(option)) {
            game.rateApp();
        } else if (settings.moreAppsLabel.equalsIgnoreCase(option)) {
            game.openMoreApps();
        } else if (settings.trailerLabel.equalsIgnoreCase(option)) {
            if (game.isOnline()) {
                game.openYoutube();
            } else {
                // Offline, the message text is looked up in game.messages with the key from
                // AppConfig and shown instead.
                game.showNetworkMessage(game.messages.get(AppConfig.getInstance().msgFeatureRequiresInternet));
            }
        } else if (settings.contactLabel.equalsIgnoreCase(option)) {
            // The dialog is stored on game.contactDialog, and contactDialogOpen is set before it is
            // shown.
            game.contactDialog = new ContactDialog(this, this.game);
            game.contactDialogOpen = true;
            game.contactDialog.setMovable(false);
            game.contactDialog.show(stage);
        }
    }
}
