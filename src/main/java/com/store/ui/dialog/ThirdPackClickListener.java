/*
 * Click handler for a store pack button: it prints the clicked actor's name and starts a purchase
 * of the store's dracoins5000Sku through InAppDialog.purchase.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ThirdPackClickListener extends ClickListener {

    final InAppDialog store;

    ThirdPackClickListener(InAppDialog store) {
        this.store = store;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());

        store.purchase(store.dracoins5000Sku);

    }
}
