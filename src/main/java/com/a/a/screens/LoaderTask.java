/*
 * Background-thread job started by LoaderScreen.show: it fills the game's time limit, level info,
 * word total and grid size, then posts a LoaderCallback to the render thread.
 */
package com.a.a.screens;

import com.game.core.data.LevelDatabase;
import com.badlogic.gdx.Gdx;

class LoaderTask implements Runnable {
	final LoaderScreen loader;
	LoaderTask(LoaderScreen loaderscreen) {
	 
	    loader = loaderscreen;
	}

	@Override
	public void run() {
		loader.game.secondsLeft = loader.game.gameSettings.getTimeLimit();

		// A non-numeric current level makes parseInt throw here, so the callback is never posted.
		loader.game.levelInfo = LevelDatabase.getInstance().loadLevel(Integer.parseInt(loader.game.gameSettings
				.getCurrentLevel()), loader.game);
		loader.game.progressTotal = loader.game.levelInfo.getWords().size();
		loader.game.gridSize = loader.game.levelInfo.getGridSize();


		// run on gl thread

		Gdx.app.postRunnable(new LoaderCallback(this));

	
	}

}
