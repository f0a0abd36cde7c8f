/*
 * Separate events let a listener tell a purchase from a restore and from a plain close.
 */
package com.game.callback;

/**
 * Listener of the in-app store dialog.
 */
public interface DialogCallback {

	public void onPurchased();

	public void onRestored();

	public void onClosed();

	public void onDialogClosed();

}
