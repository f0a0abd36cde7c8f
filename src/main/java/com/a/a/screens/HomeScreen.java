/*
 * Builds and runs the home screen. show creates a stage sized to the current window and reads the
 * splash text and asset keys from game. From these it lays out a title, subtitle, background and
 * pulsing character, adds play, more-apps and five social buttons, and picks one of four random
 * title animations. render draws three shader meshes with the game batch's projection matrix, then
 * acts and draws the stage, and exits on the back key. show creates the stage and rootTable;
 * dispose frees the stage once and clears rootTable. Listeners in this package reach game and
 * homeStage through the screen.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.core.MainGame;
import com.a.common.ScreenSize;
import com.a.common.GameUiState;
import com.a.scene.BaseScreen;

public class HomeScreen extends BaseScreen {
	
	/**
	 * Package-private so PlayClickListener can pass it to changeScreen; a new stage is built on
	 * each show.
	 */
	Stage homeStage;
	private BitmapFont font;
	private Label titleLabel;
	private Label subtitleLabel;
	private Table rootTable;
	private Image characterImage ;
	public HomeScreen(MainGame game) {
		super(game);
	}
	@Override
	public void show() {
		game.openLink("Home Page");
		
		// Keeps Android from handling the back key itself, so render can poll Keys.BACK and exit.
		Gdx.input.setCatchBackKey(true);
		float w =  Gdx.graphics.getWidth(); 
		float h =	Gdx.graphics.getHeight();

		// World size equals the window's pixel size when show runs, so one unit is one pixel;
		// resize does nothing, so the viewport keeps this size afterwards.
		StretchViewport viewport = new StretchViewport(w, h);
		viewport.setScreenPosition(0, 0);

		homeStage = new Stage(viewport);
		// render takes this batch's projection matrix for the mesh shader. The batch it replaces
		// is freed first.
		game.batch.dispose();
		game.batch = new SpriteBatch();
		

		System.out.println("Game Splash screen opened");

		game.updateMusic();

		// The stage takes input so its buttons receive clicks.
		Gdx.input.setInputProcessor(homeStage);

		rootTable = new Table();
		rootTable.setBounds(0, 0, ScreenSize.width, ScreenSize.height);
		// Fill-parent makes the table follow the stage size, and top() packs its rows against the
		// upper edge.
		rootTable.setFillParent(true);
		rootTable.top();

		Table root1 = new Table();

		// An empty table used as a top spacer one fifteenth of the screen high, e.g. 128 units
		// when ScreenSize.height is 1920.
		rootTable.add(root1).width(ScreenSize.width).height(ScreenSize.height/15f);

		//Label and Character image
		font=game.skin.get("earthquake", BitmapFont.class);
		Label.LabelStyle style=new Label.LabelStyle(font, Color.WHITE);

		// title and subtitle are stored together, separated by "##"
		String	playSplashLabel=game.gameData.getSplashText().substring(0, game.gameData.getSplashText().indexOf("##"));
		// Without the separator indexOf gives -1 and substring(0, -1) throws, so the splash text
		// must contain it. Titles over 16 characters break at their first space; one character is
		// swapped for another, so the length is unchanged.
		if(playSplashLabel.length()>16) {
				playSplashLabel = playSplashLabel.replaceFirst(" ", "\n");
		}
		titleLabel=new Label(playSplashLabel+"", style);
		Gdx.app.log("Varient name", "Lenght of the current varient is "+titleLabel.getText().toString().length());


		// Scale follows the title length after the break: up to 9 characters gets 1.5, up to 16
		// gets 0.9, longer gets 0.85. A 20-character title is split at its first space but keeps
		// length 20, so it gets 0.85.
		if(titleLabel.getText().toString().length()<=9) {
			titleLabel.setFontScale(game.scaleFont(1.5f));
		}else if(titleLabel.getText().toString().length()<=16) {
			titleLabel.setFontScale(game.scaleFont(0.9f));
		}else {
			titleLabel.setFontScale(game.scaleFont(0.85f));
		}
		titleLabel.setWidth(rootTable.getWidth());
		titleLabel.setAlignment(Align.center);


		// The +2 skips both separator characters; a separator at the very end gives an empty
		// subtitle.
		playSplashLabel=game.gameData.getSplashText().substring(game.gameData.getSplashText().indexOf("##")+2);
		subtitleLabel=new Label(playSplashLabel+"", style);

		// The subtitle is sized from the title's length, so a title of up to 9 characters pairs
		// with a larger 0.8 subtitle.
		if(titleLabel.getText().toString().length()<=9) {
			subtitleLabel.setFontScale(game.scaleFont(0.8f));
		}else {
			subtitleLabel.setFontScale(game.scaleFont(0.7f));
		}

		subtitleLabel.setAlignment(Align.center);
		titleLabel.setWidth(rootTable.getWidth());
		Table titleTable=new Table();
		titleTable.top();

		
		// Title and subtitle rows are one tenth and one seventeenth of the screen high, each as
		// wide as rootTable.
		titleTable.add(titleLabel).width(rootTable.getWidth()).height(ScreenSize.height/10f);
		titleTable.row();
		titleTable.add(subtitleLabel).width(rootTable.getWidth()).height(ScreenSize.height/17f);

		Table table = new Table();
		Table centerTable=new Table();
		
		// The file name comes from levelKeys and is appended to a fixed folder path.
		Texture backgroundTexture=game.assets.get("Standard_component/PLAY SPLASH/"+game.levelKeys.get("splashbg"),Texture.class);
		// The texture is wrapped in a throwaway Image only to get its drawable for the Image that
		// is placed.
		Drawable background1 = new Image(backgroundTexture).getDrawable();
		Image backgroundImage = new Image(background1);
		backgroundImage.setOrigin(0, 0);
		
		centerTable.add(backgroundImage).width(game.scaleWidth(580)).height(game.scaleHeight(580));
		
		
		Texture characterTexture=game.assets.get("Standard_component/PLAY SPLASH/"+game.levelKeys.get("playsplashcharacter"),Texture.class);
		Drawable drawableCharacter = new Image(characterTexture).getDrawable();
		characterImage = new Image(drawableCharacter);
		// An origin at half the cell width and full height puts the pivot at the top centre, so
		// the pulse shrinks toward that point.
		characterImage.setOrigin(game.scaleWidth(150), game.scaleHeight(300));
		table.add(characterImage).width(game.scaleWidth(300)).height(game.scaleHeight(300));
		
		// Stack draws its children in add order, so the title lies over the character, which lies
		// over the background.
		final Stack stack = new Stack();

	//background,character,title
		stack.add(centerTable);
		stack.add(table);
		stack.add(titleTable);
		rootTable.row();
		// The stack takes the full width and the screen height minus scaleHeight(300), in the row
		// below the top spacer.
		rootTable.add(stack).width(ScreenSize.width).height(ScreenSize.height-game.scaleHeight(300));
		// One index is drawn and passed to both buttons, so play and more-apps share the same
		// background drawable.
		int randomIndex = GameUiState.random.nextInt(game.rectangularBgDrawables.size());

		// Buttons are added as actors, not cells, so the table layout ignores them and their own
		// setPosition places them.
		rootTable.addActor(createPlayButton(randomIndex));

		rootTable.addActor(createMoreAppsButton(randomIndex));

		// Must come after rootTable is created, since the bar is added to it as an actor.
		addBottomBar();
		homeStage.addActor(rootTable);
		
		//character image animation
		characterImage.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
				Actions.scaleTo(.5f, .5f, 1f),
				Actions.scaleTo(1f, 1f, .7f))));
		
		// One of four title entrances is picked each time show runs: 0 fades in over 2 s, 1 drops
		// in from the top edge, 2 slides the labels in from opposite sides, and 3 wanders forever.
		switch(GameUiState.random.nextInt(4)) {
		case 0:
			titleLabel.addAction(Actions.sequence(Actions.alpha(0f),Actions.fadeIn(2f)));
			subtitleLabel.addAction(Actions.sequence(Actions.alpha(0f),Actions.fadeIn(2f)));
			break;
		case 1:
			// Each action first jumps to the hidden start spot at alpha 0 in 0.1 s, then moves and
			// fades in together over 2 s. The subtitle ends scaleHeight(100) below the title.
			titleLabel.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),Actions.moveTo(0, rootTable.getHeight(), 0.1f)),
		 		                            			  Actions.parallel(Actions.alpha(1f),Actions.moveTo(0, rootTable.getHeight()-game.scaleHeight(420) ,2f))));
			subtitleLabel.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),Actions.moveTo(0, rootTable.getHeight(), 0.1f)),
                    			   Actions.parallel(Actions.alpha(1f),Actions.moveTo(0, rootTable.getHeight()-game.scaleHeight(520) ,2f))));
			break;
		case 2:
			// The title starts one table width to the left and the subtitle one width to the
			// right, and both arrive at x 0.
			titleLabel.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),Actions.moveTo(-rootTable.getWidth(), rootTable.getHeight()-game.scaleHeight(350), 0.1f)),
		 		                            			  Actions.parallel(Actions.alpha(1f),Actions.moveTo(0, rootTable.getHeight()-game.scaleHeight(420) ,2f))));
			
			subtitleLabel.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),Actions.moveTo(rootTable.getWidth(), rootTable.getHeight()-game.scaleHeight(450), 0.1f)),
                    			   Actions.parallel(Actions.alpha(1f),Actions.moveTo(0, rootTable.getHeight()-game.scaleHeight(520) ,2f))));
			break;
		case 3:
			
			// The random targets are drawn once, when the actions are built, so each 16.5 s cycle
			// (11 moves of 1.5 s) repeats the same path. Title x alternates between 0..199 and
			// -200..-1, and y lies in 400..1099.
			titleLabel.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveTo(GameUiState.random.nextInt(200),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200)-200,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200)-200,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200)-200,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200)-200,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200)-200,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(200),GameUiState.random.nextInt(700)+400, 1.5f))));
			
			
			// Same wander with a narrower x swing: 0..99 and -100..-1.
			subtitleLabel.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.moveTo(GameUiState.random.nextInt(100),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100)-100,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100)-100,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100)-100,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100)-100,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100),GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100)-100,GameUiState.random.nextInt(700)+400, 1.5f),
					Actions.moveTo(GameUiState.random.nextInt(100),GameUiState.random.nextInt(700)+400, 1.5f))));
			
			
			break;
		}
			
        
        game.createMeshes();
		
	}

	@Override
	public void update2(float delta) {
				
	}


	@Override
	public void render(float delta) {
		super.render(delta);
		// Requested on every frame, not once in show.
		game.setAdsVisible(true);
		
		Gdx.gl20.glEnable(GL20.GL_TEXTURE_2D);

		Gdx.gl20.glEnable(GL20.GL_BLEND);// tell GL to enable the blend feature
		Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	
		game.batch.begin();
		game.batch.enableBlending();
		
		game.batch.end();

		// this is the custom shader we're gonna be using
		game.shader.begin();

		// set the uniform matrix
		game.shader.setUniformMatrix("u_projTrans", game.batch.getProjectionMatrix());

		// render the shape

				game.bottomLeftMesh.render(game.shader, GL20.GL_TRIANGLES, 0, 3);

						game.bottomRightMesh.render(game.shader, GL20.GL_TRIANGLES, 0, 3);

						game.topMesh.render(game.shader, GL20.GL_TRIANGLES, 0, 3);

				
		game.shader.end();

		
		
		// act with no argument uses the frame's own delta time, not the delta passed in. The stage
		// is drawn after the meshes, so its actors cover them.
		homeStage.act();
		homeStage.draw();

		
		
		// Polled each frame while the key is held; catching the back key in show lets this check
		// see it, and System.exit ends the whole process.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			System.exit(0);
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
	

	}

	@Override
	public void dispose() {
		// show builds the stage and leaving Home frees it, so a Home never shown or already left has nothing to free.
		if (rootTable == null) {
			return;
		}
		// Clearing rootTable after freeing the stage makes a second dispose call return early
		// instead of freeing the stage twice.
		homeStage.dispose();
		rootTable = null;
		
	}

	/**
	 * One listener instance, created with the screen and reused by every play button that
	 * createPlayButton builds.
	 */
	public ClickListener playListener=new PlayClickListener(this);

	public Button createPlayButton(int randomIndex) {
		Button playButton =new Button(game.rectangularBgDrawables.get(randomIndex));

		Texture	t2=game.assets.get("Template/Icon/QA/"+game.iconKeys.get("commonplaywithtext"),Texture.class);
		
		
		Image areaImage = new Image(t2);

		playButton.add(areaImage).expand().fill();

		playButton.addListener(playListener);
		// Width is cut to whole pixels. On a 1080x1920 window the button is 385 wide and about 142
		// high, centred at x 540 - 192.5 = 347.5, with y 1920/4.1 truncated to 468.
		playButton.setSize((int)(Gdx.graphics.getWidth() / 2.8), Gdx.graphics.getHeight() / 13.5f);
		playButton.setPosition(Gdx.graphics.getWidth() / 2 - playButton.getWidth() / 2, (int) (Gdx.graphics.getHeight() / 4.1));

		return playButton;

	}

	public Button createMoreAppsButton(int randomIndex) {
		Button moreApps =new Button(game.rectangularBgDrawables.get(randomIndex) );
		
		Texture	t2 =game.assets.get("Template/Icon/QA/"+game.iconKeys.get("commonmoreappsicon"),Texture.class);
		Image areaImage = new Image(t2);

		moreApps.add(areaImage).expand().fill();

		moreApps.addListener(new MoreAppsClickListener(this) );
		// Wider and lower than play: on 1080x1920 it is 469 wide at x 305.5, with y 1920/6.2
		// truncated to 309.
		moreApps.setSize((int)(Gdx.graphics.getWidth() / 2.3), Gdx.graphics.getHeight() / 13.5f);
		moreApps.setPosition(Gdx.graphics.getWidth() / 2 - moreApps.getWidth() / 2, (int) (Gdx.graphics.getHeight() / 6.2));

		return moreApps;

	}
	
	
	private void addBottomBar() {
		
		

		// One circular background index is shared by all five buttons, so they look alike.
		int randomCircularIndex = GameUiState.random.nextInt(game.circularBgDrawables.size());

		Table socialBar = new Table();
		socialBar.setFillParent(true);
		socialBar.align(Align.center | Align.bottom);
		
		Button facebookButton = new Button(game.circularBgDrawables.get(randomCircularIndex));
		facebookButton.add(game.facebookIconImage);

		facebookButton.addListener(new FacebookButtonListener(this) );

		Button twitterButton = new Button(game.circularBgDrawables.get(randomCircularIndex));
		twitterButton.add(game.twitterIconImage);
		twitterButton.addListener(new TwitterButtonListener(this));

		Button rateButton = new Button(game.circularBgDrawables.get(randomCircularIndex));
		rateButton.add(game.rateIconImage);
		rateButton.addListener(new RateButtonListener(this));

		Button pinterestButton = new Button(game.circularBgDrawables.get(randomCircularIndex));
		pinterestButton.add(game.pinterestIconImage);
		pinterestButton.addListener(new PinterestButtonListener(this) );

		Button instagramButton = new Button(game.circularBgDrawables.get(randomCircularIndex));
		instagramButton.add(game.instagramIconImage);
		instagramButton.addListener(new InstagramButtonListener(this) );

	
		// empty cells between the buttons are half a button wide
		socialBar.add(facebookButton)
				.width(Gdx.graphics.getWidth() / (10)).height(Gdx.graphics.getHeight() / 18);
		// Sizes use integer division: on a 1080x1920 window each button is 108 by 106 and each gap
		// 54 wide.
		socialBar.add().width(Gdx.graphics.getWidth() / 10 / 2)
				.height(Gdx.graphics.getHeight() / 18);

		socialBar.add(twitterButton)
				.width(Gdx.graphics.getWidth() / (10)).height(Gdx.graphics.getHeight() / 18);
		socialBar.add().width(Gdx.graphics.getWidth() / 10 / 2)
				.height(Gdx.graphics.getHeight() / 18);

		socialBar.add(rateButton)
				.width(Gdx.graphics.getWidth() / (10)).height(Gdx.graphics.getHeight() / 18);
		socialBar.add().width(Gdx.graphics.getWidth() / 10 / 2)
				.height(Gdx.graphics.getHeight() / 18);

		socialBar.add(pinterestButton)
				.width(Gdx.graphics.getWidth() / (10)).height(Gdx.graphics.getHeight() / 18);
		socialBar.add().width(Gdx.graphics.getWidth() / 10 / 2)
				.height(Gdx.graphics.getHeight() / 18);

		socialBar.add(instagramButton)
				.width(Gdx.graphics.getWidth() / (10)).height(Gdx.graphics.getHeight() / 18);
		// A second row holds a spacer 1.8 button-heights tall (about 190 on a 1920-high window);
		// with bottom alignment it lifts the buttons off the bottom edge.
		socialBar.row();
		socialBar.add().width(Gdx.graphics.getWidth() / (10))
				.height(Gdx.graphics.getHeight() / 18 * 1.8f);
	
		// The bar fills its parent and is aligned centre-bottom within it.
		rootTable.addActor(socialBar);
		
		

	}
	

	
}
