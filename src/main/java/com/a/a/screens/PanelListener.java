/*
 * Listener for the result screen's menu panel: start scrolls the pager back to its first page and
 * snaps, while cancel and finish both clear the game's shouldRefresh flag.
 */
package com.a.a.screens;

class PanelListener implements GameplayScreen.StageListener {
      final ResultScreen screen;
		PanelListener(ResultScreen resultscreen) {
	 
	   screen=resultscreen;         
	}

	@Override
	public void onStart() {
		screen.pager.setScrollY(0f);
		screen.pager.snapToNearestY();
		
	}

	@Override
	public void onCancel() {
		screen.game.shouldRefresh = false;

	}

	@Override
	public void onFinish() {
		screen.game.shouldRefresh = false;
	}

}
