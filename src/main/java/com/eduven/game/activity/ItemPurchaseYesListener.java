/*
 * Confirms an item purchase for the screen that opened the dialog, reporting with code 107, the
 * same code LauncherMessageHandler uses to show that dialog.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

import com.game.callback.ScreenListener;
import com.a.scene.BaseScreen;

/**
 * Yes closes the dialog and calls onPurchaseAnswer(true, 107); the host must implement
 * ScreenListener.
 */
class ItemPurchaseYesListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;
	final BaseScreen		host;

	ItemPurchaseYesListener(AndroidLauncher launcher, BaseScreen host) {
		this.launcher = launcher;
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismissing first means the dialog is already closed when the host screen handles the
		// answer.
		dialog.dismiss();
		((ScreenListener) host).onPurchaseAnswer(true, 107);
	}
}
