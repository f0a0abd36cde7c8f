/*
 * A lazily built singleton whose load() must run before any getter. load() parses config.json into
 * a JsonValue tree and gamedata.json into a GameData. Each key-map getter copies one named object
 * of the tree into a new HashMap on every call, so callers may change their copy freely, and each
 * repeated call walks the tree again.
 */
package com.game.core.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.game.core.model.GameData;

import java.util.HashMap;

/** Reads config.json (messages and the five key maps) and gamedata.json (GameData). */
public class AppConfig {
    /** Folder of the game's own images. */
    public static final String CUSTOM_ASSET = "custom folder/";
    /** Key of the "needs internet" message in getMessages(). */
    public final String msgFeatureRequiresInternet = "msgFeatureRequiresInternet";

    /**
     * Built on the first getInstance() call; this does not run load(), which must still be called.
     */
    private static AppConfig instance;
    private JsonValue config;
    /**
     * Null until load() runs.
     */
    private GameData gameData;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    public void load() {
        config = new JsonReader().parse(Gdx.files.internal("config.json"));
        // libGDX Json fills GameData by reflection, so field names in the file must match the
        // class's fields.
        gameData = new Json().fromJson(GameData.class, Gdx.files.internal("gamedata.json"));
    }

    private HashMap<String, String> map(String name) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Walks the children of the named object, which must exist in config.json, using each
        // child's name as the key and its value read as text. Example: {"a":"x"} gives a -> x.
        for (JsonValue v : config.get(name)) {
            map.put(v.name, v.asString());
        }
        return map;
    }

    public HashMap<String, String> getMessages() {
        return map("messages");
    }

    public HashMap<String, String> getIconKeys() {
        return map("iconKeys");
    }

    public HashMap<String, String> getLevelKeys() {
        return map("levelKeys");
    }

    public HashMap<String, String> getAnimationKeys() {
        return map("animationKeys");
    }

    public HashMap<String, String> getWeaponKeys() {
        return map("weaponKeys");
    }

    public HashMap<String, String> getDelusionKeys() {
        return map("delusionKeys");
    }

    public GameData getGameData() {
        return gameData;
    }
}
