/*
 * Closes the dialog whose button was pressed; the which argument is ignored, so any button behaves
 * alike.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;

	DismissDialogListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
