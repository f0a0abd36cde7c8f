/*
 * Shows the end-of-level score card. show builds a vertical three-page pager (result header and
 * stars, a round button, and an EduBankDialog menu panel), credits a coin reward for three stars,
 * and arms timers that render advances each frame. render draws the background and the stage, then
 * per-star reel animations, the burst animation and, once that finishes with three stars, a
 * slide-in reward dialog on its own stage. After maxTime seconds render scrolls the pager to its
 * last page. NavigateListener and ReturnToLevelsTask call dispose before changing screens, and
 * dispose returns early once panel is null.
 */
package com.a.a.screens;

import com.game.core.data.CoinWallet;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.a.scene.ActionTimer;
import com.a.scene.BaseScreen;
import com.a.scene.PagedScrollPane;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.callback.AdController;
import com.game.core.MainGame;
import com.store.ui.dialog.EduBankDialog;

public class ResultScreen extends BaseScreen implements AdController {

    @Override
    public void setAdsVisible(boolean show) {

    }

    @Override
    public boolean showInterstitial(BaseScreen gameplayScreen, String action) {
        return false;
    }

    @Override
    public void showEarnDialog(BaseScreen gameplayScreen, String action) {

    }

    @Override
    public void requestRewardedAd(boolean show, int coins) {

    }

    @Override
    public void onRewardedAdResult() {

    }

    /**
     * The return to the level list is handed to postRunnable so it runs on the render thread
     * rather than inside this callback.
     */
    @Override
    public void onAdClosed() {
        Gdx.app.postRunnable(new ReturnToLevelsTask(this));
    }
    /**
     * Built fresh in each show; listeners pass it to changeScreen as the outgoing stage, and
     * dispose frees it.
     */
    Stage scoreCardStage;
	private Table rootTable;

	private Table scoreTable;
	/**
	 * Package-visible so PanelListener can scroll it back to the top page.
	 */
	PagedScrollPane pager;

	private Dialog rewardDialog;

	private Stage dialogStage;
	/**
	 * Elapsed time of each star's reel animation, indexed by star; -1 means idle. render advances
	 * the entries that are not -1, and each drawReel method sets its entry back to -1 when the
	 * animation ends.
	 */
	private float[] reelTimers;
	private BitmapFont shadowFont;
	private BitmapFont blackFont;
	/**
	 * Seconds counted since show finished; -1 stops the count. When it reaches maxTime, render
	 * scrolls to the last pager page.
	 */
	private float countdown = -1;
	/**
	 * Overwritten by buildStarsTable during show: 12 with three stars, otherwise 7.
	 */
	private float maxTime = 5.0f;
	private EduBankDialog panel;
	float levelAnimTime = -1;
	private String rewardText="";
	/**
	 * Computed once at construction from int window sizes with integer division: a 1080 by 1920
	 * window gives 180 by 213.
	 */
	private float reelWidth=Gdx.graphics.getWidth()/6;
	private float reelHeight =Gdx.graphics.getHeight()/9;
		public ResultScreen(MainGame game) {
		super(game);
	}

	@Override
	public void update2(float delta) {

	}
	
	@Override
	public void show() {

		game.openLink("Score Card Page");

		// update music
		game.updateMusic();

		shadowFont =  game.skin.get("boldShadow-font", BitmapFont.class);
		blackFont =  game.skin.get("arialBlackBold", BitmapFont.class);
		game.playScoreCardSound();
		levelAnimTime= -1;
		// Must exist before buildStarsTable runs below, which sets the entry of each earned star
		// to 0 to start its reel.
		reelTimers = new float[3];
		for (int i = 0; i < 3; i++) {
			reelTimers[i] = -1;
		}

		// Keeps the Android back key from reaching the system while this screen is up.
		Gdx.input.setCatchBackKey(true);
		// assemble stage for the score card
		scoreCardStage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));

		// assemble stage for the reward dialog
		dialogStage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));

		// texture atlas for scene2d ui: the one the game loaded, so no copy is made per visit
		TextureAtlas atlas = game.uiAtlas;


		rootTable = new Table();
		rootTable.setFillParent(true);

		// three stars earn a coin reward
		if (game.gameSettings.getStars() == 3) {
			rewardText ="+5";
			// the reward shrinks with each ten levels
			int nextLevel = Integer.parseInt(game.gameSettings.getNextLevel());
			// Tiers by next level: up to 11 keeps +5; after subtracting 1, 12 to 20 divide to 1
			// for +4, 21 to 30 to 2 for +3, 31 to 40 to 3 for +2, and 41 upward reach default,
			// which logs and keeps +5.
			if (nextLevel > 11) {
				nextLevel -= 1;

				switch (nextLevel/10) {

					case 1:
						rewardText = "+4";
						break;
					case 2:
						rewardText = "+3";
						break;
					case 3:
						rewardText = "+2";
						break;
					default:
						Gdx.app.log("Reward", "wrongChoice");
						break;
				}

			}
			int totalCoins = CoinWallet.getInstance().getCoins();
			// The reward text doubles as the amount: parseInt accepts the leading plus sign, so +4
			// adds 4 coins, and the total is stored back as a string.
			CoinWallet.getInstance().setCoins((totalCoins + Integer.parseInt(rewardText)) + "");

		}

		// initialize score table
		scoreTable = new Table();

		Table scoreAnimationTable = new Table();
		Table menu = new Table();

		// get the space needed to compensate for the fab image
		float fabSpace = Gdx.graphics.getHeight()/8;

		// Score page rows from the top: a gap, the result label, a gap, then the stars block, with
		// heights as fractions of the window height.
		scoreTable.add().width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight() / 35f);
		scoreTable.row();
		scoreTable.add(buildHeader()).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight() / 5f);
		scoreTable.row();
		scoreTable.add().width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight() / 20f);
		scoreTable.row();
		scoreTable.add(buildStarsTable()).width(Gdx.graphics.getWidth() / 1.2f).height(Gdx.graphics.getHeight()/2);

		scoreAnimationTable.add(scoreTable).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight() -fabSpace);
		menu.add(buildPanel()).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight()- fabSpace);
	
		Table fab = new Table();
		
		// Round button with a random circular background and the shared icon image; its listener
		// only logs touches.
		Button fabButton = new Button(game.circularBgDrawables.get(GameUiState.random.nextInt(game.circularBgDrawables.size())));
		fabButton.add(game.evIconImage);
		fabButton.addListener(new PressLogListener(this));

		fab.add(fabButton).width(fabSpace).height(fabSpace);


		// create the score card pager
		pager = new FlingPane(this);
		pager.setSnapOnStop(false);
		pager.setFlingTime(0.45f);
		pager.setOverscroll(false, false);
		// Each item is followed by row(), so the three pages stack vertically (score card, round
		// button, menu panel), and the countdown and PanelListener scroll along Y.
		pager.addItemHorizontal(scoreAnimationTable);
		pager.getContent().row();

		pager.addItemHorizontal(fab);
		pager.getContent().row();

		pager.addItemHorizontal(menu);
		rootTable.center();
		rootTable.add(pager).width(Gdx.graphics.getWidth()).height(Gdx.graphics.getHeight());
		scoreCardStage.addActor(rootTable);

		// Only the score card stage is made the input processor; dialogStage is only drawn.
		Gdx.input.setInputProcessor(scoreCardStage);
		game.fadeInStage(scoreCardStage);
		// Starts the auto-scroll clock that render compares with maxTime.
		countdown = 0;

	}

	@Override
	public void render(float delta) {
		// after the countdown, scroll the pager to the bottom

		if (countdown != -1) {
			// With three stars maxTime is 12, so at 60 frames per second the pager jumps to its
			// last page after about 720 frames; countdown then stays at -1 until the next show.
			countdown += delta;
			if (countdown >= maxTime) {
				countdown = -1;
				pager.setScrollY(pager.getMaxY());
				pager.snapToNearestY();
			}
		}
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		// clear the screen to white
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// draw the background without blending

		game.batch.begin();
		// The background is drawn with blending off, so its alpha is ignored; blending is turned
		// back on before end so later batch draws blend.
		game.batch.disableBlending();
		game.batch.draw(game.scoreCardBgTexture, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

		game.batch.enableBlending();
		game.batch.end();
		scoreCardStage.act(delta);
		scoreCardStage.draw();

		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {

		}

		// draw the reward dialog if it is shown
		if (rewardDialog != null) {

			// The dialog stage is acted and drawn only after showRewardDialog has created a
			// dialog, and it lands above the score card.
			dialogStage.act();

			game.batch.begin();
			game.batch.disableBlending();

			dialogStage.draw();
			game.batch.enableBlending();
			game.batch.end();
		}
		if (levelAnimTime != -1) {
		
			levelAnimTime += delta;
			drawLevelAnimation();
			scoreCardStage.getBatch().begin();

			scoreCardStage.getBatch().end();
		}
		// Each earned star's reel draws over the stage at its own x center: a third, half and two
		// thirds of the window width.
		if (reelTimers[0] != -1) {
			// update that particular reel timer
			reelTimers[0] += delta;
			drawReel1();

		}
		if (reelTimers[1] != -1) {
			// update that particular reel timer
			reelTimers[1] += delta;
			drawReel2();

		}
		if (reelTimers[2] != -1) {
			// update that particular reel timer
			reelTimers[2] += delta;
			drawReel3();

		}
	}

	/**
	 * Draws the current non-looping frame of the star animation for star one, centered at width/3
	 * and height/1.86; with 1080 by 1920 and a 180 by 213 reel that is x 270, y about 926. Once
	 * the animation is finished the timer goes back to -1.
	 */
	private void drawReel1() {
		game.batch.begin();
		game.batch.draw(game.starRatingAnimation.getKeyFrame(reelTimers[0], false),
				(Gdx.graphics.getWidth() / 3) -reelWidth/2,
				(Gdx.graphics.getHeight() / 1.86f) -reelHeight/2,
				reelWidth,
				reelHeight);
		if(game.starRatingAnimation.isAnimationFinished(reelTimers[0])){
		reelTimers[0] =-1;
		}
		game.batch.end();
	}

	/**
	 * Same as drawReel1 for star two, centered at half the window width.
	 */
	private void drawReel2() {
		game.batch.begin();
		game.batch.draw(game.starRatingAnimation.getKeyFrame(reelTimers[1], false),
				(Gdx.graphics.getWidth() / 2) -reelWidth/2,
				(Gdx.graphics.getHeight() / 1.86f) -reelHeight/2,
				reelWidth,
				reelHeight);
		if(game.starRatingAnimation.isAnimationFinished(reelTimers[1])){
			reelTimers[1] =-1;
		}
		game.batch.end();
	}

	/**
	 * Same as drawReel1 for star three, centered at width/1.5.
	 */
	private void drawReel3() {
		game.batch.begin();
		game.batch.draw(game.starRatingAnimation.getKeyFrame(reelTimers[2], false),
				(Gdx.graphics.getWidth() / 1.5f) -reelWidth/2,
				(Gdx.graphics.getHeight() / 1.86f) -reelHeight/2,
				reelWidth,
				reelHeight);
		if(game.starRatingAnimation.isAnimationFinished(reelTimers[2])){
			reelTimers[2] =-1;
		}
		game.batch.end();
	}
	/**
	 * Draws the burst centered in the window at width/1.32 by height/2. When it finishes, the
	 * timer returns to -1 and, for three stars, the reward dialog is shown, so the dialog always
	 * follows the burst.
	 */
	private void drawLevelAnimation() {
		game.batch.begin();
		float myWidth = Gdx.graphics.getWidth() / 1.32f;
		float myHeight = Gdx.graphics.getHeight() / 2f;
		game.batch.draw(game.starBurstAnimation.getKeyFrame(levelAnimTime, false),
				(Gdx.graphics.getWidth() / 2) - myWidth / 2,
				(Gdx.graphics.getHeight() / 2) - myHeight / 2, myWidth, myHeight);
		if(game.starBurstAnimation.isAnimationFinished(levelAnimTime)){
			levelAnimTime= -1;

			// show the reward when all three stars were earned
			if (game.gameSettings.getStars() == 3) {
				showRewardDialog();

			}
		}
		game.batch.end();
	}

	/**
	 * The panel field set here is what dispose checks before freeing anything; it needs
	 * scoreCardStage to exist, which show creates first.
	 */
	private Table buildPanel(){
		PanelListener dialogListener = new PanelListener(this);
		 panel = new ScreenPanel(this, game, scoreCardStage, dialogListener, true, 1);
		panel.setMovable(false);

		return panel.getContentTable();
	}
	private Table buildHeader() {
		Table parent = new Table();
		parent.align(Align.center);
		parent.add(buildResultLabel()).width(Gdx.graphics.getWidth() / 1.1f).height(Gdx.graphics.getHeight() / 9f);
		return parent;
	}



	/**
	 * levelCleared picks the clear or fail text. buildStarsTable uses the same flag for
	 * background, stars and the next button.
	 */
	public Table buildResultLabel() {

		Label.LabelStyle levelLabelStyle = new Label.LabelStyle(shadowFont, game.brownColor);
		Table levelTable = new Table();
		levelTable.center();
		Label resultLabel;
		if (game.levelCleared) {
			resultLabel = new Label(game.gameData.getLevelClearText(), levelLabelStyle);
			Gdx.app.log("textLevelClear", game.gameData.getLevelClearText() + "");
		} else {
			resultLabel = new Label(game.gameData.getLevelFailText(), levelLabelStyle);
			Gdx.app.log("textLevelFail", game.gameData.getLevelFailText() + "");
		}

		resultLabel.setFontScale(game.scaleFont((0.6f)));
		resultLabel.setAlignment(Align.center);
		resultLabel.setWrap(true);
		levelTable.add(resultLabel).expand().fill().padBottom(18).center();

		return levelTable;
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

	}

	@Override
	public void dispose() {
		// No panel: the card was never shown, or HOME, RETRY or NEXT already freed it.
		if (panel == null) {
			return;
		}
		// Frees both stages built in show; the message and movie blink timers are cancelled and
		// paused whatever the result was.
		scoreCardStage.dispose();
		dialogStage.dispose();
		game.messageBlinkTimer.cancel();
		game.messageBlinkTimer.pause();

		game.movieBlinkTimer.cancel();
		game.movieBlinkTimer.pause();

		// secondMovieBlinkTimer keeps running when checkPurchases returns true.
		if (!game.checkPurchases()) {
			game.secondMovieBlinkTimer.cancel();
			game.secondMovieBlinkTimer.pause();
		}

        // Setting panel to null makes any later dispose call return at the guard above.
        panel.clear();
		panel= null;
		rootTable =null;
		scoreTable =null;
		pager.clear();

		rewardDialog=null;
		rewardText=null;
	}

	/**
	 * Puts the coin image, the "Reward:" label with rewardText and the reward character into a
	 * fresh RewardDialog on dialogStage, then animates it in and out.
	 */
	private void showRewardDialog() {

		// the labels use a gold color
		Table r = new Table();
		r.setFillParent(true);
		r.top();

		// style
		Label.LabelStyle labelStyle = new Label.LabelStyle(blackFont, new Color(251 / 255f, 175 / 255f, 30 / 255f, 1));

		// define label text
		Label textLabel = new Label("Reward:", labelStyle);
		textLabel.setWrap(true);
		textLabel.setFontScale(game.scaleFont((0.8f)));
		textLabel.setAlignment(Align.center);
		Label rewardLabel = new Label(rewardText, labelStyle);
		rewardLabel.setWrap(true);
		rewardLabel.setFontScale(game.scaleFont((1.4f)));
		rewardLabel.setAlignment(Align.center);


		Table rewardCoinsPanel = new Table();
		rewardCoinsPanel.add(textLabel).height(Gdx.graphics.getWidth() / 9).padLeft(game.scaleWidth(85));
		rewardCoinsPanel.row();
		rewardCoinsPanel.row();
		rewardCoinsPanel.add(rewardLabel).height(Gdx.graphics.getWidth() / 9);

		r.add().height(35);

		r.row();
		Image image = new Image(game.gameplayDracoinTexture);
		r.add(image).height(Gdx.graphics.getWidth() / 5).width(Gdx.graphics.getWidth() / 5).center().colspan(2);
		r.row();
		r.add(rewardCoinsPanel).expand().fill();
		Image reward = game.rewardCharacterImage;
		r.add(reward).align(Align.bottom).center().height(Gdx.graphics.getWidth() /2.4f).width(Gdx.graphics.getWidth() /3f).expand().fill().right();

		// A dialog from an earlier call is hidden and cleared first, so only one reward dialog
		// exists.
		if (rewardDialog != null) {
			rewardDialog.hide();
			rewardDialog.cancel();
			rewardDialog.clear();
			rewardDialog = null;
		}
		rewardDialog = new RewardDialog(this, "", game.skin);
		rewardDialog.getContentTable().top();
		rewardDialog.getContentTable().add(r).expand().fill();
		rewardDialog.setBackground(game.scoreCardRewardBgImage.getDrawable());
		rewardDialog.setMovable(false);

		Dialog shownDialog = rewardDialog.show(dialogStage);
		float width = Gdx.graphics.getWidth() / 1.4f;
		shownDialog.setPosition((Gdx.graphics.getWidth() - width) / 2, game.scaleHeight(200));

		// Sequence: become transparent while moving to the top edge at x width/7 over 0.1s, fade
		// in while dropping to height/6 over 0.5s, rise to height/3.5, hold 3s, slide to y 0, then
		// remove itself from the stage.
		Action[] delay3 = new Action[6];
		delay3[0] = Actions.parallel(Actions.alpha(0),
				Actions.moveTo(ScreenSize.width / 7f, ScreenSize.height, 0.1f));
		delay3[1] = Actions.parallel(Actions.alpha(1, 0.5f),
				Actions.moveTo(ScreenSize.width / 7f, ScreenSize.height / 6f, 0.5f));
		delay3[2] = Actions.moveTo(ScreenSize.width / 7f, ScreenSize.height / 3.5f, 0.2f);
		delay3[3] = Actions.delay(3);
		delay3[4] = Actions.parallel(Actions.alpha(1, 0.5f), Actions.moveTo(ScreenSize.width / 7f, 0, 0.5f));
		delay3[5] = Actions.removeActor();
		rewardDialog.addAction(Actions.sequence(delay3));
	}

	/**
	 * Builds a five-column grid: spacer, three star cells, spacer; then the score spanning all
	 * five; then the buttons. A fail counts as zero stars whatever gameSettings holds. It also
	 * sets maxTime, starts reel timers and schedules a burst task, so calling it has effects
	 * beyond layout.
	 */
	public Table buildStarsTable() {
		Table starsTable = new Table();
		starsTable.center();
		int unlockedStars = 0;
		if (game.levelCleared) {
			starsTable.setBackground(game.levelClearedBgImage.getDrawable());
			unlockedStars = game.gameSettings.getStars();

		} else {
			starsTable.setBackground(game.levelFailedBgImage.getDrawable());
		}

		// check if the user earned 3 stars to play special animation
		if(unlockedStars ==3){
			maxTime = 12f;

			// activate reset task
			ActionTimer actionTimer = new ActionTimer();
			// With three stars, ThreeStarBurstTask runs 1.2 seconds later; otherwise BurstResetTask
			// runs only on a clear.
			actionTimer.schedule(new ThreeStarBurstTask(this,actionTimer), 1.2f);
		}else{
			// start the burst animation after a delay
			if (game.levelCleared) {
				ActionTimer actionTimer = new ActionTimer();
				actionTimer.schedule(new BurstResetTask(this, actionTimer), 1.2f);
			}
			maxTime = 7f;
		}
		// wrap table for the stars

		starsTable.add().width(Gdx.graphics.getWidth() / 4).height(Gdx.graphics.getHeight() / 9);
		for (int i = 0; i < 3; i++) {
			// Star i is earned when i+1 <= unlockedStars: with 2 stars, cells 0 and 1 are filled
			// and start their reels, while cell 2 stays blank.
			if (i + 1 <= unlockedStars) {
				reelTimers[i] = 0;
				starsTable.add(new Image(game.starBgTexture)).width(Gdx.graphics.getWidth() / 6)
						.height(Gdx.graphics.getHeight() / 9);
			} else {
				starsTable.add(new Image(game.starBlankTexture)).width(Gdx.graphics.getWidth() / 6)
						.height(Gdx.graphics.getHeight() / 9);
			}
		}
		starsTable.add().width(Gdx.graphics.getWidth() / 4).height(Gdx.graphics.getHeight() / 9);
		starsTable.row();

		starsTable.add(buildScoreLabel(game.gameSettings.getScore() + ""))
				.width(Gdx.graphics.getWidth() / 1.5f).height(Gdx.graphics.getHeight() / 8)
				.colspan(5);

		starsTable.row();
		starsTable.add().width(Gdx.graphics.getWidth() / 4).height(Gdx.graphics.getHeight() / 10);


		Table clearTable = new Table();
// random bg drawable
		int index = GameUiState.random.nextInt(game.circularBgDrawables.size());
		// All three buttons share one random background index.
		clearTable.add(buildShareButton(index)).width(Gdx.graphics.getWidth() / 7f)
				.height(Gdx.graphics.getHeight() / 12f).pad(game.scaleWidth(15));
		clearTable.add(buildMenuButton(index)).width(Gdx.graphics.getWidth() / 7f)
				.height(Gdx.graphics.getHeight() /12f ).pad(game.scaleWidth(15));
		// The next button appears only after a clear, so a fail shows just the home and retry
		// buttons.
		if (game.levelCleared) {
			clearTable.add(buildHintButton(index)).width(Gdx.graphics.getWidth() / 7f)
					.height(Gdx.graphics.getHeight() / 12f).pad(game.scaleWidth(15));
		}
		// A colspan of 3 plus the two spacers keeps this row on the five-column grid.
		starsTable.add(clearTable).width(Gdx.graphics.getWidth() / 2).height(Gdx.graphics.getHeight() / 10).colspan(3);

		starsTable.add().width(Gdx.graphics.getWidth() / 4).height(Gdx.graphics.getHeight() / 10);
		starsTable.row();

		return starsTable;
	}

	/**
	 * Retry button; its click is handled by OpenLoadingListener.
	 */
	public Button buildMenuButton(int index) {

		Button playButton = new Button(game.circularBgDrawables.get(index));
		playButton.stack(game.retryIconImage).expand().fill();
		playButton.row();
		playButton.addListener(new OpenLoadingListener(this));
		return playButton;
	}

	// HOME
	public Button buildShareButton(int index) {
		// create button that takes up a fixed size and pads the image
		Button playButton = new Button(game.circularBgDrawables.get(index));
		playButton.stack(game.homeIconImage).expand().fill();
		playButton.addListener(new OpenLevelsListener(this));
		return playButton;
	}

	// NEXT
	public Button buildHintButton(int index) {
		// create button that takes up a fixed size and pads the image
		Button playButton = new Button(game.circularBgDrawables.get(index));
		playButton.stack(game.nextIconImage).expand().fill();
		playButton.addListener(new NavigateListener(this));
		return playButton;
	}

	/**
	 * Two rows: "Score" in the shadow font and brown, then the value in the black font and red.
	 */
	public Table buildScoreLabel(String score) {

		Label.LabelStyle levelLabelStyle = new Label.LabelStyle(shadowFont, game.brownColor);
		Table levelTable = new Table();
		levelTable.center();

		// define label text
		Label scoreTextLabel = new Label("Score", levelLabelStyle);
		scoreTextLabel.setFontScale(game.scaleFont((0.7f)));
		scoreTextLabel.setAlignment(Align.center);

		Label.LabelStyle scoreLabelStyle = new Label.LabelStyle(blackFont, Color.RED);
		Label scoreLabel = new Label(score + "", scoreLabelStyle);
		// This changes the color on the skin's shadow font object itself, which other users of
		// that font share; the label styles here carry their own colors.
		shadowFont.setColor(Color.WHITE);
		scoreLabel.setFontScale(game.scaleFont((0.9f)));
		scoreLabel.setAlignment(Align.center);

		levelTable.add(scoreTextLabel);

		// next row for level text
		levelTable.row();
		levelTable.add(scoreLabel);

		return levelTable;
	}

	
}
