/*
 * Cancel button of the buy prompt that BuyPromptRunnable builds; it only closes the dialog and
 * starts no purchase.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

class BuyPromptNegativeListener implements DialogInterface.OnClickListener {
	final BuyPromptRunnable	parent;

	BuyPromptNegativeListener(BuyPromptRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
