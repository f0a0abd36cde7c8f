package com.game.callback;

import com.a.scene.BaseScreen;

/**
 * The questions the platform asks the player with a native dialog for a screen (unlock a locked level,
 * play it now, the purchase prompts 103/104/106/107), and the screen's side that takes the answers.
 */
public interface ScreenListener {

	public void askUnlockLevel(BaseScreen screen);

	public void askPurchase(BaseScreen screen, int code, String msg);

	public void askPlayNow(BaseScreen screen);

	public void onUnlockLevelAnswer(boolean enabled);

	public void onPurchaseAnswer(boolean yes, int code);

	public void onPlayNowAnswer(boolean enabled);

}
