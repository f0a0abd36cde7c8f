/*
 * Runnable that StorePurchaseObserver posts to the render thread when a purchase is canceled; it
 * logs to the store, disposes the PurchaseSystem and logs completion, without notifying the
 * store's listener or closing the dialog.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseSystem;

class PurchaseCancelTask implements Runnable {

            final StorePurchaseObserver observer;

            PurchaseCancelTask(StorePurchaseObserver observer) {
                this.observer = observer;
            }

            @Override
            public void run() {
                this.observer.store.log(" - user canceled! - disposing the purchase manager.\n");
                PurchaseSystem.dispose();
                this.observer.store.log("Testing InApp System: COMPLETED\n");

                Gdx.app.log("Purchase cancelled", "back press on purchase dialog has been clicked");

            }
        }
