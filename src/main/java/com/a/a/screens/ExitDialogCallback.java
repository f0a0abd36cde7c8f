/*
 * StageListener for the episode screen that keeps a reference to the screen but reacts to no stage
 * event.
 */
package com.a.a.screens;

/**
 * Every callback is empty.
 */
class ExitDialogCallback implements GameplayScreen.StageListener {
    final EpisodeScreen screen;

    ExitDialogCallback(EpisodeScreen episodeScreen) {
        this.screen = episodeScreen;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }
}
