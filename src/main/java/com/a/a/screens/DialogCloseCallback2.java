package com.a.a.screens;

/**
 * Every callback is empty.
 */
class DialogCloseCallback2 implements GameplayScreen.StageListener {
    final EpisodeScreen screen;

    DialogCloseCallback2(EpisodeScreen episodeScreen) {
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
