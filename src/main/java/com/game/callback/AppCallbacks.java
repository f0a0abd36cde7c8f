/*
 * The launcher calls postToMainThread from the exit dialog's Yes button.
 */
package com.game.callback;

/**
 * Calls from the platform into the game.
 */
public interface AppCallbacks {

	public void postToMainThread();

	public void startPurchase();

}
