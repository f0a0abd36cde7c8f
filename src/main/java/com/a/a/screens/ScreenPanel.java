package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.store.ui.dialog.EduBankDialog;
import com.game.core.MainGame;

class ScreenPanel extends EduBankDialog {
      final ResultScreen screen;
	/**
	 * All arguments except the screen pass straight to EduBankDialog; the screen is kept as a
	 * back-reference.
	 */
	ScreenPanel(ResultScreen resultscreen, MainGame game, Stage stage, GameplayScreen.StageListener dialogListener, boolean b, int currentScreen) {
	    super( game,stage,dialogListener,b,currentScreen);
	    screen=resultscreen;         
	}

	@Override
	protected void result(Object object) {
		
	}

	/**
	 * Preferred size is read from the window on each layout, so it is always full screen.
	 */
	@Override
	public float getPrefWidth() {
		
		return Gdx.graphics.getWidth();
	}

	@Override
	public float getPrefHeight() {
		
		return Gdx.graphics.getHeight();
	}

}
