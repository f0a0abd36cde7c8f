/*
 * Prompt button handler that simply dismisses its dialog, whichever button index Android passes
 * in.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

class DismissPromptListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;

	DismissPromptListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
