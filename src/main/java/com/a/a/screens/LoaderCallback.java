package com.a.a.screens;

class LoaderCallback implements Runnable {
	final LoaderTask task;
	LoaderCallback(LoaderTask loadertask) {
	 
	    task = loadertask;
	}

	/**
	 * Runs on the render thread after loading; the body does nothing.
	 */
	@Override
	public void run() {
		
	}

}
