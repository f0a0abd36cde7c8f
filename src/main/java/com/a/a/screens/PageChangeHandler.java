/*
 * Turns the hand arrows on only while the pager shows centerPage, the page holding the current
 * level, and off on every other page. When buildLevelGrid leaves centerPage at -1, no page
 * matches.
 */
package com.a.a.screens;

import com.a.scene.PagedScrollPane;

class PageChangeHandler implements PagedScrollPane.PageListener {
    final LevelSelectScreen screen;

    PageChangeHandler(LevelSelectScreen l) {
        this.screen = l;
    }

    @Override
    public void onPageChanged(int activePage) {
		if (activePage == screen.centerPage)
			screen.swayEnabled = true;
		else
			screen.swayEnabled = false;
    }
}
