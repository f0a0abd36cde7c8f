/*
 * Holds one clue entry whose two row lists are kept by reference, so callers that add to
 * getOptions or call setImage change the pages this object shows. getDetails flattens both lists
 * into the pipe-separated text the detail page reads.
 */
package com.game.core.model;

import java.util.ArrayList;

/**
 * A word of a level, a trivia question, or an EduBank entry. Rows have the form "HEADER=content";
 * an image is "Label=file.jpg", or "-101" for none.
 */
public class ClueItem {
    private final int id;
    private final String title;
    private final String description;
    private final ArrayList<String> options;
    private final ArrayList<String> optionTexts;
    private final String answer;
    private String image;

    public ClueItem(int id, String title, String description, ArrayList<String> options,
                    ArrayList<String> optionTexts, String image, String answer) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.options = options;
        this.optionTexts = optionTexts;
        this.image = image;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    /** The word, or the EduBank title of a trivia entry. */
    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Visible clue rows; a revealed premium clue is appended. */
    public ArrayList<String> getOptions() {
        return options;
    }

    /** Hidden premium hints, revealed one at a time. */
    public ArrayList<String> getOptionTexts() {
        return optionTexts;
    }

    public String getAnswer() {
        return answer;
    }

    public String getImage() {
        return image;
    }

    /** Shows the given row as one more clue page. */
    public void setImage(String image) {
        this.image = image;
        // Appends to the same list getOptions returns, so every holder of that list sees the new
        // page.
        options.add(image);
    }

    /** EduBank detail page: "Label=Body" sections separated by '|'. */
    public String getDetails() {
        StringBuilder details = new StringBuilder("About=" + description);
        // Copy first, so adding the hidden hints does not grow options itself.
        ArrayList<String> rows = new ArrayList<String>(options);
        rows.addAll(optionTexts);
        for (String row : rows) {
            // Rows without '=' (such as "Premium Clue") and image rows are left out. Example:
            // description "X" with rows "Premium Clue", "Facts=Y" and "Pic=a.jpg" gives
            // "About=X|Facts=Y".
            if (row.contains("=") && !row.contains(".jpg")) {
                details.append('|').append(row);
            }
        }
        return details.toString();
    }
}
