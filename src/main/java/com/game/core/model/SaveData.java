/*
 * Pairs a word's cells with its orientation name. The no-argument form starts with an empty cell
 * list and an empty orientation, and the other form keeps the given list by reference.
 */
package com.game.core.model;

import java.util.ArrayList;

/** One placed word: its cells in reading order and one of the six orientation names the scoring reads. */
public class SaveData {
    private ArrayList<ClueCell> cells = new ArrayList<ClueCell>();
    private String orientation = "";

    public SaveData() {
    }

    public SaveData(ArrayList<ClueCell> cells, String orientation) {
        this.cells = cells;
        this.orientation = orientation;
    }

    public ArrayList<ClueCell> getCells() {
        return cells;
    }

    /** "Simple Horizontal", "Reverse Horizontal", "Simple Vertical", "Reverse Vertical", "Simple Diagonal" or "Reverse Diagonal". */
    public String orientation() {
        return orientation;
    }
}
