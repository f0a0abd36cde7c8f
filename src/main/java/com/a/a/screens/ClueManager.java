/*
 * Runs four clue boosters over a word-search grid whose state lives in GameUiState's static fields
 * (word buttons, grid cells, placed-word maps, the popup turn and the found-index list). The popup
 * clue flashes one random cell of the next unfound word. The peek clue collects every cell of
 * every unfound word and then schedules a toggle task. The line-form clue records each unfound
 * word's orientation and lets the player tap a word button; revealWord, which needs clueItem set
 * first, then marks that word found and opens its trivia dialog. The revealer clue records
 * matching words as found and starts a timed word-formation task behind a modal dialog. Tasks,
 * listeners and dialogs built here are handed this instance, so they work on the same list fields
 * that these methods fill.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.core.MainGame;
import com.game.core.data.CoinWallet;
import com.game.core.data.EduBankDatabase;
import com.game.core.model.ClueCell;
import com.game.core.model.ClueItem;
import com.game.core.model.SaveData;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.a.scene.ActionTimer;
import com.a.scene.PagedScrollPane;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Most fields have package access, and each helper object built here (dialogs, listeners, timer
 * tasks) is given this instance in its constructor.
 */
public class ClueManager {
    /**
     * Both flags are set to true again by showPeekClue and startLineFormSelection; no method in
     * this class sets them to false.
     */
    boolean peekActive = true;
    boolean selectionActive = true;
    Stage stage;
    MainGame game;
    WordSelectionHelper wordHelper;
    Dialog popupDialog = null;
    Label.LabelStyle blackStyle;
    Table dotTable;
    private PagedScrollPane pageScroll;
    ClueItem clueItem;
    private boolean initialized = true;
    private Stage secondStage;
    private Preferences prefs;
    private static final Array tmpArray = new Array(1);
    private String currentWord;
    private ArrayList revealedKeys;
    /**
     * peekRows and peekCols are parallel lists: entry k of each gives one cell's row and column.
     * revealedValues lines up with revealedKeys in the same way. The pending lists start empty in
     * startRevealWords.
     */
    ArrayList revealedValues, lineFormValues, pendingKeys, pendingValues, peekRows, peekCols;
    ArrayList<String> lineFormNames;
    /**
     * lineFormIndices has one slot per entry of lineFormNames and lineFormValues, holding a button
     * index, or -1 when that slot's button was already checked.
     */
    ArrayList<Integer> lineFormIndices, revealedSelIndices;
    int revealStep, revealCount;
    /**
     * A Boolean object, so it stays null until startLineFormSelection first runs.
     */
    Boolean lineFormActive;
    /**
     * Used as a field so its value outlives the loop; after startLineFormSelection it equals
     * lineFormNames.size().
     */
    private int lineFormPos;
    String lastWord, orientation;
    BitmapFont boldFont;
    StringBuilder textBuilder;

    /**
     * appAreaStage receives every dialog and the bottom panel; gameAreaStage is only stored.
     */
    public ClueManager(MainGame game, Stage appAreaStage,
                       Stage gameAreaStage) {
        stage = appAreaStage;
        secondStage = gameAreaStage;
        this.game = game;
        wordHelper = new WordSelectionHelper(this.game);
        Gdx.app.log("all clues", " All clues constructor has been called");
        // These preferences hold the "showWordSelectionDialogPremiumClue" flag, which decides
        // whether the line-form help dialog is shown.
        prefs = Gdx.app.getPreferences("My Pref");

    }

    public void showPopupClue() {
        Gdx.app.log("Pop up", "pop up clue is called");
        // Skips forward to the first unchecked button, wrapping to 0 after progressTotal - 1. The
        // loop only stops on an unchecked button.
        while (GameUiState.buttons[GameUiState.turn].isChecked()) {
            if (GameUiState.turn == game.progressTotal - 1) {
                GameUiState.turn = 0;
            } else {
                GameUiState.turn++;
            }
        }
        // Scans every placed-word map for a key that matches the current button's name, ignoring
        // case. row and col start at 0 and keep those values if no key matches; if several maps
        // match, the last one read wins.
        Iterator<LinkedHashMap<String, SaveData>> itr = GameUiState.pathList
                .iterator();
        int row = 0, col = 0, pos = 0;
        Random r = GameUiState.random;

        // The cost is charged only while chargePopupClue is set. If the spend fails, nothing is shown
        // and the turn stays where the skip loop left it.
        if (game.chargePopupClue) {
            // The second argument is 0 here and 1 in showPeekClue, the same value written to
            // boosterIconIndex when the spend succeeds.
            Boolean isEnoughDracoins = game.spendDracoins(game.gameData.getPopupClue()
                    .getCost(), 0);
            if (!isEnoughDracoins) {
                Gdx.app.log("Pop up", "dracoins has been elapsed");
                return;
            }else {
                game.boosterIconIndex =0;
                game.flyBoosterCoin = true;
            }
        }
        while (itr.hasNext()) {
            Map.Entry<String, SaveData> entry = null;
            String name = null;
            Set<Map.Entry<String, SaveData>> hmSet = itr.next().entrySet();
            // Get an iterator
            Iterator<Map.Entry<String, SaveData>> i = hmSet.iterator();
            while (i.hasNext()) {
                entry = i.next();
                name = entry.getKey();
                if (name.equalsIgnoreCase(GameUiState.buttons[GameUiState.turn]
                        .getName().toString())) {
                    // pos falls in 0 to name.length() - 1 and is used as an index into the word's
                    // cell list, so "CAT" picks cell 0, 1 or 2.
                    pos = r.nextInt(name.length());
                    SaveData revealedWord = entry.getValue();

                    row = ((ClueCell) revealedWord.getCells().get(pos)).getRow();
                    col = ((ClueCell) revealedWord.getCells().get(pos)).getCol();
                }
            }
        }

        // GameUiState.turn still points at the unchecked button found above, so the label that
        // shrinks belongs to the same word as the cell that flashes.
        showPopupAt(row, col, GameUiState.turn);
        // Advances to the next button for the following call. Wrapping back to 0 also clears
        // chargePopupClue, so later calls skip the charge until the flag is set again.
        if (GameUiState.turn == game.progressTotal - 1) {
            GameUiState.turn = 0;
            game.chargePopupClue = false;
        } else {
            GameUiState.turn++;
        }

    }

    /**
     * Costs the peek price on every call, with no flag like the popup clue's. Both coordinate
     * lists are emptied before the charge, so a failed spend leaves them empty.
     */
    public void showPeekClue() {
        peekActive = true;
        if (peekCols != null) {
            peekCols.clear();
        } else {
            peekCols = new ArrayList();
        }
        if (peekRows != null) {
            peekRows.clear();
        } else {
            peekRows = new ArrayList();
        }
        Boolean isEnoughDracoins = game.spendDracoins(game.gameData.getPeekClue()
                .getCost(), 1);
        if (!isEnoughDracoins) {
            Gdx.app.log("peek a boo", "dracoins has been elapsed");
            return;
        }else {
            game.boosterIconIndex =1;
            game.flyBoosterCoin = true;
        }

        // For each unchecked button, every cell of every matching placed word is added, so
        // peekRows and peekCols end up holding all cells of all unfound words in button order.
        for (int i = 0; i < game.progressTotal; i++) {

            if (!GameUiState.buttons[i].isChecked()) {
                Iterator<LinkedHashMap<String, SaveData>> itr = GameUiState.pathList
                        .iterator();
                while (itr.hasNext()) {
                    for (Map.Entry<String, SaveData> entry : itr.next()
                            .entrySet()) {
                        String name = (String) entry.getKey();
                        if (name.equalsIgnoreCase(GameUiState.buttons[i].getName()
                                .toString())) {
                            SaveData newFFG = entry.getValue();
                            // The cells list is cast to ClueCell entries; the same cast is used in
                            // showPopupClue.
                            for (ClueCell complete : (ArrayList<ClueCell>) newFFG.getCells()) {
                                peekRows.add(complete.getRow());
                                peekCols.add(complete.getCol());
                            }
                        }
                    }

                }

            }

            // True only on the last pass, so the animation starts once after all words are
            // collected. With progressTotal 0 it never starts.
            if (game.progressTotal - 1 == i) {
                showPopupAnimation();
            }

        }
    }

    /**
     * Rebuilds the three line-form lists, one slot per word button. Before that, buttons named in
     * the previous round are unchecked again unless their index is in extraList, where revealWord
     * puts each word it marks as found. Slots holding -1 are skipped.
     */
    public void showLineFormClue() {

        Gdx.app.log("Line form clue", "Line form clue called");
        if (lineFormNames != null) {
            lineFormNames.clear();
        } else {
            lineFormNames = new ArrayList();
        }

        if (lineFormIndices != null) {
            for (int i = 0; i < lineFormIndices.size(); i++) {
                boolean isSelected = false;
                for (int j = 0; j < GameUiState.extraList.size(); j++) {

                    Gdx.app.log("Line form clue",
                            "index of selected word is "
                                    + GameUiState.extraList.get(j)
                                    + "line form function index "
                                    + lineFormIndices.get(i));
                    if (lineFormIndices.get(i) == (Integer) GameUiState.extraList.get(j)) {
                        isSelected = true;
                    }
                }
                if (!isSelected
                        && (Integer) lineFormIndices.get(i) != -1) {
                    Gdx.app.log("Line form clue",
                            "Line form clue is set to false with index "
                                    + lineFormIndices.get(i));
                    GameUiState.buttons[(Integer) lineFormIndices
                            .get(i)].setChecked(false);
                }
            }
            // The old indices are cleared only after the restore pass, because that pass reads
            // them.
            lineFormIndices.clear();

        } else {
            lineFormIndices = new ArrayList();
        }

        if (lineFormValues != null) {
            lineFormValues.clear();
        } else {
            lineFormValues = new ArrayList();
        }

        // Example: with progressTotal 3 and only button 1 checked, the names become [A, "null",
        // C], the values become [A's orientation, "null", C's orientation] and the indices become
        // [0, -1, 2].
        for (int i = 0; i < game.progressTotal; i++) {
            Gdx.app.log("LineFormSelection",
                    " Variables.nameTextButton[lineFormNamePos.get(index)].isChecked() "
                            + GameUiState.buttons[i].isChecked());

            if (!GameUiState.buttons[i]
                    .isChecked()) {

                Iterator<LinkedHashMap<String, SaveData>> itr = GameUiState.pathList
                        .iterator();
                while (itr.hasNext()) {
                    String name, value;

                    for (Map.Entry<String, SaveData> entry : itr.next()
                            .entrySet()) {
                        name = (String) entry.getKey();
                        if (name
                                .equalsIgnoreCase(GameUiState.buttons[i].getName()
                                        .toString())) {
                            SaveData newFFG = entry.getValue();
                            // The orientation string is what revealWord later receives, passes to
                            // applyWordScore and shows in the dialog.
                            value = newFFG.orientation();
                            lineFormNames.add(name);
                            lineFormValues.add(value);
                            lineFormIndices.add(i);
                            // The break only leaves the entry loop of the current map; the outer
                            // loop still reads the remaining placed-word maps.
                            break;
                        }


                    }
                }
            } else {
                lineFormNames.add("null");
                lineFormValues.add("null");
                lineFormIndices.add(-1);

            }

        }

        startLineFormSelection();
    }

    /**
     * Pauses the game, then gets the word buttons ready for tapping. Button 0's label style and
     * font scales are read first and passed to the close listener, the bold-toggle task and every
     * select listener as the values to put back.
     */
    private void startLineFormSelection() {
        lineFormActive = true;

        Gdx.app.log("LineFormSelection", "line form word sel is set to true");
        GameUiState.paused = true;
        Gdx.app.log("disable Hints", "disable hints is set to true");

        Label.LabelStyle style;
        Label.LabelStyle originalStyle;
        float scaleX;
        float scaleY;
        boldFont = game.skin.get("boldShadow-font",
                BitmapFont.class);
        scaleX = GameUiState.buttons[0].getLabel().getFontScaleX();
        scaleY = GameUiState.buttons[0].getLabel().getFontScaleY();

        style = new Label.LabelStyle();
        style.font = boldFont;

        originalStyle = GameUiState.buttons[0].getLabel()
                .getStyle();

        selectionActive = true;

        // This one timer instance is shared by the close listener, the bold-toggle schedule and
        // every select listener.
        ActionTimer assetsNew = ActionTimer.current();

        // The help dialog appears only while the stored float is below 1. The flag is written and
        // flushed straight away, so it is shown once per preference store; later calls take the
        // else branch and schedule LineFormTimeoutTask after 5 s. The dialog branch schedules no
        // timeout.
        if (prefs.getFloat("showWordSelectionDialogPremiumClue",
                0) < 1) {
            prefs.putFloat("showWordSelectionDialogPremiumClue", 1);
            prefs.flush();

            Gdx.app.log("LineFormSelection", "line form dialog selection pause is called");

            final BitmapFont iconFont = game.skin.get(
                    "arialBlackBold", BitmapFont.class);
            Image closeButton;
            Label.LabelStyle style1;
            Label label;
            Window.WindowStyle windowStyle;
            Button transluscentOvalContainer;


            style1 = new Label.LabelStyle(iconFont, Color.WHITE);
            label = new Label("SELECT\nA WORD", style1);
            label.setAlignment(Align.center);
            label.setFontScale(game.scaleFont(1.2f));

            // A background is picked at random from circularBgDrawables for each dialog.
            Drawable circularBgDrawable = (Drawable) game.circularBgDrawables
                    .get(GameUiState.random.nextInt(game.circularBgDrawables.size()));
            transluscentOvalContainer = new Button(circularBgDrawable);
            final Stack stack = new Stack();
            closeButton = new Image(game.closeIconTexture);
            stack.add(closeButton);
            transluscentOvalContainer.add(stack).expand().fill();

            windowStyle = new Window.WindowStyle();
            windowStyle.titleFont = iconFont;
            windowStyle.titleFontColor = Color.WHITE;

            popupDialog = new ViewportDialog(this,"", windowStyle);
            popupDialog.setModal(true);
            popupDialog.setMovable(false);
            popupDialog.setResizable(true);


            // The close listener gets the original style, the scales and the shared timer.
            transluscentOvalContainer
                    .addListener(new CloseClueDialogListener(this, originalStyle, scaleX,scaleY, assetsNew));
            popupDialog.setBackground(game.gameplayTransparentBgImage.getDrawable());

            // scrollTop sizes the square close button. For example, offsetX 130 gives 100, so the
            // first row is an empty cell of width ScreenSize.width - 100 plus the 100-wide button,
            // which together span the full width.
            float scrollTop = GameUiState.offsetX / 1.3f;
            Table topTable = new Table();

            topTable.top();
            topTable.add().width(ScreenSize.width - scrollTop).height(scrollTop).right().padTop(10);
            topTable.add(transluscentOvalContainer).width(scrollTop).height(scrollTop).right().padTop(10);
            topTable.row();
            // The text fills the panel height that the close-button row leaves over.
            topTable.add(label).colspan(2).width(ScreenSize.width / 1.5f).height(GameUiState.leftPanel.getHeight() - scrollTop);
            popupDialog.getContentTable().add(topTable).width(ScreenSize.width).height(GameUiState.leftPanel.getHeight());

            // The dialog covers the left panel: full width, the panel's height, and placed at the
            // panel's y.
            popupDialog.show(stage).setPosition(0, GameUiState.leftPanel.getY());

            popupDialog.setName("ClueDialog");
        } else {

            for (int i = 0; i < lineFormNames.size(); i++) {
                System.out
                        .println("Before time elapse : Items at pos +i+ is :NAme = "
                                + lineFormNames
                                .get(i)
                                + " com.eduven.gameconstants.Variables.nameTextButton[namePos].isChecked() "
                                + GameUiState.buttons[i].isChecked());

            }
            new ActionTimer().schedule(new LineFormTimeoutTask(this),
                    5f);

        }


        // Starts at once, repeats every 0.5 s, and passes 5 as the repeat count.
        assetsNew.schedule(
                new ToggleBoldTask(this,
                        style, originalStyle, scaleX, scaleY),
                0f, 0.5f, 5);

        for (int i = 0; i < lineFormNames.size(); i++) {

            System.out
                    .println("Before adding to stage: Items at pos +i+ is :NAme = "
                            + lineFormNames
                            .get(i)
                            + " com.eduven.gameconstants.Variables.nameTextButton[namePos].isChecked() "
                            + GameUiState.buttons[i].isChecked());

        }
        // addActor takes the panel from any parent it had and puts it last on this stage, so it is
        // drawn above the actors already there, including the dialog just shown.
        stage.addActor(GameUiState.bottomPanel);


        for (int i = 0; i < lineFormNames.size(); i++) {

            System.out
                    .println("After adding to stage: Items at pos +i+ is :NAme = "
                            + lineFormNames
                            .get(i)
                            + " com.eduven.gameconstants.Variables.nameTextButton[namePos].isChecked() "
                            + GameUiState.buttons[i].isChecked());

        }
        lineFormPos = 0;

        // Gives each slot with a real word its own LineFormSelectListener, built with the slot
        // position and attached to the button at the slot's stored index. Slots marked "null" get
        // no listener.
        for (; lineFormPos < lineFormNames.size(); ) {

            int namePos = lineFormPos;

            Gdx.app.log("LineFormSelection", "position of uncheck word is "
                    + namePos);
            if (!((String) lineFormNames.get(namePos)).equalsIgnoreCase(
                    "null")) {
                GameUiState.buttons[(Integer) lineFormIndices
                        .get(lineFormPos)].addListener(new LineFormSelectListener(this,
                        namePos, assetsNew, originalStyle, scaleX, scaleY));
            }
            lineFormPos++;

        }
    }

    /**
     * For each word in pathList, finds its button. The matching item is recorded as found in
     * EduBankDatabase, added to CoinWallet, and its key and value are queued for the reveal
     * animation.
     */
    public void showRevealerClue() {
        // Later the dialog is built, and startRevealWords runs before it.
        Gdx.app.log("Clue", "Reveler clue funtion has been called");

        if (revealedValues != null) {
            revealedValues.clear();
        } else {
            revealedValues = new ArrayList();
        }
        if (revealedKeys != null) {
            revealedKeys.clear();
        } else {
            revealedKeys = new ArrayList();
        }
        // Raised here; this method never lowers it.
        game.isDialogOpen = true;
        Iterator<LinkedHashMap<String, SaveData>> itr = GameUiState.pathList
                .iterator();
        if (revealedSelIndices != null) {
            revealedSelIndices.clear();
        } else {
            revealedSelIndices = new ArrayList();
        }
        while (itr.hasNext()) {
            Set<Map.Entry<String, SaveData>> hmSet = itr.next().entrySet();
            // Get an iterator
            Iterator<Map.Entry<String, SaveData>> i = hmSet.iterator();
            while (i.hasNext()) {
                Map.Entry<String, SaveData> me = i.next();

                currentWord = me.getKey();
                Gdx.app.log("Clue", "Current selected word is " + currentWord);
                boolean ctrl = false;
                // Two rules. While extraList is not empty, only an unchecked button can match, and
                // a key is queued only if a button matches. While it is empty, checked buttons
                // match too, and ctrl is set before the loop, so every key is queued whether or
                // not a button matches.
                if (GameUiState.extraList.size() > 0) {
                    for (int labelNameClueSel = 0; labelNameClueSel < game.progressTotal; labelNameClueSel++) {
                        Gdx.app.log("Clue", "Current selected LAbel name clue sel  is "
                                + labelNameClueSel);

                        Gdx.app.log("Clue",
                                "(name.equalsIgnoreCase(com.eduven.gameconstants.Variables.nameTextButton[labelNameClueSel].getName().toString())) "
                                        + (currentWord
                                        .equalsIgnoreCase(GameUiState.buttons[labelNameClueSel]
                                                .getName().toString()))
                                        + " (!com.eduven.gameconstants.Variables.nameTextButton[labelNameClueSel].isChecked()) "
                                        + (!GameUiState.buttons[labelNameClueSel]
                                        .isChecked()));

                        if ((currentWord
                                .equalsIgnoreCase(GameUiState.buttons[labelNameClueSel]
                                        .getName().toString()) && (!GameUiState.buttons[labelNameClueSel]
                                .isChecked()))) {

                            // selectedItems is read with the button index, so item k belongs to
                            // button k.
                            EduBankDatabase.getInstance().recordClue(((ClueItem) GameUiState.selectedItems
                                    .get(labelNameClueSel)).getId());
                            CoinWallet.getInstance().addItem((ClueItem) GameUiState.selectedItems
                                    .get(labelNameClueSel));

                            // Holds the matched button indices in the order the words were found.
                            revealedSelIndices.add(labelNameClueSel);

                            Gdx.app.log("Clue", "Current LAbel name clue sel  is "
                                    + labelNameClueSel);
                            ctrl = true;
                            break;
                        }
                    }

                } else {
                    ctrl = true;
                    for (int labelNameClueSel = 0; labelNameClueSel < game.progressTotal; labelNameClueSel++) {
                        Gdx.app.log("Clue", "Current selected LAbel name clue sel  is "
                                + labelNameClueSel);
                        if ((currentWord
                                .equalsIgnoreCase(GameUiState.buttons[labelNameClueSel]
                                        .getName().toString()))) {
                            EduBankDatabase.getInstance().recordClue(((ClueItem) GameUiState.selectedItems
                                    .get(labelNameClueSel)).getId());
                            CoinWallet.getInstance().addItem((ClueItem) GameUiState.selectedItems
                                    .get(labelNameClueSel));
                            revealedSelIndices.add(labelNameClueSel);

                            Gdx.app.log("Clue", "Current LAbel name clue sel  is "
                                    + labelNameClueSel);
                            ctrl = true;
                            break;
                        }
                    }

                }
                if (ctrl) {
                    String key = me.getKey();
                    SaveData fc = me.getValue();
                    revealedKeys.add(key);
                    revealedValues.add(fc);
                }

            }
        }
        // The word-formation timer starts before the dialog is built, so its first run happens at
        // once, not after the dialog shows.
        startRevealWords();
        final BitmapFont font = game.skin.get("boldShadow-font",
                BitmapFont.class);
        Window.WindowStyle windowStyle;
        Dialog dialog;

        windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = font;

        dialog = new RevealerClueDialog(this,"", windowStyle);
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(false);

        // An empty cell, ScreenSize.width / 1.5 wide and ScreenSize.width / 2.6 high, gives the
        // dialog its size.
        dialog.getContentTable().add()
                .padTop(game.scaleHeight(55))
                .width(ScreenSize.width / 1.5f)
                .height(ScreenSize.width / 2.6f);
        dialog.show(stage).setPosition(ScreenSize.posX * 1.5f,
                ScreenSize.height / 2.5f);
        dialog.setName("AutoFreezDialog");
        // show has already put the dialog on the stage; addActor moves it to the end of the
        // stage's actors.
        stage.addActor(dialog);

    }

    /**
     * Sets the reveal counters to 0, pauses the game, and replaces scoreMap, historyList and the
     * timer with new empty objects. It also makes new pending lists and a new text builder before
     * WordFormationTask is scheduled.
     */
    private void startRevealWords() {
        Gdx.app.log("Clue", "DrawWordsReveler clue funtion has been called");

        revealCount = 0;
        revealStep = 0;
        GameUiState.paused = true;
        GameUiState.scoreMap = new LinkedHashMap<>();
        GameUiState.historyList = new ArrayList<>();

        // The value from current() is replaced on the next line; the task runs on the new timer.
        GameUiState.assets = ActionTimer.current();
        GameUiState.assets = new ActionTimer();

        pendingKeys = new ArrayList();
        pendingValues = new ArrayList();
        textBuilder = new StringBuilder();

        // Runs at once, then every 0.7 s, with no repeat count given.
        GameUiState.assets.schedule(new WordFormationTask(this), 0, 0.7f);

    }

    /**
     * Runs once when showPeekClue has collected all cells. The game is paused first.
     */
    private void showPopupAnimation() {

        Gdx.app.log("Clue", "Pop up funtion");

        boldFont = game.skin.get("boldShadow-font",
                BitmapFont.class);
        final BitmapFont font = game.skin.get("default-font",
                BitmapFont.class);
        GameUiState.paused = true;

        // A one-element array gives the task a counter it can change across its runs.
        final int[] visibleState = new int[1];
        // Starts at once, repeats every 0.8 s, and passes 3 as the repeat count.
        ActionTimer.current().schedule(new PeekToggleTask(this,
                visibleState, font), 0f, .8f, 3);
    }

    /**
     * Flashes one grid cell in black bold and shrinks the label of button id. The button's style
     * and font scales are read first so ApplyStyleTask can put them back after 2.2 s.
     */
    private void showPopupAt(int row, int col, int id) {
        Gdx.app.log("Clue", "Pop up funtion");
        boldFont = game.skin.get("boldShadow-font",
                BitmapFont.class);
        Gdx.app.log("Clue", "Pop up funtion with row " + row + " and column "
                + col);
        final float scaleX, scaleY;
        final TextButton.TextButtonStyle style;

        // Read before any change, so the restore scheduled below can put back the button's real
        // values.
        scaleX = GameUiState.buttons[id].getLabel().getFontScaleX();
        scaleY = GameUiState.buttons[id].getLabel().getFontScaleY();
        style = GameUiState.buttons[id].getStyle();

        blackStyle = new Label.LabelStyle();
        blackStyle.font = boldFont;
        blackStyle.fontColor = Color.BLACK;

        Label.LabelStyle clickedStyle = new Label.LabelStyle();
        clickedStyle.font = boldFont;

        // The grid cell becomes black bold at scale 0.85, and the word button becomes bold at
        // scale 0.45.
        GameUiState.buttonGrid[row][col].getLabel().setStyle(
                blackStyle);
        GameUiState.buttonGrid[row][col].getLabel().setFontScale(game.scaleFont(0.85f));
        GameUiState.buttons[id].getLabel().setStyle(
                clickedStyle);
        GameUiState.buttons[id].getLabel()
                .setFontScale(game.scaleFont(0.45f));
        GameUiState.paused = true;
        // Each of the 3 pulses takes 0.4 s (0.2 s up to 1.2, 0.2 s down to 0.5), and the step back
        // to 1.0 takes 0.1 s, so the pulse ends at 1.3 s, well before the 2.2 s restore.
        GameUiState.groupGrid[row][col].addAction(Actions.sequence(
                Actions.sequence(Actions.repeat(3,
                        Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f),
                                Actions.scaleTo(0.5f, 0.5f, 0.2f)))),
                Actions.scaleTo(1.0f, 1.0f, 0.1f)));

        // Runs once after 2.2 s with the cell, button index, original style and scales.
        ActionTimer.current().schedule(new ApplyStyleTask(this, row, col, id, style,
                scaleX, scaleY), 2.2f);
    }

    /**
     * Line-form: the chosen word becomes a found word (its cells and label checked, progress,
     * score by its orientation, stored in the EduBank), then its info dialog opens. clueItem must
     * hold the word's ClueItem.
     */
    public void revealWord(String word, String orientation) {
        Iterator<LinkedHashMap<String, SaveData>> itr = GameUiState.pathList.iterator();
        while (itr.hasNext()) {
            SaveData placed = itr.next().get(word);
            if (placed != null) {
                // The move list stores this copied list, not the list held by the SaveData.
                ArrayList<ClueCell> cells = new ArrayList<ClueCell>(placed.getCells());
                for (ClueCell cell : cells) {
                    GameUiState.buttonGrid[cell.getRow()][cell.getCol()].setChecked(true);
                    GameUiState.buttonGrid[cell.getRow()][cell.getCol()].setColor(game.greyColor);
                }
                LinkedHashMap<String, ArrayList<ClueCell>> move = new LinkedHashMap<String, ArrayList<ClueCell>>();
                move.put(word, cells);
                // Each matching placed word adds one word-to-cells entry to moveList.
                GameUiState.moveList.add(move);
            }
        }
        // Every button whose name matches is checked and its index is added to extraList;
        // showLineFormClue later reads that list to keep these buttons checked.
        for (int i = 0; i < game.progressTotal; i++) {
            if (GameUiState.buttons[i].getName().equalsIgnoreCase(word)) {
                GameUiState.buttons[i].setChecked(true);
                GameUiState.extraList.add(i);
            }
        }
        // Runs after the buttons are checked.
        game.updateProgressBar();
        wordHelper.applyWordScore(orientation, word);
        EduBankDatabase.getInstance().recordClue(clueItem.getId());
        CoinWallet.getInstance().addItem(clueItem);
        // Opens last, after the score and the records are done.
        showLineFormDialog(word, orientation);
    }

    /**
     * Shows the trivia/premium clue dialog for the word that just got formed
     * (LineForm clue).
     *
     * @param word  the word that got formed
     * @param state the value shown for the formed word
     */
    public void showLineFormDialog(String word, String state) {
        // game.isAnimating is raised here; this method never clears it.
        game.isAnimating = true;
        final BitmapFont font1 = game.skin.get(
                "boldShadow-font", BitmapFont.class);
        Gdx.app.log("Clue", "Line form funtion with name " + word
                + " and value " + state);
        Image closeButton;
        Label description, mainLabel;
        Label.LabelStyle style1;
        ScrollPane descriptionScroll;
        Window.WindowStyle windowStyle;
        Dialog dialog;
        Button transluscentOvalContainer;
        style1 = new Label.LabelStyle(font1, game.brownColor);
        mainLabel = new Label(word + " is formed" + "\n" + state, style1);
        mainLabel.setAlignment(Align.center);
        mainLabel.setFontScale(game.scaleFont(0.6f));

        // style1 already has this color. The same style object is used by both labels, so any
        // change to it would reach both.
        style1.fontColor = game.brownColor;
        description = new Label(clueItem.getDescription(), style1);
        description.setAlignment(Align.center);
        description.setFontScale(game.scaleFont(0.65f));
        // With wrapping off and vertical scrolling disabled below, a long description scrolls
        // sideways only.
        description.setWrap(false);
        description.setAlignment(Align.center);

        descriptionScroll = new ScrollPane(description);
        descriptionScroll.layout();
        descriptionScroll.setTouchable(Touchable.enabled);
        descriptionScroll.setScrollingDisabled(false, true);

        Drawable circularBgDrawable = (Drawable) game.circularBgDrawables
                .get(GameUiState.random.nextInt(game.circularBgDrawables.size()));
        transluscentOvalContainer = new Button(circularBgDrawable);
        final Stack stack = new Stack();
        closeButton = new Image(game.closeIconTexture);
        stack.add(closeButton);
        transluscentOvalContainer.add(stack).expand().fill();

        windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = font1;
        windowStyle.titleFontColor = game.brownColor;

        dialog = new SizedDialog(this,"", windowStyle);
        dialog.setModal(true);
        dialog.setMovable(false);
        dialog.setResizable(true);

        transluscentOvalContainer
                .addListener(new CloseDialogListener(this,dialog));
        dialog.setBackground(game.gameplayTransparentBgImage.getDrawable());

        // Same role as in startLineFormSelection with a smaller divisor: offsetX 140 gives a
        // 100-wide close button.
        float scrollTop = GameUiState.offsetX / 1.4f;
        Table topTable;
        topTable = new Table();

        ImageHighlighter highlighter = new ImageHighlighter(this);
        // Built with this instance and a highlighter that is also built with this instance; the
        // dots made below are kept in dotTable.
        pageScroll = new WordTriviaScrollPane(this, highlighter, false);

        pageScroll.setFlingTime(0.25f);
        pageScroll.setOverscroll(false, false);
        // Builds one page per option. Page 0 shows "Word is formed" plus the state instead of
        // option 0's text. An empty options list gives no pages and no dots.
        ArrayList<String> possibleTrivia = clueItem
                .getOptions();
        for (int i = 0; i < possibleTrivia.size(); i++) {
            Table cont = new Table();

            cont.center();
            if (i == 0) {
                Button buttonA = buildPremiumClueButton("Word is formed "+ state);
                cont.add(buttonA).width(Gdx.graphics.getWidth() / 1.5f)
                        .height(Gdx.graphics.getHeight() / 4.4f);
            } else {
                Button button = buildPremiumClueButton(possibleTrivia.get(i) + "");
                cont.add(button).width(Gdx.graphics.getWidth() / 1.5f)
                        .height(Gdx.graphics.getHeight() / 4.4f);
            }

            pageScroll.addItem(cont);

        }
        dotTable = new Table();
        dotTable.align(Align.center | Align.bottom);
        dotTable.defaults().pad(1);
        dotTable.pad(0, 0, game.scaleWidth(15.0f), 0);
        // One dot per page, the first in yellow and the rest in white.
        for (int i = 0; i < possibleTrivia.size(); i++) {
            if (i == 0) {

                dotTable.add(new Image(game.triviaYellowCircleTexture))
                        .width(game.scaleWidth(20.0f)).height(game.scaleWidth(20.0f)).align(Align.top);
            } else {
                dotTable.add(new Image(game.triviaWhiteCircleTexture))
                        .width(game.scaleWidth(20.0f)).height(game.scaleWidth(20.0f)).align(Align.top);
            }

        }

        Table stackTable = new Table();
        stackTable.stack(pageScroll, dotTable).expand().fill();
        Table scrollTable = new Table();
        scrollTable.setBackground(game.hintTextStripeImage.getDrawable());
        scrollTable.add(stackTable);
        Table ta = new Table();
        ta.setBackground(game.hintBgImage.getDrawable());
        ta.add(descriptionScroll).padTop(game.scaleHeight(32))
                .width(ScreenSize.width / 1.7f);
        ta.row();
        // An image row is added only when the image string contains ".jpg". The file path is built
        // from external storage, the language code and the part of the string that
        // valueAfterEquals returns.
        if (clueItem.getImage().contains(".jpg")) {
            Image descriptionImage = null;
            try {
                descriptionImage = new Image(new Texture(Gdx.files.absolute(Gdx
                        .files.getExternalStoragePath()
                        + "/Android/data/"
                        + game.languageCode
                        + "/files/game_images/"
                        + game.valueAfterEquals(clueItem.getImage()))));
            } catch (Exception e) {
                // On a load failure descriptionImage stays null, and the cell below is still added
                // with a null actor, so the row stays empty.
                e.printStackTrace();
            }

            Table descriptionImageCont = new Table();
            descriptionImageCont.top();
            descriptionImageCont.add(descriptionImage)
                    .width(Gdx.graphics.getWidth() / 4.3f)
                    .height(Gdx.graphics.getHeight() / 8f);

            ta.add(descriptionImageCont).pad(5);
            ta.row();
        }
        ta.add(scrollTable)
                .width(ScreenSize.width / 1.5f)
                .height(ScreenSize.width / 2.6f)
                .padTop(game.scaleHeight(20));

        topTable.add(transluscentOvalContainer).width(scrollTop)
                .height(scrollTop);
        Table contTable = new Table();
        contTable.add(topTable).right().padTop(game.scaleHeight(10));
        contTable.row();
        contTable.add(ta)
                .width(ScreenSize.width / 1.22f)
                .height(GameUiState.leftPanel.getHeight() / 1.22f)
                .pad(game.scaleWidth(40));

        // The content is full width and as tall as the left panel, and the dialog is placed at the
        // panel's y, like the help dialog.
        dialog.getContentTable().add(contTable).width(ScreenSize.width)
                .height(GameUiState.leftPanel.getHeight());

        dialog.show(stage).setPosition(0, GameUiState.leftPanel.getY());

        dialog.setName("ClueDialog");

        // show has already added the dialog; addActor moves it to the end of the stage's actors.
        stage.addActor(dialog);

    }

    /**
     * Builds one trivia page from a "key=value" string split at the first '='. For example,
     * "origin=from Latin" gives the title "ORIGIN" and the text "from Latin". A string with no '='
     * gets the title "Premium Clue" and shows the whole string as its text.
     */
    public Button buildPremiumClueButton(String title) {

        // Base font from the skin.
        final BitmapFont boundFont = game.skin.get(
                "boldShadow-font", BitmapFont.class);
        final BitmapFont unboundFont = game.skin.get(
                "default-font", BitmapFont.class);
        Button hisWordHistory;
        // Built from a new ButtonStyle copied from the skin's default, so the up and down
        // drawables can be cleared below.
        hisWordHistory = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        // A copy of the skin's default ButtonStyle, so clearing up and down here leaves the
        // skin's own style as it is.
        Button.ButtonStyle style = (Button.ButtonStyle) hisWordHistory.getStyle();
        style.down = null;
        style.up = null;
        Label hisTitle;
        String hisTitleText = "Premium Clue";
        if (title.contains("=")) {
            // Building his title
            hisTitleText = title.substring(0, title.indexOf("=")).toUpperCase();
        }

        Label.LabelStyle clueSmallStyle = new Label.LabelStyle();
        clueSmallStyle.font = boundFont;
        clueSmallStyle.fontColor = game.brownColor;
        hisTitle = new Label(hisTitleText, clueSmallStyle);
        hisTitle.setWrap(true);
        hisTitle.setFontScale(game.scaleFont(0.45f));
        hisTitle.setAlignment(Align.top);

        String hisTextA = title;

        if (title.contains("=")) {
            hisTextA = title.substring(title.indexOf("=") + 1);
        }

        Label.LabelStyle clueMediumStyle = new Label.LabelStyle();
        clueMediumStyle.font = unboundFont;
        clueMediumStyle.fontColor = game.brownColor;
        Label hisText;
        hisText = new Label(hisTextA, clueMediumStyle);
        hisText.setWrap(true);

        hisText.setFontScale((game.scaleFont(0.42f)));
        hisText.setAlignment(Align.center);

        // Text scroll plate creation
        // Scroll plate contians clue label with appropriate padding
        Table scrollPlate;
        scrollPlate = new Table();
        scrollPlate.pad(game.scaleWidth(5));

        // Adding story text
        scrollPlate.add(hisText).expand().fill();

        // Scroll pane creation
        ScrollPane descPane;
        descPane = new ScrollPane(scrollPlate);
        descPane.setForceScroll(false, true);
        descPane.setForceScroll(false, true);
        // The length of the whole input string, key included, decides flick scrolling: more than
        // 150 characters turns it on.
        if (title.length() > 150) {
            descPane.setFlickScroll(true);
        } else {
            descPane.setFlickScroll(false);
        }
        descPane.setOverscroll(false, false);

        // Creating scroller container
        Table descContainer = new Table();

        // Example: a 1080-pixel-wide screen gives 60 pixels of padding around the text pane.
        int scrollPad = (int) (Gdx.graphics.getWidth() / 18);
        descContainer.pad(scrollPad);
        descContainer.add(descPane).expand().fill().padTop(15);

        // Creating content container
        Table contents;
        contents = new Table();
        contents.top();
        contents.add(hisTitle).expand().fill().padTop(15).padBottom(15);

        // The stack overlays the top-aligned title and the padded text pane in one cell.
        hisWordHistory.stack(contents, descContainer).expand().fill().padTop(5);
        hisWordHistory.row();
        return hisWordHistory;
    }

}
