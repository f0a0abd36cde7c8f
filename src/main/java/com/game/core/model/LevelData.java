/*
 * Maps a theme colour name to RGB and picks a readable text colour for it by weighted brightness.
 */
package com.game.core.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;

/** The level theme: a libGDX colour name (gamedata.json "levelTheme") and its RGB triples. */
public class LevelData {
    private final String theme;

    public LevelData(String theme) {
        this.theme = theme;
    }

    public String getThemeColor() {
        return theme;
    }

    /** Theme colour as 0-255 RGB. */
    public int[] getRgb(String themeColor) {
        // Names are looked up in upper case in libGDX's Colors table, so "red" finds RED.
        Color c = Colors.get(themeColor.toUpperCase());
        return new int[]{(int) (c.r * 255), (int) (c.g * 255), (int) (c.b * 255)};
    }

    /** White text on a dark theme, dark brown on a light one. */
    public int[] getTextRgb(String themeColor) {
        int[] rgb = getRgb(themeColor);
        // Pure red weighs 255*299 = 76245, which is under 128000, so its text is white.
        return rgb[0] * 299 + rgb[1] * 587 + rgb[2] * 114 < 128000 ? new int[]{255, 255, 255} : new int[]{90, 50, 20};
    }
}
