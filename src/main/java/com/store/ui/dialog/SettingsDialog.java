/*
 * Builds a settings overlay: a panel with an optional close button above a flick-scroll list of
 * option rows, each a button made of a round background, an icon and a label. The constructor
 * calls createPanel, which calls buildContent. buildContent assigns the panel field and the scroll
 * sizes before addOptions reads them, so that order must hold. Each row gets an
 * OptionClickListener that matches the row text against this dialog's label fields and calls
 * showPopup for the ad-free row. showPopup attaches an AdFreeCallback, which removes adFreeRow
 * after a purchase or restore.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.a.a.screens.GameplayScreen.StageListener;
import com.game.core.MainGame;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingsDialog extends Dialog {

    /**
     * Holds the ad-free option row. It stays null when the game is already ad-free at build time,
     * because that option is then never added.
     */
    Table adFreeRow;
    private ScrollPane scrollPane;
    /**
     * Set in buildContent from the size passed in, and read by addOptions for the scroll pane
     * cell.
     */
    private float scrollWidth, scrollHeight;
    /**
     * These strings are both the row text and the keys that createOptionButton and
     * OptionClickListener match ignoring case, so changing one changes both display and dispatch.
     */
    String musicLabel = "Music";
    String soundLabel = "Sound";
    String adFreeLabel = "AdFree";
    String faqLabel = "FAQ";
    String moreAppsLabel = "More Apps";
    String trailerLabel = "Trailer";
    String contactLabel = "Get In Touch";

    private boolean withStickers;
    private Stage stage;
    private MainGame game;
    /**
     * Chosen once per dialog, so every option row and the close button share one circular
     * background.
     */
    private int randomIndex;

    public SettingsDialog(MainGame mainGame, Stage stage, StageListener callback, boolean withStickers) {
        super("", mainGame.skin);
        this.withStickers = withStickers;
        setBackground(mainGame.darkOverlayDrawable);
        this.stage = stage;
        this.game = mainGame;

        randomIndex = GameUiState.random.nextInt(mainGame.circularBgDrawables.size());
        mainGame.openLink("Settings Page");
        Table menu = new Table();
        menu.setFillParent(true);
        menu.center();
        Table panel = new Table();
        // Example: with ScreenSize 1080 by 1920, the content is laid out for 1080 by 1920, but the
        // cell holding it is 1080 wide and 1920 / 1.5 = 1280 high.
        Table t1 = createPanel(mainGame, ScreenSize.width, ScreenSize.height, stage, callback);
        menu.add(t1).width(ScreenSize.width).height(ScreenSize.height / 1.5f);
        // this.panel is the field assigned inside buildContent during createPanel, not the local
        // table declared above.
        this.panel.setVisible(true);
        getContentTable().add(menu).expand().fill();
    }

    private Table panel;

    /**
     * The content sits in a stack cell that expands and fills, so it takes the full size the
     * constructor gives this table.
     */
    private Table createPanel(MainGame mainGame, float width, float height, Stage stage, StageListener callback) {
        Table menuStack = new Table();
        menuStack.stack(
                buildContent(mainGame, width, height, callback, stage)
        ).expand().fill();
        return menuStack;
    }

    /**
     * Assigns the panel field that addOptions appends to. The height used here is the full height
     * passed in, not the smaller cell height.
     */
    private Table buildContent(MainGame mainGame, float width,
                               float height, StageListener callback, Stage stage) {
        panel = new Table();
        panel.setBackground(mainGame.settingBgImage.getDrawable());
        panel.top();
        Table titleRow = new Table();
        titleRow.right();
        titleRow.top();
        if (withStickers) {
            // The close button is added only when withStickers is true. Its side is height / 14,
            // about 137 for a height of 1920.
            titleRow.add(createCloseButton(callback)).width(height / 14F).height(height / 14F);
        }
        // The title row is height / 8 tall, 240 for 1920, whether or not it holds a button.
        panel.add(titleRow).width(width).height(height / 8F);
        // Example: 1080 by 1920 gives an 864 by 960 scroll area.
        scrollWidth = width / 1.25f;
        scrollHeight = height / 2f;
        panel.row();
        // This call must follow the assignments above, because addOptions reads panel, scrollWidth
        // and scrollHeight.
        addOptions();

        return panel;
    }

    private void addOptions() {

        Table scrollTable = new Table();
        scrollTable.top();
        scrollTable.top();
        // The list order is the on-screen order. The ad-free option, when present, comes last.
        ArrayList<String> items = new ArrayList<String>(
                Arrays.asList(
                        musicLabel, soundLabel));
        items.add(faqLabel);
        items.add(moreAppsLabel);
        items.add(trailerLabel);
        items.add(contactLabel);
        // Checked once at build time. A later purchase is handled by AdFreeCallback removing
        // adFreeRow, not by rebuilding the list.
        if (!game.isAdFree()) {
            items.add(adFreeLabel);
        }

        for (int i = 0; i < items.size(); i++) {
            Table row = new Table();
            // Row size comes from the real window through Gdx.graphics, not from ScreenSize. For a
            // 1080 by 1920 window that is 864 by about 213.
            row.add(createOptionButton(items.get(i), game, stage)).width(Gdx.graphics.getWidth() / 1.25f).height(Gdx.graphics.getHeight() / 9f);
            scrollTable.add(row).expand().fill();
            if (items.get(i).equalsIgnoreCase(adFreeLabel)) {
                // Kept so AdFreeCallback can remove this row after a purchase or restore.
                this.adFreeRow = row;
            }
            scrollTable.row();
            // Each option is followed by an empty spacer row, game.scaleHeight(10) tall.
            scrollTable.add().width(Gdx.graphics.getWidth() / 1.25f).height(game.scaleHeight(10));
            scrollTable.row();
        }

        scrollPane = new ScrollPane(scrollTable);
        scrollPane.setFlingTime(0.25f);
        scrollPane.setFlickScroll(true);
        // Overscroll is off on both axes, so the list stops hard at its ends.
        scrollPane.setOverscroll(false, false);
        panel.add(scrollPane).width(scrollWidth).height(scrollHeight);
    }

    public Button createOptionButton(final String option,
                                     final MainGame mainGame,
                                     final Stage stage) {
        final Button optionButton = new Button(new Button.ButtonStyle(mainGame.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle buttonStyle = optionButton.getStyle();
        // The style is a copy of the skin's button style, so clearing up and down leaves this
        // button without a background and does not change the shared skin style.
        buttonStyle.down = null;
        buttonStyle.up = null;
        Label label = new Label("" + option, new Label.LabelStyle(mainGame.skin.get("arialBlackBold", BitmapFont.class), Color.WHITE));
        label.setFontScale(mainGame.scaleFont(0.60f));
        label.setAlignment(Align.left);
        label.setWrap(true);
        Table content = new Table();
        Image iconImage = new Image();

        // The first icon reflects the current music or sound flag. OptionClickListener later swaps
        // this same Image after a toggle.
        if (musicLabel.equalsIgnoreCase(option)) {
            if (mainGame.playMusic)
                iconImage.setDrawable(mainGame.musicOnIconImage.getDrawable());
            else
                iconImage.setDrawable(mainGame.musicOffIconImage.getDrawable());
        } else if (soundLabel.equalsIgnoreCase(option)) {
            if (mainGame.playSounds)
                iconImage.setDrawable(mainGame.soundOnIconImage.getDrawable());
            else
                iconImage.setDrawable(mainGame.soundOffIconImage.getDrawable());
        } else if (adFreeLabel.equalsIgnoreCase(option)) {
            iconImage.setDrawable(mainGame.inAppAdFreeImage.getDrawable());
        } else if (faqLabel.equalsIgnoreCase(option)) {
            iconImage.setDrawable(mainGame.faqIconImage.getDrawable());
        } else if (moreAppsLabel.equalsIgnoreCase(option)) {
            iconImage.setDrawable(mainGame.moreAppsImage.getDrawable());
        } else if (trailerLabel.equalsIgnoreCase(option)) {
            iconImage.setDrawable(mainGame.trailerIconImage.getDrawable());
        } else if (contactLabel.equalsIgnoreCase(option)) {
            iconImage.setDrawable(mainGame.getInTouchIconImage.getDrawable());
        }


        // If building the background stack fails, the error is printed and the row keeps only its
        // label.
        try {
            Stack stack = new Stack();
            stack.add(new Image(mainGame.circularBgDrawables.get(randomIndex)));
            stack.add(iconImage);
            content.add(stack).width(Gdx.graphics.getWidth()/6F).height(Gdx.graphics.getWidth()/6F);
        } catch (Exception e) {
            e.printStackTrace();
        }

        content.add(label).expand().fill().padLeft(mainGame.scaleWidth(25));
        optionButton.stack(content).expand().fill();
        // The listener receives this row's iconImage, so a toggle updates the icon shown here.
        optionButton.addListener(new OptionClickListener(this, option, mainGame, iconImage, stage));
        optionButton.row();
        return optionButton;
    }

    final void showPopup() {
        // The dialog is not shown on a stage here. The value 4 is passed through to InAppDialog as
        // given, and buyRemoveAds is called on it directly.
        InAppDialog inApp = new PopupDialog(this, game, 4);
        inApp.setListener(new AdFreeCallback(this));
        inApp.setMovable(false);
        inApp.buyRemoveAds();
    }

    public Button createCloseButton(final StageListener callback) {
        // The close button uses the same background as the option rows and carries the gameplay
        // callback into SettingsCloseListener.
        Button btn = new Button(game.circularBgDrawables.get(randomIndex));
        btn.stack(new Image(game.closeIconTexture)).expand().fill();
        btn.addListener(new SettingsCloseListener(this, callback));
        btn.row();
        return btn;
    }

}
