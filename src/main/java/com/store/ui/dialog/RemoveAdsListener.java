/*
 * Click handler for the remove-ads button: each click logs the clicked actor's name, then asks the
 * owning dialog to purchase removeAdsSku, which purchase() registers as an entitlement.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RemoveAdsListener extends ClickListener {
    final InAppDialog dialog;

     RemoveAdsListener(InAppDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
        dialog.purchase(dialog.removeAdsSku);
    }
}
