package com.a.a.screens;

class LoaderCallback implements Runnable {
	final LoaderTask task;
	LoaderCallback(LoaderTask loadertask) {
	 
	    task = loadertask;
	}

	/**
	 * Runs on the render thread after loading and lets the loader screen go on to the gameplay.
	 */
	@Override
	public void run() {
		task.loader.levelLoaded = true;
	}

}
