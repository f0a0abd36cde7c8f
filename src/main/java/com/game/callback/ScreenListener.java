package com.game.callback;

import com.a.scene.BaseScreen;

/**
 * Callbacks for showing, hiding, placing and enabling a screen.
 */
public interface ScreenListener {

	public void showScreen(BaseScreen screen);

	public void setScreenAt(BaseScreen screen, int index, String list);

	public void hideScreen(BaseScreen screen);

	public void setEnabled(boolean enabled);

	public void setEnabledFor(boolean enabled, int flag);

	public void setVisible(boolean enabled);

}
