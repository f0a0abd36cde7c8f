/*
 * Receives PurchaseSystem callbacks for one store request. It carries the store dialog, the
 * product id to buy, and the productType that picks the reward. Installing triggers a restore, and
 * the restore either buys productId or, when it is already owned, reapplies a level or ad-free
 * unlock. Completion and cancellation go to PurchaseCompleteTask and PurchaseCancelTask through
 * Gdx.app.postRunnable, while errors are only logged and shown as messages.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.pay.Transaction;
import com.game.core.data.CoinWallet;

class StorePurchaseObserver implements PurchaseObserver {

    final InAppDialog store;
    final String productId;
    final String productType;

    StorePurchaseObserver(InAppDialog store, String productId, String productType) {
        this.store = store;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public void handleInstall() {
        this.store.log(" - purchase manager installed: " + PurchaseSystem.storeName() + ".\n");
        this.store.log(" - do a restore to check inventory\n");

        // Restoring first lets handleRestore decide between buying the product and re-granting one
        // that is already owned.
        PurchaseSystem.purchaseRestore();

    }

    @Override
    public void handleInstallError(Throwable e) {
        this.store.log(" - error installing purchase manager: " + e + "\n");

        store.game.showNetworkMessage(e.toString());
    }

    @Override
    public void handleRestore(Transaction[] transactions) {
        this.store.log(" - totally " + transactions.length + " purchased products\n");
        boolean bought = false;
        for (int i = 0; i < transactions.length; i++) {
            this.store.log("   . " + transactions[i].getIdentifier() + "\n");
            // Identifiers are compared with productId ignoring case, and the scan stops at the
            // first match.
            if (transactions[i].getIdentifier().equalsIgnoreCase(this.productId)) {
                bought = true;
                break;
            }
        }

        // Not owned: the purchase starts here, and its result arrives in handlePurchase,
        // handlePurchaseError or handlePurchaseCanceled.
        if (!bought) {
            this.store.log(" - purchasing: " + this.productId + ".\n");
            PurchaseSystem.purchase(this.productId);
        } else {

            // Only levels and ad-free are re-granted on restore; for any other productType an
            // owned match does nothing. In these cases the listener gets onRestored rather than
            // onPurchased.
            if (productType.equalsIgnoreCase(store.unlockLevelsSku)) {

                CoinWallet.getInstance().unlockLevels();

                if (this.store.listener != null) {
                    this.store.listener.onRestored();
                }

            } else if (productType.equalsIgnoreCase(store.removeAdsSku)) {

                this.store.game.unlockAdFree();

                if (store.bottomTable != null) {
                    store.bottomTable.setVisible(false);
                }

                if (this.store.listener != null) {
                    this.store.listener.onRestored();
                }

                store.game.showNetworkMessage("adfree Pack restored!!");
            }

        }
    }

    @Override
    public void handleRestoreError(Throwable e) {
        this.store.log(" - error during purchase manager restore: " + e + "\n");

        store.game.showNetworkMessage(e.toString());

    }

    @Override
    public void handlePurchase(Transaction transaction) {
        this.store.log(" - purchased: " + transaction.getIdentifier() + "\n");
        this.store.log(transaction.toString());

        this.store.log("purchase complete once");

        // Posted so that the wallet, label and dialog changes in PurchaseCompleteTask run on the
        // render thread at the next frame.
        Gdx.app.postRunnable(new PurchaseCompleteTask(this));

    }

    @Override
    public void handlePurchaseError(Throwable e) {
        this.store.log(" - error purchasing: " + e + "\n");

        store.game.showNetworkMessage(e.toString());

        Gdx.app.log("Purchase error", "back press on purchase dialog has been clicked");

    }

    @Override
    public void handlePurchaseCanceled() {
        this.store.log(" - purchase cancelled.\n");

        Gdx.app.postRunnable(new PurchaseCancelTask(this));
    }

}
