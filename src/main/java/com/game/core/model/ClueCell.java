/*
 * Immutable grid position paired with a letter, which is either given or copied from the shared
 * letter grid when the cell is built.
 */
package com.game.core.model;

import com.a.common.GameUiState;

/** One grid cell of a selection or a placed word: row, column and its letter. */
public class ClueCell {
    private final int row;
    private final int col;
    private final char letter;

    public ClueCell(int row, int col, char letter) {
        this.row = row;
        this.col = col;
        this.letter = letter;
    }

    /** Takes the letter from the grid, so cells filled in by a fast drag keep their letter. */
    public ClueCell(int row, int col) {
        // row and col must index GameUiState.gridChars, or the array access throws.
        this(row, col, GameUiState.gridChars[row][col]);
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public char getLetter() {
        return letter;
    }
}
