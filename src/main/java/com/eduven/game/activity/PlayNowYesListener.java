/*
 * The Yes button of the launcher's play-now dialog; it holds the screen that asked, so the answer
 * goes back to that screen and not to the launcher.
 */
package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

import com.game.callback.ScreenListener;
import com.a.scene.BaseScreen;

/**
 * Closes the dialog, then calls onPlayNowAnswer(true) on the host, which must implement ScreenListener.
 */
class PlayNowYesListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;
	/**
	 * Must implement ScreenListener, and the cast happens only on click, so a wrong type fails
	 * only then.
	 */
	final BaseScreen		host;

	PlayNowYesListener(AndroidLauncher launcher, BaseScreen host) {
		this.launcher = launcher;
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		((ScreenListener) host).onPlayNowAnswer(true);
	}
}
