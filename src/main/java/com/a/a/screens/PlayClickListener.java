/*
 * Click handler for the play button: plays the pop sound, frees the home stage through dispose,
 * then switches to the episode screen.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ScreenManager;

class PlayClickListener extends ClickListener {
	final HomeScreen homeScreen;

	PlayClickListener(HomeScreen homeScreen) {
		this.homeScreen=homeScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		homeScreen.game.playPopSound();
		homeScreen.dispose();
		homeScreen.game.screenManager.changeScreen(ScreenManager.ScreenType.EPISODE, homeScreen.homeStage);
	}
};
