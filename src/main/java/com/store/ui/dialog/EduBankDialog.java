/*
 * Builds a full-screen modal with a tab header over a stack of content panels: a message list and
 * one or two movie lists, with four randomly animated corner images layered on top. The
 * constructor first builds the header buttons and the panels, which assign the tab label, icon and
 * panel fields. It then uses mode to pick which panel is visible and which tab is highlighted, and
 * the tab click listeners later flip those same fields. The second movie tab and its panel are
 * built only when game.checkPurchases() returns false; otherwise the second movie list is merged
 * into the first movie panel. Each panel starts its own repeating blink timer, stored on game.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.game.core.data.AppConfig;
import com.game.core.data.CoinWallet;
import com.game.core.model.ClueItem;
import com.game.core.model.MessageItem;
import com.a.a.screens.GameplayScreen;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.a.scene.ActionTimer;
import com.game.core.MainGame;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields hold the widgets that the constructor and the tab listeners switch between;
 * secondMovieTable, pageIcon2 and pageLabel2 stay null unless the second movie tab is built.
 */
public class EduBankDialog extends Dialog {
    /**
     * Read only by buildAnimatedPanel: true pads the top images from below, which lifts them,
     * instead of giving them a small top padding.
     */
    boolean tallLayout;
    MainGame game;
    Table messageTable, movieTable, secondMovieTable;
    Image edumsgIcon, pageIcon1, pageIcon2;
    Label edumsgLabel, pageLabel1, pageLabel2;
    BitmapFont font;
    /**
     * Shared by the header labels and the movie titles; selection changes install new LabelStyle
     * objects built from font, so recolouring one tab never recolours other labels that share this
     * style.
     */
    Label.LabelStyle labelStyle;
    /**
     * 1 opens on the movie panel, 2 on the second movie panel (or on the movie panel when that one
     * is absent), and any other value opens on the message panel.
     */
    private int mode;

    public EduBankDialog(MainGame game, Stage stage, GameplayScreen.StageListener stageListener, boolean tall, int mod) {
        super("", game.skin);
        this.tallLayout = tall;
        mode = mod;
        this.game = game;
        game.openLink("Edubank Page");
        setBackground(game.darkOverlayDrawable);
        // Every vertical size below derives from 90% of the screen height; with ScreenSize.height
        // 1000 this is 900.
        float height = ScreenSize.height * 0.90f;

        Table full = new Table();
        full.setFillParent(true);
        full.center();

        font = (BitmapFont) game.skin.get("arialBlackBold", BitmapFont.class);
        labelStyle = new Label.LabelStyle(font, Color.BLACK);
        // half is a quarter of the screen width and is the width of each tab button; half2, two
        // quarters, is the width of the thin rules above and below the tabs.
        float half = (float) ScreenSize.width / 4f;
        float half2 = half * 2;

//      HEADER
        Table headerTable = new Table();
        headerTable.setBackground(game.blueDrawable);

        // Thin blue rule above the tabs, one scaled unit high, spanning the seven columns of the
        // widest tab row.
        Cell headerCell = headerTable.add();
        headerCell.width(half2).height(game.scaleHeight(1)).colspan(7);
        headerTable.row();

        Cell cell1 = headerTable.add();
        // The tab row height is height minus height/1.05, about 4.8% of height: 900 - 857.1 = 42.9
        // for height 900.
        cell1.width(game.scaleWidth(1)).height(height - height / 1.05f);

        Button t2 = buildPageOneButton(game);
        headerTable.add(t2).width(half).height(height - height / 1.05f);

        // The second tab and its spacer are added only when checkPurchases() is false, so the tab
        // row has seven columns in that case and five otherwise.
        if (!game.checkPurchases()) {
            Cell cell2 = headerTable.add();
            cell2.width(game.scaleWidth(1)).height(height - height / 1.05f);

            Button t3 = buildPageTwoButton(game);
            headerTable.add(t3).width(half).height(height - height / 1.05f);
        }

        Cell cell3 = headerTable.add();
        cell3.width(game.scaleWidth(1)).height(height - height / 1.05f);

        Button t4 = buildEduMsgButton(game);
        headerTable.add(t4).width(half).height(height - height / 1.05f);

        Cell cell4 = headerTable.add();
        cell4.width(game.scaleWidth(1)).height(height - height / 1.05f);
        headerTable.row();

        // One button width per tab (three when the second movie tab is there) plus four one-unit
        // spacers.
        float width = half * (game.checkPurchases() ? 2 : 3) + (game.scaleWidth(1) * 4);

        Cell cell7 = headerTable.add();
        // Matching thin rule below the tabs.
        cell7.width(half2).height(game.scaleHeight(1)).colspan(7);

        // Header height is the tab row plus both one-unit rules, for example 42.9 + 2 *
        // scaleHeight(1) when height is 900.
        float height2 = height - height / 1.05f + (game.scaleHeight(1) * 2);
        full.add(headerTable).width(width).height(height2);
        full.row();

//      STACK
        Table stack = buildTabContent(game, ScreenSize.width, height, stage, stageListener);
        // The panels take height/1.3 (692.3 for height 900) below the header; buildTabContent must
        // run before the mode block because it assigns messageTable, movieTable and
        // secondMovieTable.
        full.add(stack).width(ScreenSize.width).height(height / 1.3f);

        // The tab icons and labels used here were assigned by the build*Button calls above; each
        // use of secondMovieTable, pageIcon2 and pageLabel2 is guarded by !checkPurchases()
        // because those fields are null otherwise.
        if (mode == 1) {
            messageTable.setVisible(false);
            if (!game.checkPurchases()) {
                secondMovieTable.setVisible(false);
            }
            movieTable.setVisible(true);

            edumsgIcon.setDrawable(game.lightBlueDrawable);
            if (!game.checkPurchases()) {
                pageIcon2.setDrawable(game.lightBlueDrawable);
            }
            pageIcon1.setDrawable(game.blueDrawable);

            edumsgLabel.setStyle(new Label.LabelStyle(font, Color.BLACK));
            if (!game.checkPurchases()) {
                pageLabel2.setStyle(new Label.LabelStyle(font, Color.BLACK));
            }
            pageLabel1.setStyle(new Label.LabelStyle(font, Color.WHITE));

        } else if (mode == 2) {
            // With the second tab present, its panel is shown and its tab highlighted; without it,
            // mode 2 falls back to the movie panel and highlights the first movie tab, just as
            // mode 1 does.
            messageTable.setVisible(false);
            if (!game.checkPurchases()) {
                secondMovieTable.setVisible(true);
                movieTable.setVisible(false);
            } else {
                movieTable.setVisible(true);

            }
            edumsgIcon.setDrawable(game.lightBlueDrawable);
            if (!game.checkPurchases()) {
                pageIcon2.setDrawable(game.blueDrawable);
                pageIcon1.setDrawable(game.lightBlueDrawable);
            } else {
                pageIcon1.setDrawable(game.blueDrawable);
            }

            edumsgLabel.setStyle(new Label.LabelStyle(font, Color.BLACK));
            if (!game.checkPurchases()) {
                pageLabel2.setStyle(new Label.LabelStyle(font, Color.WHITE));

                pageLabel1.setStyle(new Label.LabelStyle(font, Color.BLACK));
            } else {

                pageLabel1.setStyle(new Label.LabelStyle(font, Color.WHITE));
            }

        } else { // EDUMSG PAGE
            // The selected tab gets a blue icon and a white label; the others get light blue and
            // black, the same scheme used in every branch.
            messageTable.setVisible(true);
            if (!game.checkPurchases()) {
                secondMovieTable.setVisible(false);
            }

            movieTable.setVisible(false);

            edumsgIcon.setDrawable(game.blueDrawable);
            if (!game.checkPurchases()) {
                pageIcon2.setDrawable(game.lightBlueDrawable);
            }
            pageIcon1.setDrawable(game.lightBlueDrawable);

            edumsgLabel.setStyle(new Label.LabelStyle(font, Color.WHITE));
            if (!game.checkPurchases()) {
                pageLabel2.setStyle(new Label.LabelStyle(font, Color.BLACK));
            }
            pageLabel1.setStyle(new Label.LabelStyle(font, Color.BLACK));
        }

        Table full3 = new Table();
        full3.setFillParent(true);
        full3.center();
        Table animatedPanel = buildAnimatedPanel();
        // Stacks the animated image layer over the dialog content so both fill the same area, with
        // the images drawn above the panels.
        full3.stack(full, animatedPanel).expand().fill();

        getContentTable().add(full3).expand().fill();
    }

    /**
     * Places four images in the screen corners, each inside its own corner-aligned table, then
     * stacks the four tables so that all of them span the whole dialog.
     */
    private Table buildAnimatedPanel() {
        Table full = new Table();
        full.setFillParent(true);
        full.center();

        Image edubankEduJi = new Image(game.edubankEduJiTexture);

        Image empowerPeople = new Image(game.edubankEmpowerPeopleTexture);

        Image knowledgePower = new Image(game.edubankKnowledgePowerTexture);

        Image enterGamingZone = new Image(game.edubankEnterGamingZoneTexture);

        // Image size comes from the backbuffer size in Gdx.graphics rather than ScreenSize: at
        // 1920x1080, h = 166.2 and w = 349.1, and the top images use 85% of h, 141.2.
        float h = Gdx.graphics.getHeight() / 6.5f;
        float w = Gdx.graphics.getWidth() / 5.5f;

        Table topLeft;
        Table topRight;
        // The tall layout puts a large bottom padding under the top images in place of the small
        // top padding used otherwise.
        if (tallLayout) {
            topLeft = new Table();
            topLeft.align(Align.topLeft);
            topLeft.add(edubankEduJi).height(h * 0.85f).width(w).padBottom(game.scaleHeight(140)).padLeft(game.scaleWidth(20));
            topRight = new Table();
            topRight.align(Align.topRight);
            topRight.add(empowerPeople).height(h * 0.85f).width(w).padBottom(game.scaleHeight(140)).padRight(game.scaleWidth(35));
        } else {
            topLeft = new Table();
            topLeft.align(Align.topLeft);
            topLeft.add(edubankEduJi).height(h * 0.85f).width(w).padTop(game.scaleHeight(5)).padLeft(game.scaleWidth(20));
            topRight = new Table();
            topRight.align(Align.topRight);
            topRight.add(empowerPeople).height(h * 0.85f).width(w).padTop(game.scaleHeight(5)).padRight(game.scaleWidth(35));
        }
        Table bottomRight = new Table();
        bottomRight.align(Align.bottomRight);
        bottomRight.add(knowledgePower).height(h).width(w).padTop(game.scaleHeight(35)).padRight(game.scaleWidth(35));

        Table bottomLeft = new Table();
        bottomLeft.align(Align.bottomLeft);
        bottomLeft.add(enterGamingZone).height(h).width(w).padTop(game.scaleHeight(35)).padLeft(game.scaleWidth(20));

        // Pick one of three idle animations for all four images
        int n = GameUiState.random.nextInt(3);
        switch (n) {
            case 0:
                // Scale pulses up over 2 s and back down over 2 s, forever; the top images grow to
                // 1.2 and the bottom ones to 1.3.
                edubankEduJi.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2), Actions.scaleTo(1, 1, 2))));
                empowerPeople.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 2), Actions.scaleTo(1, 1, 2))));
                knowledgePower.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 2), Actions.scaleTo(1, 1, 2))));
                enterGamingZone.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 2), Actions.scaleTo(1, 1, 2))));
                break;
            case 1:
                // Rotation starts at 0, reaches 10 degrees after 2 s, then swings 20 degrees to
                // -10 over the next 2 s; every later cycle swings between those two angles.
                edubankEduJi.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(10, 2f), Actions.rotateTo(-10, 2f))));
                empowerPeople.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(10, 2f), Actions.rotateTo(-10, 2f))));
                knowledgePower.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(10, 2f), Actions.rotateTo(-10, 2f))));
                enterGamingZone.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.rotateTo(10, 2f), Actions.rotateTo(-10, 2f))));
                break;
            case 2:
                // Alpha starts at 1, so the first fadeIn leaves the images unchanged for 2 s
                // before they fade out and back in.
                edubankEduJi.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.fadeIn(2f), Actions.fadeOut(2f))));
                empowerPeople.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.fadeIn(2f), Actions.fadeOut(2f))));
                knowledgePower.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.fadeIn(2f), Actions.fadeOut(2f))));
                enterGamingZone.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.fadeIn(2f), Actions.fadeOut(2f))));
                break;

        }

        full.stack(topLeft, topRight, bottomLeft, bottomRight).expand().fill();

        return full;
    }

    /**
     * Inside a Stack all panels occupy the same area, so the constructor's visibility settings
     * decide which one is seen; later children draw on top, which puts movie above movie2 and msg.
     */
    private Table buildTabContent(MainGame game, float width, float height, Stage stage, GameplayScreen.StageListener stageListener) {
        Table full = new Table();

        if (!game.checkPurchases()) {
            Table msg = buildMessageTable(game, width, height, stageListener);
            Table movie2 = buildSecondMovieTable(game, width, height, stageListener, stage);
            Table movie = buildMovieTable(game, width, height, stageListener, stage);
            full.stack(msg, movie2, movie).expand().fill();
        } else {
            Table msg = buildMessageTable(game, width, height, stageListener);
            Table movie = buildMovieTable(game, width, height, stageListener, stage);
            full.stack(msg, movie).expand().fill();
        }
        return full;
    }

    /**
     * Adds a notice row framed by two 10-pixel spacer rows, using the text stored under
     * msgEduBankEmpty in game.messages; if that key is absent, the text is null and the
     * concatenation renders the word null.
     */
    private void addEmptyMessage(Table messageList, MainGame game) {
        HashMap stringToShow = game.messages;
        AppConfig.getInstance();
        String text = (String) stringToShow.get("msgEduBankEmpty");
        Cell cell = messageList.add();
        // The spacer and the notice are 80% of the backbuffer width wide.
        cell.width(Gdx.graphics.getWidth() / 1.25f).height(10);
        messageList.row();
        Table empty = new Table();
        Button btn = buildBulletButton(text + "", game);
        Cell cell1 = empty.add(btn);
        cell1.width(Gdx.graphics.getWidth() / 1.25f);
        messageList.add(empty);
        messageList.row();
        Cell cell2 = messageList.add();
        cell2.width(Gdx.graphics.getWidth() / 1.25f).height(10);
        messageList.row();
    }

    /**
     * Builds the message panel: a close-button row, a spacer row, then a scroll pane over
     * CoinWallet's messages with one bullet row per message. It also installs a new
     * game.messageBlinkTimer, so BlinkTask starts swapping this panel's background right away.
     */
    private Table buildMessageTable(MainGame game, float width, float height, GameplayScreen.StageListener stageListener) {
        ArrayList<MessageItem> msgList = CoinWallet.getInstance().getMessages();
        System.out.println("message table has been called");
        messageTable = new Table();
        // A single-element array, so that BlinkTask can flip the flag in place; starting at true
        // makes its first run set the open-eyes background.
        final boolean[] state = new boolean[1];
        state[0] = true;
        // Replaces whatever timer game.messageBlinkTimer held before.
        game.messageBlinkTimer = new ActionTimer();
        game.messageBlinkTimer.schedule(new BlinkTask(this, state, game), 0, (float) 1.5);
        messageTable.top();
        Table q = new Table();
        q.right();
        q.top();
        Button closeButton = buildCloseButton(stageListener);
        Cell cellq = q.add(closeButton);
        // The close button is a square of side height/12 (75 for height 900) inside a row
        // height/4/1.55 tall (about 145.2).
        cellq.width(height / 12).height(height / 12);
        Cell cellE = messageTable.add(q);
        cellE.width(width).height(height / 4 / 1.55f);
        messageTable.row();
        // The scroll area is 80% of width wide and height/2.71 tall, about 332.1 for height 900.
        float w = width / 1.25f;
        float h = height / 2.71f;
        Cell cellE1 = messageTable.add();
        // Spacer row of height/8 (112.5 for height 900) between the close button and the list.
        cellE1.width(width).height(height / 4 / 2);
        messageTable.row();

        Table messagesTable = new Table();
        messagesTable.top();
        for (int i = 0; i < msgList.size(); i++) {
            // Even indexes get the coral background and odd ones cream, so the rows alternate
            // starting with coral.
            if (i % 2 == 0) {
                Table t = new Table();
                t.setBackground(game.coralDrawable);
                // The trailing newline adds one extra line to each message label's height.
                Button btn = buildBulletButton(msgList.get(i).getText() + "\n", game);
                Cell cellbtn = t.add(btn);
                cellbtn.width(Gdx.graphics.getWidth() / 1.25f);
                Cell cellT = messagesTable.add(t);
                cellT.width(width / 1.25f);
                messagesTable.row();
            } else {
                Table t = new Table();
                t.setBackground(game.creamDrawable);
                Button btn = buildBulletButton(msgList.get(i).getText() + "\n", game);
                Cell cellbtn = t.add(btn);
                cellbtn.width(Gdx.graphics.getWidth() / 1.25f);
                Cell cellT = messagesTable.add(t);
                cellT.width(width / 1.25f);
                messagesTable.row();
            }
            // A spacer row of five scaled units follows each message row.
            Cell cellE2 = messagesTable.add();
            cellE2.width(Gdx.graphics.getWidth() / 1.25f).height(game.scaleHeight(5));
            messagesTable.row();
        }

        // With no messages, the notice row takes the list's place.
        if (msgList.size() == 0) {
            addEmptyMessage(messagesTable, game);
        }

        final ScrollPane scrollPane = new ScrollPane(messagesTable);
        // Flick scrolling with a short fling and no overscroll on either axis, so the list stops
        // at its ends.
        scrollPane.setFlingTime(0.25f);
        scrollPane.setFlickScroll(true);
        scrollPane.setOverscroll(false, false);
        Table scrollPaneTable = new Table();
        // Small side and bottom padding around the scroll pane; the movie panels use only the
        // bottom padding.
        scrollPaneTable.pad(0, game.scaleWidth(5), game.scaleHeight(10), game.scaleWidth(5));
        scrollPaneTable.add(scrollPane).expand().fill();
        Cell cellscrollPaneTable = messageTable.add(scrollPaneTable);
        cellscrollPaneTable.width(w).height(h);

        return messageTable;
    }

    /**
     * Same layout as the message panel, but its rows are movie buttons built with typ 1. When
     * checkPurchases() is true, the second movie list follows in the same list with typ 2, because
     * no separate second tab exists in that case.
     */
    private Table buildMovieTable(MainGame game, float width, float height, GameplayScreen.StageListener stageListener, Stage stage) {
        ArrayList<ClueItem> movieList = CoinWallet.getInstance().getMovies();
        // Stays null unless checkPurchases() is true; it is read only inside the matching branch
        // below.
        ArrayList<ClueItem> secondMovieList = null;
        if (game.checkPurchases()) {
            secondMovieList = CoinWallet.getInstance().getSecondMovies();
        }
        System.out.println("movie table has been called");
        movieTable = new Table();
        final boolean[] state = new boolean[1];
        state[0] = true;
        game.movieBlinkTimer = new ActionTimer();
        // BlinkBackgroundTask runs every 1.5 s from the start. The previous game.movieBlinkTimer
        // reference is overwritten.
        game.movieBlinkTimer.schedule(new BlinkBackgroundTask(this, state, game), 0, (float) 1.5);
        movieTable.top();
        Table q = new Table();
        q.right();
        q.top();
        Button closeButton = buildCloseButton(stageListener);
        Cell cellq = q.add(closeButton);
        cellq.width(height / 12).height(height / 12);
        Cell cellE = movieTable.add(q);
        cellE.width(width).height(height / 4 / 1.55f);
        movieTable.row();


        float w = width / 1.25f;
        float h = height / 2.71f;
        Cell cellE1 = movieTable.add();
        cellE1.width(width).height(height / 4 / 2);
        movieTable.row();

        Table moviesTable = new Table();
        moviesTable.top();
        for (int i = 0; i < movieList.size(); i++) {
            if (i % 2 == 0) {
                Table t = new Table();
                t.setBackground(game.coralDrawable);
                Button btn = buildMovieButton(movieList.get(i), game, stage, 1);
                Cell cellbtn = t.add(btn);
                cellbtn.width(Gdx.graphics.getWidth() / 1.25f);
                Cell celltt = moviesTable.add(t);
                // Movie rows have a fixed height of ScreenSize.height/15, while message rows size
                // to their wrapped text.
                celltt.width(width / 1.25f).height(ScreenSize.height / 15);
                moviesTable.row();
            } else {
                Table t = new Table();
                t.setBackground(game.creamDrawable);
                Button btn = buildMovieButton(movieList.get(i), game, stage, 1);
                Cell cellbtn = t.add(btn);
                cellbtn.width(Gdx.graphics.getWidth() / 1.25f);
                Cell celltt = moviesTable.add(t);
                celltt.width(width / 1.25f).height(ScreenSize.height / 15);
                moviesTable.row();
            }
            Cell cellE2 = moviesTable.add();
            cellE2.width(Gdx.graphics.getWidth() / 1.25f).height(10);
            moviesTable.row();
        }
        if (game.checkPurchases()) {
            // Second list continues the alternating row colours of the first
            for (int i = 0; i < secondMovieList.size(); i++) {

                // Parity is offset by movieList.size(): with 3 first-list movies, second-list
                // index 0 gives 3, which is odd, so a cream row follows the coral row at index 2.
                if ((movieList.size() + i) % 2 == 0) {
                    Table t = new Table();
                    t.setBackground(game.coralDrawable);
                    Button btn = buildMovieButton(secondMovieList.get(i), game, stage, 2);
                    Cell cellbtn = t.add(btn);
                    cellbtn.width(Gdx.graphics.getWidth() / 1.25f);
                    Cell celltt = moviesTable.add(t);
                    celltt.width(width / 1.25f).height(ScreenSize.height / 15);
                    moviesTable.row();
                } else {
                    Table t = new Table();
                    t.setBackground(game.creamDrawable);
                    Button btn = buildMovieButton(secondMovieList.get(i), game, stage, 2);
                    Cell cellbtn = t.add(btn);
                    cellbtn.width(Gdx.graphics.getWidth() / 1.25f);
                    Cell celltt = moviesTable.add(t);
                    celltt.width(width / 1.25f).height(ScreenSize.height / 15);
                    moviesTable.row();
                }
                Cell cellE2 = moviesTable.add();
                cellE2.width(Gdx.graphics.getWidth() / 1.25f).height(10);
                moviesTable.row();
            }
            // The notice appears only when both lists are empty.
            if (movieList.size() == 0 && secondMovieList.size() == 0) {
                addEmptyMessage(moviesTable, game);
            }
        } else {
            if (movieList.size() == 0) {
                addEmptyMessage(moviesTable, game);
            }
        }

        final ScrollPane scrollPane = new ScrollPane(moviesTable);

        scrollPane.setFlingTime(0.25f);
        scrollPane.setFlickScroll(true);
        scrollPane.setOverscroll(false, false);
        Table scrollPaneTable = new Table();
        scrollPaneTable.pad(0, 0, game.scaleHeight(10), 0);
        scrollPaneTable.add(scrollPane).expand().fill();
        Cell cellscrollPaneTable = movieTable.add(scrollPaneTable);
        cellscrollPaneTable.width(w).height(h);

        return movieTable;
    }

    /**
     * Builds the panel for the second tab, which the dialog creates only when checkPurchases() is
     * false. It uses the same layout as the movie panel but lists only the second movie list, with
     * buttons from buildSecondMovieButton and typ 2.
     */
    private Table buildSecondMovieTable(MainGame game, float width, float height, GameplayScreen.StageListener stageListener, Stage stage) {
        ArrayList<ClueItem> secondMovieList = CoinWallet.getInstance().getSecondMovies();
        System.out.println("movie table has been called");
        secondMovieTable = new Table();
        final boolean[] state = new boolean[1];
        state[0] = true;
        game.secondMovieBlinkTimer = new ActionTimer();
        // BlinkSecondaryTask runs every 1.5 s, replacing the previous game.secondMovieBlinkTimer
        // reference.
        game.secondMovieBlinkTimer.schedule(new BlinkSecondaryTask(this, state, game), 0, (float) 1.5);
        secondMovieTable.top();
        Table q = new Table();
        q.right();
        q.top();
        Button closeButton = buildCloseButton(stageListener);
        Cell cellq = q.add(closeButton);
        cellq.width(height / 12).height(height / 12);
        Cell cellE = secondMovieTable.add(q);
        cellE.width(width).height(height / 4 / 1.55f);
        secondMovieTable.row();


        float w = width / 1.25f;
        float h = height / 2.71f;
        Cell cellE1 = secondMovieTable.add();
        cellE1.width(width).height(height / 4 / 2);
        secondMovieTable.row();

        Table secondMovieTable1 = new Table();
        secondMovieTable1.top();
        for (int i = 0; i < secondMovieList.size(); i++) {
            if (i % 2 == 0) {
                Table t = new Table();
                t.setBackground(game.coralDrawable);
                Button btn = buildSecondMovieButton(secondMovieList.get(i), game, stage, 2);
                Cell cellbtn = t.add(btn);
                cellbtn.width(Gdx.graphics.getWidth() / 1.25f);
                Cell celltt = secondMovieTable1.add(t);
                celltt.width(width / 1.25f).height(ScreenSize.height / 15);
                secondMovieTable1.row();
            } else {
                Table t = new Table();
                t.setBackground(game.creamDrawable);
                Button btn = buildSecondMovieButton(secondMovieList.get(i), game, stage, 2);
                Cell cellbtn = t.add(btn);
                cellbtn.width(Gdx.graphics.getWidth() / 1.25f);
                Cell celltt = secondMovieTable1.add(t);
                celltt.width(width / 1.25f).height(ScreenSize.height / 15);
                secondMovieTable1.row();
            }
            Cell cellE2 = secondMovieTable1.add();
            cellE2.width(Gdx.graphics.getWidth() / 1.25f).height(10);
            secondMovieTable1.row();
        }

        // With an empty second list, the notice row takes the list's place.
        if (secondMovieList.size() == 0) {
            addEmptyMessage(secondMovieTable1, game);
        }

        final ScrollPane scrollPane = new ScrollPane(secondMovieTable1);
        scrollPane.setFlingTime(0.25f);
        scrollPane.setFlickScroll(true);
        scrollPane.setOverscroll(false, false);
        Table scrollPaneTable = new Table();
        scrollPaneTable.pad(0, 0, game.scaleHeight(10), 0);
        scrollPaneTable.add(scrollPane).expand().fill();
        Cell cellscrollPaneTable = secondMovieTable.add(scrollPaneTable);
        cellscrollPaneTable.width(w).height(h);

        return secondMovieTable;
    }

    /**
     * Wraps one dash-prefixed text line in a button with no up or down image, so the whole row is
     * clickable; the label is left-aligned and wraps to the cell width the caller sets.
     */
    public Button buildBulletButton(String quest, MainGame game) {
        Button button = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        // A copy of the skin's default ButtonStyle, so clearing up and down here leaves other
        // buttons built from that default style alone.
        Button.ButtonStyle style = button.getStyle();
        style.down = null;
        style.up = null;
        // The bullet text uses its own black boldShadow-font style rather than the shared
        // labelStyle.
        BitmapFont font = (BitmapFont) game.skin.get("boldShadow-font", BitmapFont.class);
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, Color.BLACK);
        Label text = new Label("- " + quest, labelStyle);
        text.setFontScale(game.scaleFont(0.5f));
        text.setAlignment(Align.left);
        text.setWrap(true);
        Table table = new Table();
        table.add(text).expand().fill();
        button.stack(table).expand().fill();
        button.addListener(new LoggingClickListener(this));
        button.row();
        return button;
    }

    /**
     * The title is upper-cased, so getTitle() must not return null. The item and typ go to
     * ProceedClickListener; buildMovieTable passes 1 for first-list items and 2 for second-list
     * items.
     */
    public Button buildMovieButton(ClueItem clueItem, MainGame game, Stage stage, int typ) {
        Button button = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle style = button.getStyle();
        style.down = null;
        style.up = null;
        Label l = new Label("" + clueItem.getTitle().toUpperCase(), labelStyle);
        l.setFontScale(game.scaleFont(0.5f));
        l.setAlignment(Align.center);
        l.setWrap(true);
        Table t = new Table();
        t.row();
        t.add(l).expand().fill();
        button.stack(t).expand().fill();
        button.addListener(new ProceedClickListener(this, game, stage, clueItem, typ));
        button.row();
        return button;
    }

    /**
     * Same look as buildMovieButton, but it attaches RetryClickListener; its only caller passes
     * typ 2.
     */
    public Button buildSecondMovieButton(ClueItem clueItem, MainGame game, Stage stage, int typ) {
        Button button = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle style = button.getStyle();
        style.down = null;
        style.up = null;
        Label l = new Label("" + clueItem.getTitle().toUpperCase(), labelStyle);
        l.setFontScale(game.scaleFont(0.5f));
        l.setAlignment(Align.center);
        l.setWrap(true);
        Table t = new Table();
        t.row();
        t.add(l).expand().fill();
        button.stack(t).expand().fill();
        button.addListener(new RetryClickListener(this, game, stage, clueItem, typ));
        button.row();
        return button;
    }

    /**
     * Opens a detail dialog for the given index and type on the given stage and fixes it in place.
     */
    void showPopup(MainGame game, Stage stage, int index, int type) {
        EduBankDetailDialog dialog = new ScreenSizedWidget(this, game, index, type);
        dialog.setMovable(false);
        dialog.show(stage);
    }

    /**
     * Each panel calls this, so each close button gets its own random background from
     * game.circularBgDrawables; Random.nextInt throws IllegalArgumentException when that list is
     * empty.
     */
    public Button buildCloseButton(GameplayScreen.StageListener stageListener) {
        System.out.println("close button has been called");
        int n = GameUiState.random.nextInt(game.circularBgDrawables.size());
        Drawable selectedDrawable = (Drawable) game.circularBgDrawables.get(n);
        Button button = new Button(selectedDrawable);
        Image image = new Image(game.closeIconTexture);
        button.stack(image).expand().fill();
        // The listener gets both the dialog and the stage listener passed into the constructor.
        button.addListener(new StopTimerClickListener(this, stageListener));
        button.row();
        return button;
    }

    /**
     * Assigns pageLabel1 and pageIcon1, which the constructor and the listeners recolour; the
     * label shows game.getPackageName() and the icon starts light blue, meaning unselected.
     */
    public Button buildPageOneButton(MainGame game) {
        Button button = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle style = button.getStyle();
        style.down = null;
        style.up = null;
        pageLabel1 = new Label("" + game.getPackageName(), labelStyle);
        pageLabel1.setFontScale(game.scaleFont(0.45f));
        pageLabel1.setAlignment(Align.center);
        pageLabel1.setWrap(true);
        pageIcon1 = new Image(game.lightBlueDrawable);
        // Icon and label are stacked so the label draws over the coloured icon, which acts as the
        // tab's background.
        button.stack(pageIcon1, pageLabel1).expand().fill();
        button.addListener(new ClosedModeClickListener(this, game));
        button.row();
        return button;
    }

    /**
     * Called only when checkPurchases() is false; assigns pageLabel2 and pageIcon2, labelled with
     * game.getVersionName(), and its TabClickListener switches the dialog to the second movie
     * panel.
     */
    public Button buildPageTwoButton(MainGame game) {
        Button button = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle style = button.getStyle();
        style.down = null;
        style.up = null;
        pageLabel2 = new Label("" + game.getVersionName(), labelStyle);
        pageLabel2.setFontScale(game.scaleFont(0.45f));
        pageLabel2.setAlignment(Align.center);
        pageLabel2.setWrap(true);
        pageIcon2 = new Image(game.lightBlueDrawable);
        button.stack(pageIcon2, pageLabel2).expand().fill();
        button.addListener(new TabClickListener(this, game));
        button.row();
        return button;
    }

    /**
     * The message tab's icon starts blue, the selected colour, which matches the default state the
     * constructor sets for any mode other than 1 or 2.
     */
    public Button buildEduMsgButton(MainGame game) {
        Button button = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle style = button.getStyle();
        style.down = null;
        style.up = null;
        edumsgLabel = new Label("EduMsg", labelStyle);
        edumsgLabel.setFontScale(game.scaleFont(0.45f));
        edumsgLabel.setAlignment(Align.center);
        edumsgLabel.setWrap(true);
        edumsgIcon = new Image(game.blueDrawable);
        button.stack(edumsgIcon, edumsgLabel).expand().fill();
        button.addListener(new EyesOpenClickListener(this, game));
        button.row();
        return button;
    }

}
