/*
 * Shows the episode picker: a header, a horizontally paged row of square episode pages, an
 * optional coming-soon page, a level-range title and a corner button that opens the exit dialog.
 * show builds these widgets only when neither game.gameSettings nor pager is set; otherwise it
 * only repositions the pager after an ad. Each page adds its lock overlay to lockedButtons as it
 * is built, and hideLockedLevels runs after the loop so it can index them. PageTitleListener
 * rewrites levelLabel when the page changes, and clicking a page stores its episode on game and
 * opens LEVELS.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.a.scene.BaseScreen;
import com.a.scene.PagedScrollPane;
import com.a.scene.ScreenManager;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.game.core.MainGame;
import com.game.core.data.CoinWallet;
import com.game.core.model.GameSettings;
import com.game.callback.AdController;
import com.store.ui.dialog.SettingsDialog;

import java.util.ArrayList;

public class EpisodeScreen extends BaseScreen implements AdController {
    /**
     * Theme colour parts read from levelData, each 0 to 255; bgRgb sets the clear colour and
     * textRgb sets the header and title text.
     */
    private int[] bgRgb, textRgb;
    private Table contentTable;
    /**
     * Table that holds the corner button; addEvButton replaces it on every show.
     */
    private Table evTable;
    private boolean hidden;
    /**
     * Lock overlays in page creation order. Index i matches episodes index i, and the
     * coming-soon lock, if any, comes after them.
     */
    private ArrayList lockedButtons;
    /**
     * Created in the first show and kept for later shows, where it is only scrolled.
     */
    private PagedScrollPane pager;
    /**
     * Holds totalEpisodesFromDB, which decides whether a coming-soon page is added.
     */
    private Preferences prefs;
    /**
     * Package-private so PageTitleListener can rewrite it when the page changes.
     */
    Label levelLabel;
    private Label headerLabel;
    /**
     * Seconds since show or since the last handled back press; render uses it to debounce the back
     * key.
     */
    private float elapsed;

    public EpisodeScreen(MainGame game) {
        super(game);
        hidden = false;
        elapsed = 0.0f;
    }

    @Override
    public void show() {
        int i;
        prefs = Gdx.app.getPreferences("My Pref");
        game.contactDialogOpen = false;
        // Episodes are reloaded on every show, even when the existing pages are kept.
        game.episodes = CoinWallet.getInstance().loadEpisodes(game);
        game.openLink("Episode Page");
        String dynamicTheme = game.levelData.getThemeColor();
        bgRgb = game.levelData.getRgb(dynamicTheme);
        textRgb = game.levelData.getTextRgb(dynamicTheme);
        // Resetting here means a back press is ignored for the first 0.4 s after the screen
        // appears.
        elapsed = 0.0f;
        if (game.gameSettings != null || pager != null) {
            if (game.isShowingAd) {
                game.isShowingAd = false;
                // Lays the pager out first so its size is current before the scroll position is
                // set.
                pager.layout();
                // Scrolls to page episodeIndex + 1. For example, episodeIndex 2 on a 1080 px screen gives
                // 3 × (1080 / 1.7) ≈ 1905.9.
                pager.setScrollX(((float) (game.episodeIndex + 1)) * (ScreenSize.width / 1.7f));
                Array children = pager.getContent().getChildren();
                for (i = 0; i < children.size; i++) {
                    pager.layoutPage(children, i, game.episodeIndex + 1);
                }
                // The title under the pager follows the page that is shown, through its listener.
                pager.snapToNearestX();
            }
        } else {
            // Catches the Android back key so render handles it, instead of the system closing the
            // app.
            Gdx.input.setCatchBackKey(true);
            // Must exist before the page loop, because each create call appends a lock overlay to
            // it.
            lockedButtons = new ArrayList();
            this.contentTable = new Table();
            this.contentTable.setFillParent(true);
            PagedScrollPane.PageListener pageTitleListener = new PageTitleListener(this);
            pager = new PagedScrollPane(pageTitleListener, true);
            pager.setFlingTime(0.25f);
            pager.setOverscroll(false, false);
            pager.setSpacing(25.0f);
            // Leading spacer of a ninth of the width. With the trailing seventh added after the
            // loop, a 1080 px screen gets 120 px and about 154 px around pages of 600 px.
            pager.addSpacer(((float) Gdx.graphics.getWidth()) / 9.0f);

            // One page per loaded episode, plus a "coming soon" page while more exist in the database.
            for (i = 0; i <= game.episodes.size(); i++) {
                Table table = new Table();
                if (i < game.episodes.size()) {
                    table.add(createLevelButton((GameSettings) this.game.episodes.get(i))).width(((float) Gdx.graphics.getWidth()) / 1.8f).height(((float) Gdx.graphics.getWidth()) / 1.8f);
                    pager.addItemSized(table, ((float) Gdx.graphics.getWidth()) / 1.8f, ((float) Gdx.graphics.getWidth()) / 1.8f);
                } else if (i == game.episodes.size() && i < prefs.getInteger("totalEpisodesFromDB")) {
                    table.add(createComingSoonButton()).width(((float) Gdx.graphics.getWidth()) / 1.8f).height(((float) Gdx.graphics.getWidth()) / 1.8f);
                    this.pager.addItemSized(table, ((float) Gdx.graphics.getWidth()) / 1.8f, ((float) Gdx.graphics.getWidth()) / 1.8f);
                }
            }

            pager.addSpacer(((float) Gdx.graphics.getWidth()) / 7.0f);
            // The header row is height / 3.5 tall, about 549 px on a 1920 px screen; the pager row
            // below matches the page size.
            contentTable.add(createHeader(game.gameData.getHeaderTitle())).height(((float) Gdx.graphics.getHeight()) / 3.5f);
            contentTable.row();
            contentTable.add(this.pager).width((float) Gdx.graphics.getWidth()).height(((float) Gdx.graphics.getWidth()) / 1.8f);
            contentTable.row();
            // Integer division: 1920 / 14 gives 137 before the conversion to float.
            contentTable.add().height((float) (Gdx.graphics.getHeight() / 14));
            contentTable.row();
            // The title starts at the first episode. An empty episodes list throws
            // IndexOutOfBoundsException here.
            contentTable.add(createLevelTitle(((GameSettings) game.episodes.get(0)).getFirstLevel())).width((float) Gdx.graphics.getWidth()).height(((float) Gdx.graphics.getHeight()) / 8.0f);
            contentTable.add().height((float) (Gdx.graphics.getHeight() / 10));
            stage.addActor(contentTable);
            // Runs after the loop because it indexes lockedButtons by episode position.
            hideLockedLevels();
        }
        // Set on every show so the stage gets input again after a return from another screen.
        Gdx.input.setInputProcessor(this.stage);
        // Runs on every show, including return visits, and replaces the table it added before.
        addEvButton();
        elapsed = 0.0f;

        game.fadeInStage(stage);
    }

    /**
     * Needs at least episodes.size() entries in lockedButtons; otherwise get throws.
     */
    public void hideLockedLevels() {
        // Only indices below episodes.size() are hidden, so the coming-soon lock, which is stored
        // last, stays visible.
        for (int i1 = 0; i1 < this.game.episodes.size(); i1++) {
            ((Table) this.lockedButtons.get(i1)).setVisible(false);
        }
    }

    @Override
    public void render(float delta) {
        elapsed += delta;
        // Asks for ads to be visible on every frame.
        game.setAdsVisible(true);
        // Each part is scaled from 0–255 to 0–1, so 51 becomes 0.2; alpha is fixed at 0.5.
        Gdx.gl.glClearColor(((float) this.bgRgb[0]) / 255.0f, ((float) this.bgRgb[1]) / 255.0f, ((float) this.bgRgb[2]) / 255.0f, 0.5f);
        Gdx.gl.glBlendFunc(770, 771);
        Gdx.gl.glClear(16384);
        // Actions run before drawing, so fades and animations show this frame's state.
        stage.act(delta);
        stage.draw();
        // Back key, debounced by the elapsed time
        if (Gdx.input.isKeyPressed(4) && ((double) elapsed) > 0.4d) {
            game.playPopSound();
            // While contactDialogOpen is set, back only clears it and removes contactDialog; the screen
            // stays.
            if (game.contactDialogOpen) {
                game.contactDialogOpen = false;
                game.contactDialog.remove();
            } else {
                game.screenManager.changeScreen(ScreenManager.ScreenType.HOME, stage);
            }
            // isKeyPressed stays true while the key is held, so a held back key acts at most once
            // every 0.4 s.
            elapsed = 0.0f;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        hidden = true;
    }

    @Override
    public void dispose() {
        // Only the stage is disposed here; the textures in use belong to game and game.assets.
        stage.dispose();
    }

    @Override
    public void update2(float delta) {
    }

    public Button createComingSoonButton() {
        // The skin's ButtonStyle is copied, so clearing up and down below leaves the shared skin
        // style unchanged.
        Button levelButton = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle levelButtonStyle = levelButton.getStyle();
        levelButtonStyle.down = null;
        levelButtonStyle.up = null;
        BitmapFont font = (BitmapFont) game.skin.get("arialBlackBold", BitmapFont.class);
        Label.LabelStyle style1 = new Label.LabelStyle(font, Color.GRAY);
        Label mLabel = new Label("Coming \n Soon...", style1);
        Label label1 = mLabel;
        label1.setFontScale(game.scaleFont(0.8f));
        label1.setWrap(true);
        label1.setAlignment(1);
        Table innerTable1 = new Table();
        innerTable1.add(label1).expand().fill();
        innerTable1.pad(game.scaleWidth(10.0f));
        Table innerTable2 = new Table();
        innerTable2.right();
        innerTable2.top();
        // The lock is a third of width / 1.25 / 2.8. On a 1080 px screen that is 864 / 2.8 / 3,
        // about 103 px square.
        innerTable2.add(new Image((Texture) game.assets.get(new StringBuilder().append("custom folder/").append("lock.png").toString(), Texture.class))).width((((float) Gdx.graphics.getWidth()) / 1.25f) / 2.8f / 3.0f).height((((float) Gdx.graphics.getWidth()) / 1.25f) / 2.8f / 3.0f);
        // Appended after every episode lock, because this page is built last.
        lockedButtons.add(innerTable2);
        // Stack layers draw in array order: background, then text, then the lock on top.
        Actor[] actors = new Actor[3];
        actors[0] = new Image(game.episodeBgTexture);
        actors[1] = innerTable1;
        actors[2] = innerTable2;
        levelButton.stack(actors).expand().fill();
        levelButton.row();
        return levelButton;
    }

    public Button createLevelButton(GameSettings episode) {
        // Styled as in createComingSoonButton: a copied skin style with no up or down drawable.
        Button levelButton = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle levelButtonStyle = levelButton.getStyle();
        levelButtonStyle.down = null;
        levelButtonStyle.up = null;
        BitmapFont font = (BitmapFont) game.skin.get("boldShadow-font", BitmapFont.class);
        Label.LabelStyle style1 = new Label.LabelStyle(font, this.game.brownColor);
        Label mLabel = new Label(episode.getTitle(), style1);
        Label title = mLabel;
        title.setFontScale(game.scaleFont(0.7f));
        title.setWrap(true);
        title.setAlignment(1);
        Table titleTable = new Table();
        titleTable.add(title).expand().fill();
        titleTable.pad(game.scaleWidth(10.0f));
        Table lockTable = new Table();
        lockTable.right();
        lockTable.top();
        lockTable.add(new Image((Texture) game.assets.get(new StringBuilder().append("custom folder/").append("lock.png").toString(), Texture.class))).width((((float) Gdx.graphics.getWidth()) / 1.25f) / 2.8f / 3.0f).height((((float) Gdx.graphics.getWidth()) / 1.25f) / 2.8f / 3.0f);
        lockedButtons.add(lockTable);
        Actor[] actors = new Actor[3];
        actors[0] = new Image(game.episodeBgTexture);
        actors[1] = titleTable;
        actors[2] = lockTable;
        levelButton.stack(actors).expand().fill();
        levelButton.row();
        // The listener keeps this episode so a click can hand it to game.gameSettings.
        levelButton.addListener(new LevelClickListener(this, episode));
        return levelButton;
    }

    private void addEvButton() {
        // Removes the table from the previous show, so only one corner button exists.
        if (evTable != null) {
            evTable.remove();
        }
        evTable = new Table();
        evTable.setFillParent(true);
        evTable.align(18);
        // A background is picked at random from circularBgDrawables on every show.
        Button imageButton1 = new Button((Drawable) game.circularBgDrawables.get(GameUiState.random.nextInt(game.circularBgDrawables.size())));
        // The same evIconImage actor is reused; adding it to the new button takes it out of its
        // old parent.
        imageButton1.add(game.evIconImage);
        imageButton1.addListener(new ShowDialogListener(this));
        // A square of width / 8 with integer division, for example 135 px on a 1080 px screen.
        evTable.add(imageButton1).width((float) (Gdx.graphics.getWidth() / 8)).height((float) (Gdx.graphics.getWidth() / 8)).pad(game.scaleWidth(20.0f));
        stage.addActor(evTable);
    }

    final void showExitDialog() {
        GameplayScreen.StageListener exitDialogCallback = new ExitDialogCallback(this);
        SettingsDialog dialog = new ExitDialog(this, this.game, this.stage, exitDialogCallback, true);
        // Not movable, so dragging cannot shift the full-screen dialog.
        dialog.setMovable(false);
        dialog.show(stage);
    }

    @Override
    public void onRewardedAdResult() {
        // postRunnable runs the coin update on the render thread before the next frame, whichever
        // thread the ad result comes from.
        Gdx.app.postRunnable(new AddCoinsTask(this));
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void setAdsVisible(boolean isAdShowing) {
    }

    /**
     * This screen never shows an interstitial; the result is always false.
     */
    @Override
    public boolean showInterstitial(BaseScreen screen, String reason) {
        return false;
    }

    @Override
    public void showEarnDialog(BaseScreen screen, String reason) {
    }

    @Override
    public void requestRewardedAd(boolean isAdLoading, int state) {
    }

    public Table createHeader(String headerTitle) {
        Table headerGroup = new Table();
        BitmapFont font = (BitmapFont) game.skin.get("boldShadow-font", BitmapFont.class);
        // Text colour comes from textRgb, each part divided by 255, at full opacity.
        Label.LabelStyle style = new Label.LabelStyle(font, new Color(((float) this.textRgb[0]) / 255.0f, ((float) this.textRgb[1]) / 255.0f, ((float) this.textRgb[2]) / 255.0f, 1.0f));
        headerLabel = new Label(headerTitle, style);
        Label label = headerLabel;
        label.setWrap(true);
        label.setFontScale(game.scaleFont(0.6f));
        label.setAlignment(1);
        Table leftTable = new Table();
        leftTable.top();
        // The image is width / 1.18 wide and the label width / 1.33, so the label fits inside the
        // image; both are height / 5 tall.
        leftTable.add(new Image(this.game.episodeHeaderTexture)).width(((float) Gdx.graphics.getWidth()) / 1.18f).height((float) (Gdx.graphics.getHeight() / 5));
        Table rightTable = new Table();
        rightTable.bottom();
        rightTable.add(label).width(((float) Gdx.graphics.getWidth()) / 1.33f).height((float) (Gdx.graphics.getHeight() / 5)).pad(10.0f);
        // The bottom-aligned label table is stacked over the top-aligned image table.
        headerGroup.stack(leftTable, rightTable).expand().fill();
        headerGroup.row();
        return headerGroup;
    }

    public Table createLevelTitle(String levelNo) {
        Table headerGroup = new Table();
        BitmapFont font = (BitmapFont) game.skin.get("boldShadow-font", BitmapFont.class);
        Label.LabelStyle textButtonStyle = new Label.LabelStyle(font, new Color(((float) this.textRgb[0]) / 255.0f, ((float) this.textRgb[1]) / 255.0f, ((float) this.textRgb[2]) / 255.0f, 1.0f));
        // Shows a 40-level range: a first level of 41 reads "Level 41 - 80". PageTitleListener
        // builds the same text, so both must change together. parseInt throws
        // NumberFormatException on non-numeric input.
        levelLabel = new Label(new StringBuilder().append("Level ").append(levelNo).append(" - ").append(Integer.parseInt(levelNo) + 39).toString(), textButtonStyle);
        levelLabel.setFontScale(game.scaleFont(0.7f));
        levelLabel.setAlignment(1);
        headerGroup.stack(levelLabel).expand().fill();
        MathUtils.random(-1, 3);
        headerGroup.row();
        // This listener only prints; taps on the title change nothing.
        headerGroup.addListener(new TitleClickListener(this));
        return headerGroup;
    }
}
