/*
 * Keeps all saved progress and EduBank collections in one libGDX Preferences file through static
 * helpers, with a lazily built instance for the getters and setters. Level maps come from
 * LevelDatabase episodes (title, first and last level), joined with each level's stored state and
 * stars. EduBank lists turn stored ids back into items through EduBankDatabase. Every setter
 * flushes at once, and AppConfig must be loaded before load() can give the starting balance.
 */
package com.game.core.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.JsonValue;
import com.game.core.MainGame;
import com.game.core.model.ClueItem;
import com.game.core.model.GameSettings;
import com.game.core.model.MessageItem;

import java.util.ArrayList;

/**
 * The player's state in Preferences "My Pref": dracoin balance, booster counts, per level its lock
 * state ("level" + n: 0 locked, 1 unlocked, 2 cleared), best stars ("stars" + n) and best score
 * ("score" + n), and the EduBank collections (id lists "eduWords", "eduTrivia", "eduMessages").
 */
public class CoinWallet {
    private static CoinWallet instance;

    public static CoinWallet getInstance() {
        if (instance == null) {
            instance = new CoinWallet();
        }
        return instance;
    }

    /** Gives a new player the starting dracoins. */
    public static void load() {
        // Only a missing key counts as a new player, so a stored balance of 0 is kept.
        if (!prefs().contains("dracoins")) {
            setInt("dracoins", AppConfig.getInstance().getGameData().getInitialDracoins());
        }
    }

    static Preferences prefs() {
        return Gdx.app.getPreferences("My Pref");
    }

    /**
     * Every int write flushes, so the value is persisted as soon as it is set.
     */
    private static void setInt(String key, int value) {
        prefs().putInteger(key, value).flush();
    }

    /** Adds id to the comma list under key, once. */
    static void addId(String key, int id) {
        // Example: with "3,7," stored, adding 7 changes nothing and adding 9 stores "3,7,9,".
        // Every id is followed by a comma.
        if (!ids(key).contains(id)) {
            prefs().putString(key, prefs().getString(key, "") + id + ",").flush();
        }
    }

    static ArrayList<Integer> ids(String key) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        // Splitting "3,7," gives "3" and "7", because Java drops trailing empty pieces. An empty
        // stored string gives one empty piece, which the check skips.
        for (String s : prefs().getString(key, "").split(",")) {
            if (!s.isEmpty()) {
                ids.add(Integer.parseInt(s));
            }
        }
        return ids;
    }

    public int getCoins() {
        // A missing key reads as 0, as it does for the booster counts.
        return prefs().getInteger("dracoins");
    }

    public void setCoins(String coins) {
        // Takes text and parses it, so non-numeric text throws NumberFormatException before
        // anything is stored.
        setInt("dracoins", Integer.parseInt(coins));
    }

    public int getPremiumClueValue() {
        return prefs().getInteger("premiumClueValue");
    }

    public void setPremiumClueValue(int count) {
        setInt("premiumClueValue", count);
    }

    public int getHalveItValue() {
        return prefs().getInteger("halveItValue");
    }

    public void setHalveItValue(int count) {
        setInt("halveItValue", count);
    }

    public void save() {
        prefs().flush();
    }

    /** Level 1 starts unlocked, every other level locked. */
    private int state(int level) {
        // Example: with no stored key, state(1) is 1 and state(5) is 0.
        return prefs().getInteger("level" + level, level == 1 ? 1 : 0);
    }

    /** One entry per episode; its current level is its first level. Also stores totalEpisodesFromDB. */
    public ArrayList<GameSettings> loadEpisodes(MainGame game) {
        ArrayList<GameSettings> episodes = new ArrayList<GameSettings>();
        for (JsonValue e : LevelDatabase.getInstance().getEpisodes()) {
            // Both the start and the current level are the episode's first level; per-level state
            // is not read here.
            episodes.add(new GameSettings(e.getString("title"), e.getString("first"), e.getString("first")));
        }
        // The count is rewritten and flushed on every call.
        setInt("totalEpisodesFromDB", episodes.size());
        return episodes;
    }

    /** The level map of the episode holding level, with level as the current level. */
    public GameSettings loadSettings(String level, MainGame game) {
        int n = Integer.parseInt(level);
        for (JsonValue e : LevelDatabase.getInstance().getEpisodes()) {
            // Levels run from first to last inclusive. Example: with episodes 1..20 and 21..40,
            // level 25 picks the second.
            if (n < e.getInt("first") || n > e.getInt("last")) {
                continue;
            }
            GameSettings settings = new GameSettings(e.getString("title"), e.getString("first"), level);
            for (int i = e.getInt("first"); i <= e.getInt("last"); i++) {
                // Each level is added with its state (0, 1 or 2) and its best stars, which is 0
                // when none are stored.
                settings.addLevel(i, state(i), prefs().getInteger("stars" + i));
            }
            return settings;
        }
        // Null when no episode covers the level, so callers must check.
        return null;
    }

    /** Unlocks a locked level; an unlocked or cleared level keeps its state. */
    public void unlockLevel(GameSettings settings, int level) {
        // Levels past getLevelCount() are ignored too, so trying to unlock beyond the last level
        // does nothing.
        if (state(level) != 0 || level > LevelDatabase.getInstance().getLevelCount()) {
            return;
        }
        setInt("level" + level, 1);
        // getLevelStars holds each level's lock state (saveLevel puts 2 there), not its stars. It
        // is updated only when this settings object covers the level.
        if (settings.getLevelStars().containsKey(level)) {
            settings.getLevelStars().put(level, 1);
        }
    }

    /** The "unlock levels" purchase: every locked level becomes playable. */
    public void unlockLevels() {
        for (int i = 1; i <= LevelDatabase.getInstance().getLevelCount(); i++) {
            if (state(i) == 0) {
                // Puts without flushing for each level; the single flush after the loop writes
                // them all.
                prefs().putInteger("level" + i, 1);
            }
        }
        prefs().flush();
    }

    /** Marks the current level cleared and keeps its best stars. */
    public void saveLevel(GameSettings settings) {
        int level = Integer.parseInt(settings.getCurrentLevel());
        // Example: with 2 stars stored, earning 3 keeps 3; with 3 stored, earning 1 still keeps 3.
        int stars = Math.max(settings.getStars(), prefs().getInteger("stars" + level));
        // One flush writes both keys.
        prefs().putInteger("level" + level, 2).putInteger("stars" + level, stars).flush();
        settings.getLevelStars().put(level, 2);
        // getLevelCounts holds the stars in memory, mirroring the stored stars key.
        settings.getLevelCounts().put(level, stars);
    }

    /** Keeps the best score of the current level. */
    public void saveScore(GameSettings settings) {
        int level = Integer.parseInt(settings.getCurrentLevel());
        // Example: with a best of 120 and 90 in this play, 120 is kept.
        setInt("score" + level, Math.max(settings.getScore(), prefs().getInteger("score" + level)));
    }

    /** Sets up the level record at the start and at the end of a play. */
    public void prepareLevel(GameSettings settings, int level) {
        // Reads the stored state, so a call before saveLevel reports the earlier result and a call
        // after it reports true.
        settings.setPassed(state(level) == 2);
        settings.prepareNext();
    }

    /** Adds a found word to the EduBank. */
    public void addItem(ClueItem item) {
        addId("eduWords", item.getId());
    }

    /** Adds a solved internal trivia question to the EduBank. */
    public void markTriviaUsed(ClueItem item) {
        addId("eduTrivia", item.getId());
    }

    /** Adds the next EV fact not yet collected to the EduBank. */
    public void collectEvMessages() {
        // Facts are collected in order, so the number already collected is the next index.
        // Example: with ids 0, 1 and 2 stored, next is 3, added only if there are at least 4
        // facts; once every fact is collected, nothing changes.
        int next = ids("eduMessages").size();
        if (next < EduBankDatabase.getInstance().getEvMessages().size()) {
            addId("eduMessages", next);
        }
    }

    public ArrayList<MessageItem> getMessages() {
        ArrayList<String> texts = EduBankDatabase.getInstance().getEvMessages();
        ArrayList<MessageItem> messages = new ArrayList<MessageItem>();
        // Each stored id indexes the fact list, so messages come back in the order they were
        // collected.
        for (int i : ids("eduMessages")) {
            messages.add(new MessageItem(texts.get(i)));
        }
        return messages;
    }

    /** Found words. */
    public ArrayList<ClueItem> getMovies() {
        ArrayList<ClueItem> items = new ArrayList<ClueItem>();
        for (int id : ids("eduWords")) {
            items.add(EduBankDatabase.getInstance().getPrimaryItem(id));
        }
        return items;
    }

    /** Solved internal trivia. */
    public ArrayList<ClueItem> getSecondMovies() {
        ArrayList<ClueItem> items = new ArrayList<ClueItem>();
        for (int id : ids("eduTrivia")) {
            items.add(EduBankDatabase.getInstance().getSecondaryItem(id));
        }
        return items;
    }
}
