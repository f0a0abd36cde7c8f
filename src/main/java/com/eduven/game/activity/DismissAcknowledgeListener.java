/*
 * Dialog button handler that only closes its dialog; it reports nothing back to the launcher or
 * any screen.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

class DismissAcknowledgeListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;

	DismissAcknowledgeListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
