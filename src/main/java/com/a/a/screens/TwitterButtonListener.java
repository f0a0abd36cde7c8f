/*
 * Touch listener that logs a press and a release and, once the touch ends, asks the game to show
 * ad tag 1.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class TwitterButtonListener extends InputListener {
	final HomeScreen homeScreen;

	TwitterButtonListener(HomeScreen homeScreen) {
		this.homeScreen=homeScreen;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		Gdx.app.log("my app", "Pressed ");

		// Returning true claims the touch, so libGDX routes the matching touchUp and its ad
		// request to this listener.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		Gdx.app.log("my app", "Released ");

		homeScreen.game.showAd(1);
	}
};
