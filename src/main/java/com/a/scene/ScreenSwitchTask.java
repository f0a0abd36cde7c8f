package com.a.scene;

import com.badlogic.gdx.Screen;

/**
 * Handles screen switching with fade-out action.
 *
 * Switches to a target screen after animations complete.
 */
class ScreenSwitchTask implements Runnable {

	final ScreenManager.ScreenType screenType;
	final ScreenManager manager;

	ScreenSwitchTask(ScreenManager manager, ScreenManager.ScreenType screenType) {
		this.screenType = screenType;
		this.manager = manager;

	}

	@Override
	public void run() {
		// The screen is looked up when the fade ends, so whatever instance the map holds at that
		// moment is used.
		manager.game.setScreen((Screen) manager.screens.get(screenType));
	}

}
