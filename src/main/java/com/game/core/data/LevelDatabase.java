/*
 * Parses data/levels.json once, when the singleton is first built, so Gdx.files must already be
 * available at that point. getLevel turns a level entry into a LevelInfo by building each listed
 * word through getWord, and EduBankDatabase uses getWord for found words.
 */
package com.game.core.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.game.core.MainGame;
import com.game.core.model.ClueItem;
import com.game.core.model.LevelInfo;

import java.util.ArrayList;

/** Episodes, levels and words from data/levels.json. */
public class LevelDatabase {
    private static LevelDatabase instance;
    private final JsonValue root = new JsonReader().parse(Gdx.files.internal("data/levels.json"));

    public static LevelDatabase getInstance() {
        if (instance == null) {
            instance = new LevelDatabase();
        }
        return instance;
    }

    /** Loads the level for play. */
    public LevelInfo loadLevel(int level, MainGame game) {
        return getLevel(level);
    }

    /** Level 1 is the first entry of "levels". */
    public LevelInfo getLevel(int level) {
        // level must lie between 1 and getLevelCount(); level 3 reads index 2.
        JsonValue l = root.get("levels").get(level - 1);
        ArrayList<ClueItem> words = new ArrayList<ClueItem>();
        for (int id : l.get("words").asIntArray()) {
            words.add(getWord(id));
        }
        return new LevelInfo(level, l.getInt("time"), l.getInt("target"), l.getInt("grid"), words);
    }

    public int getLevelCount() {
        return root.get("levels").size;
    }

    /** Episodes in order: "title", "first" and "last" level. */
    public JsonValue getEpisodes() {
        return root.get("episodes");
    }

    /** A word with its clue pages; page 0 is the "word is formed" page the dialog fills in. */
    public ClueItem getWord(int id) {
        // Words are addressed by their 1-based position in "words", so id 7 reads index 6.
        JsonValue w = root.get("words").get(id - 1);
        ArrayList<String> rows = new ArrayList<String>();
        rows.add("Premium Clue");
        for (String row : w.get("rows").asStringArray()) {
            rows.add(row);
        }
        // No hidden hints and a null answer; a missing image becomes "-101".
        return new ClueItem(id, w.getString("word"), w.getString("about"), rows, new ArrayList<String>(),
                w.getString("image", "-101"), null);
    }
}
