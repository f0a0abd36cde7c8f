/*
 * Dialog button handler that closes the alert it is attached to and takes no other action.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

class DismissAlertListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;

	DismissAlertListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
