package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

import com.game.callback.ScreenListener;
import com.a.scene.BaseScreen;

/**
 * Yes closes the dialog and calls onUnlockLevelAnswer(true) on the host, which must implement
 * ScreenListener.
 */
class ConfirmYesListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;
	final BaseScreen		host;

	ConfirmYesListener(AndroidLauncher launcher, BaseScreen host) {
		this.launcher = launcher;
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		((ScreenListener) host).onUnlockLevelAnswer(true);
	}
}
