/*
 * Holds the screen dimensions and the sizes derived from them as static constants, which are fixed
 * the first time any of them is read.
 */
package com.a.common;

import com.badlogic.gdx.Gdx;

/**
 * Screen size in pixels, read from Gdx.graphics when the class is first used, so only once the
 * application runs. The values are not updated on resize.
 */
public class ScreenSize {
    public static final int width = Gdx.graphics.getWidth();
    /**
     * Example with a 1080 x 1920 screen: unitSize is 1080 / 10 = 108, size is 1080, and posX is
     * (1080 - 900) / 3 = 60.
     */
    public static final int height = Gdx.graphics.getHeight();
    /** Unit of the progress bar and its button; the bar leaves half a unit at each end. */
    public static final int unitSize = width / 10;
    /** Base of the square popups: the shorter side. */
    public static final int size = Math.min(width, height);
    /** Times 1.5, the x that centres a popup size / 1.2 wide. */
    public static final float posX = (width - size / 1.2f) / 3;
}
