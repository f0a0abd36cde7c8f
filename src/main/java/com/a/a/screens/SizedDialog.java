package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.a.common.ScreenSize;
import com.a.common.GameUiState;

// Dialog as wide as the screen and as high as the shared button panel
class SizedDialog extends Dialog {
	final ClueManager screen;

	SizedDialog(ClueManager screen, String title, Window.WindowStyle windowStyle) {
		super(title, windowStyle);
		this.screen=screen;
	}

	@Override
	public float getPrefWidth() {
		return ScreenSize.width;
	}

	@Override
	public float getPrefHeight() {
		return GameUiState.leftPanel.getHeight();
	}
}
