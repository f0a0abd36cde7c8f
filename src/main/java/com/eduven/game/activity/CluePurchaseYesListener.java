package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.game.callback.ScreenListener;
import com.a.scene.BaseScreen;

/**
 * Yes on the premium clue purchase dialog: closes it, then calls onPurchaseAnswer(true, 103). The
 * host must implement ScreenListener or the cast throws.
 */
class CluePurchaseYesListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;
	final BaseScreen		host;

	CluePurchaseYesListener(AndroidLauncher launcher, BaseScreen host) {
		this.launcher = launcher;
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Gdx.app.log("PREMIUM CLUE PURCHASE", "Yes has been pressed by user");
		((ScreenListener) host).onPurchaseAnswer(true, 103);
	}
}
