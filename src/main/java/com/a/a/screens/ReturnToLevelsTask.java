/*
 * Render-thread task posted when an ad closes: it disposes the result screen, then switches to the
 * level list, passing the score card stage.
 */
package com.a.a.screens;

import com.a.scene.ScreenManager;

class ReturnToLevelsTask implements Runnable {
	final ResultScreen screen;
	ReturnToLevelsTask(ResultScreen resultscreen) {
	 
	    screen = resultscreen;
	}

	@Override
	public void run() {
		screen.dispose();
		screen.game.screenManager.changeScreen(ScreenManager.ScreenType.LEVELS, screen.scoreCardStage);
	
	}

}
