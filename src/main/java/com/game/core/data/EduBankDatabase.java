/*
 * Serves trivia questions and EV facts from one parsed JSON tree held by a lazily created
 * singleton. load() must run first, since every lookup reads that tree through data(). Questions
 * are picked at random and turned into fresh ClueItem objects by item(), and their wrong answers
 * come back shuffled. Progress is not stored here but passed to CoinWallet's id lists, which
 * getInternalQuestion reads back to prefer unsolved entries. Found words are handed to
 * LevelDatabase.
 */
package com.game.core.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.game.core.MainGame;
import com.game.core.model.ClueItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * Trivia and EV facts from data/edubank.json; found words and solved questions are kept in
 * CoinWallet's id lists "eduWords" and "eduTrivia", the ones the EduBank shows.
 */
public class EduBankDatabase {
    private static EduBankDatabase instance;
    private final Random random = new Random();
    private JsonValue root;

    public static EduBankDatabase getInstance() {
        if (instance == null) {
            instance = new EduBankDatabase();
        }
        return instance;
    }

    public static void load() {
        // Replaces the whole tree; until this runs root is null and every lookup below fails.
        getInstance().root = new JsonReader().parse(Gdx.files.internal("data/edubank.json"));
    }

    private JsonValue data() {
        return root;
    }

    /** A word was found. */
    public void recordClue(int id) {
        CoinWallet.addId("eduWords", id);
    }

    /** An internal trivia question was answered right; it is asked again only when all are solved. */
    public void markSolved(int id) {
        CoinWallet.addId("eduTrivia", id);
    }

    /** A random internal question, unsolved ones first. */
    public ClueItem getInternalQuestion() {
        ArrayList<Integer> open = new ArrayList<Integer>();
        for (JsonValue q : data().get("internal")) {
            open.add(q.getInt("id"));
        }
        ArrayList<Integer> solved = CoinWallet.ids("eduTrivia");
        // Solved ids are removed only while some unsolved ones remain. With ids 1..5 and 2 and 4
        // solved, the pick is from 1, 3 and 5; once five ids are solved the sizes match and all
        // five are candidates again.
        if (open.size() > solved.size()) {
            open.removeAll(solved);
        }
        // An empty "internal" list makes nextInt(0) throw.
        return getSecondaryItem(open.get(random.nextInt(open.size())));
    }

    public ArrayList<String> getInternalAnswers(int id) {
        return wrongAnswers(find("internal", id));
    }

    public ClueItem getExternalQuestion() {
        JsonValue list = data().get("external");
        return item(list.get(random.nextInt(list.size)));
    }

    public ArrayList<String> getExternalAnswers(int id, MainGame game) {
        return wrongAnswers(find("external", id));
    }

    /** A found word, for the EduBank detail page. */
    public ClueItem getPrimaryItem(int index) {
        return LevelDatabase.getInstance().getWord(index);
    }

    /** An internal trivia entry, for the EduBank detail page. */
    public ClueItem getSecondaryItem(int index) {
        return item(find("internal", index));
    }

    public ArrayList<String> getEvMessages() {
        return new ArrayList<String>(Arrays.asList(data().get("evMessages").asStringArray()));
    }

    /**
     * Searches by each entry's "id" field, not by position, and returns null when no entry
     * matches.
     */
    private JsonValue find(String list, int id) {
        for (JsonValue q : data().get(list)) {
            if (q.getInt("id") == id) {
                return q;
            }
        }
        return null;
    }

    private ArrayList<String> wrongAnswers(JsonValue q) {
        ArrayList<String> wrong = new ArrayList<String>(Arrays.asList(q.get("wrong").asStringArray()));
        Collections.shuffle(wrong, random);
        return wrong;
    }

    /** A fresh item each time: revealing premium clues changes its rows. */
    private ClueItem item(JsonValue q) {
        ArrayList<String> rows = new ArrayList<String>();
        rows.add(q.getString("ask"));
        // The answer serves as both title and answer. The ask text is the only visible row, the
        // hints start hidden, and a missing image falls back to "-101".
        return new ClueItem(q.getInt("id"), q.getString("answer"), q.getString("about"), rows,
                new ArrayList<String>(Arrays.asList(q.get("hints").asStringArray())), q.getString("image", "-101"),
                q.getString("answer"));
    }
}
