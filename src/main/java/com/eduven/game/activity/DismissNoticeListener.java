/*
 * Notice dialog button handler: dismisses the dialog and leaves game and launcher state unchanged.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

class DismissNoticeListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;

	DismissNoticeListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
