/*
 * Fields for one level as LevelDatabase.getLevel builds them, all fixed at construction. The word
 * list is kept by reference, so changes made through getWords reach every holder of this object.
 */
package com.game.core.model;

import java.util.ArrayList;

/** One level as LevelDatabase loads it: time limit, target score, grid side and its words. */
public class LevelInfo {
    private final int id, time, targetScore, gridSize;
    private final ArrayList<ClueItem> words;

    public LevelInfo(int id, int time, int targetScore, int gridSize, ArrayList<ClueItem> words) {
        this.id = id;
        this.time = time;
        this.targetScore = targetScore;
        this.gridSize = gridSize;
        this.words = words;
    }

    /**
     * The level number as passed to getLevel, 1-based.
     */
    public int getId() {
        return id;
    }

    /** Time limit in seconds. */
    public int getTime() {
        return time;
    }

    public int getTargetScore() {
        return targetScore;
    }

    /** Side N of the N x N grid. */
    public int getGridSize() {
        return gridSize;
    }

    /** The level's words in button order, each with its clue data. */
    public ArrayList<ClueItem> getWords() {
        return words;
    }
}
