/*
 * Shows a full-screen sticker, either the congratulatory image or the failure image, and animates
 * it in. It closes either when tapped or when its timed fade-out ends. Both paths call the
 * listener's onStart and then remove the dialog.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.a.common.ScreenSize;
import com.a.a.screens.GameplayScreen.StageListener;
import com.game.core.MainGame;

public class StickerDialog extends Dialog {

    private MainGame game;
    private Table content;

    public StickerDialog(MainGame main, StageListener callback) {
        super("", main.skin);
        this.game = main;
        setBackground(main.darkOverlayDrawable);
        content = new Table();
        content.setBounds(0, 0, ScreenSize.width, ScreenSize.height / 6);
        content.setFillParent(true);
        content.center();
        // The sticker image depends on levelCleared.
        if (main.levelCleared) {
            content.add(main.congratulatoryImage).width(ScreenSize.width / 1.3f).height(ScreenSize.height / 3f);
        } else {
            content.add(main.failureImage).width(ScreenSize.width / 1.3f).height(ScreenSize.height / 3f);
        }
        // The sticker drops instantly to alpha 0 and moves to y = -height/2 in 0.1 s. It then
        // reaches alpha 1 while rising to y = 180 over 1 s, and settles at y = 0 in 0.4 s, 1.5 s
        // in all.
        content.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0), Actions.moveTo(0, -ScreenSize.height / 2f, 0.1f)),
                Actions.parallel(Actions.alpha(1), Actions.moveTo(0, 180, 1f)),
                Actions.moveTo(0, 0, 0.4f)));

        getContentTable().add(content).expand().fill();
        // A tap anywhere on the dialog dismisses it before the timer.
        addListener(new StickerDismissListener(this, callback));
        // This sequence runs alongside the entrance animation: it waits 1.6 s, just after the
        // entrance ends at 1.5 s, then fades out for 0.4 s, and dismisses the dialog at 2.0 s.
        content.addAction(Actions.sequence(
                Actions.delay(1.6f),
                Actions.fadeOut(0.4f),
                Actions.run(new StickerTimeoutTask(this, callback))));
    }
}
