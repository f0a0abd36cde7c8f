/*
 * Applies a finished purchase on the render thread, where StorePurchaseObserver.handlePurchase
 * posts it. It matches the observer's productType against the store's SKUs, ignoring case, grants
 * the matching reward through CoinWallet or the game, and then notifies and clears the store's
 * listener. Afterwards it refreshes the coin label, disposes the PurchaseSystem and removes the
 * store dialog. These closing steps run on every call, even when no branch matched.
 */
package com.store.ui.dialog;

import com.game.core.data.CoinWallet;
import com.badlogic.gdx.pay.PurchaseSystem;

class PurchaseCompleteTask implements Runnable {

            final StorePurchaseObserver observer;

            PurchaseCompleteTask(StorePurchaseObserver observer) {
                this.observer = observer;
            }

            @Override
            public void run() {
                this.observer.store.log("purchase complete");

                // Read once before branching, so the new total is this value plus the pack size;
                // 1200 coins and the 2500 pack store "3700".
                int coinCount = CoinWallet.getInstance().getCoins();

                // Each branch also needs a listener: because the listener is cleared after
                // onPurchased, a second completion on the same store matches no branch and grants
                // nothing.
                if (observer.productType.equalsIgnoreCase(observer.store.dracoins500Sku)
                        && this.observer.store.listener != null) {

                    CoinWallet.getInstance().setCoins("" + (coinCount + 500));
                    if (this.observer.store.listener != null) {
                        this.observer.store.listener.onPurchased();
                        this.observer.store.listener = null;
                    }

                } else if (observer.productType.equalsIgnoreCase(observer.store.dracoins1000Sku)
                        && this.observer.store.listener != null) {

                    CoinWallet.getInstance().setCoins("" + (coinCount + 1000));
                    if (this.observer.store.listener != null) {
                        this.observer.store.listener.onPurchased();
                        this.observer.store.listener = null;
                    }

                } else if (observer.productType.equalsIgnoreCase(observer.store.dracoins2500Sku)
                        && this.observer.store.listener != null) {

                    CoinWallet.getInstance().setCoins("" + (coinCount + 2500));
                    if (this.observer.store.listener != null) {
                        this.observer.store.listener.onPurchased();
                        this.observer.store.listener = null;
                    }

                } else if (observer.productType.equalsIgnoreCase(observer.store.dracoins5000Sku)
                        && this.observer.store.listener != null) {

                    CoinWallet.getInstance().setCoins("" + (coinCount + 5000));
                    if (this.observer.store.listener != null) {
                        this.observer.store.listener.onPurchased();
                        this.observer.store.listener = null;
                    }

                } else if (observer.productType.equalsIgnoreCase(observer.store.unlockLevelsSku)
                        && this.observer.store.listener != null) {

                    CoinWallet.getInstance().unlockLevels();

                    if (this.observer.store.listener != null) {
                        this.observer.store.listener.onPurchased();
                        this.observer.store.listener = null;
                    }
                } else if (observer.productType.equalsIgnoreCase(observer.store.removeAdsSku)
                        && this.observer.store.listener != null) {

                    // Ad-free: the game is unlocked, the store's bottomTable is hidden when
                    // present, and a message is shown after the listener has been told.
                    observer.store.game.unlockAdFree();

                    if (observer.store.bottomTable != null) {
                        observer.store.bottomTable.setVisible(false);
                    }

                    if (this.observer.store.listener != null) {
                        this.observer.store.listener.onPurchased();
                        this.observer.store.listener = null;
                    }

                    observer.store.game.showNetworkMessage("adfree Pack Purchased!!");

                }

                System.out.println("Dracoin new text value: " + CoinWallet.getInstance().getCoins());

                // The label is refreshed from the wallet after any change, so it shows the stored
                // value rather than a computed one.
                this.observer.store.coinCountLabel.setText("" + CoinWallet.getInstance().getCoins());

                this.observer.store.log(" - disposing the purchase manager.\n");
                // Disposing ends this purchase session; the store dialog is removed right after.
                PurchaseSystem.dispose();

                this.observer.store.log("Testing InApp System: COMPLETED\n");

                this.observer.store.remove();

            }
        }
