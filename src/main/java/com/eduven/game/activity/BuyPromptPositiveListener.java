/*
 * Buy button of the buy prompt: it closes the dialog first, then asks the launcher's game backend
 * to start a purchase.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

class BuyPromptPositiveListener implements DialogInterface.OnClickListener {
	final BuyPromptRunnable	parent;

	BuyPromptPositiveListener(BuyPromptRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.launcher.gameBackend.startPurchase();
	}
}
