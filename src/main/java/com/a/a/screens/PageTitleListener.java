/*
 * Keeps the episode screen's level title in step with the pager. An episode page shows that
 * episode's level range, and the page just past the list clears the text.
 */
package com.a.a.screens;

import com.a.scene.PagedScrollPane;
import com.game.core.model.GameSettings;

class PageTitleListener implements PagedScrollPane.PageListener {
    final EpisodeScreen screen;

    PageTitleListener(EpisodeScreen episodeScreen) {
        this.screen = episodeScreen;
    }

    @Override
    public void onPageChanged(int page) {
        try {
            if (page < this.screen.game.episodes.size()) {
                String labelOne = ((GameSettings) this.screen.game.episodes.get(page)).getFirstLevel();
                this.screen.levelLabel.setText("Level " + labelOne + " - " + (Integer.parseInt(labelOne) + 39));
                return;
            }
            if (page == this.screen.game.episodes.size()) {
                this.screen.levelLabel.setText("");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
