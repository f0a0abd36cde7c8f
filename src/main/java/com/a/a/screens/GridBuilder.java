/*
 * Lays out one level's play area into GameUiState's static fields, which the gameplay screen and
 * the booster listeners then read. The steps depend on each other. buildGrid creates the n x n
 * buttons and the cell size, and distributeWords fills gridChars and pathList with the words.
 * placeWords then adds filler letters and writes every letter onto its button. displayWords,
 * generateClueButtons and finishSetup build the word labels, the booster row and the progress
 * strip. Every random choice, from tile texture to word position, comes from GameUiState.random.
 */
package com.a.a.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.game.core.MainGame;
import com.game.core.model.ClueCell;
import com.game.core.model.ClueItem;
import com.game.core.model.SaveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Builds the level of game.levelInfo into GameUiState: the N x N letter grid with every word placed
 * in a straight line, the word labels, the booster icons and the progress strip. It is also the
 * owner that the four booster listeners read (game, clueActions).
 */
public class GridBuilder {
    /** The six orientations the scoring knows, with the row and column step of each. */
    static final String[] ORIENTATIONS = {"Simple Horizontal", "Reverse Horizontal", "Simple Vertical",
            "Reverse Vertical", "Simple Diagonal", "Reverse Diagonal"};
    /**
     * Indexed like ORIENTATIONS; entry o is the row and column change per letter. Reverse Vertical
     * {-1, 0} puts a three-letter word starting at row 5 on rows 5, 4 and 3 of one column. Only
     * the down-right diagonal and its reverse exist.
     */
    static final int[][] STEPS = {{0, 1}, {0, -1}, {1, 0}, {-1, 0}, {1, 1}, {-1, -1}};
    /**
     * Filler alphabet, in upper case to match the words, which are upper-cased before placement.
     */
    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    final MainGame game;
    final ClueManager clueActions;

    GridBuilder(MainGame game, Stage appAreaStage, Stage gameAreaStage) {
        this.game = game;
        // ClueManager gets both stages; the booster listeners reach it through this field.
        clueActions = new ClueManager(game, appAreaStage, gameAreaStage);
    }

    /**
     * leftPanel holds mainTable, a square of gridSize x gridSize cell groups. Each group
     * holds one letter tile named "100", the name of a plain tile; offsetX/offsetY are the cell size.
     */
    public void buildGrid() {
        int n = game.gridSize;
        // The grid square is 94% of the smaller of the width and height / 1.68. For 480 x 800: 800
        // / 1.68 = 476.2, below 480, times 0.94 gives 447.6, so with n = 10 each cell is about
        // 44.8 pixels.
        float side = Math.min(ScreenSize.width, ScreenSize.height / 1.68f) * 0.94f;
        GameUiState.offsetX = side / n;
        GameUiState.offsetY = side / n;
        GameUiState.groupGrid = new Group[n][n];
        GameUiState.buttonGrid = new TextButton[n][n];
        // One tile drawable, chosen by an index below tileNames.size(), serves every cell; the
        // skin must hold a tilesTexture drawable for each such index.
        Drawable tile = game.skin.getDrawable("tilesTexture" + GameUiState.random.nextInt(game.tileNames.size()));
        // This single style object is shared by all n² buttons, so changing it later changes every
        // tile at once.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(tile, tile, tile, game.skin.get("default-font", BitmapFont.class));
        style.fontColor = Color.BLACK;
        GameUiState.mainTable = new Table();
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                TextButton button = new TextButton("", style);
                button.setName("100");
                button.getLabel().setFontScale(game.scaleFont(0.75f));
                button.setSize(GameUiState.offsetX, GameUiState.offsetY);
                Group cell = new Group();
                cell.setSize(GameUiState.offsetX, GameUiState.offsetY);
                // With the origin in the middle of the cell, any rotation or scale of the group
                // turns about its centre.
                cell.setOrigin(GameUiState.offsetX / 2, GameUiState.offsetY / 2);
                cell.addActor(button);
                // Both arrays are indexed [row][column], row 0 being the first row the table adds,
                // at its top.
                GameUiState.buttonGrid[i][j] = button;
                GameUiState.groupGrid[i][j] = cell;
                GameUiState.mainTable.add(cell).width(GameUiState.offsetX).height(GameUiState.offsetY);
            }
            GameUiState.mainTable.row();
        }
        GameUiState.leftPanel = new Table();
        GameUiState.leftPanel.setBackground(game.gameplayMiddleStripImage.getDrawable());
        GameUiState.leftPanel.add(GameUiState.mainTable).width(side).height(side);
    }

    /**
     * Places each word of the level in gridChars along one of the six orientations, on cells no other
     * word uses (a fast drag skips checked cells), and records it in pathList as word -> SaveData. A
     * word that finds no room starts the whole placement again.
     */
    public void distributeWords() {
        int n = game.gridSize;
        for (int attempt = 0; attempt < 1000; attempt++) {
            // Each attempt starts from a fresh grid, where char 0 marks a free cell, and an empty
            // pathList, so nothing from a failed try survives.
            GameUiState.gridChars = new char[n][n];
            GameUiState.pathList.clear();
            boolean placed = true;
            for (ClueItem item : game.levelInfo.getWords()) {
                // && short-circuits: after the first word that fails, the later words of this
                // attempt are skipped and the next attempt begins. An empty word list places
                // nothing and returns on the first attempt.
                placed = placed && placeWord(item.getTitle().toUpperCase(), n);
            }
            if (placed) {
                return;
            }
        }
        // Reached after 1000 failed attempts; a word longer than n always fails, since no line of
        // the grid can hold it.
        throw new IllegalStateException("The words of level " + game.levelInfo.getId() + " do not fit a " + n + " x " + n + " grid");
    }

    private boolean placeWord(String word, int n) {
        // Every (orientation, row, column) triple is a candidate start: 6 x 10 x 10 = 600 of them
        // for n = 10.
        ArrayList<int[]> starts = new ArrayList<int[]>();
        for (int o = 0; o < ORIENTATIONS.length; o++) {
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    starts.add(new int[]{o, i, j});
                }
            }
        }
        // Shuffling gives the word a random place while still trying every start before giving up.
        Collections.shuffle(starts, GameUiState.random);
        for (int[] start : starts) {
            ArrayList<ClueCell> cells = new ArrayList<ClueCell>();
            for (int k = 0; k < word.length(); k++) {
                int row = start[1] + k * STEPS[start[0]][0];
                int col = start[2] + k * STEPS[start[0]][1];
                // Stops at the first letter that leaves the grid or lands on a taken cell; words
                // never cross, not even over an equal letter.
                if (row < 0 || col < 0 || row >= n || col >= n || GameUiState.gridChars[row][col] != 0) {
                    break;
                }
                cells.add(new ClueCell(row, col, word.charAt(k)));
            }
            // Only a complete run is written, so a rejected start leaves gridChars untouched.
            if (cells.size() == word.length()) {
                for (ClueCell cell : cells) {
                    GameUiState.gridChars[cell.getRow()][cell.getCol()] = cell.getLetter();
                }
                // Each word gets its own single-entry map, added to pathList in the level's word
                // order.
                LinkedHashMap<String, SaveData> path = new LinkedHashMap<String, SaveData>();
                path.put(word, new SaveData(cells, ORIENTATIONS[start[0]]));
                GameUiState.pathList.add(path);
                return true;
            }
        }
        return false;
    }

    /** Fills every cell that no word passes with a random letter and puts each letter on its tile. */
    public void placeWords() {
        for (int i = 0; i < game.gridSize; i++) {
            for (int j = 0; j < game.gridSize; j++) {
                // Non-zero cells belong to a word and keep their letter; this needs
                // distributeWords to have filled a grid of the same gridSize that buildGrid used.
                if (GameUiState.gridChars[i][j] == 0) {
                    GameUiState.gridChars[i][j] = LETTERS.charAt(GameUiState.random.nextInt(LETTERS.length()));
                }
                GameUiState.buttonGrid[i][j].setText("" + GameUiState.gridChars[i][j]);
            }
        }
    }

    /**
     * One label per word in bottomPanel, named by its word, three to a row; selectedItems holds the
     * level's ClueItems in the same order. The labels are disabled, so a tap never checks them.
     */
    public void displayWords() {
        ArrayList<ClueItem> words = game.levelInfo.getWords();
        // A copy, so later changes to selectedItems leave the level's own list alone.
        GameUiState.selectedItems = new ArrayList<ClueItem>(words);
        GameUiState.buttons = new TextButton[words.size()];
        GameUiState.bottomPanel = new Table();
        BitmapFont font = game.skin.get("default-font", BitmapFont.class);
        for (int k = 0; k < words.size(); k++) {
            // Each label gets its own random background and its own style, unlike the grid tiles,
            // which share one.
            Drawable background = game.rectangularBgDrawables.get(GameUiState.random.nextInt(game.rectangularBgDrawables.size()));
            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(background, background, background, font);
            style.fontColor = Color.WHITE;
            TextButton button = new TextButton(words.get(k).getTitle().toUpperCase(), style);
            // The name keeps the title's original case while the shown text is upper-cased, so a
            // lookup by name must use the original title.
            button.setName(words.get(k).getTitle());
            button.setDisabled(true);
            button.getLabel().setFontScale(game.scaleFont(0.5f));
            GameUiState.buttons[k] = button;
            // Width is the screen width / 3.4: 480 / 3.4 gives about 141 pixels.
            GameUiState.bottomPanel.add(button).width(ScreenSize.width / 3.4f).height(ScreenSize.height / 22f).pad(game.scaleWidth(4));
            // A row break follows indexes 2, 5, 8 and so on: seven words give rows of 3, 3 and 1.
            if (k % 3 == 2) {
                GameUiState.bottomPanel.row();
            }
        }
    }

    /**
     * The five booster icons in footerPanel: 0 pop-up, 1 peek-a-boo, 2 line-form, 3 auto-reveal and
     * 4 hammer, whose listener the screen adds.
     */
    public void generateClueButtons() {
        // The order of this array fixes each icon's index, which the listener lines below depend
        // on.
        Texture[] icons = {game.wildcardIconTexture, game.peekABooIconTexture, game.premiumClueIconTexture,
                game.autoCompleteIconTexture, game.smasherIconTexture};
        GameUiState.iconButtons = new Button[icons.length];
        GameUiState.footerPanel = new Table();
        for (int i = 0; i < icons.length; i++) {
            Button button = new Button(game.circularBgDrawables.get(GameUiState.random.nextInt(game.circularBgDrawables.size())));
            button.stack(new Image(icons[i]));
            GameUiState.iconButtons[i] = button;
            // Square buttons a 15th of the screen height: 800 / 15 gives about 53 pixels.
            GameUiState.footerPanel.add(button).width(ScreenSize.height / 15f).height(ScreenSize.height / 15f).padLeft(game.scaleWidth(20)).padRight(game.scaleWidth(20));
        }
        // Only indexes 0 to 3 get a listener here, each given this builder; index 4 is left
        // without one.
        GameUiState.iconButtons[0].addListener(new PopupClueListener(this));
        GameUiState.iconButtons[1].addListener(new PeekABooClueListener(this));
        GameUiState.iconButtons[2].addListener(new LineFormClueListener(this));
        GameUiState.iconButtons[3].addListener(new AutoRevealerListener(this));
    }

    /**
     * rightPanel, the progress strip: the filled bar lies where the screen's blank bar starts, so
     * each found word uncovers a step of it.
     */
    public void finishSetup() {
        GameUiState.rightPanel = new Table();
        GameUiState.rightPanel.setBackground(game.progressStripBgImage.getDrawable());
        // The filled bar is the screen width less one unitSize, and unitSize / 1.9 high.
        GameUiState.rightPanel.add(game.progressFilledImage).width(ScreenSize.width - ScreenSize.unitSize).height(ScreenSize.unitSize / 1.9f);
    }
}
