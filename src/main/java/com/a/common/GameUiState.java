/*
 * Holds the game screen's shared UI and play state as public static fields, so any code can read
 * or replace them without holding an instance. No logic runs here: fields without an initializer
 * start as null, 0 or false until other code assigns them, so readers must expect null before
 * setup.
 */
package com.a.common;

import com.a.scene.ActionTimer;
import com.game.core.model.ClueCell;
import com.game.core.model.ClueItem;
import com.game.core.model.SaveData;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Random;

public class GameUiState {
    public static Table mainTable;
    public static Table overlayPanel;
    public static Table leftPanel;
    public static Table rightPanel;
    public static Table bottomPanel;
    public static Table footerPanel;
    public static ArrayList<ClueCell> historyList;
    public static int rowCount;
    public static int colCount;
    public static int stepCount;
    public static int turn = 0;
    public static Group[][] groupGrid;
    public static TextButton[][] buttonGrid;
    public static TextButton[] buttons;
    public static Button[] iconButtons;
    public static ArrayList<LinkedHashMap<String, SaveData>> pathList;
    public static ArrayList<LinkedHashMap<String, ArrayList<ClueCell>>> moveList;
    public static char[][] gridChars;
    public static SaveData saveData;
    public static ActionTimer assets;
    public static boolean paused;
    public static boolean hasChanged = false;
    public static ArrayList<ClueItem> selectedItems;
    /**
     * A single generator created when the class loads and shared by every caller, so draws from
     * different places come from one sequence.
     */
    public static Random random = new Random();
    public static LinkedHashMap<String, ArrayList<ClueCell>> scoreMap;
    public static ArrayList<Integer> extraList;

    /**
     * Both offsets start at zero, so no shift applies until something sets them.
     */
    public static float offsetX = 0;
    public static float offsetY = 0;

}
