/*
 * Click handler for a plain View, such as a button in a custom dialog layout, that closes the
 * AlertDialog given at construction.
 */
package main.java.com.eduven.game.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final AndroidLauncher	launcher;
	final AlertDialog		dialog;

	DialogDismissClickListener(AndroidLauncher launcher, AlertDialog dialog) {
		super();
		this.launcher = launcher;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
