/*
 * Tracks an episode's level map and the running state of one play: the lock state and best stars
 * of each level, the centre level, and two scores. score is what the HUD shows and also takes
 * bonus points; userScore gathers word points for the star rating and is reset with setProgress on
 * each try. Time limit and target are not stored but read from LevelDatabase on each call using
 * currentLevel, which must hold a level number as text.
 */
package com.game.core.model;

import com.game.core.MainGame;
import com.game.core.data.LevelDatabase;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An episode from CoinWallet.loadEpisodes, or the episode's level map from CoinWallet.loadSettings
 * together with the state of the level being played (MainGame.gameSettings).
 */
public class GameSettings {
    public boolean active;
    private final String title;
    private final String firstLevel;
    private String currentLevel;
    private String centerLevel;
    private String nextLevel;
    private final ArrayList<String> levelNames = new ArrayList<String>();
    /** Lock state per level: 0 locked, 1 unlocked, 2 cleared. */
    private final HashMap<Integer, Integer> levelStars = new HashMap<Integer, Integer>();
    /** Best stars per level, 0..3. */
    private final HashMap<Integer, Integer> levelCounts = new HashMap<Integer, Integer>();
    private int score, userScore, stars, secondsLeft;
    private boolean passed;

    public GameSettings(String title, String firstLevel, String currentLevel) {
        this.title = title;
        this.firstLevel = firstLevel;
        this.currentLevel = currentLevel;
        // The centre starts at the first level and moves on in addLevel.
        this.centerLevel = firstLevel;
    }

    /** Adds one level of the episode with its lock state and stars; the first unlocked, uncleared one is the centre level. */
    public void addLevel(int level, int state, int stars) {
        levelNames.add("" + level);
        levelStars.put(level, state);
        levelCounts.put(level, stars);
        // Levels must be added in order starting with firstLevel, because the check reads the
        // centre level's state. Example: states 2, 1 and 1 for levels 1, 2 and 3 move the centre
        // to 2 (level 1 is not 1) and keep it there for 3 (level 2 already is).
        if (state == 1 && levelStars.get(Integer.parseInt(centerLevel)) != 1) {
            centerLevel = "" + level;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public String getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(String currentLevel) {
        this.currentLevel = currentLevel;
    }

    public String getCenterLevel() {
        return centerLevel;
    }

    /** A fresh copy: the caller removes the centre level from it. */
    public ArrayList<String> getLevelNames() {
        return new ArrayList<String>(levelNames);
    }

    public HashMap<Integer, Integer> getLevelStars() {
        return levelStars;
    }

    public HashMap<Integer, Integer> getLevelCounts() {
        return levelCounts;
    }

    /** Time limit of the current level in seconds. */
    public int getTimeLimit() {
        // Rebuilds the whole LevelInfo, words included, on every call.
        return LevelDatabase.getInstance().getLevel(Integer.parseInt(currentLevel)).getTime();
    }

    public int getTargetScore() {
        return LevelDatabase.getInstance().getLevel(Integer.parseInt(currentLevel)).getTargetScore();
    }

    /** Adds points to the level score shown in the HUD. */
    public void addScore(int points, MainGame game) {
        // Does not redraw the HUD; awardEv adds the refresh.
        score += points;
    }

    /** The ev tile's points, shown in the HUD at once. */
    public void awardEv(int points, MainGame game) {
        addScore(points, game);
        game.refreshScore();
    }

    /** Adds word points to the user score the stars are computed from. */
    public void recordScore(int points) {
        userScore += points;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUserScore() {
        return userScore;
    }

    /** Resets the word points of a new try. */
    public void setProgress(int userScore) {
        this.userScore = userScore;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    /** Seconds left when the trivia opened. */
    public void setLevelTime(int secondsLeft) {
        this.secondsLeft = secondsLeft;
    }

    public int getSecondsLeft() {
        return secondsLeft;
    }

    /** Whether the current level was cleared before this play. */
    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void prepareNext() {
        // Level "4" gives "5"; getNextLevel stays null until this runs.
        nextLevel = "" + (Integer.parseInt(currentLevel) + 1);
    }

    public String getNextLevel() {
        return nextLevel;
    }
}
