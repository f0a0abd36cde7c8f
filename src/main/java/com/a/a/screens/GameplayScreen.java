/*
 * Runs one round of a word-search level on two stages: the base stage holds the HUD, grid and
 * progress bar, and dialogStage holds banners and dialogs drawn above it. show() resets the round,
 * builds the grid through GridBuilder in a fixed order and then the HUD, and schedules the
 * countdown and the ice, ev and brain tile timers. render() draws both stages each frame and polls
 * flags that listeners, timer tasks and the back key set. The flags shouldRefresh, isAnimating and
 * isDialogOpen decide whether those timers pause, resume or are cancelled. The screen is also its
 * own InputProcessor: touchDown starts a word at a grid cell, touchDragged extends it along a row,
 * column or diagonal, and touchUp checks the letters against the word labels. State is shared
 * widely through static GameUiState fields and fields on MainGame, so most methods read or write
 * values that others set.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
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
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.a.scene.ActionTimer;
import com.a.scene.BaseScreen;
import com.a.scene.PagedScrollPane;
import com.a.scene.ScreenManager;
import com.game.callback.AdController;
import com.game.callback.ScreenListener;
import com.game.core.MainGame;
import com.game.core.data.CoinWallet;
import com.game.core.data.EduBankDatabase;
import com.game.core.model.ClueCell;
import com.game.core.model.ClueItem;
import com.game.core.model.SaveData;
import com.store.ui.dialog.EduBankDialog;
import com.store.ui.dialog.InAppDialog;
import com.store.ui.dialog.ItemPickDialog;
import com.store.ui.dialog.SettingsDialog;
import com.store.ui.dialog.StickerDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Sits as the middle InputProcessor in the multiplexer built in show, so grid touches reach it
 * only after dialogStage has declined them. The ScreenListener and AdController callbacks mostly
 * hand work to the render thread through Gdx.app.postRunnable.
 */
public class GameplayScreen extends BaseScreen implements ScreenListener, AdController,
        InputProcessor {
    /**
     * Reference size for the level and crack banners, scaled through game.scaleWidth and
     * game.scaleHeight; for example designWidth/1.65f is about 484.8 units before scaling and
     * designHeight/13f about 98.5.
     */
    private static int designWidth = 800;
    private static int designHeight = 1280;
    /**
     * Row, from 0 to 3, where showTriviaDialog puts the correct answer among the four option rows;
     * the other three rows take answerList entries in order.
     */
    int triviaAnswerIndex;
    /**
     * Cost and time kept by trySpendCoins when the coins fall short; the back press that closes
     * the exit dialog retries the payment and then sets both back to 0, and 0 means nothing is
     * pending.
     */
    int pendingCost;
    int pendingTime;
    /**
     * -1 means the hammer animation is idle; otherwise render adds delta each frame and
     * playHammerHit uses the sum as the key-frame time.
     */
    float hammerTime;
    /**
     * Same -1 idle rule for the ice-break animation; playHammerHit sets it to 0 when the hammer
     * finishes, so the two animations play back to back.
     */
    private float tileBreakTime;
    /**
     * Each builder method makes a new table and overwrites its field with it, and dispose sets all
     * four back to null.
     */
    private Table levelTable, backgroundTable, triviaTable, timeBoostTable;
    Table optionsTable;
    ClueItem currentTrivia;
    InAppDialog inAppDialog;
    /**
     * Round length copied from game.secondsLeft in show; setupTiles spaces the ice, ev and brain
     * timers from it.
     */
    int maxTime;
    Group timerGroup;
    /**
     * When scrollItems is not null, render scrolls the trivia pager to its last entry half a
     * second after triviaTimer starts counting.
     */
    ArrayList optionTexts, scrollItems;
    PagedScrollPane triviaScroll;
    ArrayList optionLabels;
    /**
     * A null triviaDialog or timeBoosterDialog is read as "not showing" by render and the back-key
     * handler; the closing steps in render set them back to null.
     */
    Dialog triviaDialog, timeBoosterDialog;
    private Dialog levelDialog;
    Dialog crackDialog, achievedDialog;
    /**
     * Holds the latest dialog from showPauseDialog; the back handler checks it for null before
     * clearing shouldRefresh.
     */
    EduBankDialog pauseDialog;
    TextButton optionButton;
    TextButton optionButtonAlt;
    /**
     * Built in setupTiles; tileStyle is the style put back on a tile whenever an ice, ev or brain
     * tile reverts.
     */
    TextButton.TextButtonStyle tileStyle, evStyle, brainStyle, iceStyle;
    /**
     * Scheduled in setupTiles; render pauses, resumes or cancels them each frame from the
     * shouldRefresh, isAnimating and isDialogOpen flags.
     */
    ActionTimer evTimer, brainTimer, hammerTimer;
    private BitmapFont defaultFont, boldFont, titleFont;
    SettingsDialog evMenuDialog;

    /**
     * Created once in the constructor and reused by every show to rebuild the grid.
     */
    private GridBuilder gridBuilder;
    /**
     * gameActive lets the level-end branch in render run only once per round; levelCompleted makes
     * the banner countdown open the external trivia dialog.
     */
    boolean inputBlocked, levelCompleted, gameStarted, gameActive;
    /**
     * Cell where the current drag began; touchDragged measures direction and distance from it, and
     * the fill step draws cells between it and the current cell.
     */
    private int touchStartRow, touchStartCol;
    /**
     * Last cell the drag entered; touchDown sets -1 so the first move always counts, and further
     * move events inside the same cell are skipped.
     */
    private int lastDragRow, lastDragCol;
    /**
     * touchActive stays true from a touchDown on a cell until touchUp, and touchDragged ignores
     * moves while it is false; touchStarted is true for any touch inside the grid rectangle, and
     * touchUp returns it.
     */
    private boolean  touchActive = false, touchStarted=false;
    /**
     * Helper for the hit test on a cell group and for selecting and deselecting cells during a
     * drag.
     */
    private WordSelectionHelper touchSelector;
    /**
     * pendingPopup, exitPending, dialogClosing and timeBoostClosing are requests render acts on
     * and clears; powerUpUsed, set by requestRewardedAd, decides what resume does; brainPending
     * and evPending turn true whenever that tile reverts.
     */
    boolean externalTrivia=false, waiting=true, pendingPopup=false, triviaClosing=false, dialogClosing=false,
             exitPending=false, timeBoostClosing=false, tapEnabled=true, brainPending=false, evPending=false,
    tileChanged=false, powerUpUsed=false;
    /**
     * Grid positions of the current ev tile, brain tile and hammer target; render and the hammer
     * animations index buttonGrid with them, so they must stay below gridSize.
     */
    int evRow=0,  evCol=0, brainRow=0, brainCol=0, hitRow=0, hitCol=0;
    /**
     * Seconds since show or the last handled back press; the back key is acted on only after 0.4
     * s, since isKeyPressed stays true on every frame while it is held.
     */
    private float elapsedTime=0;
    /**
     * -1 means idle. levelTimer starts at 0 after the banner is shown and closes it after 4 s;
     * triviaTimer, once started, scrolls the trivia pager after 0.5 s.
     */
    float levelTimer=-1, triviaTimer=-1;
    /**
     * One-second countdowns that render runs while dialogClosing or timeBoostClosing is set,
     * before it hides and frees that dialog.
     */
    private float dialogTimer=0, timeBoostTimer=0;
    /**
     * Letter put back on a tile when its ev or brain tile reverts; show sets both to the
     * four-letter text "null".
     */
    String evText="", brainText="";
    /**
     * Null means no exit dialog is open; the back-key branches choose between opening and closing
     * it by this test.
     */
    ItemPickDialog exitDialog = null;

    private OrthographicCamera camera = new OrthographicCamera(ScreenSize.width, ScreenSize.height);
    /**
     * dialogStage holds dialogs and overlays with its own camera, sized from ScreenSize at
     * construction. It comes first in the input multiplexer.
     */
    Stage dialogStage = new Stage(new ScreenViewport(camera));

    /**
     * Both helpers are built once per screen object and serve every later show; GridBuilder gets
     * dialogStage and the current base stage.
     */
    public GameplayScreen(MainGame game) {
        super(game);
        gridBuilder=new GridBuilder(game, dialogStage, stage);
        touchSelector=new WordSelectionHelper(game);
    }

    @Override
    public void show() {
        // The same screen object is shown again for each round, so every flag render polls is
        // reset here before anything is built.
        this.game.openLink("Game Play Page");
        this.gameActive=true;
        this.game.gameSettings.active= true;
        this.levelCompleted=false;
        this.inputBlocked=false;
        this.game.isAnimating=false;
        this.pendingCost=0;
        this.pendingTime=0;
        this.gameStarted=true;
        this.evText="null";
        this.brainText="null";
        this.game.icePlaced=false;

        game.playGameplayMusic();
        game.isDialogOpen = false;
        game.contactDialogOpen = false;
        brainPending=true;
        evPending=true;

        // The fonts must be loaded before buildHud and setupTiles, which build label and button
        // styles from defaultFont.
        boldFont = game.skin.get("boldShadow-font", BitmapFont.class);
        defaultFont = game.skin.get("default-font", BitmapFont.class);
        titleFont = game.skin.get("arialBlackBold", BitmapFont.class);
        // Clearing dialogStage removes dialogs left from an earlier round.
        dialogStage.clear();
        // With the back key caught, the press reaches render's Input.Keys.BACK check instead of
        // leaving the app.
        Gdx.input.setCatchBackKey(true);
        // Both animation clocks start idle at -1, so render draws neither until a hammer hit is
        // started.
        hammerTime=-1;
        tileBreakTime=-1;

        // GameUiState.turn restarts at zero for each round.
        GameUiState.turn=0;

        game.chargePopupClue=true;
        game.isTransitioning=true;
        // one "not yet played" flag per word
        if(game.lineFormPaid!=null){
            game.lineFormPaid.clear();
            // For example, progressTotal 8 fills eight false entries, one per word of the round.
            for(int i = 0; i< game.progressTotal; i++){
                game.lineFormPaid.add(false);
            }
        }else{
            game.lineFormPaid = new ArrayList<Boolean>();
            for(int i = 0; i< game.progressTotal; i++){
                game.lineFormPaid.add(false);
            }
        }
        // A new stage replaces the one from the previous show, which is freed, so each round starts
        // with an empty stage.
        stage.dispose();
        stage = new Stage(new ScreenViewport());
        stage.clear();
        GameUiState.paused =false;
        // Cancels whatever asset task is current, if any, before the new round loads.
        if(GameUiState.assets.current() != null){
            GameUiState.assets.current().cancel();
        }
        // New lists each round; moveList gathers the cells of found words, and touchUp reads it to
        // keep those cells selected after a wrong word.
        GameUiState.pathList = new ArrayList<LinkedHashMap<String, SaveData>>();
        GameUiState.moveList =new ArrayList<LinkedHashMap<String, ArrayList<ClueCell>>>();
        // maxTime is read before setupTiles, so the tile timers are spaced from the time left when
        // the round starts.
        maxTime = game.secondsLeft;

        System.out.println("My progress bar contructor has been completed ");

        // The background table fills the stage and stacks the five panels from the top down.
        backgroundTable = new Table();
        backgroundTable.setBounds(0, 0, ScreenSize.width, ScreenSize.height);
        backgroundTable.setFillParent(true);
        backgroundTable.top();
        backgroundTable.setBackground(new Image(this.game.settingsTexture).getDrawable());

        // The calls run in this order: buildGrid, distributeWords, placeWords, buildHud,
        // displayWords, generateClueButtons, finishSetup; the panels they leave in GameUiState are
        // then laid out below.
        gridBuilder.buildGrid();
        System.out.println("Grid formation has been completed ");
        gridBuilder.distributeWords();
        System.out.println("Word distribution has been completed ");
        gridBuilder.placeWords();
        System.out.println("word placement has been completed ");
        this.buildHud();
        gridBuilder.displayWords();
        System.out.println("words display has been completed ");
        gridBuilder.generateClueButtons();
        System.out.println("generate clue buttons has been completed ");
        gridBuilder.finishSetup();

        // Row heights are fractions of the screen height: on a 1280-high screen 1/9.6, 1/1.68,
        // 1/24.5, 1/13.2 and 1/5.55 give about 133, 762, 52, 97 and 231 pixels, about 1275 before
        // padding.
        backgroundTable.add(GameUiState.overlayPanel).width(ScreenSize.width).height(ScreenSize.height / 9.6f);
        backgroundTable.row();
        backgroundTable.add(GameUiState.leftPanel).width(ScreenSize.width).height(ScreenSize.height / 1.68f).padTop(game.scaleHeight(5));
        backgroundTable.row();
        backgroundTable.add(GameUiState.rightPanel).width(ScreenSize.width).height(ScreenSize.height / 24.5f);
        backgroundTable.row();
        backgroundTable.add(GameUiState.footerPanel).width(ScreenSize.width).height(ScreenSize.height / 13.2f);
        backgroundTable.row();
        backgroundTable.add(GameUiState.bottomPanel).width(ScreenSize.width).height(ScreenSize.height / 5.55f).padBottom(game.scaleHeight(10));
        stage.addActor(backgroundTable);
        System.out.println("Added container to the stage ");
        // The processors run in this order: dialogStage first, then this screen for grid
        // touches, then stage. A processor that returns true stops the event there, so an open
        // dialog that handles a touch keeps it from the grid.
        InputMultiplexer multiplexer = new InputMultiplexer(dialogStage, this, stage);
        Gdx.input.setInputProcessor(multiplexer);
        // Filled by touchUp with the index of each found word; render ends the level when its size
        // equals progressTotal.
        GameUiState.extraList = new ArrayList<>();
        elapsedTime=0;
        // The ice listener goes on iconButtons[4], so iconButtons must hold at least five buttons
        // by this point.
        GameUiState.iconButtons[4].addListener(new IceClueListener(this));
        // The progress bar is added after the background table, so it is drawn above the panels.
        buildProgressBar();
        // The banner is shown first and levelTimer then starts at 0; render closes the banner
        // after 4 s and clears shouldRefresh so the timers can run.
        this.showLevelDialog();
        levelTimer=0;
        // setupTiles runs last, once maxTime and the grid exist, so its timers can find cells to
        // change.
        setupTiles();
        System.out.println("Ev, Ice, Brain placement has been completed ");
        game.shouldRefresh=true;
    }


    /**
     * Shows the target-score dialog with a trivia button, sliding its content up from the bottom
     * of dialogStage.
     */
    public void showAchievedDialog(){
        Table widgetTable = new Table();
        // The texture is a top-to-bottom gradient made from the four colours passed; it becomes
        // the background of the content table.
        Texture texture = game.createGradientTexture(Color.WHITE,Color.WHITE,new Color(34.0f/255.0f,0.61777776f,221.0f/255.0f,1),
                new Color(34.0f/255.0f,0.61777776f,221.0f/255.0f,1));
        widgetTable.setBackground(new Image(texture).getDrawable());
        widgetTable.top();
        BitmapFont normalFont = game.skin.get("arialBlackBold", BitmapFont.class);
        Label.LabelStyle messageStyle = new Label.LabelStyle(normalFont , Color.WHITE);
        Texture texture1 =  game.createSolidTexture(Color.BLACK);
        messageStyle.background = new Image(texture1).getDrawable();
        String cue1 = "Target Score \n   Achieved!!";
        Label messageLabel1 = new Label(cue1, messageStyle);
        messageLabel1.setFontScale(game.scaleFont(0.8f));

        messageLabel1.setAlignment(Align.center);
        widgetTable.add(messageLabel1).height(game.scaleHeight(150)).width(ScreenSize.width/1.3f).expand().align(Align.center).fill();
        widgetTable.row();
        // Picks one of the circular backgrounds at random for the trivia button, which opens
        // trivia through TriviaButtonListener.
        Button userImage = new Button(game.circularBgDrawables.get(GameUiState.random.nextInt(game.circularBgDrawables.size())));
        Texture texture2 = game.assets.get("Template/Icon/QA/"+game.iconKeys.get("commontriviaicon"), Texture.class);
        userImage.add(new Image(texture2));
        userImage.addListener(new TriviaButtonListener(this));
        widgetTable.add(userImage).height(game.scaleHeight(150)).width(game.scaleHeight(150)).padTop(game.scaleHeight(15));
        widgetTable.row();

        BitmapFont messageFont = game.skin.get("arialBlackBold", BitmapFont.class);
        Label.LabelStyle messageStyle2 = new Label.LabelStyle(messageFont, Color.BLACK);
        String cue2 =  game.messages.get("msgTargetScoreAchieved");

        Gdx.app.log("initEnableExternalTriviaTransition", cue2+"");

        // The regex "\\\\n" matches a backslash followed by n, so the two-character escape in the
        // message text becomes a real line break.
        cue2 = cue2.replaceAll("\\\\n", "\n");
        Label messageLabel2 = new Label(cue2, messageStyle2);
        messageLabel2.setFontScale(game.scaleFont(0.5f));
        messageLabel2.setWrap(true);
        messageLabel2.setAlignment(Align.center);
        widgetTable.add(messageLabel2).height(game.scaleHeight(270)).expand().fill().align(Align.center);
        // A previous achieved dialog is cleared and removed before a new one replaces it, so only
        // one stays on dialogStage.
        if(achievedDialog!=null) {
            achievedDialog.clear();
            achievedDialog.remove();
        }
        BitmapFont windowTitleFont = game.skin.get("boldShadow-font", BitmapFont.class);
        Window.WindowStyle windowStyle = new Window.WindowStyle();
        windowStyle.titleFont = windowTitleFont;
        windowStyle.titleFontColor = game.brownColor;
        achievedDialog = new AchievedDialog(this, "", windowStyle);
        achievedDialog.addListener(new HintCloseListener(this, widgetTable));
        // The content starts see-through at y 0 within 0.1 s, waits 0.7 s, fades in while rising
        // to mid-screen over 0.5 s, then settles 200 scaled units lower over 0.15 s, about 1.45 s
        // in all.
        widgetTable.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0f), Actions.moveTo(game.scaleWidth(90), 0, 0.1f)), Actions.delay(0.7f), Actions.parallel(Actions.alpha(1), Actions.moveTo(game.scaleWidth(90), ScreenSize.height/2,0.5f)),Actions.moveTo(game.scaleWidth(90), ScreenSize.height/2-game.scaleHeight(200), 0.15f)));
        // The size comes from leftPanel, so the grid panel must already be laid out for the dialog
        // to have a size.
        achievedDialog.getContentTable().add(widgetTable).width(GameUiState.leftPanel.getWidth()/1.3f).height(GameUiState.leftPanel.getHeight()/1.4f).expand().fill();
        achievedDialog.getContentTable().row();
        achievedDialog.getContentTable().add().width(ScreenSize.width/1.3f).height(GameUiState.leftPanel.getHeight()/4f);
        achievedDialog.setMovable(false);
        achievedDialog.show(dialogStage);
    }

    /**
     * Places progressBlankImage and a new "0%" button on the stage and stores the button on game,
     * where other code can update it. Any exception is printed and swallowed, so show goes on
     * without a progress bar.
     */
    private void buildProgressBar() {
        TextButton.TextButtonStyle tex = new TextButton.TextButtonStyle(game.percentageIconImage.getDrawable(), game.percentageIconImage.getDrawable(), game.percentageIconImage.getDrawable(), titleFont);
        Gdx.app.log("initProgressFunction", "progress indicator function has been called");
        try {
            // For example, with unitSize 64 on a 1280-high screen the bar starts at x 32, y about
            // 341, is the screen width minus 64 wide and about 33.7 high.
            game.progressBlankImage.setBounds(ScreenSize.unitSize / 2, ScreenSize.height / 3.75f, ScreenSize.width - ScreenSize.unitSize, ScreenSize.unitSize / 1.9f);
            // create a text button for progress
            game.progressPercentButton = new TextButton("0%", tex);
            game.progressPercentButton.getLabel().setFontScale(game.scaleFont(0.5f));
            game.progressPercentButton.setSize(ScreenSize.unitSize * 2.5f, ScreenSize.unitSize * 1.2f);
            game.progressPercentButton.setPosition(ScreenSize.unitSize / 3, ScreenSize.height / 3.55f);
            stage.addActor(game.progressPercentButton);
            stage.addActor(game.progressBlankImage);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Flies a coin from iconButtons[boosterIconIndex] to the back button, fades it out and removes it.
     * boosterIconIndex must be a valid index into iconButtons.
     */
    private void animateDracoin() {
        Gdx.app.log("dracoin animation ", "Animation starts for position "+game.boosterIconIndex);
        // flyBoosterCoin is cleared at once, so the next frame does not start a second coin.
        game.flyBoosterCoin = false;
            Image animatedImage = new Image(game.gameplayDracoinTexture);
            // Every coin takes the size of iconButtons[0], whichever booster started it.
            animatedImage.setWidth(GameUiState.iconButtons[0].getWidth());
            animatedImage.setHeight(GameUiState.iconButtons[0].getHeight());
            stage.addActor(animatedImage);
            // For booster 4, the 1 s delay inside the parallel keeps the coin invisible for a second
            // before it appears.
            if (game.boosterIconIndex == 4){
                animatedImage.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),
                        Actions.delay(1.0f),
                        Actions.moveTo(GameUiState.iconButtons[game.boosterIconIndex].getX(), GameUiState.iconButtons[game.boosterIconIndex].getY() + GameUiState.footerPanel.getY(), 0.1f)),
                        Actions.alpha(1),
                        Actions.parallel(Actions.moveTo(game.backButton.getX() + game.backButton.getWidth() / 10.7f,
                                GameUiState.overlayPanel.getY() + game.backButton.getY() + game.backButton.getHeight() / 3, 1)),
                        Actions.fadeOut(0.5f),
                        Actions.removeActor()));
            }
            else {
                // Other boosters: the coin jumps to the icon within 0.1 s, shows at once, flies to
                // the back button over 1 s, fades over 0.5 s and is removed.
                animatedImage.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),
                        Actions.moveTo(GameUiState.iconButtons[game.boosterIconIndex].getX(), GameUiState.iconButtons[game.boosterIconIndex].getY() + GameUiState.footerPanel.getY() , 0.1f)),
                        Actions.alpha(1),
                        Actions.parallel(Actions.moveTo(game.backButton.getX() + game.backButton.getWidth() / 10.7f,
                                GameUiState.overlayPanel.getY() + game.backButton.getY() + game.backButton.getHeight() / 3, 1)),
                        Actions.fadeOut(0.5f),
                        Actions.removeActor()));
            }
    }

    void showPauseDialog(int type) {
        // Each call builds a new dialog and keeps it in pauseDialog; setting shouldRefresh makes
        // render pause every timer while it is open.
        DialogCloseCallback dialogCloseCallback = new DialogCloseCallback(this);
        pauseDialog = new TriviaDialogWindow(this, game, dialogStage, dialogCloseCallback, false, type);
        pauseDialog.setMovable(false);
        pauseDialog.show(dialogStage);
        game.shouldRefresh = true;
    }

    final void showInAppDialog(){
        // An open store dialog is hidden and dropped first, so only one stays tracked in
        // inAppDialog, which the back handler tests.
        if(inAppDialog!=null) {
            inAppDialog.hide();
            inAppDialog=null;
        }
        // The store dialog's listener is ScoreStatusListener; the back handler later finishes any
        // payment that trySpendCoins left pending.
        inAppDialog=new FullScreenPanel(this, game, 4);
        ScoreStatusListener inAppDialogCallBack =  new ScoreStatusListener(this);
        inAppDialog.setListener(inAppDialogCallBack);
        inAppDialog.setMovable(false);
        inAppDialog.show(dialogStage);
        game.shouldRefresh = true;
    }

    private void showExitDialog() {
        // An earlier exit dialog is hidden and cancelled before the new one is built, so the back
        // handler sees one dialog at most.
        if(this.exitDialog!=null) {
            this.exitDialog.hide();
            this.exitDialog.cancel();
            this.exitDialog=null;
        }
        ResumeCallback itemPickDialogCallBack =  new ResumeCallback(this);
        this.exitDialog = new PauseMenuDialog(this, this.game, itemPickDialogCallBack);
        this.exitDialog.setMovable(false);
        this.exitDialog.show(this.dialogStage);
        this.game.shouldRefresh =true;
    }

    public void showStickerDialog(){
        Gdx.app.log("callStickers","callStickerDialog() is called");
        IceDialogCallback stickerDialogCallback =  new IceDialogCallback(this);
        // The sticker dialog is shown on dialogStage with IceDialogCallback and leaves
        // shouldRefresh as it is.
        StickerDialog stickerDialog=new ScaledDialog(this,game, stickerDialogCallback);
        stickerDialog.setMovable(false);
        stickerDialog.show(dialogStage);
    }

    // HUD means heads-up display: the top bar of the game play screen.
    public void buildHud() {
//        For current overLay panel
        GameUiState.overlayPanel = new Table();
        // overlayPanel is a static in GameUiState; show adds it as the top row of the background
        // table after this method returns.
        GameUiState.overlayPanel.setBackground(game.gameplayTopStripImage.getDrawable());

        TextButton.TextButtonStyle headerStyleLeft = new TextButton.TextButtonStyle(game.rectangularBgDrawables.get(4),
                game.rectangularBgDrawables.get(4), game.rectangularBgDrawables.get(4), defaultFont);
        headerStyleLeft.fontColor = Color.WHITE;

        // The balance is read from CoinWallet once here; the later updates write the same
        // two-space prefix so the label keeps its format.
        game.coinBalanceButton= new TextButton("  "+ CoinWallet.getInstance().getCoins(), headerStyleLeft);
        game.coinBalanceButton.getLabel().setFontScale(game.scaleFont(0.45f));
        game.coinBalanceButton.getLabel().setAlignment(Align.center);

        Table backGround= new Table();
        backGround.setFillParent(true);

        // animateDracoin flies coins toward game.backButton's position, so it is created before
        // any booster coin can fly.
        game.backButton = new Button(game.earnDracoinImage.getDrawable());
        Stack coinStack = new Stack();

        Button dracoinButton = new Button(game.circularBgDrawables.get(0));
        dracoinButton.stack(game.dracoinIconImage);

        Button coinAdd = new Button(game.circularBgDrawables.get(0));
        coinAdd.stack(game.plusIconImage);

        // The stack layers the balance button, a right-aligned plus button and a left-aligned
        // dracoin button in the same cell.
        coinStack.add(game.coinBalanceButton);
        Table coinTable = new Table();
        coinTable.add(coinAdd).width(ScreenSize.height / 21f).height(ScreenSize.height / 21f);
        coinTable.align(Align.right);
        coinStack.add(coinTable);

        backGround.add(dracoinButton).width(ScreenSize.height / 17f).height(ScreenSize.height / 17f);
        game.backButton.setOrigin(10f, ScreenSize.height / 28f);
        backGround.align(Align.left);
        coinStack.add(backGround);

        game.coinBalanceButton.addListener(new CoinBalanceListener(this));
        dracoinButton.addListener(new DracoinButtonListener(this));

        GameUiState.overlayPanel.add(coinStack).width(ScreenSize.width / 3.5f).height(ScreenSize.height / 22f).pad(ScreenSize.width / 195);

        // The timer label shows "--:--" until the countdown task writes the time.
        game.timerLabel = new Label("     --:--", new Label.LabelStyle(defaultFont, Color.WHITE));
        game.timerLabel.setFontScale(game.scaleFont(0.45f));
        game.timerLabel.setAlignment(Align.center);
        game.timerLabel.getStyle().background = game.rectangularBgDrawables.get(4);

        Stack timerStack = new Stack();

        // timerGroup is kept in a field because showTriviaDialog clears its actions and rotates it
        // back to 0.
        timerGroup = new Group();
        timerStack.add(game.timerLabel);
        Image timerShadowImage = new Image(game.circularBgDrawables.get(0));
        game.timerIconImage.setSize(ScreenSize.height / 17f, ScreenSize.height / 17f);
        timerShadowImage.setSize(ScreenSize.height / 17f, ScreenSize.height / 17f);
        timerShadowImage.setPosition(0, -game.scaleWidth(8));
        game.timerIconImage.setPosition(0, -game.scaleWidth(8));
        timerGroup.setOrigin(game.scaleWidth(0), game.scaleHeight(30));
        timerGroup.addActor(timerShadowImage);
        timerGroup.addActor(game.timerIconImage);
        timerStack.add(timerGroup);

        GameUiState.overlayPanel.add(timerStack).width(ScreenSize.width / 4.4f).height(ScreenSize.height / 22f).pad(ScreenSize.width / 245);

        game.scoreLabel = new Label("     0", new Label.LabelStyle(defaultFont, Color.WHITE));
        game.scoreLabel.setFontScale(game.scaleFont(0.45f));
        game.scoreLabel.setAlignment(Align.center);
        game.scoreLabel.getStyle().background = game.rectangularBgDrawables.get(4);
        Stack scoreStack = new Stack();
        Image scoreShadowImage = new Image(game.circularBgDrawables.get(0));
        scoreShadowImage.setSize(ScreenSize.height / 17f, ScreenSize.height / 17f);
        game.scoreIconImage.setSize(ScreenSize.height / 17f, ScreenSize.height / 17f);
        scoreShadowImage.setPosition(0, -game.scaleWidth(8));
        game.scoreIconImage.setPosition(0, -game.scaleWidth(8));
        // scoreIconGroup is kept on game; onTileClicked pulses its scale when an ev tile is
        // collected.
        game.scoreIconGroup = new Group();
        game.scoreIconGroup.setOrigin(game.scaleWidth(0), game.scaleHeight(30));
        game.scoreIconGroup.addActor(scoreShadowImage);
        game.scoreIconGroup.addActor(game.scoreIconImage);
        scoreStack.add(game.scoreLabel);
        scoreStack.add(game.scoreIconGroup);

        GameUiState.overlayPanel.add(scoreStack).width(ScreenSize.width / 4.6f).height(ScreenSize.height / 22f).pad(ScreenSize.width / 245);


//        For ev fact
        Button evFactButton = new Button(game.circularBgDrawables.get(0));
        evFactButton.stack(new Image(game.evIconTexture));
        GameUiState.overlayPanel.add(evFactButton).width(ScreenSize.width / 10.3f).height(ScreenSize.height / 18f).pad(ScreenSize.width / 255);
        evFactButton.addListener(new PressReleaseListener(this));


//        Words Group Button
        game.wordGroup= new Group();
        Image homeShadowImage = new Image(game.circularBgDrawables.get(0));
        homeShadowImage.setSize(ScreenSize.height / 12f, ScreenSize.height / 12f);
        Image home = new Image(game.edubankIconTexture);
        home.setSize(ScreenSize.height / 12f, ScreenSize.height / 12f);
        game.wordGroup.addActor(homeShadowImage);
        game.wordGroup.addActor(home);
        game.wordGroup.setOrigin(game.scaleWidth(ScreenSize.height / 34f), game.scaleHeight(ScreenSize.height / 34f));
        GameUiState.overlayPanel.add(game.wordGroup).width(ScreenSize.height / 12f).height(ScreenSize.height / 12f).pad(ScreenSize.width / 215).fill().expand();

        game.wordGroup.addListener(new ClueClickListener(this));
        // The countdown starts last, after timerLabel exists.
        startRoundTimer();
    }

    /**
     * Stops and cancels any running countdown before scheduling a new CountdownTask, first after 1
     * s and then every 1 s; trySpendCoins and the back handler call it after buying time.
     */
    final void startRoundTimer(){
        if(game.countdownTimer!=null){
            game.countdownTimer.pause();
            game.countdownTimer.cancel();
        }
        game.countdownTimer=new ActionTimer();
        game.countdownTimer.schedule(new CountdownTask(this), 1f, 1f);
    }

    /**
     * Splits whole seconds into hours, minutes and seconds, dropping any fraction through
     * longValue. Example: 3725 gives 3725/3600 = 1, rest 125, 125/60 = 2 and 5, so {1, 2, 5}.
     * Seconds beyond the int range wrap when cast.
     */
    public int[] toHourMinSec(BigDecimal duration){
        long secs = duration.longValue();
        int ret[]={0,0,0};
        ret[0]=(int)secs/3600;
        int rest=(int)secs-ret[0]*3600;
        ret[1]=rest/60;
        ret[2]=rest-ret[1]*60;
        return ret;
    }

    public void setupTiles() {
        // The three tile timers from an earlier round are paused and cancelled before new ones are
        // scheduled.
        if(hammerTimer!=null){
            hammerTimer.pause();
            hammerTimer.cancel();
        }
        if(evTimer != null) {
            evTimer.pause();
            evTimer.cancel();
        }
        if(brainTimer != null) {
            brainTimer.pause();
            brainTimer.cancel();
        }
        // Picks a random tile texture; the skin needs drawables "tilesTexture0" up to one less
        // than tileNames.size().
        int i=GameUiState.random.nextInt(game.tileNames.size());
        Drawable texture=game.skin.getDrawable("tilesTexture"+i);
        tileStyle=new TextButton.TextButtonStyle(texture, texture, texture, defaultFont);
        evStyle=new TextButton.TextButtonStyle(game.gameplayEvFactsImage.getDrawable(), game.gameplayEvFactsImage.getDrawable(), game.gameplayEvFactsImage.getDrawable(), defaultFont);
        brainStyle=new TextButton.TextButtonStyle(game.triviaQuizIconImage.getDrawable(), game.triviaQuizIconImage.getDrawable(), game.triviaQuizIconImage.getDrawable(), defaultFont);
        iceStyle=new TextButton.TextButtonStyle(game.iceBlueImage.getDrawable(), game.iceBlueImage.getDrawable(), game.iceBlueImage.getDrawable(), defaultFont);
        iceStyle.fontColor=Color.GRAY;
        tileStyle.fontColor=Color.BLACK;
        hammerTimer = ActionTimer.current();
        // Example with maxTime 120: the ice task first runs at 36 s and then every (120 - 36)/7 =
        // 12 s, with repeat count 6.
        hammerTimer.schedule(new IcePlacementTask(this), maxTime*0.3f, (maxTime-maxTime*0.3f)/7f, 6);
        evTimer = ActionTimer.current();
        // maxTime is an int, so these divisions drop the fraction: 120 gives a first run at 17 s
        // and an interval of 8 s, with repeat count 13.
        evTimer.schedule(new EvToggleTask(this), maxTime/7, maxTime/14, 13);
        brainTimer = ActionTimer.current();
        // With maxTime 120 the brain task first runs at 30 s and then every 15 s, with repeat
        // count 7.
        brainTimer.schedule(new BrainToggleTask(this), maxTime/4, maxTime/8, 7);
    }

    /**
     * Whether some grid cell is unchecked and, with plainOnly, named "100", so that the random
     * search of the ice, ev and brain tasks can end.
     */
    boolean hasFreeCell(boolean plainOnly){
        for (int row = 0; row < game.gridSize; row++) {
            for (int col = 0; col < game.gridSize; col++) {
                // Without plainOnly any unchecked cell counts; the scan stops at the first hit,
                // and a gridSize of 0 gives false.
                if (!GameUiState.buttonGrid[row][col].isChecked() && (!plainOnly || GameUiState.buttonGrid[row][col].getName() == "100")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onTileClicked(int i, int j){
        Gdx.app.log("Clicked", " Button has been removed with pos "+i+" and j "+j+" with name "+GameUiState.buttonGrid[i][j].getName());
        // Tiles named ev, brain or ice are handled here and return early, so they never enter
        // historyList or count as a letter of a word.
        if(GameUiState.buttonGrid[i][j].getName()=="ev" || GameUiState.buttonGrid[i][j].getName()=="brain" || GameUiState.buttonGrid[i][j].getName()=="ice"){
            if(GameUiState.buttonGrid[i][j].getName()=="brain"){
                Gdx.app.log("brain", " Brain has been clicked with pos "+brainRow+" and j "+brainCol+" and time is "+game.secondsLeft);
                game.shouldRefresh=true;
                // A brain tile opens the internal trivia dialog (type 2) and then reverts to a
                // letter tile.
                this.showTriviaDialog(2);
                revealTile(i, j);
            }else if(GameUiState.buttonGrid[i][j].getName()=="ev"){
                this.game.openLink("Collect Ev Messages");
                CoinWallet.getInstance().collectEvMessages();
                // An ev tile awards 5 through awardEv, pulses the score icon over 1.5 s and
                // reverts to a letter tile.
                game.gameSettings.awardEv(5, game);
                game.playDatabaseSound();
                game.scoreIconGroup.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
                revealTile(i, j);
            }else if(GameUiState.buttonGrid[i][j].getName()=="ice"){
                // An ice tile only shows a message and stays on the grid.
                this.game.showNetworkMessage( game.messages.get("msgUseHammer"));
            }
            return;
        }
        // The letter is the first character of the tile text, so each letter tile needs non-empty
        // text.
        ClueCell oc=new ClueCell(i, j, GameUiState.buttonGrid[i][j].getText().charAt(0));
        GameUiState.historyList.add(oc);
        GameUiState.buttonGrid[i][j].setChecked(true);
        GameUiState.buttonGrid[i][j].setColor(game.greyColor);
        Gdx.app.log("now", "Button - current i " + i + " and j " + j + " is checked");
        // The last cell and the count of selected cells are stored so touchDragged can test the
        // next cell against them.
        GameUiState.rowCount=i;
        GameUiState.colCount=j;
        GameUiState.stepCount++;
    }

    // Turns a brain or ev bonus tile back into a plain letter tile
    public void revealTile(int i, int j){
            if(GameUiState.buttonGrid[i][j].getName()=="brain"){
                Gdx.app.log("Ev", " Brain has been removed with pos "+i+" and j "+j+" and text on brain is "+brainText);
                // The brain tile takes back brainText and tileStyle and the name "100", and
                // brainPending turns true.
                GameUiState.buttonGrid[i][j].setText("" + brainText);
                GameUiState.buttonGrid[i][j].setStyle(tileStyle);
                GameUiState.buttonGrid[i][j].setName("100");
                brainPending=true;
            }else if(GameUiState.buttonGrid[i][j].getName()=="ev"){
                Gdx.app.log("Ev", " Brain has been removed with pos "+i+" and j "+j+" and text on ev is "+evText);
                // A throwaway button in evStyle fades in over the grid cell, flies to wordGroup
                // over 1 s, fades over 0.5 s and is removed.
                TextButton ice= new TextButton("", evStyle);
                ice.setWidth(GameUiState.buttonGrid[i][j].getWidth());
                ice.setHeight(GameUiState.buttonGrid[i][j].getHeight());
                stage.addActor(ice);
                ice.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),
                        Actions.moveTo(GameUiState.groupGrid[i][j].getX()+GameUiState.mainTable.getX(),
                                GameUiState.groupGrid[i][j].getY()+(GameUiState.mainTable.getY()+GameUiState.leftPanel.getY()), 0.1f)),
                        Actions.parallel(Actions.alpha(1),
                                Actions.moveTo(game.wordGroup.getX()+game.wordGroup.getWidth()/6.5f,
                                        GameUiState.overlayPanel.getY()+game.wordGroup.getY()+game.wordGroup.getHeight()/6.5f, 1)),
                        Actions.fadeOut(0.5f),
                        Actions.removeActor()));
                // The 1 s delay starts the wordGroup pulse as the flying icon arrives.
                game.wordGroup.addAction(Actions.sequence(Actions.delay(1f), Actions.scaleTo(1.2f, 1.2f, 1f), Actions.scaleTo(0.5f, 0.5f, 0.5f), Actions.scaleTo(1f, 1f, 1f)));
                game.playAddScoreSound();
                GameUiState.buttonGrid[i][j].setText("" + evText);
                GameUiState.buttonGrid[i][j].setStyle(tileStyle);
                GameUiState.buttonGrid[i][j].setName("100");
                evPending=true;
            }
    }


    protected void showEvMenu() {
        // Builds a new ev menu dialog each call and sets shouldRefresh so render pauses the timers
        // while it shows.
        DialogCallback dialogListener = new DialogCallback(this);
        evMenuDialog = new StageScreenDialog(this, game, dialogStage, dialogListener, true);
        evMenuDialog.setMovable(false);
        evMenuDialog.show(dialogStage);
        game.shouldRefresh =true;
    }

    @Override
    public void update2(float dt) {

    }

    @Override
    public void setAdsVisible(boolean isAvailable) {

    }

    @Override
    public boolean showInterstitial(BaseScreen screen, String messageID) {
        return false;
    }

    @Override
    public void showEarnDialog(BaseScreen screen, String dataID) {

    }

    @Override
    public void requestRewardedAd(boolean shown, int type) {
        // Only type 105 does anything here: it sets powerUpUsed, which makes resume refresh the
        // coin label instead of opening the exit dialog.
        switch(type) {
            case 105:
                powerUpUsed=true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRewardedAdResult() {
        // postRunnable runs CoinRewardTask on the render thread before the next frame, so it can
        // change actors safely.
        Gdx.app.postRunnable(new CoinRewardTask(this));
    }

    @Override
    public void onAdClosed() {
        // OpenLevelsTask is likewise put off to the render thread.
        Gdx.app.postRunnable(new OpenLevelsTask(this));
    }


    @Override
    public void askUnlockLevel(BaseScreen dialog) {

    }

    @Override
    public void askPlayNow(BaseScreen dialog) {

    }

    @Override
    public void askPurchase(BaseScreen dialog, int x, String amount) {

    }

    @Override
    public void onUnlockLevelAnswer(boolean enable) {

    }

    @Override
    public void onPurchaseAnswer(boolean included, int type) {
        Gdx.app.log("DIALOG DISMISS", "Dialog has been dismissed with functionality with "+included);
        // The answer and type are passed to PowerupPurchaseTask, which runs on the render thread.
        Gdx.app.postRunnable(new PowerupPurchaseTask(this, type, included));
    }


    @Override
    public void onPlayNowAnswer(boolean visible) {

    }

    //     LEVEL MANAGEMENT
    final void showLevelDialog(){
        // The level text is parsed with Integer.parseInt, so a non-numeric level throws out of
        // show.
        CoinWallet.getInstance().prepareLevel(game.gameSettings, Integer.parseInt(game.gameSettings.getCurrentLevel()));
        levelTable = new Table();
        // A copy of the skin style with up and down removed, so the button draws only its stacked
        // children and shares no style with other buttons.
        Button levelLayout = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle buttonStyle = levelLayout.getStyle();
        buttonStyle.up=null;
        buttonStyle.down=null;
        Label.LabelStyle labelLevelNumberStyle = new Label.LabelStyle(titleFont,Color.WHITE);
        String levelNum = "Level "+ game.gameSettings.getCurrentLevel();
        Label labelLevelNumber = new Label(levelNum, labelLevelNumberStyle);
        labelLevelNumber.setWrap(true);
        labelLevelNumber.setFontScale(game.scaleFont(0.6f));
        labelLevelNumber.setAlignment(Align.center);

        Table levelTextLayout = new Table();
        levelTextLayout.center();

        levelTextLayout.add(labelLevelNumber).padLeft(40).padRight(40).padTop(game.scaleHeight(50)).width(game.scaleWidth(designWidth/1.65f)).height(game.scaleHeight(designHeight/13f)).align(Align.bottom);
        Label.LabelStyle labelMessageStyle = new Label.LabelStyle(boldFont,Color.WHITE);
        String levelMessage="\n"+ game.gameData.getLevelName();
        Label labelMessage = new Label(levelMessage, labelMessageStyle);
        labelMessage.setWrap(true);
        labelMessage.setFontScale(game.scaleFont(0.5f));
        labelMessage.setAlignment(Align.center);

        levelTextLayout.row();
        levelTextLayout.add(labelMessage).padLeft(40).padRight(40).padBottom(game.scaleHeight(130)).width(game.scaleWidth(designWidth/1.65f)).height(game.scaleHeight(designHeight/9f)).align(Align.top);
        levelLayout.stack(game.levelIndicatorImage,levelTextLayout).expand().fill();
        levelTable.add(levelLayout).width(game.scaleWidth(designWidth/1.65f)).height(game.scaleHeight(designHeight/3f)).align(Align.top);

        float delay =1.5f;

        // Fades in over 1 s, holds 1.5 s, slides up to the top over 0.8 s and is removed, about
        // 3.3 s, which ends before render's 4 s levelTimer closes the dialog.
        levelLayout.addAction(Actions.sequence(Actions.fadeIn(1f),
                Actions.delay(delay),
                Actions.moveTo(game.scaleWidth(150), ScreenSize.height, 0.8f),
                Actions.removeActor()));

        // Clearing dialogStage removes any dialogs shown before the banner.
        dialogStage.clear();
        dialogStage.addActor(levelTable);
        if(levelDialog != null) {
            levelDialog.hide();
            levelDialog=null;
        }
        levelDialog = new ConfirmDialog(this, "", game.skin);
        levelDialog.setBackground(game.darkOverlayDrawable);
        levelDialog.getContentTable().add(levelTable).expand().fill();
        levelDialog.setMovable(false);
        levelDialog.show(dialogStage);
        // The dialog is added to dialogStage again after show, which puts it at the end of the
        // stage's actors.
        dialogStage.addActor(levelDialog);
    }


    final void showCrackDialog(){
        // Uses the same parseInt and level preparation as showLevelDialog.
        CoinWallet.getInstance().prepareLevel(game.gameSettings, Integer.parseInt(game.gameSettings.getCurrentLevel()));
        levelTable = new Table();
        Button levelLayout = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle buttonStyle = levelLayout.getStyle();
        buttonStyle.up=null;
        buttonStyle.down=null;
        String levelMessage =  game.messages.get("msgLevelTriviaCrack");
        Label.LabelStyle labelLevelMessageStyle = new Label.LabelStyle(titleFont,Color.WHITE);
        Label labelMessage = new Label(levelMessage, labelLevelMessageStyle);
        labelMessage.setWrap(true);
        labelMessage.setFontScale(game.scaleFont(0.5f));
        labelMessage.setAlignment(Align.center);
        Table levelTextLayout = new Table();
        levelTextLayout.add(game.rewardCharacterImage).width(game.scaleWidth(designHeight / 8f)).height(game.scaleHeight(designHeight / 8f));
        levelTextLayout.row();
        levelTextLayout.add(labelMessage).pad(30).padTop (game.scaleHeight(50)).width(game.scaleWidth(designWidth/1.65f)).height(game.scaleHeight(designHeight/9f));
        levelLayout.stack(game.scoreCardRewardBgImage,levelTextLayout).expand().fill();
        levelTable.add(levelLayout).width(game.scaleWidth(designWidth/1.65f)).height(game.scaleHeight(designHeight/6f));
        // The card starts hidden at the top, rises into view at mid-screen minus 200 over 0.7 s,
        // settles at mid-screen over 0.2 s, holds 1.7 s, slides to the bottom over 0.5 s and is
        // removed, 3.2 s in all.
        levelLayout.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),
                Actions.moveTo(game.scaleWidth(150), ScreenSize.height, 0.1f)),
                Actions.parallel(Actions.alpha(1), Actions.moveTo(game.scaleWidth(150), ScreenSize.height/2-game.scaleHeight(200), 0.7f)),
                Actions.moveTo(game.scaleWidth(150), ScreenSize.height/2, 0.2f),
                Actions.delay(1.7f),
                Actions.moveTo(game.scaleWidth(150), 0, 0.5f),
                Actions.removeActor()));
        dialogStage.addActor(levelTable);
        if(levelDialog != null) {
            levelDialog.hide();
            levelDialog=null;
        }
            // The crack banner reuses the levelDialog field, so it replaces an open level banner.
            levelDialog = new InfoDialog(this, "", game.skin);
            levelDialog.setBackground(game.darkOverlayDrawable);
            levelDialog.getContentTable().add(levelTable).expand().fill();
            levelDialog.setMovable(false);
            levelDialog.show(dialogStage);
            dialogStage.addActor(levelDialog);
    }

    private void showTimeBoosterDialog() {
        Gdx.app.log("timeBoosterDialog", "Time booster has been called");
        // shouldRefresh makes render pause every timer while the booster dialog is open.
        game.shouldRefresh = true;
        timeBoostTable = new Table();
        timeBoostTable.center().top();
        Label.LabelStyle labelHeaderStyle = new Label.LabelStyle(titleFont, Color.WHITE);
        String labelText = game.messages.get("msgTimeBoost");
        Label labelHeader = new Label(labelText, labelHeaderStyle);
        labelHeader.setWrap(true);
        labelHeader.setFontScale(game.scaleFont(0.5f));

        Button button =new Button(game.circularBgDrawables.get(GameUiState.random.nextInt(game.circularBgDrawables.size())));
        button.stack(new Image(game.closeIconTexture));
        // The close button spans all three columns and sits right-aligned above the three booster
        // columns.
        timeBoostTable.add(button).width(ScreenSize.width / 11).height(ScreenSize.width / 11f).padTop(game.scaleWidth(45)).align(Align.right).colspan(3);
        timeBoostTable.row();

        timeBoostTable.add().width(ScreenSize.width/1.3f).height(Gdx.graphics.getHeight() / 7f).colspan(3);
        timeBoostTable.row();
        timeBoostTable.add(labelHeader).padLeft(game.scaleWidth(45)).width(ScreenSize.width/1.3f).height(Gdx.graphics.getHeight() / 6f).colspan(3);
        timeBoostTable.row();
        // The three columns read, in order, the time, hint and skip boosts from gameData; labels,
        // buttons and costs of one booster share a column.
        Label label1= new Label("+"+game.gameData.getTimeBoost().getSeconds()+"s", labelHeaderStyle);
        timeBoostTable.add(label1).width(ScreenSize.width/4f).height(Gdx.graphics.getHeight() / 11f);
        Label label2= new Label("+"+game.gameData.getHintBoost().getSeconds()+"s", labelHeaderStyle);
        timeBoostTable.add(label2).width(ScreenSize.width/4f).height(Gdx.graphics.getHeight() / 11f);
        Label label3= new Label("+"+game.gameData.getSkipBoost().getSeconds()+"s", labelHeaderStyle);
        timeBoostTable.add(label3).width(ScreenSize.width/4f).height(Gdx.graphics.getHeight() / 11f);

        timeBoostTable.row();
        Button firstTimer = new Button(new Image(game.buyTimeIconTexture), game.skin);
        firstTimer.setWidth(ScreenSize.width/4f);
        firstTimer.setHeight(ScreenSize.height/7f);
        // The buy buttons grow from left to right, at 1/6, 1/5 and 1/3.8 of the screen width.
        timeBoostTable.add(firstTimer).width(ScreenSize.width/6f).height(Gdx.graphics.getHeight() / 11.5f).pad(0, 40, 0, 0);
        Button secondTimer = new Button(new Image(game.buyTimeIconTexture), game.skin);
        timeBoostTable.add(secondTimer).width(ScreenSize.width/5f).height(Gdx.graphics.getHeight() / 9f);
        Button thirdTimer = new Button(new Image(game.buyTimeIconTexture), game.skin);
        timeBoostTable.add(thirdTimer).width(ScreenSize.width/3.8f).height(Gdx.graphics.getHeight() / 7.5f).pad(0, 0, 0, 40);
        timeBoostTable.row();
        Label label4= new Label(""+game.gameData.getTimeBoost().getCost()+"\nDracoins", labelHeaderStyle);
        timeBoostTable.add(label4).width(ScreenSize.width/4f).height(Gdx.graphics.getHeight() / 13f);
        Label label5= new Label(""+game.gameData.getHintBoost().getCost()+"\nDracoins", labelHeaderStyle);
        timeBoostTable.add(label5).width(ScreenSize.width/4f).height(Gdx.graphics.getHeight() / 13f);
        Label label6= new Label(""+game.gameData.getSkipBoost().getCost()+"\nDracoins", labelHeaderStyle);
        timeBoostTable.add(label6).width(ScreenSize.width/4f).height(Gdx.graphics.getHeight() / 13f);
        label1.setFontScale(game.scaleFont(0.7f));
        label2.setFontScale(game.scaleFont(0.7f));
        label3.setFontScale(game.scaleFont(0.7f));
        label4.setFontScale(game.scaleFont(0.45f));
        label5.setFontScale(game.scaleFont(0.45f));
        label6.setFontScale(game.scaleFont(0.45f));
        label1.setAlignment(Align.center);
        label2.setAlignment(Align.center);
        label3.setAlignment(Align.center);
        label4.setAlignment(Align.center);
        label5.setAlignment(Align.center);
        label6.setAlignment(Align.center);
        labelHeader.setAlignment(Align.center);

        // Each booster has its own listener.
        firstTimer.addListener(new FirstTimeBoostListener(this));
        secondTimer.addListener(new SecondTimeBoostListener(this));
        thirdTimer.addListener(new ThirdTimeBoostListener(this));
        button.addListener(new ScoreCardListener(this));
        dialogStage.addActor(timeBoostTable);

        // An earlier booster dialog is hidden before a new one is built.
        if(timeBoosterDialog != null) {
            timeBoosterDialog.hide();
            timeBoosterDialog=null;
        }
        timeBoosterDialog = new TimeBoosterDialog(this, "", game.skin);
        timeBoosterDialog.setBackground(game.gameplayTransparentBgImage.getDrawable());
        timeBoosterDialog.getContentTable().add(timeBoostTable).expand().fill();
        timeBoosterDialog.setMovable(false);
        timeBoosterDialog.show(dialogStage);
        game.playTriviaSound();
    }

    // Pays for a time purchase, or opens the in-app store when the coins do not suffice
    public boolean trySpendCoins(int cost, int time) {
        boolean result=false;
        int coins=CoinWallet.getInstance().getCoins();
        // Example: 50 coins and a cost of 30 leave 20. Setting shouldRefresh to false lets render
        // resume the timers, and the round restarts with time as the new secondsLeft.
        if(coins>=cost){
            CoinWallet.getInstance().setCoins(""+(coins-cost));
            game.coinBalanceButton.setText("  "+(coins-cost));
            game.playCoinSound();
            game.shouldRefresh = false;
            game.secondsLeft=time;
            startRoundTimer();
            result=true;
        }else{
            // When coins fall short, cost and time wait in pendingCost and pendingTime, the store
            // opens and false is returned; the back press that closes the exit dialog finishes or
            // gives up the payment.
            pendingCost=cost;
            pendingTime=time;
            showInAppDialog();
        }
        return result;
    }

    /**
     * Type 2 draws an internal question; any other type draws an external one. Opening the dialog
     * stops the timer icon rotation, stores secondsLeft as the level time and sets shouldRefresh,
     * which pauses the timers.
     */
    void showTriviaDialog(int type) {
        Gdx.app.log("triviaDialog","Trivia dialog has been called");
        // Stops the timer icon animation and turns it back to 0 so it does not stay tilted while
        // the dialog is open.
        timerGroup.clearActions();
        timerGroup.addAction(Actions.rotateTo(0));
        game.gameSettings.setLevelTime(game.secondsLeft);
        game.shouldRefresh = true;

        ArrayList answerList;
        if(type==2){
            this.game.openLink("Internal Trivia Page");
            currentTrivia= EduBankDatabase.getInstance().getInternalQuestion();
            answerList=EduBankDatabase.getInstance().getInternalAnswers(currentTrivia.getId());
        }else{
            this.game.openLink("External Trivia Page");
            // externalTrivia is cleared each time an external question is drawn.
            externalTrivia=false;

            currentTrivia= EduBankDatabase.getInstance().getExternalQuestion();
            Gdx.app.log("triviaDialog", currentTrivia.getAnswer()+" option has been selected");
            answerList=EduBankDatabase.getInstance().getExternalAnswers(currentTrivia.getId(), game);
        }

        // optionTexts is a fresh copy each call, so the question's own list is not changed by
        // later edits.
        this.optionTexts=new ArrayList();
        this.optionTexts.addAll(currentTrivia.getOptionTexts());

        triviaTable = new Table();
        triviaTable.top();
        triviaTable.setBackground(game.triviaBgImage.getDrawable());

        // Trivia pager scroll pane
        CellHighlightCallback scrollCallback = new CellHighlightCallback(this);
        // The pager gets CellHighlightCallback and pages with a fling time of 0.25 s and no
        // overscroll.
        triviaScroll = new TriviaScrollPane(this, scrollCallback, false);
        triviaScroll.setFlingTime(0.25f);
        triviaScroll.setOverscroll(false, false);

        ArrayList options = currentTrivia.getOptions();
        // Each option becomes one page of the pager, built by buildClueButton.
        for (int i = 0; i < options.size(); i++) {
            Table boxTable = new Table();
            boxTable.center();
            boxTable.add(buildClueButton("" + options.get(i), type)).width(Gdx.graphics.getWidth() / 1.5f).height(Gdx.graphics.getHeight() / 4.4f);
            triviaScroll.addItem(boxTable);
        }
        optionsTable = new Table();
        optionsTable.align(Align.center | Align.bottom);
        optionsTable.defaults().pad(1);
        optionsTable.pad(0,0, game.scaleWidth(15), 0);
//         Adding dots to the pager
        for (int i = 0; i < options.size(); i++){
            if(i==0){
                optionsTable.add(new Image(game.triviaYellowCircleTexture)).width(game.scaleWidth(20)).height(game.scaleWidth(20)).align(Align.top);
            }else{
                optionsTable.add(new Image(game.triviaWhiteCircleTexture)).width(game.scaleWidth(20)).height(game.scaleWidth(20)).align(Align.top);
            }
        }


        Table triviaTables = new Table();
        triviaTables.stack(triviaScroll,optionsTable).expand().fill();
        Table questionCellTables = new Table();
        questionCellTables.bottom();
        questionCellTables.setBackground(game.triviaQuestionBgImage.getDrawable());
        questionCellTables.add(triviaTables).width(Gdx.graphics.getWidth() / 1.5f).height(Gdx.graphics.getHeight() / 4.6f);
        questionCellTables.row();
        questionCellTables.add().width(Gdx.graphics.getWidth() / 1.5f).height(Gdx.graphics.getHeight() / 23f);
        triviaTable.add(questionCellTables).width(Gdx.graphics.getWidth() / 1.2f).height(Gdx.graphics.getHeight() / 1.82f).colspan(3);
        triviaTable.row();
        Table alphaPanel = new Table();
        int colorNumber = GameUiState.random.nextInt(game.circularBgDrawables.size());
        // The halve-it and premium buttons share colorNumber, so both draw the same circular
        // background.
        alphaPanel.add(buildMenuButton("" + game.gameData.getHalveIt().getCount(), Gdx.graphics.getHeight() / 17f, colorNumber)).height(Gdx.graphics.getHeight() / 17f).width(Gdx.graphics.getHeight() / 17f);
        alphaPanel.add().height(Gdx.graphics.getHeight() / 18f).width(Gdx.graphics.getHeight() / 18f);
        alphaPanel.add(buildChoiceButton("" + game.gameData.getPremiumClue().getCount(), Gdx.graphics.getHeight() / 17f, colorNumber, type)).height(Gdx.graphics.getHeight() / 17f).width(Gdx.graphics.getHeight() / 17f);

        triviaTable.add(alphaPanel).height(Gdx.graphics.getHeight() / 16.7f).width(Gdx.graphics.getWidth() / 1.8f).colspan(3);

        // answerList needs at least three entries. Example with index 2: rows 0, 1 and 3 take
        // answerList[0], [1] and [2], and row 2 takes the answer, all upper-cased.
        triviaAnswerIndex = new Random().nextInt(4);

        // Labels are added in row order, so optionLabels.get(triviaAnswerIndex) is the label of
        // the correct answer.
        optionLabels=new ArrayList();
        int current = 0;
        for (int i = 0; i < 4; i++){
            String inputString;
            if(i==triviaAnswerIndex){
                inputString= currentTrivia.getAnswer().toUpperCase();
            }else{
                inputString=((String)answerList.get(current)).toUpperCase();
                current++;
            }
            triviaTable.row();
            Gdx.app.log("triviaDialog",inputString+" option has been placed at "+i);
            addClueRow(inputString, type);
        }

        // A trivia dialog still open is hidden before the new one is built.
        if(triviaDialog != null) {
            triviaDialog.hide();
            triviaDialog=null;
        }

        triviaDialog = new TriviaDialog(this, "", game.skin);
        triviaDialog.setBackground(game.darkOverlayDrawable);
        triviaDialog.getContentTable().add(triviaTable).expand().fill();
        triviaDialog.setMovable(false);
        // The dialog fades in and scales to full size over 0.5 s, then is added to dialogStage
        // again.
        triviaDialog.show(dialogStage).addAction(Actions.parallel(Actions.fadeIn(0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
        dialogStage.addActor(triviaDialog);
        game.playTriviaSound();
        // triviaClosing is cleared for the newly opened dialog.
        triviaClosing=false;
    }

    // Builds one clue page: a header and either an image or a text
    public Button buildClueButton(String row, int type) {
        Button cell = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle buttonStyle = cell.getStyle();
        buttonStyle.up=null;
        buttonStyle.down=null;
        String header;
        // Text before "=" becomes the upper-cased header and the rest the content. Example:
        // "capital=paris" gives "CAPITAL" and "paris"; text without "=" gets the header "Premium
        // Clue" and is shown whole.
        if(row.contains("=")){
            header=row.substring(0, row.indexOf("=")).toUpperCase();
        }else{
            header="Premium Clue";
        }
        Label.LabelStyle answerStyle = new Label.LabelStyle();
        answerStyle.font = boldFont;
        answerStyle.fontColor = Color.BLACK;
        Label labelOption = new Label(header, answerStyle);
        labelOption.setWrap(true);
        labelOption.setFontScale(game.scaleFont(0.45f));
        labelOption.setAlignment(Align.top);

        ScrollPane scrollPane;
        Image img=null;
        String content;
        if(row.contains("=")){
            content=row.substring(row.indexOf("=")+1);
        }else{
            content=row;
        }
        Gdx.app.log("trivia dialog","trivia scroll pane has a value "+content);
        // Content naming a .jpg file loads an image from external storage, from game_images_2 only
        // when checkPurchases is false and type is 2, otherwise from game_images; a failed load is
        // printed and img stays null.
        if (content.contains(".jpg")) {
            try {
                if(!game.checkPurchases()){
                    if(type==2) {
                        img = new Image(new Texture(Gdx.files.absolute(Gdx.files.getExternalStoragePath() + "/Android/data/" + game.languageCode + "/files/game_images_2" + "/" + game.valueAfterEquals(content))));
                    }else{
                        img = new Image(new Texture(Gdx.files.absolute(Gdx.files.getExternalStoragePath() + "/Android/data/" + game.languageCode + "/files/game_images" + "/" + game.valueAfterEquals(content))));
                    }
                }else{
                    img = new Image(new Texture(Gdx.files.absolute(Gdx.files.getExternalStoragePath() + "/Android/data/" + game.languageCode + "/files/game_images" + "/" + game.valueAfterEquals(content))));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Table imageLayout=new Table();
            imageLayout.top();
            imageLayout.add(img).width(Gdx.graphics.getWidth() / 4.3f).height(Gdx.graphics.getHeight() / 8f);
            scrollPane = new ScrollPane(imageLayout);
        } else {
            Label.LabelStyle optionStyle = new Label.LabelStyle();
            optionStyle.font = defaultFont;
            optionStyle.fontColor = Color.BLACK;
            Label optionPane = new Label(content, optionStyle);
            optionPane.setWrap(true);
            optionPane.setFontScale(game.scaleFont(0.42f));
            optionPane.setAlignment(Align.center);
            Table optionPaneTable=new Table();
            optionPaneTable.pad(game.scaleWidth(5));
            optionPaneTable.add(optionPane).expand().fill();
            scrollPane = new ScrollPane(optionPaneTable);
        }
        scrollPane.setForceScroll(false, true);
        scrollPane.setForceScroll(false, true);
        // Flick scrolling turns on only when the whole row, header included, is longer than 150
        // characters.
        if (row.length() > 150) {
            scrollPane.setFlickScroll(true);
        } else {
            scrollPane.setFlickScroll(false);
        }
        scrollPane.setOverscroll(false, false);
        Table labels = new Table();
        labels.pad(Gdx.graphics.getWidth()/18);
        labels.add(scrollPane).expand().fill().padTop(15);

        Table letterLayout = new Table();
        letterLayout.top();
        letterLayout.add(labelOption).expand().fill().padTop(15).padBottom(15);
        // The header layer and the content layer are stacked in the same cell.
        cell.stack(letterLayout, labels).expand().fill().padTop(5);
        cell.row();
        return cell;
    }

    public void addClueRow(String row, int type) {
        // Adds three cells to the current triviaTable row: a spacer, the answer cell and a hidden
        // mark stack, filling the three columns the rows above span.
        Button cell = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        Button.ButtonStyle buttonStyle = cell.getStyle();
        buttonStyle.up=null;
        buttonStyle.down=null;

        Label.LabelStyle answerStyle = new Label.LabelStyle();
        answerStyle.font = boldFont;
        answerStyle.fontColor = Color.BLACK;
        Label labelOption = new Label(row, answerStyle);
        // The label does not wrap; a long answer scrolls sideways, since
        // setScrollingDisabled(false, true) turns off only vertical scrolling.
        labelOption.setWrap(false);
        labelOption.setFontScale(game.scaleFont(0.45f));
        labelOption.setAlignment(Align.center);
        ScrollPane scrollPane = new ScrollPane(labelOption);
        scrollPane.layout();
        scrollPane.setTouchable(Touchable.enabled);
        scrollPane.setScrollingDisabled(false, true);

        Table labels = new Table();
        labels.pad(game.scaleWidth(15));
        labels.add(scrollPane).height(ScreenSize.height/12.2f).width(Gdx.graphics.getWidth()/1.9f).expand().fill();
        optionLabels.add(labelOption);
        cell.stack(new Image(game.triviaOptionsCellTexture), labels).expand().fill();
        triviaTable.add().width(Gdx.graphics.getWidth()/9f).height(Gdx.graphics.getHeight() / 11.7f);
        triviaTable.add(cell).width(Gdx.graphics.getWidth() / 1.7f).height(Gdx.graphics.getHeight() / 11.7f);
        Stack markStack = new Stack();
        Image rightImage = new Image(game.rightAnswerTexture);
        Image wrongImage = new Image(game.wrongAnswerTexture);
        // Both marks start hidden; AnswerClickListener gets them with the label, the answer text
        // and the type.
        rightImage.setVisible(false);
        wrongImage.setVisible(false);
        markStack.add(rightImage);
        markStack.add(wrongImage);
        triviaTable.add(markStack).width(Gdx.graphics.getWidth()/8f).height(Gdx.graphics.getHeight()/11.7f);

        cell.addListener(new AnswerClickListener(this, labelOption, row, rightImage, type, wrongImage));
    }

    // Builds the halve-it clue button with its count badge
    public Button buildMenuButton(String text, float size, int colorNumber) {
        // The count badge is a third of the button size and sits in the top-right corner;
        // optionButton holds the badge of the latest call.
        Image clueItem = new Image(game.countLabelIconTexture);
        TextButton.TextButtonStyle labelButtonStyle = new TextButton.TextButtonStyle(clueItem.getDrawable(), clueItem.getDrawable(), clueItem.getDrawable(), boldFont);
        labelButtonStyle.fontColor = Color.BLACK;
        optionButton = new TextButton(text, labelButtonStyle);
        optionButton.getLabel().setFontScale(game.scaleFont(0.3f));
        optionButton.getLabel().setAlignment(Align.center);

        Button cell = new Button(game.circularBgDrawables.get(colorNumber));
        Table itemLayouts = new Table();
        itemLayouts.right();
        itemLayouts.top();
        itemLayouts.add(optionButton).width(size/3f).height(size/3f);
        cell.stack(game.halveItIconImage, itemLayouts).expand().fill();
        cell.row();
        cell.addListener(new HalveCluesListener(this));
        return cell;
    }

    // Builds the premium clue button with its count badge
    public Button buildChoiceButton(String text, float size, int colorNumber, int type) {
        // Same layout as buildMenuButton with the premium clue icon; optionButtonAlt holds the
        // latest badge.
        Image clueItem = new Image(game.countLabelIconTexture);
        TextButton.TextButtonStyle labelButtonStyle = new TextButton.TextButtonStyle(clueItem.getDrawable(), clueItem.getDrawable(), clueItem.getDrawable(), boldFont);
        labelButtonStyle.fontColor = Color.BLACK;
        Button cell = new Button(game.circularBgDrawables.get(colorNumber));
        Label.LabelStyle buttonStyle1 = new Label.LabelStyle();
        buttonStyle1.fontColor = Color.BLACK;

        optionButtonAlt = new TextButton(text, labelButtonStyle);
        optionButtonAlt.getLabel().setFontScale(game.scaleFont(0.3f));
        optionButtonAlt.getLabel().setAlignment(Align.center);

        Table itemLayouts = new Table();
        itemLayouts.right();
        itemLayouts.top();
        itemLayouts.add(optionButtonAlt).width(size/3f).height(size/3f);
        cell.stack(new Image(game.premiumClueIconTexture), itemLayouts).expand().fill();
        // A one-element array gives the listener a boolean holder that starts true and that it can
        // change between clicks.
        boolean[] popupOptions = {true};

        cell.row();
        cell.addListener(new PremiumCluesListener(this, popupOptions, type));
        return cell;
    }

    @Override
    public void render(float delta) {
        // The whole frame runs inside a try, so an exception is printed and the next frame runs as
        // usual.
        try {
            // triviaTimer advances only while not -1; at 0.5 s it goes back to -1 and the pager
            // jumps to the last of scrollItems.
            if(triviaTimer!=-1){
                triviaTimer+=delta;
            }
            if(triviaTimer>0.5f){
                triviaTimer=-1;
                if(scrollItems!=null) {
                    triviaScroll.scrollToActor((Actor) scrollItems.get(scrollItems.size() - 1));
                    triviaScroll.snapToNearestX();
                }
            }
            Gdx.gl.glClearColor(0, 0, 0, 1);
            // Standard alpha blending, so the fades in the actions draw as see-through.
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // dialogStage is drawn after stage, so dialogs appear on top of the grid and the HUD.
            stage.act();
            stage.draw();
           // animateDracoin clears flyBoosterCoin itself, so one trigger gives one flying coin.
           if(game.flyBoosterCoin){
               animateDracoin();
           }
            if(dialogStage!=null) {
                dialogStage.act();
                dialogStage.draw();
            }

        // elapsedTime keeps counting even while timers are paused, so the back key's 0.4 s gate
        // still works.
        elapsedTime += delta;
        // shouldRefresh or isAnimating pauses all four timers; with no dialog open the timers
        // resume, but only when a countdown timer exists.
        if(game.shouldRefresh){
            evTimer.pause();
            brainTimer.pause();
            hammerTimer.pause();
            game.countdownTimer.pause();
        }else if(game.isAnimating){
            evTimer.pause();
            brainTimer.pause();
            hammerTimer.pause();
            game.countdownTimer.pause();
        }else if(!game.isDialogOpen){
        if(game.countdownTimer!=null) {
            game.countdownTimer.resume();
            evTimer.resume();
            hammerTimer.resume();
            brainTimer.resume();
        }
        }else if(game.isDialogOpen){
            // While a dialog is open the countdown pauses, the brain timer is cancelled, and each
            // special tile still on the grid reverts to a letter tile.
            game.countdownTimer.pause();
            brainTimer.pause();
            brainTimer.cancel();

            // The hammer target reverts to tileStyle and the name "100" whenever its name is
            // something else, and tileChanged turns true.
            if(hammerTimer!=null && GameUiState.buttonGrid[hitRow][hitCol].getName()!="100"){
                hammerTimer.pause();
                hammerTimer.cancel();
                GameUiState.buttonGrid[hitRow][hitCol].setStyle(tileStyle);
                GameUiState.buttonGrid[hitRow][hitCol].setName("100");
                tileChanged=true;
            }
            // An ev tile still showing gets evText back, and evPending turns true.
            if(evTimer!=null && GameUiState.buttonGrid[evRow][evCol].getName()=="ev"){
                evTimer.pause();
                evTimer.cancel();
                GameUiState.buttonGrid[evRow][evCol].setStyle(tileStyle);
                GameUiState.buttonGrid[evRow][evCol].setName("100");
                GameUiState.buttonGrid[evRow][evCol].setText("" + evText);
                evPending = true;
                Gdx.app.log("Ev", " Ev has been removed with pos " + evRow + " and j " + evCol + " and text on brain is " + evText);
            }
            if(brainTimer!=null && GameUiState.buttonGrid[brainRow][brainCol].getName()=="brain"){
                brainTimer.pause();
                brainTimer.cancel();
                GameUiState.buttonGrid[brainRow][brainCol].setStyle(tileStyle);
                GameUiState.buttonGrid[brainRow][brainCol].setName("100");
                GameUiState.buttonGrid[brainRow][brainCol].setText("" + brainText);
                brainPending=true;
                Gdx.app.log("Brain", " Brain has been removed with pos " + brainRow + " and j " + brainCol + " and text on brain is " + brainText);
            }
            // The level ends when every word index is in extraList; gameActive lets this run once,
            // and ResetTimerTask runs 2.5 s later. The check sits in the dialog-open branch, so it
            // runs only on frames where isDialogOpen is true.
            if(GameUiState.extraList.size()==game.progressTotal){
                if(gameActive) {
                    gameActive = false;
                    new ActionTimer().schedule(new ResetTimerTask(this), 2.5f);
                    levelCompleted=true;
                    game.countdownTimer.cancel();
                    ActionTimer.current().cancel();
                }
            }
        }

        // The trivia dialog closes one second after dialogClosing is set, and clearing
        // shouldRefresh lets the timers resume.
        if(dialogClosing){
            dialogTimer+=delta;
            if(dialogTimer>=1){
                dialogTimer=0;
                dialogClosing=false;
                game.shouldRefresh=false;
                triviaDialog.hide();
                triviaDialog.remove();
                triviaDialog.cancel();
                triviaDialog=null;
            }
        }
            // Disposes this screen and moves to the score card on the frame after exitPending is
            // set.
            if(exitPending){
                this.exitPending=false;
                dispose();
                this.game.screenManager.changeScreen(ScreenManager.ScreenType.SCORECARDSCREEN, null);
            }
        // After 4 s the banner is gone: dialogStage is cleared, the level dialog closed and
        // shouldRefresh cleared; a completed level then opens the external trivia dialog (type 1).
        if(levelTimer!=-1){
            levelTimer+=delta;
            if(levelTimer>4f){
                levelTimer=-1;
                dialogStage.clear();
                levelDialog.hide();
                levelDialog.cancel();
                levelDialog.remove();
                game.shouldRefresh=false;
                if(levelCompleted) {
                    showTriviaDialog(1);
                }
            }
        }
        // pendingPopup is served once: the countdown pauses, the current timer is cancelled and
        // the time-booster dialog opens.
        if(pendingPopup){
            pendingPopup=false;
            game.countdownTimer.pause();
            ActionTimer.current().cancel();
            showTimeBoosterDialog();
        }

        // Same one-second close as the trivia dialog, for the time-booster dialog.
        if(timeBoostClosing){
            timeBoostTimer+=delta;
            if(timeBoostTimer>=1){
                timeBoostTimer=0;
                timeBoostClosing=false;
                timeBoosterDialog.hide();
                timeBoosterDialog.remove();
                timeBoosterDialog.cancel();
                timeBoosterDialog=null;
            }
        }

        // elapsedTime goes back to 0 on each handled press, so a held key acts at most once every
        // 0.4 s.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) && elapsedTime > 0.4) {
            elapsedTime = 0;
            game.playPopSound();
            // The order matters: the contact dialog is closed first, then the store dialog, then
            // the exit dialog is opened or closed. Only one of these happens per press.
            if (game.contactDialogOpen) {
                game.contactDialogOpen = false;
                game.contactDialog.remove();
            } else if(inAppDialog!=null){
                inAppDialog.hide();
                this.game.showEarnDracoins(this.game.screenManager.getScreen(ScreenManager.ScreenType.GAMEPLAY));
                inAppDialog=null;
                Gdx.app.log("InAppDialog", "inAPPDialog is set to null at back press");
                this.game.coinBalanceButton.setText("  "+CoinWallet.getInstance().getCoins());
                 if(triviaDialog==null && timeBoosterDialog==null) {
                    showExitDialog();
                }
            }
            else if (triviaDialog==null && timeBoosterDialog==null && this.exitDialog==null) {
                Gdx.app.log("pause resume","back press is clicked, triviaDialog is null "+(triviaDialog==null)+" timeBoosterDialog is null "+(timeBoosterDialog==null)+", pauseDialog is null "+(pauseDialog==null));
                showExitDialog();

            }
            else if(triviaDialog==null && timeBoosterDialog==null &&  this.exitDialog!= null){
                // Closing the exit dialog clears shouldRefresh only when every tracked dialog is
                // null; otherwise the timers stay paused.
                this.exitDialog.clear();
                this.exitDialog.remove();
                this.exitDialog=null;
                this.game.coinBalanceButton.setText("  "+CoinWallet.getInstance().getCoins());
                if(triviaDialog==null && timeBoosterDialog==null && evMenuDialog==null && pauseDialog==null && inAppDialog==null) {
                    game.shouldRefresh=false;
                    Gdx.app.log("pause resume","PAuse is set to false ");
                }else{
                    Gdx.app.log("pause resume","PAuse remains true only due to some dialog present, triviaDialog is null "+(triviaDialog==null)+" timeBoosterDialog is null "+(timeBoosterDialog==null)+", evMenu dialog is null "+(evMenuDialog==null)+", edubankDialog is null "+(pauseDialog==null));
                }
//                use for coins managing
                if(pendingCost!=0){
                    int coins=CoinWallet.getInstance().getCoins();
                    if(coins==0){
                        this.dispose();
                        this.game.screenManager.changeScreen(ScreenManager.ScreenType.SCORECARDSCREEN, null);
                    }else if(coins>=pendingCost){
                        CoinWallet.getInstance().setCoins(""+(coins-pendingCost));
                        this.game.coinBalanceButton.setText("  "+(coins-pendingCost));
                        game.playCoinSound();
                        game.secondsLeft=pendingTime;
                        startRoundTimer();
                    }else{
                        this.dispose();
                        this.game.screenManager.changeScreen(ScreenManager.ScreenType.SCORECARDSCREEN, null);
                    }
                    pendingCost=0;
                    pendingTime=0;
                }
            }
        }

        // The batch uses the stage camera, so the hammer and ice frames share the stage's
        // coordinates.
        game.batch.setProjectionMatrix(stage.getCamera().combined);

        // The hammer runs first; when it ends it sets tileBreakTime to 0, so the break frames
        // start in the same frame.
        if(hammerTime!=-1){
            hammerTime+=delta;
            playHammerHit();
        }
        if(tileBreakTime!=-1){
            tileBreakTime+=delta;
            playTileBreak();
        }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void playHammerHit() {
        // Draws the non-looping hammer frame for hammerTime over the target cell, twice the cell
        // offsets in size; the cell's y is turned into a stage y by adding mainTable's and
        // leftPanel's y.
        game.batch.begin();
        float sizeX=GameUiState.offsetX*2;
        float sizeY=GameUiState.offsetY*2;
        game.batch.draw(game.smasherAnimation.getKeyFrame(hammerTime, false), GameUiState.groupGrid[hitRow][hitCol].getX(), GameUiState.groupGrid[hitRow][hitCol].getY()+GameUiState.mainTable.getY()+GameUiState.leftPanel.getY(), sizeX, sizeY);

        Gdx.app.log("hit animation", "Hammer Hit animation has been called");
        // At the end of the animation the sound plays, the break animation starts and the target
        // becomes a letter tile named "100".
        if(game.smasherAnimation.isAnimationFinished(hammerTime)) {
            game.playHammerSound();
            hammerTime=-1;
            tileBreakTime=0;
            GameUiState.buttonGrid[hitRow][hitCol].setStyle(tileStyle);
            GameUiState.buttonGrid[hitRow][hitCol].setName("100");
            tileChanged=true;
        }
        game.batch.end();
    }

    private void playTileBreak() {
        game.batch.begin();
        // The break frame is square, three times offsetX on each side, and is shifted left and
        // down by a third of its size so it spreads around the cell.
        float sizeX=GameUiState.offsetX*3;
        float sizeY=GameUiState.offsetX*3;
        game.batch.draw(game.iceAnimation.getKeyFrame(tileBreakTime, false), GameUiState.groupGrid[hitRow][hitCol].getX()-sizeX/3, GameUiState.groupGrid[hitRow][hitCol].getY()+GameUiState.mainTable.getY()+GameUiState.leftPanel.getY()-sizeY/3, sizeX, sizeY);

        Gdx.app.log("hit animation", "Tile break animation has been called");
        // The animation plays once; at its end the clock goes back to -1 and nothing more is
        // drawn.
        if(game.iceAnimation.isAnimationFinished(tileBreakTime)) {
            tileBreakTime=-1;
        }
        game.batch.end();
    }

    private void playRightAnswer(int rowPos, int colPos) {
        Gdx.app.log("Right answer animation", " Right answer has been cracked with last pos "+rowPos+" and j "+colPos);
        // One shared star image: it takes the size of the word's last cell, fades in there, flies
        // to beside the score icon over 1 s, fades out and is removed.
        game.smileStarImage.setWidth(GameUiState.groupGrid[rowPos][colPos].getWidth());
        game.smileStarImage.setHeight(GameUiState.groupGrid[rowPos][colPos].getHeight());
        stage.addActor(game.smileStarImage);
        game.smileStarImage.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),
                Actions.moveTo(GameUiState.groupGrid[rowPos][colPos].getX()+GameUiState.mainTable.getX(),
                        GameUiState.groupGrid[rowPos][colPos].getY()+(GameUiState.mainTable.getY()+GameUiState.leftPanel.getY()), 0.1f)),
                Actions.parallel(Actions.alpha(1),
                        Actions.moveTo(ScreenSize.width / 2+game.scaleWidth(30),
                                GameUiState.overlayPanel.getY()+game.scoreIconImage.getY()+game.scoreIconImage.getHeight()/2, 1)),
                Actions.fadeOut(0.5f),
                Actions.removeActor()));
        game.playAddScoreSound();
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        System.out.println("Game Resumed");
       // Unless powerUpUsed was set, each resume opens the exit dialog so play does not go on by
       // itself; otherwise only the coin label is refreshed.
       if(!this.powerUpUsed) {
           showExitDialog();
       }else{
           this.game.coinBalanceButton.setText("  "+CoinWallet.getInstance().getCoins());
       }
    }

    @Override
    public void hide() {
        System.out.println("Game Hide");
        // The countdown pauses and shouldRefresh is set, so render keeps the tile timers paused if
        // the screen is drawn again.
        game.countdownTimer.pause();
        game.shouldRefresh = true;
    }

    @Override
    public void dispose() {
        // Drops references to tables, dialogs and styles, clears the lists and cancels the tile
        // timers; any exception is printed and swallowed, and the two stages are left in place.
        try {
            levelTable=null;
            backgroundTable=null;
            triviaTable=null;
            timeBoostTable=null;
            optionsTable=null;
            camera=null;
            currentTrivia=null;
            if(this.optionTexts!=null){
                this.optionTexts.clear();
            }
            if(this.scrollItems!=null){
                this.scrollItems.clear();
            }
            triviaScroll=null;
            if(this.optionLabels!=null) {
                this.optionLabels.clear();
            }
            triviaDialog=null;
            timeBoosterDialog=null;
            levelDialog=null;
            pauseDialog=null;
            optionButton=null;
            optionButtonAlt=null;
            evText=null;
            brainText=null;
            tileStyle=null;
            evStyle=null;
            brainStyle=null;
            iceStyle=null;
            if(evTimer!=null){
                ActionTimer.current().cancel();
            }
            if(brainTimer!=null){
                brainTimer.cancel();
            }
            if(hammerTimer!=null){
                hammerTimer.cancel();
            }
            if(this.game.wordGroup!=null){
                this.game.wordGroup.clear();
            }
            this.exitDialog=null;
            evMenuDialog=null;
            inAppDialog=null;
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Key events return false so they pass on to the base stage in the multiplexer.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        boolean result=false;
        Gdx.app.log("test", "touch down fuction is called");
        touchStarted=false;
        // Input y counts from the top and actor y from the bottom, so y is flipped with
        // ScreenSize.height; on a 1280-high screen a touch at 300 becomes 980.
        screenY= ScreenSize.height-screenY;
        // The grid rectangle is mainTable's area, moved up by leftPanel's y; touches outside it
        // return false and go on to the base stage.
        if (screenX > GameUiState.mainTable.getX() &&  screenY >GameUiState.leftPanel.getY()+GameUiState.mainTable.getY() && screenX < GameUiState.mainTable.getWidth()+GameUiState.mainTable.getX() && screenY < GameUiState.mainTable.getHeight()+GameUiState.leftPanel.getY()+GameUiState.mainTable.getY() ) {
            touchStarted=true;
            // The grid has gridSize cells on each side.
            for (int row = 0; row < game.gridSize; row++) {
                for (int col = 0; col < game.gridSize; col++) {
                    // Hitting a cell starts a new word: history, saveData, scoreMap and stepCount
                    // reset before onTileClicked marks the first cell.
                    if (touchSelector.isPointInGroup(screenX, screenY, GameUiState.groupGrid[row][col])) {
                        Gdx.app.log("test", "button " + row + col + " has been clicked");
                        GameUiState.historyList = new ArrayList<>();
                        GameUiState.saveData = new SaveData();
                        GameUiState.scoreMap = new LinkedHashMap<>();
                        GameUiState.stepCount = 0;
                        this.touchStartRow = row;
                        this.touchStartCol = col;
                        this.onTileClicked(row, col);
                        this.lastDragRow=-1;
                        this.lastDragCol=-1;
                        if (!touchActive) {
                            this.touchActive = true;
                        }
                    }
                }
            }
            // Any touch inside the grid rectangle is consumed, even one between cells that starts
            // no word.
            result = true;
        }
        return result;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Gdx.app.log("test", "touch up");
        screenY= ScreenSize.height -screenY;
        int i;
        int j=-1;
        // Only a touch that began inside the grid is judged; other releases return false.
        if(touchStarted) {
            this.touchActive = false;
            GameUiState.hasChanged = false;
            com.badlogic.gdx.utils.StringBuilder correctWord = new com.badlogic.gdx.utils.StringBuilder();
            // The word is the letters of historyList in selection order, and i, j end at its last
            // cell, where playRightAnswer starts the star.
            if (GameUiState.historyList != null && GameUiState.historyList.size() >= 1) {
                i=-1;
                for (ClueCell oc : GameUiState.historyList
                ) {
                    i = oc.getRow();
                    j = oc.getCol();
                    correctWord.append(oc.getLetter());
                }
                Gdx.app.log("Touch up", "Current selected word is " + correctWord);
                for (int k = 0; k < game.progressTotal; k++) {
                    Gdx.app.log("Touch Up", "Name label at position " + k + " is " + GameUiState.buttons[k].getText());
                    // Names are matched ignoring case, and already checked labels are skipped, so
                    // a found word scores once; the first match ends the loop.
                    if (GameUiState.buttons[k].getName().toString().equalsIgnoreCase(correctWord.toString()) && !GameUiState.buttons[k].isChecked()) {
                        GameUiState.scoreMap.put(correctWord.toString(), GameUiState.historyList);
                        GameUiState.moveList.add(GameUiState.scoreMap);
                        GameUiState.hasChanged = true;
                        game.playRightAnswerSound();
                        playRightAnswer(i, j);
                        // extraList collects the indexes of found words. render ends the level
                        // when its size reaches progressTotal.
                        GameUiState.extraList.add(k);
                        GameUiState.buttons[k].setChecked(true);
                        game.updateProgressBar();
                        game.animateWordFormation(this.dialogStage);
                        break;
                    }
                }
                // On a miss, each selected cell not in a found word is deselected and removed from
                // history; a cell shared with a found word stays highlighted.
                if (!GameUiState.hasChanged) {
                    game.playWrongAnswerSound();
                    Iterator<ClueCell> iterator = GameUiState.historyList.iterator();
                    while (iterator.hasNext()) {
                        ClueCell priorCell = iterator.next();
                        int r = priorCell.getRow();
                        int c = priorCell.getCol();
                        boolean globallyUsed = false;
                        if (GameUiState.moveList != null) {
                            for (Map<String, ArrayList<ClueCell>> entry : GameUiState.moveList) {
                                for (Map.Entry<String, ArrayList<ClueCell>> word : entry.entrySet()) {
                                    String word2 = word.getKey();
                                    for (ClueCell g : word.getValue()) {
                                        int i2 = g.getRow();
                                        int j2 = g.getCol();
                                        if (i2 == r && j2 == c) {
                                            globallyUsed = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // cells that belong to an already found word stay selected
                        if (!globallyUsed) {
                            touchSelector.deselectCell(r, c);
                            iterator.remove();
                        }
                    }
                } else {
                    // selectedItems is read at the same indexes as the word labels, so it must
                    // hold at least progressTotal ClueItem entries.
                    for (int l = 0; l < game.progressTotal; l++) {
                        if (((ClueItem) GameUiState.selectedItems.get(l)).getTitle().equalsIgnoreCase(correctWord.toString())) {
                            EduBankDatabase.getInstance().recordClue(((ClueItem) GameUiState.selectedItems.get(l)).getId());
                            CoinWallet.getInstance().addItem((ClueItem) GameUiState.selectedItems.get(l));
                            break;
                        }
                    }
                    // A found word is passed to touchSelector once its item is recorded and added
                    // to the wallet.
                    touchSelector.onWordTouchUp(correctWord.toString());
                }
            }
        }
        return touchStarted;
    }


    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        try {
            // Same y flip as touchDown; drags count only after a touchDown on a cell set
            // touchActive.
            screenY= ScreenSize.height -screenY;
            int i;
            int j;
            if (this.touchActive) {
                for (int row = 0; row < game.gridSize; row++) {
                    for (int col = 0; col < game.gridSize; col++) {
                        // Only a cell other than the last one entered is tested, so small moves
                        // inside a cell add nothing.
                        if (touchSelector.isPointInGroup(screenX, screenY, GameUiState.groupGrid[row][col])&&(this.lastDragRow != row || this.lastDragCol != col)) {
                            this.lastDragRow = row;
                            this.lastDragCol = col;
                            Gdx.app.log("test", "button " + row + col + " has been clicked");
                            // Left-to-right on the start row. Example: start (2,1), stepCount 1:
                            // entering (2,2) passes 1 <= 2-1 and 1 <= 1. Jumping from (2,2) to
                            // (2,4) also passes, leaving (2,3) for the fill step below.
                            if (this.touchStartRow == row && GameUiState.rowCount == row && this.touchStartCol <= col - GameUiState.stepCount && GameUiState.colCount <= col - 1) {
                                Gdx.app.log("test", "Horizontal L-R : i is " + row + " and j is " + col + ", FirstSelected I is " + this.touchStartRow + "First Selected J is " + this.touchStartCol);
                                this.onTileClicked(row, col);
                            }
                            // This test starts an else-if chain; the left-to-right test above
                            // stands alone, so this chain is still checked after it.
                            if (this.touchStartRow == row && GameUiState.rowCount == row && this.touchStartCol >= GameUiState.stepCount + col && GameUiState.colCount >= col + 1) {
                                Gdx.app.log("test", "Horizontal R-L : i is " + row + " and j is " + col + ", FirstSelected I is " + this.touchStartRow + "First Selected J is " + this.touchStartCol);
                                this.onTileClicked(row, col);
                            } else if (this.touchStartCol == col && GameUiState.colCount == col && this.touchStartRow <= row - GameUiState.stepCount && GameUiState.rowCount <= row - 1) {
                                Gdx.app.log("test", "Vertical T-B : i is " + row + " and j is " + col + ", FirstSelected I is " + this.touchStartRow + "First Selected J is " + this.touchStartCol);
                                this.onTileClicked(row, col);
                            } else if (this.touchStartCol == col && GameUiState.colCount == col && this.touchStartRow >= GameUiState.stepCount + row && GameUiState.rowCount >= row + 1) {
                                Gdx.app.log("test", "Vertical B-T : i is " + row + " and j is " + col + ", FirstSelected I is " + this.touchStartRow + "First Selected J is " + this.touchStartCol);
                                this.onTileClicked(row, col);
                            } else if (this.touchStartRow <= row - GameUiState.stepCount && GameUiState.rowCount <= row - 1 && this.touchStartCol <= col - GameUiState.stepCount && GameUiState.colCount <= col - 1) {
                                if (GameUiState.rowCount - row == GameUiState.colCount - col) {
                                    Gdx.app.log("test", "Diagonal (L to R, T to B): i is " + row + " and j is " + col + ", FirstSelected I is " + this.touchStartRow + "First Selected J is " + this.touchStartCol + " selected count is " + GameUiState.stepCount + ", Last Selected I is " + GameUiState.rowCount + "Last Selected J is " + GameUiState.colCount);
                                    this.onTileClicked(row, col);
                                }
                            } else if (this.touchStartRow <= row - GameUiState.stepCount && GameUiState.rowCount <= row - 1 && this.touchStartCol >= GameUiState.stepCount + col && GameUiState.colCount >= col + 1) {
                                // Down-left: the column change must equal the row change with its
                                // sign flipped, such as last (3,3) to (4,2).
                                if (-(GameUiState.rowCount - row) == GameUiState.colCount - col) {
                                    Gdx.app.log("test", "Diagonal(R to L, T to B): i is " + row + " and j is " + col + ", FirstSelected I is " + this.touchStartRow + "First Selected J is " + this.touchStartCol + " selected count is " + GameUiState.stepCount + ", Last Selected I is " + GameUiState.rowCount + "Last Selected J is " + GameUiState.colCount);
                                    this.onTileClicked(row, col);
                                }
                            } else if (this.touchStartRow >= GameUiState.stepCount + row && GameUiState.rowCount >= row + 1 && this.touchStartCol <= col - GameUiState.stepCount && GameUiState.colCount <= col - 1) {
                                // Up-right: from last (3,3), (2,4) passes since 1 equals -(-1).
                                if (GameUiState.rowCount - row == -(GameUiState.colCount - col)) {
                                    Gdx.app.log("test", "Diagonal(L to R, B to T): i is " + row + " and j is " + col + ", FirstSelected I is " + this.touchStartRow + "First Selected J is " + this.touchStartCol + " selected count is " + GameUiState.stepCount + ", Last Selected I is " + GameUiState.rowCount + "Last Selected J is " + GameUiState.colCount);
                                    this.onTileClicked(row, col);
                                }
                            } else if (this.touchStartRow >= GameUiState.stepCount + row && GameUiState.rowCount >= row + 1 && this.touchStartCol >= GameUiState.stepCount + col && GameUiState.colCount >= col + 1) {
                                // Up-left: rows and columns fall by the same amount, such as last
                                // (3,3) to (1,1).
                                if (GameUiState.rowCount - row == GameUiState.colCount - col) {
                                    Gdx.app.log("test", "Diagonal(R to L, B to T): i is " + row + " and j is " + col + ", FirstSelected I is " + this.touchStartRow + "First Selected J is " + this.touchStartCol + " selected count is " + GameUiState.stepCount + ", Last Selected I is " + GameUiState.rowCount + "Last Selected J is " + GameUiState.colCount);
                                    this.onTileClicked(row, col);
                                }
                            }
                            // fill in the unchecked cells between the first and the current cell
                            if (GameUiState.buttonGrid[row][col].isChecked() && GameUiState.buttonGrid[this.touchStartRow][this.touchStartCol].isChecked()) {
                                Gdx.app.log("test", "button " + row + col + " between the two selected once");
                                // Cells on the start's main diagonal keep column minus row fixed.
                                // Example: start (1,3) gives j = 2 + i, so row 2 fills (2,4);
                                // start (4,1) gives j = i - 3.
                                if (this.touchStartRow - row == this.touchStartCol - col) {
                                    for (i = this.touchStartRow + 1; i < row; i++) {
                                        if (this.touchStartRow <= this.touchStartCol) {
                                            j = this.touchStartCol - this.touchStartRow + i;
                                            if (!GameUiState.buttonGrid[i][j].isChecked()) {
                                                Gdx.app.log("test", "diagonal T-B, L-R button- i " + i + " j " + j + " is checked");
                                                touchSelector.selectCell(i, j, 4);
                                            }
                                        } else if (this.touchStartRow > this.touchStartCol) {
                                            j = i - (this.touchStartRow - this.touchStartCol);
                                            if (!GameUiState.buttonGrid[i][j].isChecked()) {
                                                Gdx.app.log("test", "diagonal T-B, L-R button- i " + i + " j " + j + " is checked");
                                                touchSelector.selectCell(i, j, 4);
                                            }
                                        }
                                    }
                                    for (i = row + 1; i < this.touchStartRow; i++) {
                                        if (this.touchStartRow <= this.touchStartCol) {
                                            j = this.touchStartCol - this.touchStartRow + i;
                                            if (!GameUiState.buttonGrid[i][j].isChecked()) {
                                                Gdx.app.log("test", "diagonal B-T, R-L button- i " + i + " j " + j + " is checked");
                                                touchSelector.selectCell(i, j, 3);
                                            }
                                        } else if (this.touchStartRow > this.touchStartCol) {
                                            j = i - (this.touchStartRow - this.touchStartCol);
                                            if (!GameUiState.buttonGrid[i][j].isChecked()) {
                                                Gdx.app.log("test", "diagonal B-T, R-L button- i " + i + " j " + j + " is checked");
                                                touchSelector.selectCell(i, j, 3);
                                            }
                                        }
                                    }
                                } else if (-(this.touchStartRow - row) == this.touchStartCol - col) {
                                    // On the other diagonal row plus column is fixed. Example:
                                    // start (1,4) to (4,1) fills (2,3) and (3,2).
                                    for (i = this.touchStartRow + 1; i < row; i++) {
                                        j = this.touchStartCol + this.touchStartRow - i;
                                        if (!GameUiState.buttonGrid[i][j].isChecked()) {
                                            Gdx.app.log("test", "diagonal T-B, R-L button- i " + i + " j " + j + " is checked");
                                            touchSelector.selectCell(i, j, 4);
                                        }
                                    }
                                    for (i = row + 1; i < this.touchStartRow; i++) {
                                        j = this.touchStartCol + this.touchStartRow - i;
                                        if (!GameUiState.buttonGrid[i][j].isChecked()) {
                                            Gdx.app.log("test", "diagonal B-T, L-R button- i " + i + " j " + j + " is checked");
                                            touchSelector.selectCell(i, j, 3);
                                        }
                                    }
                                } else if (row == this.touchStartRow) {
                                    // On the start row, cells strictly between the two columns are
                                    // filled; adjacent cells need no fill.
                                    if (col + 1 < this.touchStartCol) {
                                        Gdx.app.log("test", "Horizontal R-L : j is " + col + " and FirstSelected j is " + this.touchStartCol);
                                        for (int m = col + 1; m < this.touchStartCol; m++) {
                                            if (!GameUiState.buttonGrid[row][m].isChecked()) {
                                                Gdx.app.log("test", "Horizontal button " + row + m + " between the two selected once");
                                                touchSelector.selectCell(row, m, 1);
                                            }
                                        }
                                    } else if (col - 1 > this.touchStartCol) {
                                        Gdx.app.log("test", "Horizontal L-R: j is " + col + " and FirstSelected j is " + this.touchStartCol);
                                        for (int k = this.touchStartCol + 1; k < col; k++) {
                                            Gdx.app.log("test", "Horizontal L-R : i is " + row + " j is " + k);
                                            if (!GameUiState.buttonGrid[row][k].isChecked()) {
                                                touchSelector.selectCell(row, k, 2);
                                            }
                                        }
                                    }
                                } else if (col == this.touchStartCol) {
                                    Gdx.app.log("test", "Vertical button " + row + col + " between the two selected once");
                                    if (row + 1 < this.touchStartRow) {
                                        Gdx.app.log("test", "Vertical B-T");
                                        for (int k = row + 1; k < this.touchStartRow; k++) {
                                            if (!GameUiState.buttonGrid[k][col].isChecked()) {
                                                Gdx.app.log("test", "Vertical button - current i " + k + " and j " + col + " is not checked");
                                                touchSelector.selectCell(k, col, 3);
                                            }
                                        }
                                    } else if (row - 1 > this.touchStartRow) {
                                        Gdx.app.log("test", "Vertical T-B");
                                        // This loop starts at the start row itself, which is
                                        // already checked and so skipped by the isChecked test.
                                        for (i = this.touchStartRow; i < row; i++) {
                                            if (!GameUiState.buttonGrid[i][col].isChecked()) {
                                        touchSelector.selectCell(i, col, 4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception during a drag is printed and the drag goes on with the next event.
            ex.printStackTrace();
        }
        // Drags always return false, so the base stage also receives them.
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }


    /**
     * A nested callback contract with start, cancel and finish hooks.
     */
    public interface StageListener {
        void onStart();
        void onCancel();
        void onFinish();
    }
}
