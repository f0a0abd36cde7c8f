package main.java.com.eduven.game.activity;

import android.content.DialogInterface;

import com.badlogic.gdx.Gdx;
import com.game.callback.ScreenListener;
import com.a.scene.BaseScreen;

/**
 * Yes on the halve-it purchase dialog: closes it, then calls onPurchaseAnswer(true, 106). The host
 * must implement ScreenListener or the cast throws.
 */
class HalvePurchaseYesListener implements DialogInterface.OnClickListener {
	final AndroidLauncher	launcher;
	final BaseScreen		host;

	HalvePurchaseYesListener(AndroidLauncher launcher, BaseScreen host) {
		this.launcher = launcher;
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Gdx.app.log("HALVE IT PURCHASE", "Yes has been pressed by user");
		((ScreenListener) host).onPurchaseAnswer(true, 106);
	}
}
