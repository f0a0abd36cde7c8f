package main.java.com.eduven.game.activity;

import android.app.AlertDialog;

/**
 * Shows a non-cancelable Buy/Cancel alert with launcher.adsFreeMessage as its message; dialogs must be
 * created on the UI thread.
 */
class BuyPromptRunnable implements Runnable {
	final AndroidLauncher	launcher;

	BuyPromptRunnable(AndroidLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(launcher);
		// Back and outside taps cannot close it; one of the two buttons must be pressed.
		builder.setCancelable(false);
		builder.setTitle("Alert");
		builder.setMessage(launcher.adsFreeMessage);
		builder.setPositiveButton("Buy", new BuyPromptPositiveListener(this));
		builder.setNegativeButton("Cancel", new BuyPromptNegativeListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
