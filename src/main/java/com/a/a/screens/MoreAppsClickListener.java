/*
 * Click handler for the home screen's more-apps button: plays the pop sound, then asks the game to
 * open more apps.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MoreAppsClickListener extends ClickListener {
	final HomeScreen homeScreen;

	MoreAppsClickListener(HomeScreen homeScreen) {
		this.homeScreen=homeScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		homeScreen.game.playPopSound();
		

		homeScreen.game.openMoreApps();
	}
};
