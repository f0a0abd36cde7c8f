/*
 * Click handler for a store pack button: it prints the clicked actor's name and starts a purchase
 * of the store's dracoins2500Sku through InAppDialog.purchase.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SecondPackClickListener extends ClickListener {

    final InAppDialog store;

    SecondPackClickListener(InAppDialog store) {
        this.store = store;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());

        store.purchase(store.dracoins2500Sku);

    }
}
