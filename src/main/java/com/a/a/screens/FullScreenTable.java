/*
 * An InAppDialog held by a LevelSelectScreen whose preferred width and height are always the full
 * current window size, so any layout that honors preferred size stretches it over the screen;
 * result does nothing.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.game.core.MainGame;
import com.store.ui.dialog.InAppDialog;

class FullScreenTable extends InAppDialog {
	final LevelSelectScreen owner;
	FullScreenTable(LevelSelectScreen levelselectscreen, MainGame game, int coins) {
	    super(game, coins);
	    owner = levelselectscreen;
	}

	@Override
	protected void result(Object object) {

	}

	public float getPrefWidth() {

		return Gdx.graphics.getWidth();
	}

	public float getPrefHeight() {

		return Gdx.graphics.getHeight();
	}

}
