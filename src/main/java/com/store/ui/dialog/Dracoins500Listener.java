/*
 * Click handler wired to the first coin-pack button: each click logs the clicked actor's name,
 * then asks the owning dialog to purchase its dracoins500Sku product.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class Dracoins500Listener extends ClickListener {
    final InAppDialog dialog;

     Dracoins500Listener(InAppDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("Click: " + event.getListenerActor().getName());
        dialog.purchase(dialog.dracoins500Sku);
    }
}
