/*
 * Runs the level select screen. show reloads settings and rebuilds mapStage with the level pager,
 * coin bar and shop bar; on the first run it also builds dialogStage for the free Dracoin popup.
 * render advances timers, draws the backdrop, sliding car, swaying spotlights and hand arrows
 * through the game batch, then both stages, and polls the back key. Listener classes in the
 * package read and write its package-private fields, chiefly pendingLevel, swayEnabled,
 * centerPage, coinLabel and the free Dracoin dialog fields. Platform callbacks such as
 * onUnlockLevelAnswer and onRewardedAdResult post Runnables so their UI work runs on the render
 * thread.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.game.core.MainGame;
import com.game.core.data.CoinWallet;
import com.store.ui.dialog.InAppDialog;
import com.game.callback.AdController;
import com.game.callback.ScreenListener;
import com.a.common.ScreenSize;
import com.a.scene.BaseScreen;
import com.a.scene.PagedScrollPane;
import com.a.scene.ScreenManager;

import java.util.ArrayList;

/**
 * Level select screen: a paged grid of level balloons, a coin bar, a shop button and a one-time
 * free Dracoin popup. Touch input goes to mapStage, or to dialogStage first while that popup is up.
 */
public class LevelSelectScreen extends BaseScreen implements ScreenListener, AdController {
   /**
    * Camera for the batch-drawn background; it centres the origin, so render and the sprites draw
    * at negative half-width and half-height offsets.
    */
   private OrthographicCamera camera;

	/**
	 * Created only in show when the free Dracoin popup is due; if that never happens it stays
	 * null, which render and dispose check.
	 */
	private Stage dialogStage;
	private OrthographicCamera uiCamera;

    private float elapsed; //time since the screen was shown or the back key was last handled
	/**
	 * Rebuilt on each show; it holds the grid and bars, hosts the confirm dialog, and is handed to
	 * changeScreen when leaving.
	 */
	Stage mapStage;

    private Preferences prefs;

	private float bgWidth;
    private float bgHeight;
    /**
     * Left edge of the car texture: starts at minus half the window width and grows by bgSpeed
     * each frame until the car reaches its centred spot.
     */
    private float bgX;
    /**
     * Pixels per frame, half the window width over 48: on a 960 px wide window that is 480 / 48 =
     * 10.
     */
    private float bgSpeed;
    private float levelButtonWidth;
    /**
     * Created by createCoinButton; CoinLabelRefreshTask and CoinUpdateTask rewrite its text from
     * the wallet.
     */
    Label coinLabel;
    /**
     * Name of the locked level last clicked, kept until the unlock purchase or play-now answer
     * starts it.
     */
    String pendingLevel;

    /**
     * A value of -1 means no scroll is pending; render counts up from 0 and scrolls to the centre
     * page once more than half a second has passed.
     */
    private float centerTimer; //time elapsed since the center button was set.
    private float sideHeight;
    private float sideUnit;

    /**
     * Counts spotlight half-swings from 0; once past 3 the spotlights stop and the hand arrows
     * begin to sway.
     */
    private float sideSwayPhase;
    /**
     * Only its parity is used: even turns the right hand up until it passes 20 degrees, odd turns
     * it back until it drops below -20.
     */
    private float arrowSwayPhase;

    private float arrowSize;
    private float arrowOffset;

    /**
     * Gates drawing of the hand arrows; set by buildLevelGrid and PageChangeHandler, and cleared
     * before any level loads.
     */
    boolean swayEnabled = true;
    /**
     * Page index of the current level, or -1 when buildLevelGrid finds none.
     */
    int centerPage = 0;

	/**
	 * Dialog opened by showConfirmDialog; while it is set, the back key closes it and shows the
	 * earn offer instead of leaving the screen.
	 */
	private InAppDialog popupDialog;
	private PagedScrollPane levelPager;

	private Table centerPageTable;

	//one-time free Dracoin popup
    Dialog freeDracoinDialog;
    /**
     * True while the free Dracoin popup is up; the back key and FreeDracoinDismissListener clear
     * it.
     */
    boolean freeDracoinActive;
    /**
     * Set in show's first-run branch and used at the end of show to install the input multiplexer.
     */
    private boolean showingFreeDracoin;


    public LevelSelectScreen(MainGame game) {
        super(game);
    }
    
    @Override
	public void show() {
        game.openLink("Level Page");

        showingFreeDracoin = false;
        freeDracoinActive = false;
        prefs = Gdx.app.getPreferences("My Pref");

        // The flag is stored as a float; any value below 1, including the 0 default for a missing
        // key, means the popup has not been shown yet.
        float isFlagSetLevel = prefs.getFloat("showFreeDracoin",0);
        if(isFlagSetLevel < 1) {
            // The popup gets its own camera and ScreenViewport at ScreenSize dimensions, apart
            // from mapStage's StretchViewport.
            uiCamera = new OrthographicCamera(ScreenSize.width, ScreenSize.height);
            dialogStage = new Stage(new ScreenViewport(uiCamera));

            showFreeDracoinDialog();

            // Flushing at once writes the flag to storage, so the popup does not come back on a
            // later show.
            prefs.putFloat("showFreeDracoin", 1);
            prefs.flush();

            showingFreeDracoin = true;
            freeDracoinActive = true;

        }

        // The reloaded settings replace game.gameSettings and keep its current level;
        // buildLevelGrid then reads level names, stars and counts from them.
        game.gameSettings = CoinWallet.getInstance().loadSettings(game.gameSettings.getCurrentLevel(), game);

		// Catching the back key lets render handle it instead of the platform.
		Gdx.input.setCatchBackKey(true);
        // Must exist before buildLevelGrid, addCoinBar and addShopBar, which all add actors to it.
        // The stage of the previous visit is freed first.
        if (mapStage != null) {
            mapStage.dispose();
        }
        mapStage = new Stage(new StretchViewport(Gdx.graphics.getWidth(),Gdx.graphics.getHeight()));
       

        initArrowSprites();
        
		/*
		 * Create the paged level grid
		 * */
		buildLevelGrid();
	        
	   camera = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	   initBackgroundSize();
	   initSideSprites();
	   
	   addCoinBar();
	   addShopBar();
	   
       // The phases restart the spotlight swing from its first direction; elapsed at zero makes
       // the back key wait 0.4 seconds.
       sideSwayPhase = 0;
       arrowSwayPhase = 0;

       elapsed = 0f;

        game.fadeInStage(mapStage);

        // Must come after buildLevelGrid, which makes mapStage the only input processor. dialogStage
        // goes first so the popup gets touches before the grid.
        if(showingFreeDracoin){
        	showingFreeDracoin = false;
		    InputMultiplexer multiplexer = new InputMultiplexer(dialogStage, mapStage);
            Gdx.input.setInputProcessor(multiplexer);
        }
	}

	/*Shows the one-time popup about free Dracoins.*/
	private void showFreeDracoinDialog() {
		Gdx.app.log("freeDracoinDialog", "Free Dracoin has been called");

		Table contentTable = new Table();
			contentTable.bottom();

		Drawable upDrawable = game.darkOverlayDrawable;
		Drawable downDrawable = game.darkOverlayDrawable;
		Drawable checkedDrawable = game.darkOverlayDrawable;

		BitmapFont font = game.skin.get("arialBlackBold", BitmapFont.class);

		TextButton.TextButtonStyle textSetting = new TextButton.TextButtonStyle(upDrawable, downDrawable, checkedDrawable, font );
		// The message's %d is replaced with the wallet balance by plain string replacement.
		TextButton tfButton = new TextButton(game.messages.get("msgDracoinUsage").replace("%d",""+ CoinWallet.getInstance().getCoins()), textSetting);
		tfButton.getLabel().setFontScale(game.scaleFont(0.6f));
		tfButton.getLabel().setWrap(true);
		Texture texture = game.assets.get("Standard_component/LEVEL/" + game.levelKeys.get("levelfreedracoinsimage"), Texture.class);
		contentTable.setBackground(new Image(texture).getDrawable());

		contentTable.add(tfButton).width(ScreenSize.width/1.18f).height(Gdx.graphics.getHeight()/8.8f);


		// Starts invisible at the top, fades in while dropping to the bottom over half a second,
		// then rises to ScreenSize.height/4.7 over 0.2 seconds; x stays at scaleWidth(55)
		// throughout.
		contentTable.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0), Actions.moveTo(game.scaleWidth(55), ScreenSize.height, 0.1f)), Actions.parallel(Actions.alpha(1, 0.5f), Actions.moveTo(game.scaleWidth(55), 0, 0.5f)), Actions.moveTo(game.scaleWidth(55), ScreenSize.height/4.7f, 0.2f)));


		// Any earlier popup is hidden before the field points to a new one.
		if(freeDracoinDialog != null) {
			freeDracoinDialog.hide();
			freeDracoinDialog = null;
		}

		freeDracoinDialog = new FreeDracoinDialog(this, "" , game.skin);
        freeDracoinDialog.addListener(new FreeDracoinDismissListener(this)); //allows the dialog to be dismissed.

		freeDracoinDialog.setBackground(game.darkOverlayDrawable);
		freeDracoinDialog.getContentTable().add(contentTable).width(ScreenSize.width/1.18f).height(Gdx.graphics.getHeight()/1.7f).center();
		freeDracoinDialog.setMovable(false);
		// Shown on dialogStage, so show must create that stage before calling this method.
		freeDracoinDialog.show(dialogStage);

	}


	@Override
    public void render(float delta) {               	
		game.setAdsVisible(false);

		elapsed = elapsed + delta; //time accumulation occurs here.

		if(centerTimer != -1)
		   centerTimer = centerTimer + delta;
		
		// Once past half a second the pager scrolls to the current level's page; centerTimer goes
		// to -1, so this happens once per buildLevelGrid.
		if(centerTimer > 0.5f) {
		    centerTimer = -1;		    
		    if(centerPageTable != null) {
		    	levelPager.scrollToActor(centerPageTable);
		    }
	    }

		Gdx.gl.glClearColor(1, 1, 1, 1);

		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
	   
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();

        // Drawn from the bottom-left corner because the camera puts the origin at the window
        // centre.
        game.batch.draw(game.levelBgTexture, -Gdx.graphics.getWidth()/2, -Gdx.graphics.getHeight()/2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

            drawScrollingBackground(game.batch);


		game.batch.end();

		mapStage.act(delta);
		mapStage.draw();

		// The 0.4 second gap stops a held key from acting every frame, since elapsed resets on
		// each handled press.
		if(Gdx.input.isKeyPressed(com.badlogic.gdx.Input.Keys.BACK) && elapsed > 0.4){
			game.playPopSound();
			elapsed = 0;
			// An open confirm dialog comes first, then the free Dracoin popup; only with neither
			// open does the key leave for the episode screen.
			if(popupDialog!=null){
				popupDialog.hide();
				popupDialog = null;

				game.showEarnDracoins(game.screenManager.getScreen(ScreenManager.ScreenType.LEVELS));

			}else if(freeDracoinActive){
				freeDracoinActive = false;
				freeDracoinDialog.clear();
				freeDracoinDialog.hide();
				freeDracoinDialog.remove();
                // The stage itself stays, and render keeps acting and drawing it with no actors.
                dialogStage.clear();
			}else{
				game.screenManager.changeScreen(ScreenManager.ScreenType.EPISODE, mapStage);
			}

		}

		// Drawn after mapStage so the popup stays on top.
		if(dialogStage != null) {
            dialogStage.act();
            dialogStage.draw();
        }
	}

	   /**
	    * Both spotlights get the same rectangle, shifted left by 1.38 quarter-widths, with the
	    * origin at the point that lands on x = 0 on their bottom edge; on an 800 px wide window
	    * the rectangle is 550 wide at x = -276, with origin 276.
	    */
	   private void initSideSprites() {
	    	sideHeight = Gdx.graphics.getHeight();
	    	sideUnit = Gdx.graphics.getWidth()/4;

	    	game.levelSpotlightSprite.setBounds(0 - sideUnit*1.38f, -Gdx.graphics.getHeight()/2.5f, sideUnit*2.75f, sideHeight/1.4f );    	    	    	
	    	game.levelSpotlightSprite.setOrigin(sideUnit*1.38f + 0, 0);
	    	game.levelSpotlightSprite.setRotation(0);

	    	game.levelSpotlightAltSprite.setBounds(0 - sideUnit*1.38f, -Gdx.graphics.getHeight()/2.5f, sideUnit*2.75f, sideHeight/1.4f );    	    	    	
	    	game.levelSpotlightAltSprite.setOrigin(sideUnit*1.38f + 0, 0);
	    	game.levelSpotlightAltSprite.setRotation(0);    	    	    	
	    }
	   
	   /**
	    * Hands are squares one eleventh of the window height, centred on y = 0 either side of the
	    * middle; rotation resets so each show starts them level.
	    */
	   private void initArrowSprites() {
	   	arrowSize = Gdx.graphics.getHeight()/11.0f;
	   	arrowOffset = Gdx.graphics.getWidth()/7.0f;
	   	
	   	game.handRightSprite.setBounds(0 + arrowOffset, 0 - arrowSize/2, arrowSize, arrowSize );    	    	    	
	   	game.handRightSprite.setOrigin(0, arrowSize/4 + 0);
	   	game.handRightSprite.setRotation(0);
	   	
	   	game.handLeftSprite.setBounds(0 - (arrowOffset*1.8f + arrowOffset/2.5f), 0 - arrowSize/2, arrowSize, arrowSize );
	   	game.handLeftSprite.setOrigin(arrowOffset + 0, arrowSize/4 + 0);
	   	game.handLeftSprite.setRotation(0);
	   }
	    	    
	    
	    /**
	     * Textures wider than a quarter of the window are shrunk by 1.5 and then grown by 1.5,
	     * ending at their own size; narrower ones end 1.5 times larger. On an 800 px wide window a
	     * 300 px texture stays 300 and a 150 px one becomes 225, before scaleWidth and scaleHeight
	     * apply.
	     */
	    private void initBackgroundSize() {
	    	int textureWidth = game.levelCarTexture.getWidth();
	    	int textureHeight = game.levelCarTexture.getHeight();
	    	
	    	if(textureWidth > Gdx.graphics.getWidth()/4) {
	    		bgWidth = textureWidth/1.5f;
	        	bgHeight = textureHeight/1.5f;	    	
	    	}
	    	else {
	    		bgHeight = textureHeight;
	    		bgWidth = textureWidth;
	    	}		
	    	
	    	bgWidth = (float) (bgWidth*1.5);
	    	bgHeight = (float) (bgHeight*1.5);    	                               
	    	
	    	bgWidth = game.scaleWidth(bgWidth);
	    	bgHeight = game.scaleHeight(bgHeight);
	    	    		    	
	        bgX = - Gdx.graphics.getWidth()/2;
	        bgSpeed = Gdx.graphics.getWidth()/2/48.0f;	
	       	    	
	    }
	    
	    /**
	     * While bgX is at or left of -bgWidth/2 the car is drawn at bgX and moved right; after
	     * that it is drawn centred and the spotlights take over. With a 960 px window and bgWidth
	     * 300, bgX goes from -480 to -150 in steps of 10, so the slide lasts 34 frames.
	     */
	    private void drawScrollingBackground(SpriteBatch batch) {	    	
	    	if(bgX <= 0 - bgWidth/2f) {
	    		batch.draw(game.levelCarTexture, bgX, -Gdx.graphics.getHeight()/2, bgWidth, bgHeight);
	    		bgX += bgSpeed;
	    	}
	    	else {
	    		drawSideSprites(batch);
	    		batch.draw(game.levelCarTexture, 0 - bgWidth/2f, -Gdx.graphics.getHeight()/2, bgWidth, bgHeight);
	    	}
	    }

	    private void drawSideSprites(SpriteBatch batch) {	    	
	    	float rotationLeft = game.levelSpotlightSprite.getRotation();
	    	float rotationRight = game.levelSpotlightAltSprite.getRotation();

	    	// Each frame turns the two spotlights one degree in opposite directions; the phase
	    	// advances when the left one passes 30 degrees going up or drops below 0 going down.
	    	if(sideSwayPhase == 0 || sideSwayPhase == 2) {
	    		if(rotationLeft <= 30) {
	    			game.levelSpotlightSprite.setRotation(rotationLeft + 1);	    	
	        		game.levelSpotlightAltSprite.setRotation(rotationRight - 1);
	    		}
	    		else {
	    			sideSwayPhase++;
	    		}
	    	}
	    	
	    	// Checked after the first block, so a phase advanced there starts turning back in the
	    	// same frame.
	    	if(sideSwayPhase == 1 || sideSwayPhase == 3) {
	    		if(rotationLeft >= 0) {
	    			game.levelSpotlightSprite.setRotation(rotationLeft - 1);	    	
	        		game.levelSpotlightAltSprite.setRotation(rotationRight + 1);  		
	    		}
	    		else {
	    			sideSwayPhase++;
	    		}
	    	}

	    	// Hands draw before the spotlights, and drawScrollingBackground draws the car after
	    	// this method, so the car covers both.
	    	animateArrows(sideSwayPhase);
	    	
	    	game.levelSpotlightSprite.draw(batch);
	        game.levelSpotlightAltSprite.draw(batch);	
	    }
	    
	    /**
	     * Hands sway only after the spotlights finish their four half-swings, with swayPhase above
	     * 3; before that they are drawn at rest.
	     */
	    private void animateArrows(float swayPhase) {
	    	/**
			 * The arrows are drawn only while the current level's page is shown and no level is loading.
			 * */
			if(swayEnabled){
				float rotationLeft = game.handRightSprite.getRotation();
				float rotationRight = game.handLeftSprite.getRotation();
		    	
		    	if(swayPhase > 3) {	    		    			    	
		    		// The frame that advances the phase turns neither hand, and the left hand
		    		// always mirrors the right.
		    		if(arrowSwayPhase % 2 == 0) {
		    			if(rotationLeft <= 20) {
		    				game.handRightSprite.setRotation(rotationLeft + 1);	    	
		    				game.handLeftSprite.setRotation(rotationRight - 1);		    	    	
		    	    	}
		    	    	else {
		    	    		arrowSwayPhase++;
		    	    	}
		    		}
		    		else {
		    			if(rotationLeft >= -20) {
		    				game.handRightSprite.setRotation(rotationLeft - 1);	    	
		        			game.handLeftSprite.setRotation(rotationRight + 1);		    	    	
		    	    	}
		    			else {
		    				arrowSwayPhase++;
		    			}
		    		}	    	
		    	}		    	

		    	game.handRightSprite.draw(game.batch);
		    	game.handLeftSprite.draw(game.batch);
			}
	    }
    
    @Override
	public void update2(float delta) {
 	   
    }
    
    @Override
	public void resize(int width, int height){

    }
    
    @Override
	public void pause() {

    }

     
    @Override
	public void resume() {
        // Posted so the label refresh runs on the render thread after the app returns.
        Gdx.app.postRunnable(new CoinLabelRefreshTask(this));
    }
     
    @Override
	public void hide() {
     
    }
     
    @Override
	public void dispose() {
		// show makes mapStage, so a level map never shown has nothing to free; dialogStage exists
		// only once the free Dracoin popup was shown.
		if (mapStage != null) {
			mapStage.dispose();
		}
		if (dialogStage != null) {
			dialogStage.dispose();
		}
    }
    
    
    /*
     * Builds the paged level grid; the current level, if any, sits in the centre of its page.
     * */
    public void buildLevelGrid(){
    	Table grid = new Table();
		grid.setFillParent(true);

		PageChangeHandler pageChangeHandler = new PageChangeHandler(this);
		// PageChangeHandler receives page changes from the pager and toggles swayEnabled.
		levelPager = new PagedScrollPane(pageChangeHandler, false);
                	
    	levelPager.setFlingTime(0.5f);
    	levelPager.setOverscroll(false, false);  
        
    	int maxLevelsPerPage = 5;
    	// getCenterLevel must parse as an int, or Integer.parseInt throws NumberFormatException.
    	int currentLevelNum = Integer.parseInt(game.gameSettings.getCenterLevel());
    	
	    int index = 0, centerIndex = -1;
    	float levelHeight = Gdx.graphics.getHeight()/3.8f;
    	this.levelButtonWidth = Gdx.graphics.getWidth()/3f;
			
		/*Populate the levels from levelNames*/
		ArrayList<String> levels = game.gameSettings.getLevelNames();

		// Counted before the current level is removed from the list. A partial last page counts, so
		// 23 levels give 5 pages.
		int numberOfPage = ((levels.size() + maxLevelsPerPage - 1)/maxLevelsPerPage);   //number of pages created

    	// These are reset so a rebuild starts with the arrows hidden and no centre page; they are
    	// set again only if the current level qualifies.
    	swayEnabled = false;
		centerPage = -1;
		centerPageTable = null;

		// The current level is centred only when its getLevelStars entry is exactly 1; any other
		// value clears it to -1.
		if(!(game.gameSettings.getLevelStars().get(currentLevelNum) == 1)) 			
			currentLevelNum = -1;

		System.out.println("centerLevelNum= " + currentLevelNum);
		
		if(currentLevelNum != -1) {
			// Removing it by name keeps the loop below from placing this level in a regular cell
			// too.
			levels.remove(currentLevelNum + "");
			// Page of the current level, counted from getFirstLevel: with first level 1 and
			// current level 12, (12 - 1) / 5 = 2, the third page.
			centerIndex = (currentLevelNum - Integer.parseInt(game.gameSettings.getFirstLevel()))/maxLevelsPerPage;
			centerPage = centerIndex;
			swayEnabled = true;
		}
		
		//each page of the levelPager is added inside this loop
		for(int pageno = 0; pageno < numberOfPage; pageno++) {
			Table aLevelPageTable =	new Table();
			// Align value 2 is Align.top.
			aLevelPageTable.align(2);

	    	for(int row = 0; row < 3; row++) {
				aLevelPageTable.row();

		    	for(int col = 0; col < 3; col++) {
		    		// Only the four corners and the centre of the 3x3 grid hold levels, an X shape
		    		// that gives five levels per page; the other cells are empty spacers.
		    		if(((row == 0 || row == 2) && (col == 0 || col == 2)) || (row == 1 && col == 1)) {
		    			/*centre cell of the current level's page */
		    			if(row == 1 && col == 1 && pageno == centerIndex && currentLevelNum != -1) {
		    				aLevelPageTable.add(createLevelButton(currentLevelNum+"", 1, true)).width(levelButtonWidth).height(levelHeight).expand().fill();			

				    		centerPageTable = aLevelPageTable;
				    		// Starts the half-second delay after which render scrolls the pager to
				    		// this page.
				    		centerTimer = 0;

		    			}
		    			else if(index < levels.size()) {
					    	// The level's getLevelStars value is passed as levelIndex, which
					    	// decides locked (0) or playable in LevelButtonListener.
					    	aLevelPageTable.add(createLevelButton(levels.get(index), game.gameSettings.getLevelStars().get(Integer.parseInt(levels.get(index))), false)).width(levelButtonWidth).height(levelHeight).expand().fill();
					    	index++;
		    			}
		    			else {
		    				// The last page's cells past the final level stay empty.
		    				aLevelPageTable.add().expand().fill();
		    			}
		    		}
		    		else {
		    			aLevelPageTable.add().expand().fill();
		    		}
			    	
		    	}
	    	}

			levelPager.addItem(aLevelPageTable);
		}

		// The pager spans the full width and three rows of levelHeight.
		grid.add(levelPager).width(Gdx.graphics.getWidth()).height((Gdx.graphics.getHeight()/3.8f)*3);
		mapStage.addActor(grid);
		// Makes mapStage the only input processor; show later swaps in a multiplexer while the
		// free Dracoin popup is up.
		Gdx.input.setInputProcessor(mapStage);
    }
    
    /**
	 * Creates the button for one level.
	 * @param levelNumber  indicates Level Number.
	 * @param levelIndex the level's state value; 0 marks a locked level
	 * @param isCentralButton whether this is the highlighted current level
	 *  */
	public Button createLevelButton( String levelNumber, int levelIndex, boolean isCentralButton){

		// Builds a new ButtonStyle from the skin's, so nulling up and down below leaves the skin's
		// own style unchanged.
		Button btn = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
		
		Button.ButtonStyle ts = btn.getStyle();
		ts.down = null;
		ts.up = null;
			
		float stackHeight = Gdx.graphics.getHeight()/3;
		float stackWidth = Gdx.graphics.getWidth()/3f;

        //Table holding the three star cells of the level.
        Table stack = new Table();
        stack.top();
		
        for(int i =0; i < 3; i++){
			boolean level = false;
        	// Star i is gold when i + 1 does not exceed the level's getLevelCounts value: a count
        	// of 2 fills stars 0 and 1 and leaves star 2 blank.
        	if((i+1) <= game.gameSettings.getLevelCounts().get(Integer.parseInt(levelNumber)))
        		level = true;

        	float starHeight = stackHeight/6f;
        	float starWidth = stackWidth/4f;

            stack.add(createStarCell(i, level, starHeight, starWidth)).width(starWidth).height(starHeight);
        }

    	//Create table for the level name
		Table levelTable = new Table();
		BitmapFont font20 = game.skin.get("boldShadow-font", BitmapFont.class);
		Label.LabelStyle style = new Label.LabelStyle(font20, Color.WHITE);

		Label levelNumberLabel = new Label(levelNumber, style);
		levelNumberLabel.setFontScale(game.scaleFont(0.7f));
		levelNumberLabel.setAlignment(Align.center);
		
		levelTable.add(levelNumberLabel).expand().fill();

		Image buttonImage;
		Table imageTableWrapper = new Table();
		
		if(isCentralButton) {			
			style = new Label.LabelStyle(font20, Color.BLACK);
     		levelNumberLabel.setStyle(style);
     		levelNumberLabel.setFontScale(game.scaleFont(0.7f));
     		
			levelTable.pad(0,0,stackWidth/4.4f,0);
					    	    
    		imageTableWrapper.pad(stackWidth/12.0f);

			buttonImage = new Image(game.balloonTexture);
			imageTableWrapper.add(buttonImage).width(Gdx.graphics.getWidth()/2.8f).height(Gdx.graphics.getHeight()/2.5f).expand().fill();
			// Stacked children draw in order, so the stars sit over the number, which sits over
			// the balloon.
			btn.stack(imageTableWrapper, levelTable, stack).expand().fill(); 				
		}
		
		else{	
			imageTableWrapper.pad(stackWidth/7f, stackWidth/5f, stackWidth/4.5f, stackWidth/5f);				

			// Locked levels get a smaller number at the bottom and the lock texture stacked over
			// the balloon.
			if(levelIndex == 0) {
				levelTable.pad(stackWidth/4f);
				levelNumberLabel.setAlignment(Align.bottom);
				levelNumberLabel.setFontScale(game.scaleFont(0.4f));

        		//locked level: balloon with the lock image over it
        		Stack levelTableStack = new Stack();
        		levelTableStack.add(new Image(game.balloonTexture));
        		levelTableStack.add(new Image(game.levelBalloonLockedTexture));
        			    	    
        	    imageTableWrapper.add(levelTableStack).expand().fill();
                btn.stack(imageTableWrapper, levelTable, stack).expand().fill();
			}

			else {
				levelTable.pad(0,0,stackWidth/4.4f,0);
	        	levelNumberLabel.setFontScale(game.scaleFont(0.7f));
	        	style = new Label.LabelStyle(font20, Color.BLACK);
	     		levelNumberLabel.setStyle(style);
			 	
			 	imageTableWrapper.add(new Image(game.balloonTexture)).expand().fill();
				btn.stack(imageTableWrapper, levelTable, stack).expand().fill(); 
			}
		} 		                	      			
		btn.setName("Level" + levelNumber);

		//Add the listener to this newly created level
		btn.addListener(new LevelButtonListener(this, levelIndex, levelNumber));

		return btn;
	}          
    
    /**
     * Splits the height into fifths: star 1 puts the star in the top three fifths with a spacer
     * below, while stars 0 and 2 put the spacer above, so the middle star sits higher. A
     * starNumber outside 0 to 2 gives an empty table.
     */
    public Table createStarCell(int starNumber, boolean starPresent, float height, float width){
    	float levelHeight = height/5;
    	float levelWidth = 0.8f*width;
    	
    	Table starTableName = new Table();        
    	switch(starNumber){
    		case 0:
				starTableName.add().width(levelWidth).height(levelHeight*2);
				starTableName.row();
				starTableName.add(createStarImage(starPresent)).width(levelWidth).height(levelHeight*3).colspan(3);			
    			break;

			case 1:
				starTableName.add(createStarImage(starPresent)).width(levelWidth).height(levelHeight*3).colspan(3);
				starTableName.row();
				starTableName.add().width(levelWidth).height(levelHeight*2);
				break;

    		case 2:
				starTableName.add().width(levelWidth).height(levelHeight*2);
				starTableName.row();
				starTableName.add(createStarImage(starPresent)).width(levelWidth).height(levelHeight*3).colspan(3);
    			
    			break;
    	}
		return starTableName;
    }
    
    public Image createStarImage(boolean providedStar){    	              
        Image picture;
		if(providedStar)        	
			picture = new Image(game.levelStarGoldTexture);
        else
        	picture = new Image(game.levelStarBlankTexture);		        

        return picture;
    }
    
    /**
     * Pins the coin button to the top-left at a third of the width and a twelfth of the height;
     * addShopBar places its button the same way at the top-right.
     */
    private void addCoinBar(){
    	Table table = new Table();
		table.setFillParent(true);

		table.align(Align.topLeft);

		table.add(createCoinButton()).width(Gdx.graphics.getWidth()/3).height(Gdx.graphics.getHeight()/12);

		mapStage.addActor(table);
    }
    
    private void addShopBar() {
    	Table table = new Table();
		table.setFillParent(true);

		table.align(Align.topRight);
		table.add(createRandomButton()).width(Gdx.graphics.getWidth()/3).height(Gdx.graphics.getHeight()/12);

		mapStage.addActor(table);
    }
    
    //Create coin button to be displayed on the level select screen
    public Button createCoinButton(){
    	Button btn = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));
        
        BitmapFont font20 = game.skin.get("arialBlackBold", BitmapFont.class);        
        Label.LabelStyle style = new Label.LabelStyle(font20, Color.WHITE);
        Button.ButtonStyle ts = btn.getStyle();
		ts.down = null;
		ts.up = null;

		// Shows the balance at build time; later changes come from CoinLabelRefreshTask or
		// CoinUpdateTask.
		coinLabel = new Label(CoinWallet.getInstance().getCoins()+"", style);

        coinLabel.setFontScale(game.scaleFont(0.6f));
        coinLabel.setAlignment(Align.left);

        Table hintContainer = new Table();
        hintContainer.left();

        hintContainer.add(coinLabel).expand().fill();

		Table clickButton = new Table();
		// The icon is square, a tenth of the window width per side: 1080 / 5 / 2 = 108 px on a
		// 1080 px wide window.
		clickButton.add(new Image(game.gameplayDracoinTexture)).width(Gdx.graphics.getWidth()/5/2).height(Gdx.graphics.getWidth()/5/2);

		//Add the coin icon and the coin count
		clickButton.add(hintContainer).expand().fill();
		btn.stack(clickButton).expand().fill();
        
        btn.row();
		btn.addListener(new CoinButtonListener(this));

		return btn;
    }
    
	public Button createRandomButton(){
		Button btn = new Button(new Button.ButtonStyle(game.skin.get(Button.ButtonStyle.class)));

		Button.ButtonStyle ts = btn.getStyle();
		ts.down = null;
		ts.up = null;		

		btn.stack(game.levelImage).expand().fill();
		MathUtils.random(-1,3);
		
		btn.row();
		btn.addListener(new LockedLevelListener(this));

		return btn;
	}
	
	final void showConfirmDialog() {
		// Any earlier dialog is hidden first, so popupDialog tracks a single dialog, the one the
		// back key in render closes.
		if(popupDialog != null){
			popupDialog.hide();
			popupDialog = null;

		}

		popupDialog = new FullScreenTable(this,game,4);

		CloseLevelDialogListener dialogListener = new CloseLevelDialogListener(this);
		popupDialog.setListener(dialogListener);

		popupDialog.setMovable(false);
		// Shown on mapStage, while the free Dracoin popup lives on dialogStage.
		popupDialog.show(mapStage);


	}

	
	@Override
	public void askUnlockLevel(BaseScreen screen) {		
	}

	@Override
	public void askPlayNow(BaseScreen screen) {
	}

	@Override
	public void askPurchase(BaseScreen screen, int index, String text) {

	}

	@Override
	public void onUnlockLevelAnswer(final boolean enabled) {
		// Posting moves dialog creation onto the render thread, where scene2d actors are built.
		Gdx.app.postRunnable(new DialogShowTask(this, enabled));
	}

	@Override
	public void onPurchaseAnswer(final boolean enabled, final int level) {
	}
	
	@Override
	public void onPlayNowAnswer(boolean visible) {

		if(visible){
			swayEnabled = false;
			// The wallet is saved before pendingLevel, the locked level last clicked, starts
			// loading.
			CoinWallet.getInstance().save();
			game.gameSettings.setCurrentLevel(pendingLevel);
			game.screenManager.changeScreen(ScreenManager.ScreenType.LOADING, mapStage);

		}
	}

	@Override
	public void setAdsVisible(boolean isVisible) {
	}

	@Override
	public boolean showInterstitial(BaseScreen screen, String message) {
		return false;
	}

	@Override
	public void showEarnDialog(BaseScreen screen, String message) {
	}

	@Override
	public void requestRewardedAd(boolean isVisible, int level) {
	}	
	
	@Override
	public void onRewardedAdResult() {
		// CoinUpdateTask adds getEarnDracoinAmount to the wallet and updates coinLabel on the
		// render thread.
		Gdx.app.postRunnable(new CoinUpdateTask(this));
	}

	@Override
    public void onAdClosed() {
    }
}
