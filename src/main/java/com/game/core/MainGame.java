/*
 * Holds the app-wide state of the game as one libGDX Game: the platform, ad and dialog callbacks,
 * the AssetManager, every shared texture, sound and drawable, and the flags and HUD widgets that
 * screens read and write directly. Start-up runs in a fixed order. create() opens the preferences,
 * builds the batch, renderer and AssetManager and loads only the splash texture. loadAllAssets()
 * then reads the config maps, queues every asset (choosing some image variants at random) and
 * blocks until they are loaded, and loadTextures() copies them into public fields, builds the
 * animations and solid-colour drawables and syncs booster counts with the wallet. The remaining
 * methods play sounds and music gated by the stored playSounds and playMusic flags, route ads,
 * purchases, toasts and links through the injected services, and animate the gameplay progress bar
 * and found words using the shared GameUiState lists.
 */
package com.game.core;

import com.game.callback.AdController;
import com.game.callback.AppCallbacks;
import com.game.callback.AppServices;
import com.game.callback.DialogCallback;
import com.game.callback.PlatformServices;
import com.game.callback.ScreenListener;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.game.core.data.AppConfig;
import com.game.core.data.CoinWallet;
import com.game.core.data.EduBankDatabase;
import com.store.ui.dialog.InAppDialog;
import com.store.ui.dialog.SocialShareDialog;
import com.game.core.model.GameData;
import com.game.core.model.LevelData;
import com.game.core.model.LevelInfo;
import com.game.core.model.GameSettings;
import com.a.scene.ActionTimer;
import com.a.scene.AssetExtractor;
import com.a.scene.BaseScreen;
import com.a.scene.ScreenManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/** Main game class: loads the assets and offers shared audio, ad and platform helpers. */
public class MainGame extends Game implements AppCallbacks 
{
	/**
	 * Leaves every service field null and versionCode at 0, so create() and any method that
	 * reaches platformServices, adController or dialogHost need the constructor that takes the
	 * services.
	 */
	public MainGame()
	{
		
	}
	/**
	 * Only stores its arguments; all GL and asset work waits for create(), which libGDX calls once
	 * the graphics context exists.
	 */
	public MainGame(AdController adController,ScreenListener dialogHost,PlatformServices platformServices,AppServices appServices,String lang,int version)
	{
		this.platformServices = platformServices;
		this.adController = adController;
		this.dialogHost=dialogHost;
		this.appServices=appServices;
		languageCode=lang;
		versionCode=version;
		
	}
	/**
	 * Created in create() and disposed in dispose(); shared by screens so only one batch is
	 * allocated.
	 */
	public SpriteBatch batch;
	public ShapeRenderer shapeRenderer;
	/**
	 * Written to the preferences under "AppVersionCode" on every launch in create().
	 */
	public int versionCode;
	public int boosterIconIndex;
	/** The number of words in the level, the side of its square grid and the seconds left in the round; LoaderTask sets them. */
	public int progressTotal, gridSize, secondsLeft;
	public int levelNumber;
	public int selectedIndex;
	/**
	 * Static, so the alternation in tryShowAd is shared by every MainGame in the process; starting
	 * at true means the first eligible call shows an ad.
	 */
	public static boolean  adReady=true;
	public boolean isShowingAd=false;
	public boolean levelCleared=false;
	public String languageCode="";
	public boolean shouldRefresh=false;
	public boolean isDialogOpen=false;
	public int episodeIndex=0;

	/**
	 * Cached copy of the stored "adFreePack" flag, refreshed in create() and unlockAdFree();
	 * tryShowAd and setAdsVisible read this field rather than the preferences.
	 */
	public boolean adFree = false;
	public boolean icePlaced = false;
	// Base resolution used to scale UI layouts across devices
	public float designWidth = 800f;
	/**
	 * scaleHeight and scaleFont divide the real screen height by this value, so a 1920-pixel-high
	 * screen gives a factor of 1.5.
	 */
	public float designHeight = 1280f;

	/**
	 * Shared by loadTextureList and loadTexture. Both replace it with a new list, so a list
	 * that a caller kept from loadTextureList stays as it was.
	 */
	private ArrayList texturesCache = null;
	/**
	 * Replaced by a new list on each loadPipeList call, so tileNames, circularBgPaths,
	 * rectangularBgPaths and loadingScreenPaths are separate lists even though they all come
	 * through this field.
	 */
	private ArrayList pipeCache = null;

	/**
	 * Used for network checks, toasts, alerts, analytics, store links and video; must be non-null
	 * before create() runs.
	 */
	public PlatformServices platformServices;
	private AdController adController;
	/**
	 * Receives the purchase prompts built by showPurchaseDialog.
	 */
	public ScreenListener dialogHost;
	private AppServices appServices;
	
	/**
	 * The preferences file named "My Pref", opened in create(); the score, sound, music, ad-free
	 * and first-run flags all live here, so every accessor that uses it needs create() to have
	 * run.
	 */
	private Preferences prefs;
	public Skin skin;
	/**
	 * create() fills these with empty maps; loadAllAssets replaces them with the maps held by
	 * AppConfig, and loadTextures builds every asset path from their values.
	 */
	public HashMap<String,String> messages, iconKeys, levelKeys, animationKeys,weaponKeys,delusionKeys;

	/**
	 * One manager loads every texture, sound, music and atlas; assets.get throws for any path that
	 * was not queued and loaded first.
	 */
	public AssetManager assets;
	public TextureAtlas uiAtlas;
	/**
	 * Built in create() with this game, and asked for the gameplay screen when spendDracoins must
	 * show a purchase prompt.
	 */
	public ScreenManager screenManager;
	
	public GameSettings gameSettings;
	public LevelInfo levelInfo;
	
	/** Textures **/
	public Image pauseBgImage,spiralBgImage,settingBgImage,inAppAdFreeImage;
	public Image levelImage;
	public Texture pauseBgTexture,edubankEduJiTexture;
	public Image levelClearedBgImage, levelFailedBgImage,scoreCardRewardBgImage;
	public Image rewardCharacterImage;
	public Texture balloonTexture;
	public Image moreAppsImage, trailerIconImage, musicOnIconImage, musicOffIconImage, getInTouchIconImage,faqIconImage;
	public Image dracoinIconImage, timerIconImage, triviaIconImage, soundOnIconImage, soundOffIconImage;
	public Image halveItIconImage;
	public Image premiumClueIconImage;
	public Image playIconImage;
	public Image retryIconImage;
	public Image exitIconImage;
	public Image nextIconImage;
	public Image edubankIconImage;
	public Image evIconImage,autoCompleteIconImage;
	public Image homeIconImage;
	public Image facebookIconImage;
	public Image twitterIconImage;
	public Image rateIconImage;
	public Image pinterestIconImage;
	public Image instagramIconImage;
	public Image plusIconImage, scoreIconImage;
	public Image earnDracoinImage;
	public Image edubankCloseEyesImage, edubankOpenEyesImage,hintTextStripeImage,hintBgImage,levelIndicatorImage,gameplayTopStripImage,gameplayMiddleStripImage, percentageIconImage,progressStripBgImage,progressBlankImage,progressFilledImage,gameplayTransparentBgImage;
	public Image smileStarImage,iceBlueImage;
	public Image sadStarImage;
	public Image congratulatoryImage,failureImage,gameplayEvFactsImage;
	public Image triviaQuestionBgImage,triviaBgImage,triviaQuizIconImage;
	public Image peekABooIconImage,wildcardIconImage,smasherIconImage;
	public Texture gameplayDracoinTexture;
	public Texture closeIconTexture,homeIconTexture,playIconTexture,retryIconTexture,exitIconTexture;
	public Texture nextIconTexture,scoreIconTexture,timerIconTexture,dracoinIconTexture,facebookIconTexture,instagramIconTexture,pinterestIconTexture;
	public Texture twitterIconTexture,rateIconTexture,plusIconTexture,countLabelIconTexture,starBgTexture,starBlankTexture,scoreCardBgTexture;
	
	public Texture  edubankIconTexture, edubankEmpowerPeopleTexture,triviaWhiteCircleTexture,triviaOptionsCellTexture;
	public Texture edubankEnterGamingZoneTexture,edubankKnowledgePowerTexture,rightAnswerTexture,wrongAnswerTexture,triviaYellowCircleTexture;
	public Texture soundOnIconTexture,soundOffIconTexture,faqIconTexture,triviaIconTexture,buyTimeIconTexture;
	public Sprite levelSpotlightSprite, levelSpotlightAltSprite, handLeftSprite, handRightSprite;
	public Texture moreAppsTexture, trailerIconTexture,musicOnIconTexture,musicOffIconTexture,getInTouchIconTexture,evIconTexture;
	public Texture wildcardIconTexture,peekABooIconTexture, premiumClueIconTexture,autoCompleteIconTexture;
	public Texture smasherIconTexture;
	public Texture halveItIconTexture;
	public Texture levelCarTexture, levelBalloonLockedTexture, levelStarBlankTexture, levelStarGoldTexture;
	public Texture levelBgTexture;
	public Texture episodeBgTexture, splashBgTexture, episodeHeaderTexture;
	/**
	 * Built in loadTextures from numbered frame textures; the frame duration given there fixes the
	 * playback speed.
	 */
	public Animation<TextureRegion> starBurstAnimation,starRatingAnimation,smasherAnimation,iceAnimation;
	
	public Texture settingsTexture;/**Texture of settings**/

	public LevelData levelData;
	
	/**
	 * tileNames holds full tile paths from loadPipeList; tileTextures holds the loaded textures in
	 * the same order, and each one is also registered in the skin as "tilesTexture" plus its
	 * index.
	 */
	public ArrayList loadingScreenTextures,tileTextures,tileNames;
	private ArrayList circularBgTextures,rectangularBgTextures;
	/**
	 * Path lists made by loadPipeList in loadAllAssets and turned into textures in loadTextures;
	 * dispose clears them.
	 */
	private ArrayList circularBgPaths,rectangularBgPaths,loadingScreenPaths;
	/**
	 * One drawable per background texture, in the order of the pipe-separated config value they
	 * came from.
	 */
	public ArrayList<Drawable> circularBgDrawables,rectangularBgDrawables;
	
	// Asset paths chosen at random while loading
	private String settingsPath;
	private String balloonPath;
	/**
	 * Each of these holds the single random variant that loadAllAssets queued, so loadTextures
	 * fetches exactly that file and no other.
	 */
	private String levelBgPath, congratulatoryPath, failurePath;
	
	public ActionTimer messageBlinkTimer, movieBlinkTimer, secondMovieBlinkTimer;
	
	/**Sound**/
	private Sound wrongAnswerSound,rightAnswerSound,coinReduceSound,autoCompleteSound;
	private Sound scoreCardSound, triviaSound, popSound;
	public Sound searchingSound;
	private Sound addScoreSound,databaseSound,highlightSound,peekABooSound,starSound;
	private Sound fireworksSound, hammerSound, clockSound, edubankOpenSound,goodAnswerSound;
	/**
	 * Both tracks loop once loadTextures has run; updateMusic and playGameplayMusic switch between
	 * them.
	 */
	public Music menuMusic, gameplayMusic;

	
	/**
	 * Kept as fields so dispose can release the pixmaps behind the solid-colour drawables built in
	 * loadTextures.
	 */
	private Pixmap bluePixmap, creamPixmap, lightBluePixmap, darkPixmap, coralPixmap, whitePixmap;
	public Pixmap blankPixmap;
	/**
	 * Each wraps a 1x1 texture, so a widget stretches the one pixel to any size and gets a flat
	 * colour.
	 */
	public Drawable blueDrawable, creamDrawable, coralDrawable, lightBlueDrawable, whiteDrawable, darkOverlayDrawable;
	
	/**
	 * Three coloured triangles rebuilt by createMeshes and drawn with the shader from
	 * createShader.
	 */
	public Mesh bottomLeftMesh, topMesh, bottomRightMesh;
	public ShaderProgram shader;
	
	/**
	 * Mirrors of the stored "playMusic" and "playSounds" flags; every play method checks them
	 * before playing anything.
	 */
	public boolean playMusic,playSounds;
	public boolean flyBoosterCoin;

	/**
	 * wordGroup is the target the letters fly to in animateWordFormation and the group that pulses
	 * afterwards, so a screen must set it before that method runs.
	 */
	public Group scoreIconGroup, wordGroup;
	
	/**
	 * Set by the gameplay screen; updateProgressBar writes the percentage into it and moves it
	 * along the bar.
	 */
	public TextButton progressPercentButton;
	public String lastMessage;
	/**
	 * Font colour given to a found word's button in updateProgressBar.
	 */
	private Color blackColor;
	public Color brownColor, greyColor;
	public boolean chargePopupClue;
	public ArrayList<Boolean> lineFormPaid;
	public Boolean contactDialogOpen;
	/**
	 * The level theme colour as three components from levelData.getRgb, passed to
	 * Color.toFloatBits as 0 to 255 values in createMeshes.
	 */
	private int[] themeColorRgb;

	public boolean isTransitioning;
	public boolean isAnimating;
	public SocialShareDialog contactDialog;
	/**
	 * PurchaseSuccess writes the balance left after a spend into this button.
	 */
	public TextButton coinBalanceButton;
	public GameData gameData;		
	public Button backButton;
	public ActionTimer countdownTimer;

	/**
	 * refreshScore writes the level score into scoreLabel, so it must exist before that is called.
	 */
	public Label timerLabel, scoreLabel;

	/**
	 * Replaced with a new array for each word in animateWordFormation; only the letters of the
	 * last word processed stay referenced here.
	 */
	public TextButton[] wordButtons;

	public ArrayList episodes;

	@Override
	public void create() 
	{		
		// Opened here rather than in the constructor because Gdx.app is only ready once create()
		// runs.
		prefs = Gdx.app.getPreferences("My Pref");

		// The version code is stored on every launch, and flush writes it out at once.
		prefs.putInteger("AppVersionCode", versionCode);
		prefs.flush();
		
		// Both flags default to true, so a first launch plays music and sounds.
		this.playMusic = prefs.getBoolean("playMusic", true);
		this.playSounds = prefs.getBoolean("playSounds", true);
		// Must follow the preferences lookup above, because isAdFree reads prefs.
		adFree = isAdFree();
		// Empty maps so code that reads them before loadAllAssets gets null values rather than a
		// null map; loadAllAssets swaps in the config maps.
		messages = new HashMap();
		iconKeys = new HashMap();
		levelKeys = new HashMap();
		animationKeys = new HashMap();
		weaponKeys = new HashMap();
		delusionKeys = new HashMap();
		
		
		 // The batch and shape renderer need the GL context, which is why they are built here and
		 // not in the constructor.
		 batch = new SpriteBatch();
		 shapeRenderer = new ShapeRenderer();      
		 assets = new AssetManager();
		 // Only the splash background is loaded now, and finishLoading blocks until it is ready,
		 // so the splash can be shown while loadAllAssets loads the rest.
		 assets.load("Standard_component/PLAY SPLASH/splash_screen_bg.png",Texture.class);
		 assets.finishLoading();
		 
		 splashBgTexture = assets.get("Standard_component/PLAY SPLASH/splash_screen_bg.png",Texture.class);
		 
		 brownColor = new Color(0.4f,0.21176471f,0.00f,1);
		 // The screen manager gets this game so its screens can reach the shared assets and
		 // services.
		 screenManager = new ScreenManager(this);
		 
		// Runs at most once per install: the "imageZipExtraction" flag is written and flushed
		// before the extractor is created, so later launches skip this block whatever the
		// extractor does.
		if (platformServices.shouldExtractImages() && !prefs.getBoolean("imageZipExtraction")) {
			Gdx.app.log("Images zip extraction", "Under Progress");
			prefs.putBoolean("imageZipExtraction", true);
			prefs.flush();
			// The extractor is created for what its constructor does; no reference to it is kept.
			new AssetExtractor(appServices,this);

		}

	 }

	 /**
	  * Fetches from the AssetManager what loadAllAssets queued, so loadAllAssets must have
	  * finished first or every assets.get throws; it also creates textures from pixmaps, so it
	  * must run on the GL thread, and it ends by syncing booster counts, which needs gameData.
	  */
	 public void loadTextures() 
	{
		 // The skin is built from the json over the atlas loaded in loadAllAssets; the fonts that
		 // updateProgressBar and animateWordFormation fetch by name come from this skin.
		 uiAtlas = assets.get("test/uiskin.atlas", TextureAtlas.class);
 		skin=new Skin(Gdx.files.internal("test/uiskin.json"), uiAtlas);
		 
		// Two sprites share one texture so the two spotlights can be placed and tinted apart.
		levelSpotlightSprite = new Sprite(assets.get("Standard_component/LEVEL/" + levelKeys.get("levelspotlight"), Texture.class));
		 levelSpotlightAltSprite = new Sprite(assets.get("Standard_component/LEVEL/" + levelKeys.get("levelspotlight"), Texture.class));
		 levelCarTexture = assets.get("Standard_component/LEVEL/" + levelKeys.get("levelcar"), Texture.class);
		 levelBalloonLockedTexture = assets.get("Standard_component/LEVEL/" + levelKeys.get("levelballoonlocked"), Texture.class);
		 // Uses the variant that loadAllAssets picked at random; linear filtering keeps it smooth
		 // when scaled.
		 balloonTexture = loadTexture(balloonPath);
		 balloonTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 
		 levelImage = new Image(assets.get("Standard_component/LEVEL/" + levelKeys.get("levellevel"), Texture.class));
		 levelStarBlankTexture = assets.get("Standard_component/LEVEL/" + levelKeys.get("levelstarblank"), Texture.class);
		 levelStarGoldTexture = assets.get("Standard_component/LEVEL/" + levelKeys.get("levelstargold"), Texture.class);
		 handRightSprite = new Sprite(assets.get("Standard_component/LEVEL/" + levelKeys.get("levelhandright"), Texture.class));
		 handLeftSprite = new Sprite(assets.get("Standard_component/LEVEL/" + levelKeys.get("levelhandleft"), Texture.class));
		
		 levelBgTexture = loadTexture(levelBgPath);
		
		 congratulatoryImage = new Image(loadTexture(congratulatoryPath));

		 failureImage  = new Image(loadTexture(failurePath));
		 
		 
		 episodeHeaderTexture = assets.get("Standard_component/EPISODE/" + levelKeys.get("episodeheader"), Texture.class);
		 episodeBgTexture = assets.get("Standard_component/EPISODE/" + levelKeys.get("episodebg"), Texture.class);
		 
		 /**Pause Screen Images**/
		 pauseBgTexture = assets.get("Standard_component/PAUSE/" + levelKeys.get("pausebg"), Texture.class);
		 // Linear filtering on the large backgrounds and characters keeps them smooth when
		 // stretched to the device size.
		 pauseBgTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 pauseBgImage = new Image(pauseBgTexture);
		 spiralBgImage = new Image(assets.get("Standard_component/PAUSE/" + levelKeys.get("spiralbg"), Texture.class));
		
		 /**Setting Screen Images**/
		 
		 settingBgImage = new Image(assets.get("Standard_component/SETTING/" + levelKeys.get("settingbg"), Texture.class));
		 
		 /**InApp Purchase screen images**/
		 inAppAdFreeImage = new Image(assets.get("Standard_component/INAPP/" + levelKeys.get("inappadfree"), Texture.class));

		/** Score Card Cleared/Completed **/
		
		 levelClearedBgImage = new Image(assets.get("Standard_component/SCORE CARD/" + levelKeys.get("levelclearedbg"), Texture.class));
		 levelFailedBgImage = new Image(assets.get("Standard_component/SCORE CARD/" + levelKeys.get("levelfailedbg"), Texture.class));
		 starBgTexture = assets.get("Standard_component/SCORE CARD/" + levelKeys.get("starbg"), Texture.class);
		 scoreCardRewardBgImage =  new Image(assets.get("Standard_component/SCORE CARD/" + levelKeys.get("scorecardrewardbg"), Texture.class));
		 starBlankTexture = assets.get("Standard_component/SCORE CARD/" + levelKeys.get("starblank"), Texture.class);
		 rewardCharacterImage = new Image(assets.get("Standard_component/SCORE CARD/" + levelKeys.get("rewardcharacter"), Texture.class));

		 scoreCardBgTexture = assets.get("Standard_component/SCORE CARD/" + levelKeys.get("scorecardbg"), Texture.class);
		 
		/**EduBank Screen Images**/
		 
		 edubankEduJiTexture = assets.get("Standard_component/EDUBANK/" + levelKeys.get("edubankedujicharacter"), Texture.class);
		 edubankEduJiTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 
		 edubankEmpowerPeopleTexture = assets.get("Standard_component/EDUBANK/" + levelKeys.get("edubankempowerpeoplecharacter"), Texture.class);
		 edubankEmpowerPeopleTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 
		 edubankEnterGamingZoneTexture = assets.get("Standard_component/EDUBANK/" + levelKeys.get("edubankentergamingzonecharacter"), Texture.class);
		 edubankEnterGamingZoneTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		 edubankKnowledgePowerTexture = assets.get("Standard_component/EDUBANK/" + levelKeys.get("edubankknowledgepowercharacter"), Texture.class);
		 edubankKnowledgePowerTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		 edubankCloseEyesImage = new Image(assets.get("Standard_component/EDUBANK/" + levelKeys.get("gameplayedubankbgcloseeyes"), Texture.class));
		
		 edubankOpenEyesImage = new Image(assets.get("Standard_component/EDUBANK/" + levelKeys.get("gameplayedubankbgopeneyes"), Texture.class));
		
	     // c counts filled slots while frame walks the odd numbers: frame 1 goes to slot 0, 3 to
	     // slot 1, and 19 to slot 9, so ten frames fill the ten slots; these are the same odd
	     // frames loadAllAssets queued.
	     int c=1;
	     TextureRegion smasherRegion[]=new TextureRegion[10]; 
		 // only every second smasher frame is used
		 for( int frame=1; frame<=20;frame+=2 ){
			 if(c<=10){
	 // Each frame path is "Weapon/DYNAMIC/<key>.atlas/<key><frame>.png" with the weaponKeys value
	 // for "Smasher".
	 smasherRegion[c-1]=new TextureRegion(assets.get("Weapon/DYNAMIC/"+weaponKeys.get("Smasher")+".atlas/"+weaponKeys.get("Smasher")+frame+".png", Texture.class));   
	 	c++;
			}
		}
		
		 // Ten frames at 0.1 s each make one pass of the smasher animation last 1 s.
		 smasherAnimation=new Animation(0.1f,smasherRegion);
		 
		 iceBlueImage = new Image(assets.get("Delusion/STATIC/"+delusionKeys.get("Ice blue")+".png", Texture.class));
		 
        // Frames 1 to 15 go to slots 0 to 14, so at 0.1 s each the ice animation lasts 1.5 s.
        TextureRegion iceRegion[]=new TextureRegion[15]; 
		 for( int frame=1; frame<=15;frame++){
	 iceRegion[frame-1]=new TextureRegion(assets.get("Delusion/DYNAMIC/"+delusionKeys.get("Ice")+".atlas/"+delusionKeys.get("Ice")+frame+".png", Texture.class));
	 
			}
		
		 iceAnimation=new Animation(0.1f,iceRegion);
		
		 /**Buy Time **/
		 buyTimeIconTexture = assets.get("Standard_component/BUY TIME/" + levelKeys.get("buytimeicon"), Texture.class);
		 buyTimeIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		 /**Hint Screen Images**/
	
		 hintTextStripeImage = new Image(assets.get("Standard_component/HINT/" + levelKeys.get("hinttextstripe"), Texture.class));
		 hintBgImage = new Image(assets.get("Standard_component/HINT/" + levelKeys.get("hinthintbg"), Texture.class));
		
		
		 /**Dracoin Icon **/
		 gameplayDracoinTexture = assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("dracoinicon"), Texture.class);
		 /**Level Indicator Bar**/
		 levelIndicatorImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaylevelindicator"), Texture.class));
		 
		 gameplayMiddleStripImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaymiddlestripbg"), Texture.class));
		 
		 percentageIconImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaypercentageindicatoricon"), Texture.class));
		 
		 progressBlankImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplayprogressblankicon"), Texture.class));
		 
		 progressFilledImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplayprogressfilledicon"), Texture.class));
		 
		 progressStripBgImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplayprogressstripbg"), Texture.class));

		 gameplayTopStripImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaytopstripbg"), Texture.class));

		 gameplayTransparentBgImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaytransparentbg"), Texture.class));
		
		 /**EV FACTS AND STARS**/
		 gameplayEvFactsImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplayevfacts"), Texture.class));
		 sadStarImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaysadstar"), Texture.class));
		 smileStarImage = new Image(assets.get("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaysmilestar"), Texture.class));
		 
		 // tileNames comes from loadPipeList, so the textures keep the order of the "gameplaytile"
		 // config value.
		 tileTextures = this.loadTextureList(tileNames);
		 
		 for (int i = 0; i < tileTextures.size(); i++) {
		
				Gdx.app.log("gameplay tiles ", "gameplayTiles.size() "+ tileTextures.size() + " gameplay tiles "+ tileTextures.get(i));
		 		// Registered as "tilesTexture0", "tilesTexture1" and so on; animateWordFormation
		 		// picks one of these names at random for each letter.
		 		skin.add("tilesTexture"+i, tileTextures.get(i));
			}
		 
		 /**Settings**/
		 settingsTexture = loadTexture(settingsPath);
		 
		 // Loader images are registered in the skin as "loaderImage" plus their index, in config
		 // order.
		 loadingScreenTextures = loadTextureList(loadingScreenPaths);
		 
		 for(int i=0; i<loadingScreenTextures.size(); i++){
			 System.out.println(loadingScreenTextures.get(i));

			 ((Texture) loadingScreenTextures.get(i)).setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 skin.add("loaderImage"+i, loadingScreenTextures.get(i));
		 }

		 
		 /**Trivia Screen Images**/

		 triviaWhiteCircleTexture = assets.get("Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviawhitecircle"), Texture.class);
		 triviaQuestionBgImage = new Image(assets.get("Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviaquestionbg"), Texture.class));
		 triviaOptionsCellTexture = assets.get("Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviaoptionscell"), Texture.class);
		 triviaBgImage= new Image(assets.get("Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviabg"), Texture.class));
		 rightAnswerTexture = assets.get("Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviarightanswer"), Texture.class);
		 rightAnswerTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 
		 wrongAnswerTexture = assets.get("Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviawronganswer"), Texture.class);
		 wrongAnswerTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 
		 triviaYellowCircleTexture = assets.get("Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviayellowcircle"), Texture.class);
		 triviaQuizIconImage = new Image(assets.get("Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviaicon"), Texture.class));	
		 
		/*************************ICON PACK 1 - START**************************/

		 closeIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commoncloseicon"), Texture.class);
		 closeIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);				 
		 
		 edubankIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonedubankicon"), Texture.class);
		 edubankIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 edubankIconImage=new Image(edubankIconTexture);
		 
		 evIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonevicon"), Texture.class);
		 evIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 evIconImage=new Image(evIconTexture);
		 
		 autoCompleteIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonautocompleteicon"), Texture.class);
		 autoCompleteIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 autoCompleteIconImage=new Image(autoCompleteIconTexture);
		 
		 premiumClueIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonpremiumclueicon"), Texture.class);
		 premiumClueIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 premiumClueIconImage=new Image(premiumClueIconTexture);
		 
		 smasherIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonsmashericon"), Texture.class);
		 smasherIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 smasherIconImage=new Image(smasherIconTexture);
		 
		 wildcardIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonwildcardicon"), Texture.class);
		 wildcardIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 wildcardIconImage=new Image(wildcardIconTexture);
		 
		 peekABooIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonpeekabooicon"), Texture.class);
		 peekABooIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 peekABooIconImage=new Image(peekABooIconTexture);
		 
		 halveItIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonhalveiticon"), Texture.class);
		 halveItIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 halveItIconImage=new Image(halveItIconTexture);
		 
		 homeIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonhomeicon"), Texture.class);
		 homeIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 homeIconImage=new Image(homeIconTexture);
		 
		 playIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonplayicon"), Texture.class);
		 playIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 playIconImage=new Image(playIconTexture);
		 
		 retryIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonrertyicon"), Texture.class);
		 retryIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 retryIconImage=new Image(retryIconTexture);
		 
		 exitIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonexiticon"), Texture.class);
		 exitIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 exitIconImage=new Image(exitIconTexture);
		 
		 nextIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonnexticon"), Texture.class);
		 nextIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 nextIconImage=new Image(nextIconTexture);
		 
		 facebookIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonfbicon"), Texture.class);
		 facebookIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 facebookIconImage = new Image(facebookIconTexture);
		 
		 twitterIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commontwittericon"), Texture.class);
		 twitterIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 twitterIconImage = new Image(twitterIconTexture);
		 
		 rateIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonrateiticon"), Texture.class);
		 rateIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 rateIconImage = new Image(rateIconTexture);
		 
		 pinterestIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonpintresticon"), Texture.class);
		 pinterestIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 pinterestIconImage = new Image(pinterestIconTexture);
		 
		 instagramIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commoninstagramicon"), Texture.class);
		 instagramIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 instagramIconImage = new Image(instagramIconTexture);
		 
		 plusIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonplusicon"), Texture.class);
		 plusIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 plusIconImage= new Image(plusIconTexture);
		 
		 scoreIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonscoreicon"), Texture.class);
		 scoreIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 scoreIconImage= new Image(scoreIconTexture);
			 
		 triviaIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commontriviaicon"), Texture.class);
		 triviaIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 triviaIconImage=new Image(triviaIconTexture);
		 
		 timerIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commontimericon"), Texture.class);
		 timerIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 timerIconImage = new Image(timerIconTexture);
		 
		 dracoinIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commondracoinicon"), Texture.class);
		 dracoinIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 dracoinIconImage = new Image(dracoinIconTexture);
		 
		 countLabelIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commoncountlabelicon"), Texture.class);
		 countLabelIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			 
		 moreAppsTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonmoreapps"), Texture.class);
		 moreAppsTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 moreAppsImage= new Image(moreAppsTexture);
		 
		
		 soundOnIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonsoundonicon"), Texture.class);
		 soundOnIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 soundOnIconImage =  new Image(soundOnIconTexture);
		
		 soundOffIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonsoundofficon"), Texture.class);
		 soundOffIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 soundOffIconImage = new Image(soundOffIconTexture);	
		
		 musicOnIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonmusiconicon"), Texture.class);
		 musicOnIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 musicOnIconImage = new Image(musicOnIconTexture);	

		 musicOffIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonmusicofficon"), Texture.class);
		 musicOffIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 musicOffIconImage = new Image(musicOffIconTexture);
			 
		 trailerIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commontrailericon"), Texture.class);
		 trailerIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 trailerIconImage = new Image(trailerIconTexture);		 
		 
		 getInTouchIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commongetintouchicon"), Texture.class);
		 getInTouchIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 getInTouchIconImage = new Image(getInTouchIconTexture);		 
	 	 
		 faqIconTexture = assets.get("Template/Icon/QA/" + iconKeys.get("commonfaqicon"), Texture.class);	
		 faqIconTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 faqIconImage = new Image(faqIconTexture);
		 
		 /*************************ICON PACK 1 - END**************************/
		 
		 circularBgTextures = loadTextureList(circularBgPaths);
		 // Both background lists keep the order of their pipe-separated config values, so index i
		 // of a drawable list matches path i.
		 rectangularBgTextures = loadTextureList(rectangularBgPaths);
		 

		 // Fresh lists each call; an Image is built only to wrap the texture in a drawable, and
		 // only the drawable is kept.
		 circularBgDrawables = new ArrayList();
		 rectangularBgDrawables = new ArrayList();
		 
		 for(int i=0; i<circularBgTextures.size(); i++){
			 ((Texture) circularBgTextures.get(i)).setFilter(TextureFilter.Linear, TextureFilter.Linear);	
			 Image img = new Image(((Texture) circularBgTextures.get(i)));
			 circularBgDrawables.add(img.getDrawable());
		 }
		 
		 for(int i=0; i<rectangularBgTextures.size(); i++){
			 ((Texture) rectangularBgTextures.get(i)).setFilter(TextureFilter.Linear, TextureFilter.Linear);	
			 Image img = new Image(((Texture) rectangularBgTextures.get(i)));
			 rectangularBgDrawables.add(img.getDrawable());
		 }
		 
		 // Frame paths are "Animation/<key>/<key up to its first dot><n>.png": for a key
		 // "fx.atlas", frame 7 is "Animation/fx.atlas/fx7.png"; a key without a dot makes indexOf
		 // return -1 and substring throws.
		 TextureRegion starBurstRegion[]=new TextureRegion[30]; 
		 TextureRegion starRatingRegion[] = new TextureRegion[10];
		
		 for(int a=1;a<=30;a++)
		 {
			 starBurstRegion[a-1]=new TextureRegion(assets.get("Animation/"+animationKeys.get("starburst")+"/"+((String) animationKeys.get("starburst")).substring( 0, ((String) animationKeys.get("starburst")).indexOf("." ))+a+".png", Texture.class));
		 
		 }
		 // Thirty frames at 0.1 s give a 3 s star burst.
		 starBurstAnimation=new Animation(0.1f,starBurstRegion);
		 
		 for(int a=1;a<=10;a++)
		 {
			 starRatingRegion[a-1]=new TextureRegion(assets.get("Animation/"+animationKeys.get("starrating")+"/"+((String) animationKeys.get("starrating")).substring( 0, ((String) animationKeys.get("starrating")).indexOf("." ))+a+".png", Texture.class));
		 
		 }
		 // Ten frames at 0.2 s give a 2 s star rating animation.
		 starRatingAnimation=new Animation(0.2f,starRatingRegion);
		 
		 /**Free Dracoins Icons**/	
			
		 earnDracoinImage = new Image(assets.get("custom folder/"+"dracoin_icon.png", Texture.class));     

		 /**Blue Drawable**/
		
		 bluePixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		 // Each solid colour is a 1x1 RGBA8888 pixmap filled with one colour and uploaded as a
		 // texture; the texture is reached only through its drawable.
		 bluePixmap.setColor( new Color(0.32941177f,0.53333336f,1.0f,1));
		 bluePixmap.fill();
		 Texture blueTexture = new Texture(bluePixmap);
		 TextureRegion blueTextureRegion = new TextureRegion(blueTexture);
		 blueDrawable = new TextureRegionDrawable(blueTextureRegion);
		
		 /* PIXMAP FOR DIALOG BOX */ 
		 lightBluePixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		 // Used as the fill for dialog boxes.
		 lightBluePixmap.setColor(new Color(0.7176471f,0.8039216f,1.0f, 1));
		 lightBluePixmap.fill();
		 final Texture tex = new Texture(lightBluePixmap);
		 final TextureRegion reg = new TextureRegion(tex);
		 lightBlueDrawable = new TextureRegionDrawable(reg);	 
		
		 /**Coral Drawable**/
			
		 coralPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		 // Same 1x1 pattern as the blue drawable above, here in coral.
		 coralPixmap.setColor( new Color(0.95686275f,0.47843137f,0.3529412f,1));
		 coralPixmap.fill();
		 Texture coralTexture = new Texture(coralPixmap);
		 TextureRegion coralTextureRegion = new TextureRegion(coralTexture);
		 coralDrawable = new TextureRegionDrawable(coralTextureRegion);
			
		 /**Cream Drawable**/
			
		 creamPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		 // Same 1x1 pattern, in cream.
		 creamPixmap.setColor( new Color(1.0f, 0.99607843f, 0.7764706f, 1));
		 creamPixmap.fill();
		 Texture creamTexture = new Texture(creamPixmap);
		 TextureRegion creamTextureRegion = new TextureRegion(creamTexture);
		 creamDrawable = new TextureRegionDrawable(creamTextureRegion);
		
		 /**White Drawable**/
		 whitePixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		 // Same 1x1 pattern, in opaque white.
		 whitePixmap.setColor( new Color(1.0f,1.0f,1.0f,1));
		 whitePixmap.fill();
		 Texture whiteTexture = new Texture(whitePixmap);
		 TextureRegion whiteTextureRegion = new TextureRegion(whiteTexture);
		 whiteDrawable = new TextureRegionDrawable(whiteTextureRegion);

		 /**Dark overlay Drawable**/
		 darkPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		 // Alpha 0.8 lets what lies underneath show faintly through the overlay.
		 darkPixmap.setColor( new Color(0.08888889f,0.08888889f, 0.08888889f, 0.8f));
		 darkPixmap.fill();
		 Texture darkTexture = new Texture(darkPixmap);
		 TextureRegion darkTextureRegion = new TextureRegion(darkTexture);
		 darkOverlayDrawable = new TextureRegionDrawable(darkTextureRegion);
						
		/** Blank Drawable **/

		blankPixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		

		 // Despite its name this colour has all three channels at 0.4; updateProgressBar uses it
		 // for found words.
		 blackColor = new Color(0.4f,0.4f,0.4f,1);
		 greyColor = new Color(0.44444445f,0.44444445f,0.44444445f,1);
		 // Each sound path must match a path queued in loadAllAssets exactly, or get throws.
		 popSound =  assets.get("sounds/kAudioPop.mp3",Sound.class);
		 searchingSound=assets.get("sounds/searching.mp3",Sound.class);
		 wrongAnswerSound= assets.get("sounds/WrongAnswer.mp3",Sound.class);
			rightAnswerSound=assets.get("sounds/RightAnswer.mp3",Sound.class);
		 scoreCardSound=  assets.get("sounds/kAudioDisplayScoreCard.mp3",Sound.class);
		 triviaSound = assets.get("sounds/kAudioDisplayTrivia.mp3", Sound.class);
		 fireworksSound=  assets.get("sounds/kScoreFireworks.mp3", Sound.class);
		 hammerSound =  assets.get("sounds/hammer_sound.mp3", Sound.class);
		 edubankOpenSound =  assets.get("sounds/edubankOpenSound.mp3", Sound.class);
		 goodAnswerSound= assets.get("sounds/glocken_good.wav", Sound.class);
		 addScoreSound=  assets.get("sounds/add_score.mp3", Sound.class);
		 autoCompleteSound= assets.get("sounds/auto_complete.mp3", Sound.class);
		 menuMusic = assets.get("sounds/musicForAllScreen.mp3", Music.class);
		 // Looping means the menu track repeats until updateMusic or playGameplayMusic stops it.
		 menuMusic.setLooping(true);
		 gameplayMusic = assets.get("sounds/gameplaySound.mp3",Music.class);
		 gameplayMusic.setLooping(true);
		 coinReduceSound=  assets.get("sounds/coin_reduce.mp3", Sound.class);
		 databaseSound=  assets.get("sounds/ev_going_to_database.mp3", Sound.class);
		 highlightSound=  assets.get("sounds/highlight_tile.mp3", Sound.class);
		 peekABooSound=  assets.get("sounds/peek_a_boo.mp3", Sound.class);
		 starSound = assets.get("sounds/starSound.mp3", Sound.class);
		 clockSound = assets.get("sounds/ClockSound.mp3", Sound.class);
		
		 // Runs last because it needs gameData and the wallet, both loaded in loadAllAssets.
		 syncPremiumClue();
		
	 }

	 /** Seeds the stored booster values on first run, otherwise copies the stored values into the game data **/
	 private void syncPremiumClue() {
		 // The first run is recorded in the preferences before the wallet is seeded, so the
		 // seeding happens at most once per install; later runs copy the wallet's counts into
		 // gameData instead.
		 if (!prefs.getBoolean("initUserPremiumClueValues")) {
			 prefs.putBoolean("initUserPremiumClueValues", true);
			 prefs.flush();
			 // On the first run the wallet gets the initial counts from the game data for both
			 // boosters.
			 CoinWallet.getInstance().setPremiumClueValue(gameData.getPremiumClue().getInitialCount());
			 CoinWallet.getInstance().setHalveItValue(gameData.getHalveIt().getInitialCount());
			 Gdx.app.log("premium Value", "Initial values of priumum clue has been updated");
		 } else {
			 // gameData stores the counts as strings, hence the concatenation with an empty
			 // string.
			 gameData.setPremiumClueCount("" + CoinWallet.getInstance().getPremiumClueValue());
			 gameData.setHalveItCount("" + CoinWallet.getInstance().getHalveItValue());
			 Gdx.app.log("premium Value", "Current value of priumum clue has been updated");
		 }
	 }

	 /**Load pipe separated elements**/
	 public ArrayList loadPipeList(String path, String variableName) {
			// Splits on '|' with StringTokenizer, which skips empty tokens: "t1.png||t2.png" with
			// path "G/" gives ["G/t1.png", "G/t2.png"]; an empty value gives an empty list and a
			// null value throws.
			StringTokenizer st = new StringTokenizer(variableName,"|");
			// A new list per call so each caller keeps its own list.
			pipeCache = new ArrayList();
			System.out.println(variableName);
			
			while(st.hasMoreTokens()){
				pipeCache.add(path + st.nextToken() );
				Gdx.app.log("load all pipe seperated elements ", "loAD ALL pipe seperated elements "+ pipeCache.get(pipeCache.size()-1));
				// load only queues the path; the texture can be fetched once a later finishLoading
				// has run.
				assets.load(((String) pipeCache.get(pipeCache.size()-1)), Texture.class);

			}
			
			return pipeCache;
		}

	 /**Loading random texture path and filename**/
	 public String loadRandomTexturePath(String p, String v) {
		 // Collects every '|' separated name with the prefix, then queues only one of them chosen
		 // at random; the other variants are never loaded, so they cannot be fetched later.
		 StringTokenizer s = new StringTokenizer(v,"|");
			
			ArrayList randomArr = new ArrayList();
			
			System.out.println("number of tokens is "+s.countTokens());
			
			// counter ends equal to the number of tokens, so for "a.png|b.png" the random index is
			// 0 or 1.
			int counter = 0;		
			while(s.hasMoreTokens()){
				randomArr.add(p + s.nextToken());
				System.out.println((String) randomArr.get(randomArr.size()-1));
				counter++;
			}
			
			// The index comes from the shared random source in GameUiState, so the pick differs
			// between launches; the path is returned so the caller can fetch the same file later.
			String returnValue =  (String) randomArr.get(GameUiState.random.nextInt(counter));
			
			// Queued like the others and fetched by loadTexture in loadTextures.
			assets.load(returnValue, Texture.class);
			
			return returnValue;
		}
		
	 
	 
	 /** Get the loaded textures for a list of paths **/
	 public ArrayList loadTextureList(ArrayList path) {
			// A new list per call, so lists already returned to callers are not changed.
			texturesCache = new ArrayList();
			
			// The result keeps the order of the input, so index i of the result is the texture for
			// path i; any path not yet loaded makes get throw.
			for(int i=0; i<path.size(); i++){
				texturesCache.add(assets.get((String)path.get(i), Texture.class));
			}
			
			return texturesCache;
		}
		
		/** Get a single loaded texture**/
	 public Texture loadTexture(String path) {
			// A new list, not the one that the latest loadTextureList call returned and a caller
			// (tileTextures) keeps.
			texturesCache = new ArrayList();
			
			// The texture belongs to the AssetManager, which also releases it when it is disposed.
			texturesCache.add(assets.get(path, Texture.class));
			
			return (Texture)texturesCache.get(0);
		}
	
		/**
		 * Hides the current screen through Game.dispose, disposes the AssetManager with everything
		 * it loaded, then the individually held resources, the batch and renderer, the screens and
		 * the meshes; it dereferences fields set by loadTextures and createMeshes without null
		 * checks, so both must have run.
		 */
		@Override
	 public void dispose() {
			super.dispose();
			// Disposing the manager releases every asset it loaded, which covers most of the
			// textures and sounds named below.
			assets.dispose();
			levelCarTexture.dispose();
			levelBalloonLockedTexture.dispose();
			balloonTexture.dispose();
			levelStarBlankTexture.dispose();
			levelStarGoldTexture.dispose();
			levelBgTexture.dispose();
			gameplayDracoinTexture.dispose();
			levelSpotlightSprite.getTexture().dispose();
			levelSpotlightAltSprite.getTexture().dispose();
			handRightSprite.getTexture().dispose();
			handLeftSprite.getTexture().dispose();
			goodAnswerSound.dispose();
			edubankOpenSound.dispose();
			triviaYellowCircleTexture.dispose();
			triviaWhiteCircleTexture.dispose();
			starBgTexture.dispose();
			starBlankTexture.dispose();
			triviaSound.dispose();
			edubankEmpowerPeopleTexture.dispose();
			edubankKnowledgePowerTexture.dispose();
			edubankEnterGamingZoneTexture.dispose();
			edubankEduJiTexture.dispose();
			hammerSound.dispose();
			bluePixmap.dispose();
			creamPixmap.dispose();
			lightBluePixmap.dispose();
			coralPixmap.dispose();
			whitePixmap.dispose();
			splashBgTexture.dispose();
			triviaOptionsCellTexture.dispose();
			uiAtlas.dispose();
			menuMusic.dispose();
			popSound.dispose();
			searchingSound.dispose();
			wrongAnswerSound.dispose();
			rightAnswerSound.dispose();
			addScoreSound.dispose();
			autoCompleteSound.dispose();
			clockSound.dispose();
			coinReduceSound.dispose();
			databaseSound.dispose();
			highlightSound.dispose();
			peekABooSound.dispose();
			starSound.dispose();
			assets.dispose();
			batch.dispose();
			shapeRenderer.dispose();
			// The screen manager releases the screens it created.
			screenManager.disposeScreens();
			
			episodeHeaderTexture.dispose();
			episodeBgTexture.dispose();
			gameplayMusic.dispose();
			
			// Clearing the lists drops their references to the textures and paths.
			circularBgTextures.clear();
			circularBgPaths.clear();
			rectangularBgTextures.clear();
			rectangularBgPaths.clear();
			tileTextures.clear();
			tileNames.clear();        
			loadingScreenPaths.clear();
			loadingScreenTextures.clear();
			// The meshes and shader exist only after createMeshes has been called.
			bottomLeftMesh.dispose();
			bottomRightMesh.dispose();
			topMesh.dispose();
			shader.dispose();
		}
	
		public void loadAllAssets() {
			// AppConfig is loaded first because every map and the game data read below come from
			// it.
			AppConfig.getInstance().load();
			messages = AppConfig.getInstance().getMessages();
			gameData = AppConfig.getInstance().getGameData();
			// The wallet and EduBank database are each got as singletons and then loaded, so their
			// values are ready for syncPremiumClue in loadTextures.
			CoinWallet.getInstance();
			CoinWallet.load(); 
			EduBankDatabase.getInstance();
			EduBankDatabase.load(); 
			// These maps replace the empty ones from create(); every path queued below is built
			// from their values.
			iconKeys = AppConfig.getInstance().getIconKeys();
			levelKeys = AppConfig.getInstance().getLevelKeys();
			animationKeys = AppConfig.getInstance().getAnimationKeys();
			weaponKeys = AppConfig.getInstance().getWeaponKeys();
			delusionKeys = AppConfig.getInstance().getDelusionKeys();
			
			// The level data depends on the theme from gameData; createMeshes later reads its
			// theme colour from it.
			levelData = new LevelData(gameData.getLevelTheme());
			
			/**FB,Instagram,Pinterest,Rate,Twitter keys**/

			assets.load("Template/Icon/QA/" + iconKeys.get("commonfbicon"), Texture.class);
			// The social icons are queued here; loadTextures fetches them again with the other
			// icons.
			assets.load("Template/Icon/QA/" + iconKeys.get("commoninstagramicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonpintresticon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonrateiticon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commontwittericon"), Texture.class);
			
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levelfreedracoinsimage"), Texture.class);
			
			/**Load level spotlight**/
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levelspotlight"), Texture.class);

			/**Load level car**/
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levelcar"), Texture.class);

			/**Load level balloon locked**/
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levelballoonlocked"), Texture.class);

			/**Load level balloon**/
			balloonPath = loadRandomTexturePath("Standard_component/LEVEL/", (String) levelKeys.get("levelballoon"));

			/**Load level**/
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levellevel"), Texture.class);

			/**Level star blank**/
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levelstarblank"), Texture.class);

			/**Level star gold**/
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levelstargold"), Texture.class);

			/**Hand right**/
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levelhandright"), Texture.class);

			/**Hand left**/
			assets.load("Standard_component/LEVEL/" + levelKeys.get("levelhandleft"), Texture.class);

			/**Preload level background**/
			
			levelBgPath = loadRandomTexturePath("Standard_component/LEVEL/", (String) levelKeys.get("levelbg"));
			
			/**Preload episode header**/
			assets.load("Standard_component/EPISODE/" + levelKeys.get("episodeheader"), Texture.class);

			/**Preload episodbg**/
			assets.load("Standard_component/EPISODE/" + levelKeys.get("episodebg"), Texture.class);

			/**Pausebg**/
			assets.load("Standard_component/PAUSE/" + levelKeys.get("pausebg"), Texture.class);
			
			/**Spiralbg**/
			assets.load("Standard_component/PAUSE/" + levelKeys.get("spiralbg"), Texture.class);

			/**Setting Screen**/
			assets.load("Standard_component/SETTING/" + levelKeys.get("settingbg"), Texture.class);
			
			/**Congratulatory & Failure**/
			
			congratulatoryPath = loadRandomTexturePath("Standard_component/CONGRATULATORY/", (String) levelKeys.get("stickercongratulatory"));
			
			// Random picks such as this one are stored in fields so loadTextures fetches the same
			// variant; the balloon, level background and congratulatory images are chosen the same
			// way above.
			failurePath = loadRandomTexturePath("Standard_component/FAILURE/", (String) levelKeys.get("stickerfailure"));
			
			
			/**InApp Purchase**/
			assets.load("Standard_component/INAPP/" + levelKeys.get("inappbg"), Texture.class);
			// The store pack images are queued here but not fetched in loadTextures; they stay in
			// the manager for anyone who calls assets.get with the same path.
			assets.load("Standard_component/INAPP/" + levelKeys.get("inappstarterpack"), Texture.class);
			assets.load("Standard_component/INAPP/" + levelKeys.get("inappmegapack"), Texture.class);
			assets.load("Standard_component/INAPP/" + levelKeys.get("inappjumbopack"), Texture.class);
			assets.load("Standard_component/INAPP/" + levelKeys.get("inappgrandpack"), Texture.class);
			
			/**ADFREE**/
			assets.load("Standard_component/INAPP/" + levelKeys.get("inappadfree"), Texture.class);

			/**Splash Screen**/
			assets.load("Standard_component/PLAY SPLASH/" + levelKeys.get("splashbg"), Texture.class);
			assets.load("Standard_component/PLAY SPLASH/" + levelKeys.get("playsplashcharacter"), Texture.class);
			
			/**Score Card Cleared**/
			
			assets.load("Standard_component/SCORE CARD/" + levelKeys.get("levelclearedbg"), Texture.class);
			assets.load("Standard_component/SCORE CARD/" + levelKeys.get("levelfailedbg"), Texture.class);
			assets.load("Standard_component/SCORE CARD/" + levelKeys.get("starbg"), Texture.class);
			assets.load("Standard_component/SCORE CARD/" + levelKeys.get("scorecardrewardbg"), Texture.class);
			assets.load("Standard_component/SCORE CARD/" + levelKeys.get("starblank"), Texture.class);
			assets.load("Standard_component/SCORE CARD/" + levelKeys.get("rewardcharacter"), Texture.class);
			assets.load("Standard_component/SCORE CARD/" + levelKeys.get("scorecardbg"), Texture.class);

			/**EduBank**/
			assets.load("Standard_component/EDUBANK/" + levelKeys.get("edubankedujicharacter"), Texture.class);
			assets.load("Standard_component/EDUBANK/" + levelKeys.get("edubankempowerpeoplecharacter"), Texture.class);
			assets.load("Standard_component/EDUBANK/" + levelKeys.get("edubankentergamingzonecharacter"), Texture.class);
			assets.load("Standard_component/EDUBANK/" + levelKeys.get("edubankknowledgepowercharacter"), Texture.class);
			assets.load("Standard_component/EDUBANK/" + levelKeys.get("gameplayedubankbgcloseeyes"), Texture.class);
			assets.load("Standard_component/EDUBANK/" + levelKeys.get("gameplayedubankbgopeneyes"), Texture.class);		
			
			/**Trivia**/
			assets.load( "Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviawhitecircle"), Texture.class);
			assets.load( "Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviaquestionbg"), Texture.class);
			assets.load( "Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviaoptionscell"), Texture.class);
			assets.load( "Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviabg"), Texture.class);
			assets.load( "Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviarightanswer"), Texture.class);
			assets.load( "Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviawronganswer"), Texture.class);
			assets.load( "Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviayellowcircle"), Texture.class);
			assets.load( "Standard_component/INTERNAL TRIVIA/" + levelKeys.get("internaltriviaicon"), Texture.class);
			
			/**Animation***/		
			for( int frame=1; frame<=20;frame+=2 )
			{ 
				 // Only odd frames 1 to 19 are queued, matching the ten slots loadTextures fills
				 // for the smasher animation.
				 assets.load("Weapon/DYNAMIC/"+weaponKeys.get("Smasher")+".atlas/"+weaponKeys.get("Smasher")+frame+".png", Texture.class);   
			 
			}	
			 
			
			 // Ice frames 1 to 15, matching the fifteen slots loadTextures fills.
			 for( int frame=1; frame<=15;frame++){
				 System.out.println("Delusion/DYNAMIC/"+delusionKeys.get("Ice")+".atlas/"+delusionKeys.get("Ice")+frame+".png");
				 assets.load("Delusion/DYNAMIC/"+delusionKeys.get("Ice")+".atlas/"+delusionKeys.get("Ice")+frame+".png", Texture.class);
				 
						}
			 
			// The static ice image uses the "Ice blue" key, a different entry from the animated
			// "Ice" frames.
			assets.load("Delusion/STATIC/"+delusionKeys.get("Ice blue")+".png", Texture.class);
			
			/**Buy Time**/
			assets.load("Standard_component/BUY TIME/" + levelKeys.get("buytimeicon"), Texture.class);

			/**Hints**/
			assets.load("Standard_component/HINT/" + levelKeys.get("hinttextstripe"), Texture.class);
			assets.load("Standard_component/HINT/" + levelKeys.get("hinthintbg"), Texture.class);

			/**Gameplay**/
			
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("dracoinicon"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaylevelindicator"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaymiddlestripbg"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaypercentageindicatoricon"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplayprogressblankicon"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplayprogressfilledicon"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplayprogressstripbg"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaytopstripbg"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaytransparentbg"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplayevfacts"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaysmilestar"), Texture.class);
			assets.load("Standard_component/GAMEPLAY/" + levelKeys.get("gameplaysadstar"), Texture.class);
			
			// Queues every tile and keeps the path list that loadTextures turns into tileTextures.
			tileNames = loadPipeList("Standard_component/GAMEPLAY/", (String) levelKeys.get("gameplaytile"));
		 
			/************Load Icons******************/
			assets.load("Template/Icon/QA/" + iconKeys.get("commoncloseicon"), Texture.class);
			// All icons are queued from iconKeys under "Template/Icon/QA/"; loadTextures fetches
			// each of them by the same key.
			assets.load("Template/Icon/QA/" + iconKeys.get("commonedubankicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonevicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonplaywithtext"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonmoreappsicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonautocompleteicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonpremiumclueicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonsmashericon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonwildcardicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonpeekabooicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonhalveiticon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonhomeicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonnexticon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonplayicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonrertyicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonexiticon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commontriviaicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonplusicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commoncountlabelicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonscoreicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commontimericon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commondracoinicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonmoreapps"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonmusicofficon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonmusiconicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonsoundonicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonsoundofficon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commontrailericon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commonfaqicon"), Texture.class);
			assets.load("Template/Icon/QA/" + iconKeys.get("commongetintouchicon"), Texture.class);
			
			// Background variants are all queued, not picked at random, because loadTextures
			// builds a drawable for each of them.
			circularBgPaths = loadPipeList("Template/Background/Circular/", (String) iconKeys.get("backgroundcolor"));
			rectangularBgPaths = loadPipeList("Template/Background/Rectangular/", (String) iconKeys.get("backgroundcolorRectangular"));
			
			/**Load Settings**/
			settingsPath = loadRandomTexturePath("Config/Settings/",gameData.getSettingsImages());
			
			/**Loading screen**/
			loadingScreenPaths = loadPipeList("Config/Loading Screen/", gameData.getLoadingScreenImages());
		 
			 
			 // Queues the same frame paths that loadTextures builds the star burst animation from.
			 for(int a=1;a<=30;a++)
			 {
				 assets.load("Animation/"+animationKeys.get("starburst")+"/"+((String) animationKeys.get("starburst")).substring(0, ((String) animationKeys.get("starburst")).indexOf("." ))+a+".png", Texture.class);
			 
			 }
			
			 // Queues the ten star rating frames, built the same way from the "starrating" key.
			 for(int a=1;a<=10;a++)
			 {
				 assets.load("Animation/"+animationKeys.get("starrating")+"/"+((String) animationKeys.get("starrating")).substring( 0, ((String) animationKeys.get("starrating")).indexOf("." ))+a+".png", Texture.class);
			 
			 }
			 /**Free Dracoin images**/
			 assets.load("custom folder/"+"earnDracoins.png", Texture.class);
			 // These fixed files do not come from the config maps; dracoin_icon.png is the one
			 // loadTextures uses for earnDracoinImage.
			 assets.load("custom folder/"+"lock.png", Texture.class);
			 assets.load("custom folder/"+"dracoin_icon.png", Texture.class);
			 assets.load("custom folder/"+"wave_fill.png", Texture.class);
			 
			 // Every sound and music path here must match the one fetched in loadTextures.
			 assets.load("sounds/kAudioDisplayScoreCard.mp3",Sound.class);
			 assets.load("sounds/kAudioDisplayTrivia.mp3", Sound.class);
			 assets.load("sounds/kScoreFireworks.mp3", Sound.class);
			 assets.load("sounds/add_score.mp3", Sound.class);
			 assets.load("sounds/auto_complete.mp3", Sound.class);
			 assets.load("sounds/edubankOpenSound.mp3", Sound.class);
			 assets.load("sounds/glocken_good.wav", Sound.class);
			 assets.load("sounds/coin_reduce.mp3", Sound.class);
			 assets.load("sounds/ev_going_to_database.mp3",Sound.class);
			 assets.load("sounds/highlight_tile.mp3",Sound.class);
			 assets.load("sounds/peek_a_boo.mp3",Sound.class);
			 assets.load("sounds/starSound.mp3",Sound.class);
			 assets.load("sounds/hammer_sound.mp3",Sound.class);
			 assets.load("sounds/musicForAllScreen.mp3", Music.class);
			 assets.load("sounds/gameplaySound.mp3",Music.class);
			 assets.load("sounds/ClockSound.mp3",Sound.class);
			 assets.load("sounds/kAudioPop.mp3",Sound.class);
			 assets.load("sounds/searching.mp3",Sound.class);
			 assets.load("sounds/WrongAnswer.mp3",Sound.class);
			 assets.load("sounds/RightAnswer.mp3",Sound.class);
			 // The atlas is needed before loadTextures builds the skin.
			 assets.load("test/uiskin.atlas", TextureAtlas.class);
			
			 // Blocks the calling thread until every queued asset is loaded; a missing file makes
			 // it throw here rather than at the first get.
			 assets.finishLoading();
			 
		}

		
		/**
		 * Defaults to false, so the pack counts as owned only after unlockAdFree has stored true.
		 */
		public boolean isAdFree() {
			return prefs.getBoolean("adFreePack", false);
		}

		/**
		 * Writes and flushes the flag, then re-reads it so the cached adFree field agrees with
		 * storage; ads already on screen stay until setAdsVisible is called.
		 */
		public void unlockAdFree() {
			prefs.putBoolean("adFreePack", true);
			prefs.flush();
			adFree = isAdFree();
		}

		
		/** Check for network connectivity **/
		public boolean isOnline() {
			// Asks the platform, so the result reflects the device at the moment of the call.
			return platformServices.isNetworkAvailable();
		}

		/** log a page view through the platform **/
		public void openLink(String url) {
			
			// The string is passed only to logScreen for analytics; no link is opened here.
			platformServices.logScreen(url);
		}

		/** log an event through the platform **/
		public void logEvent(String eventName, String values) {
			
			// Passes the event name and its values straight to the platform's analytics.
			platformServices.logEvent(eventName, values);
		}
		
		@Override
		public void render() {
			super.render();
		}

		@Override
		public void resize(int width, int height) {
			super.resize(width, height);
		}

		@Override
		public void pause() {
			super.pause();
		}

		@Override
		public void resume() {
			super.resume();
		}
	
		/** Returns the part of the string after the first '=' **/
		public String valueAfterEquals(String data) {
			// Returns the text after the first '=': "score=42" gives "42", "a=b=c" gives "b=c",
			// and a string without '=' gives the whole string because indexOf returns -1 and the
			// start becomes 0.
			return data.substring(data.indexOf("=") + 1, data.length());
		}

		/** Shows an ad on every second call unless the ad free pack is owned **/
		public boolean tryShowAd(BaseScreen screenInstance){
			// With adFree the method returns false at once and adReady is left as it was.
			boolean adShown = false;
			if (adFree) {
				return adShown;
			}
			// adReady alternates on each call: the first call shows an interstitial and sets it
			// false, the second shows nothing and sets it true, the third shows again; the result
			// is whatever showInterstitial returns, or false on skipped calls.
			if(adReady==true){
				adReady=false;
				adShown= adController.showInterstitial(screenInstance,(String) messages.get("msgAdsFree"));
			}
			else{
				// Skipped calls only re-arm the flag for the next call.
				adReady=true;
			}
			return adShown;
		}
		// Utility methods to scale sizes based on design resolution
		public float scaleWidth(float width) {
			// Scales by the ratio of real width to design width: on a 1080-pixel-wide screen, 1080
			// / 800 * 100 gives 135.
			return Gdx.graphics.getWidth() / designWidth * width;
		}

		/**
		 * Same idea vertically: on a 1920-pixel-high screen, 1920 / 1280 * 50 gives 75.
		 */
		public float scaleHeight(float height) {
			return Gdx.graphics.getHeight() / designHeight * height;
		}

		/**
		 * Fonts follow the height ratio, so text grows with screen height and not width.
		 */
		public float scaleFont(float size) {
			return Gdx.graphics.getHeight() / designHeight * size;
		}

		/**function to add fade in effect for any given stage**/
		public void fadeInStage(Stage addStage) {
			// Setting the root alpha to 0 first makes fadeIn go from invisible to opaque over 0.5
			// s; the root alpha multiplies into every child actor.
			addStage.getRoot().getColor().a = 0;
			addStage.getRoot().addAction(Actions.fadeIn(0.5f));
		}

		/** show the message for a locked level **/
		public void showLockedLevelMessage() {
			// Shown as a platform toast using the "msgLevelNineNineNine" message.
			platformServices.showToast((String) messages.get("msgLevelNineNineNine"));
		}

		/** show message when user does not have dracoins to unlock level **/
		public void showEarnDracoins(BaseScreen dialogCreator){
			// replaceFirst puts the earn amount in place of the first "%d": a message "Earn %d
			// coins" with 50 becomes "Earn 50 coins".
			String noDracoins = ((String) messages.get("msgEarnDracoins")).replaceFirst("%d", ""+gameData.getEarnDracoinAmount());
			adController.showEarnDialog(dialogCreator, noDracoins);
		}

		/** show some kind of advertisement **/
		public void showAd(int viewTag) {
			platformServices.showAd(viewTag);
		}

		/** method to show purchase failure dialog **/
		public void showPurchaseDialog(BaseScreen dialogCreator, int errorCode){
				// Chooses the prompt text from the code and then always calls askPurchase with the
				// same code, even when the code matches no case and the text stays empty.
				String msgText = "";
				
				switch(errorCode){
					// "%@" is replaced everywhere by the booster name, then the first "%d" takes
					// the price and the next "%d" the amount: "%@ costs %d for %d" becomes
					// "Premium Clue costs <price> for <amount>".
					case 103:
						msgText = ((String) messages.get("msgBoosterExhaust")).replaceAll("%@", "Premium Clue")
								.replaceFirst("%d",""+gameData.getPremiumClue().getPrice())
								.replaceFirst("%d",""+gameData.getPremiumClue().getAmount());
						break;				
						
					// Code 104 is also what spendDracoins sends when the balance is too low.
					case 104:
						msgText = (String) messages.get("msgBuyDracoins");
						break;
			
					// Same filling as code 103, with the Halve It booster's name, price and
					// amount.
					case 106:
						msgText = ((String) messages.get("msgBoosterExhaust")).replaceAll("%@", "Halve It")
								.replaceFirst("%d",""+gameData.getHalveIt().getPrice())
								.replaceFirst("%d",""+gameData.getHalveIt().getAmount());
						break;
					
					case 107:
						msgText = (String) messages.get("msgSkipHint");
						break;

					// Any other code reaches askPurchase with an empty message.
					default:
						break;
				}
				// The dialog host receives the creating screen, the code and the prepared text.
				dialogHost.askPurchase(dialogCreator, errorCode, msgText);
			}
		/** calls the platform specific method to launch rate app dialog **/
		
		public void rateApp() {
			
			// The platform decides how the rating prompt is shown.
			platformServices.rateApp();
		}

		/** calls platform specific method to open another game in store **/
		public void openMoreApps() {
			
			// Offline the store is not opened; an alert with the "msgFeatureRequiresInternet"
			// message is shown instead.
			if(isOnline()){
				platformServices.openMoreApps();
			}
			else{
				Gdx.app.log("Gdx launcher", "More apps feature requires internet msg");
				showNetworkMessage((String) messages.get("msgFeatureRequiresInternet"));
			}
		}
		
		
		/**
		 * Plays the trailer URL taken from gameData through the platform's video player; the URL
		 * is logged first.
		 */
		public void openYoutube() {
			Gdx.app.log("youtube URL", "Youtube URL from DB is " + gameData.getTrailerUrl());
			platformServices.playVideo(gameData.getTrailerUrl());
		}

		/** gets the store url string from platform **/
		public String getStoreUrl() {
			// The store URL comes from the platform, so it matches the running app's listing.
			return platformServices.getStoreUrl();
		}

		/**
		 * Returns the platform's answer as it stands; nothing is stored here.
		 */
		public boolean checkPurchases() {
		
			return platformServices.checkPurchases();
		}
		
		public String getPackageName(){	
			return platformServices.getPackageName();
		}

		public String getVersionName(){	
			return platformServices.getVersionName();
		}

		/** play the pop sound **/
		public void playPopSound() {
			// Each play method checks playSounds when called and plays at a fixed volume, 0.5
			// here; the sound id returned by play is not kept.
			if(playSounds){
			popSound.play(0.5f);
			}
		}

		/** hide or show ads **/
		public void setAdsVisible(boolean flag) {
			// Owning the ad-free pack overrides the flag, so ads stay hidden even when true is
			// passed.
			if (adFree) {
				adController.setAdsVisible(false);
			} else {
				adController.setAdsVisible(flag);
			}
		}

		/** get total score from storage **/
		public int getTotalScore() {
			// Defaults to 0 when no score has been stored yet.
			return prefs.getInteger("totalScore", 0);
		}

		/** store total score in preferences **/
		public void setTotalScore(int totalScore) {
			// Flushed at once so the total survives the app being closed.
			prefs.putInteger("totalScore", totalScore);
			prefs.flush();
		}

		/** play the sound while the score card is displayed**/
		public void playScoreCardSound() {
			// Played at volume 0.5 when sounds are enabled.
			if(playSounds){
			scoreCardSound.play(0.5f);
			}
		}

		/** play the fireworks sound **/
		public void playFireworksSound() {
			// Played slightly louder, at 0.6, than most other effects.
			if(playSounds){
			fireworksSound.play(0.6f);
			}
		}

		/** play the sound when the trivia is displayed **/
		public void playTriviaSound() {
			if(playSounds){
				triviaSound.play(0.5f);
			}
		}

		/**
		 * Like the other effect helpers, does nothing while sounds are off.
		 */
		public void playHammerSound() {
			if(playSounds){
				hammerSound.play(0.5f);
			}
		}

		/**
		 * Played at 0.7, louder than most effects.
		 */
		public void playEdubankSound() {
			if(playSounds){
				edubankOpenSound.play(0.7f);
			}

		}

		public void playBellSound() {
			if(playSounds){
				goodAnswerSound.play(0.5f);
			}
		}

		public void playAddScoreSound() {
			if(playSounds){
				addScoreSound.play(0.5f);
			}
		}

		public void playAutoCompleteSound() {
			if(playSounds){
				autoCompleteSound.play(0.5f);
			}

		}

		/**
		 * Plays the coin sound; PurchaseSuccess uses it after a spend.
		 */
		public void playCoinSound() {
			if(playSounds){
				coinReduceSound.play(0.5f);
			}
		}

		public void playDatabaseSound() {
			if(playSounds){
				databaseSound.play(0.5f);
			}
		}

		public void playHighlightSound() {
			if(playSounds){
				highlightSound.play(0.5f);
			}

			
		}

		public void playPeekABooSound() {
			if(playSounds){
				peekABooSound.play(0.5f);
			}

			
		}
		/** Shader that draws the vertex colours of the background meshes **/
			protected static ShaderProgram createShader () {
					// With pedantic off, setting a uniform or attribute the shader lacks does not
					// throw.
					ShaderProgram.pedantic = false;
			// The vertex shader passes each vertex colour through unchanged and reads only x and y
			// of the position; the fragment shader outputs the interpolated colour, so a triangle
			// with different corner colours draws a gradient; u_projTrans must be set by whoever
			// draws with it.
			ShaderProgram shader = new ShaderProgram("attribute vec2 a_position;\n" //
					+ "attribute vec4 a_color;\n" //
					+ "uniform mat4 u_projTrans;\n" //
					+ "varying vec4 vColor;\n" //
					+ "void main() {\n" //
					+ "\tvColor = a_color;\n" //
					+ "\tgl_Position =  u_projTrans * vec4(a_position.xy, 0.0, 1.0);\n" //
					+ "}", //
					//
					"#ifdef GL_ES\n" //
					+ "precision mediump float;\n" //
					+ "#endif\n" //
					+ "varying vec4 vColor;\n" //
					+ "void main() {\n" //
					+ "\tgl_FragColor = vColor;\n" //
					+ "}");
			// A failed compile throws with the log as its message; a compiled shader with warnings
			// only prints them.
			String log = shader.getLog();
			if (!shader.isCompiled()) throw new GdxRuntimeException(log);
			if (log != null && log.length() != 0) System.out.println("Shader Log: " + log);
			return shader;
		}
		
		/**
		 * Builds three coloured triangles in screen pixels from the current level's theme colour
		 * and recreates the shader; the vertex positions use the screen size at the time of the
		 * call, so they are not updated by resize.
		 */
		public void createMeshes(){

			// The theme colour name comes from levelData, which loadAllAssets built from gameData.
			String themeColor = levelData.getThemeColor(); // Get level theme color			
			themeColorRgb = levelData.getRgb(themeColor);// Get RGB values of the level theme colors;			

			Gdx.app.log("Mesh", "Mesh case 0 has been selected");
			// Each showing of Home calls this again: the meshes and shader of the last call go first.
			if (shader != null) {
				bottomLeftMesh.dispose();
				bottomRightMesh.dispose();
				topMesh.dispose();
				shader.dispose();
			}
			// Each mesh is static with room for 3 vertices and 3 indices; each vertex is x, y, z
			// and one packed colour float, four floats in all, and the aliases match the shader's
			// attribute names.
			bottomLeftMesh = new Mesh(true, 3, 3, new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.ColorPacked, 4, "a_color"));

			// Bottom-left triangle: the two bottom corners use the theme colour and the top-left
			// corner is white, so the colour blends towards white upward.
			bottomLeftMesh.setVertices(new float[] {
					0, 0, 0, Color.toFloatBits(themeColorRgb[0], themeColorRgb[1], themeColorRgb[2], 255), 
					Gdx.graphics.getWidth(), 0, 0, Color.toFloatBits(themeColorRgb[0], themeColorRgb[1], themeColorRgb[2], 255),
					0, Gdx.graphics.getHeight(), 0,Color.toFloatBits(255, 255, 255, 255) });
			bottomLeftMesh.setIndices(new short[] { 0, 1, 2 });
			
			bottomRightMesh = new Mesh(true, 3, 3, new VertexAttribute(Usage.Position, 3, "a_position"),
					new VertexAttribute(Usage.ColorPacked, 4, "a_color"));

			// Bottom-right triangle: the same bottom corners in theme colour, with the top-right
			// corner white.
			bottomRightMesh.setVertices(new float[] { 
					0, 0, 0, Color.toFloatBits(themeColorRgb[0], themeColorRgb[1], themeColorRgb[2], 255), 
					Gdx.graphics.getWidth(), 0, 0, Color.toFloatBits(themeColorRgb[0], themeColorRgb[1], themeColorRgb[2], 255),
					Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, Color.toFloatBits(255, 255, 255, 255) });
			bottomRightMesh.setIndices(new short[] { 0, 1, 2 });				
								
			topMesh = new Mesh(true, 3, 3, new VertexAttribute(Usage.Position, 3, "a_position"),
					new VertexAttribute(Usage.ColorPacked, 4, "a_color"));

			// Top triangle: both top corners are white and the bottom centre at half the width is
			// in the theme colour.
			topMesh.setVertices(new float[] { 
					0, Gdx.graphics.getHeight(), 0, Color.toFloatBits(255, 255, 255, 255),
					Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, Color.toFloatBits(255, 255, 255, 255), 
					Gdx.graphics.getWidth()/2, 0, 0, Color.toFloatBits(themeColorRgb[0], themeColorRgb[1], themeColorRgb[2], 255) });
			topMesh.setIndices(new short[] { 0, 1, 2 });
			
			// A fresh shader goes with the fresh meshes; the previous pair was disposed above.
			shader = createShader();		
		}
		/** shows a network message **/
		public void showNetworkMessage(String msgText) {

			// Shown as a platform alert, not a toast; openMoreApps uses it when offline.
			platformServices.showAlert(msgText);
		}
		
		/**
		 * Stores the opposite of the current flag, flushes, then reads it back so the field and
		 * the preferences agree.
		 */
		public void toggleSounds() {
			if(playSounds){
				
				prefs.putBoolean("playSounds", false);	
				prefs.flush();

			}
			else{
				prefs.putBoolean("playSounds", true);	
				prefs.flush();

			}
			playSounds = prefs.getBoolean("playSounds", true);
			
		}
		
		/**
		 * Stores the opposite flag, reads it back, and lets updateMusic apply it.
		 */
		public void toggleMusic() {
			if(playMusic){
				
				prefs.putBoolean("playMusic", false);	
				prefs.flush();

			}
			else{
				prefs.putBoolean("playMusic", true);
				prefs.flush();

			}
			playMusic = prefs.getBoolean("playMusic", true);
			updateMusic();
		}
		
		/**
		 * Turning music on always starts the menu track, even during gameplay; turning it off
		 * stops both tracks.
		 */
		public void updateMusic(){
				if(playMusic){
				gameplayMusic.stop();	
				menuMusic.play();
				

			}
			else{
				menuMusic.stop();
				gameplayMusic.stop();

			}
		}
		
		/**
		 * Stops the menu track before starting the gameplay track so both never play together;
		 * with music off both are stopped.
		 */
		public void playGameplayMusic(){
			if(playMusic){
				menuMusic.stop();
				gameplayMusic.play();
			
			}
			else{
				menuMusic.stop();
				gameplayMusic.stop();
			}
		}
		
		/**
		 * Uses play() without a volume, unlike the other effects.
		 */
		public void playClockSound(){
			if(playSounds){
				clockSound.play();
			
			}
		}
		public void playRightAnswerSound() {
			if(playSounds){
				rightAnswerSound.play(0.5f);
			}
		}
		public void playWrongAnswerSound() {
			if(playSounds){
				wrongAnswerSound.play(0.5f);
			}
		}
		
		/**
		 * Called through AppCallbacks, possibly off the render thread; postRunnable runs
		 * showRewardDialog on the render thread, where scene2d dialogs must be built.
		 */
		@Override
		public void startPurchase() {
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					showRewardDialog();
				}
			});
		}

		/** Shows the level score in the HUD. */
		public void refreshScore() {
			// The leading spaces leave room for the score icon drawn beside the label.
			scoreLabel.setText("     " + gameSettings.getScore());
		}

		@Override
		public void postToMainThread() {
		     // The exit is posted so it runs on the render thread.
		     Gdx.app.postRunnable(new ExitRunnable(this));     	
		}
		/**
		 * Deducts the cost when the balance covers it and schedules the balance display; with 50
		 * coins and a cost of 30 the wallet is set to "20" and the button later shows 20, while
		 * with 20 coins nothing is deducted, a purchase prompt opens and false is returned.
		 */
		public boolean spendDracoins(int dracoinRequired, int requestCode) {
			boolean isBought = false;
			int dracoins = CoinWallet.getInstance().getCoins();
			
			// An exactly equal balance is enough, leaving 0.
			if(dracoins >= dracoinRequired){
				// The wallet takes the new balance as a string.
				CoinWallet.getInstance().setCoins(""+ (dracoins - dracoinRequired));
				 
				// A new timer per purchase, so several purchases in a row each get their own task.
				ActionTimer act = new ActionTimer();
						
				// Request code 4 schedules with 1.7 and every other code with 1; both tasks show
				// the same balance and play the coin sound.
				if(requestCode == 4){
					act.schedule(new PurchaseSuccess(this, dracoins, dracoinRequired), 1.7f, 0, 0);
				}
				else{
					act.schedule(new PurchaseFailure(this, dracoins, dracoinRequired), 1f, 0, 0);
				}
				isBought = true;
			}
			else{ // Display dracoin failure (BUY TIME) 
				// The prompt is attached to the gameplay screen with code 104, which selects the
				// "msgBuyDracoins" text.
				showPurchaseDialog(screenManager.getScreen(ScreenManager.ScreenType.GAMEPLAY), 104);
			}
			
			return isBought;
		}
		
		/**
		 * Builds a type 4 store dialog that cannot be dragged and starts the remove-ads purchase;
		 * the dialog is not stored in any field.
		 */
		final void showRewardDialog(){
			InAppDialog rewardDialog = new TutorialDialog(this,this,4);
			rewardDialog.setListener(new TutorialCallback(this));
			rewardDialog.setMovable(false);
			// The listener was set above, so the purchase result reaches TutorialCallback.
			rewardDialog.buyRemoveAds();
			
		}
		
		/**
		 * Advances the progress bar after a word is found; the newest index in
		 * GameUiState.extraList picks the found word's button, and progressTotal must be above
		 * zero because it divides integers below.
		 */
		public void updateProgressBar()
		{
			// The percentage is found words over progressTotal times 100: 3 of 8 gives 37.5.
			Gdx.app.log("updateProgreeFunction", "progrss indicator update function has been called with value "+((float) GameUiState.extraList.size()/progressTotal*100f));
			Gdx.app.log("updateProgreeFunction", "Variables.nameTextButton[Variables.nameLabelsPos.get(Variables.nameLabelsPos.size()-1)].getText() "+ GameUiState.buttons[((Integer) GameUiState.extraList.get(GameUiState.extraList.size()-1)).intValue()].getText());
			
			// A fresh style gives the found word's button the bold font in blackColor.
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
			textButtonStyle.font = skin.get("arialBlackBold", BitmapFont.class);
			textButtonStyle.fontColor = blackColor;
		
								
			// The last entry of extraList is the button index of the word just found, so the list
			// must not be empty.
			GameUiState.buttons[((Integer) GameUiState.extraList.get(GameUiState.extraList.size()-1)).intValue()].setStyle(textButtonStyle);
	
			// Integer step per word: a usable width of 1000 pixels over 8 words gives 125 pixels.
			int smallStepSize = ((ScreenSize.width-ScreenSize.unitSize)/progressTotal);
			// The int cast drops the fraction, so 37.5 shows as "37%"; any exception while setting
			// the text is printed and the method goes on.
			try
			{
				progressPercentButton.setText((int)((float) GameUiState.extraList.size()/progressTotal*100f)+"%");
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			// While words remain, the percent label moves one step right and the blank image moves
			// right and narrows by the same step, so its right edge stays where it was.
			if(GameUiState.extraList.size() != progressTotal){
				
				// This step uses the same integer division as smallStepSize.
				progressPercentButton.addAction(Actions.moveBy((ScreenSize.width-ScreenSize.unitSize)/progressTotal, 0, 1));
				Gdx.app.log("updateProgreeFunction", "progress bar hasbeen updated with small step size "+smallStepSize+" and 1/smallStepSize is"+(1f/smallStepSize));
				progressBlankImage.addAction(Actions.parallel(Actions.moveBy(smallStepSize, 0, 1),Actions.sizeBy(-smallStepSize, 0, 1)));

			}
			else{
				// On the last word the label moves only the width over 1.8 over progressTotal,
				// about 69 pixels for 1000 pixels and 8 words, so it stays inside the bar.
				progressPercentButton.addAction(Actions.moveBy((ScreenSize.width-ScreenSize.unitSize)/1.8f/progressTotal, 0, 1));
				Gdx.app.log("updateProgreeFunction", "progress bar hasbeen updated with small step size "+smallStepSize+" and 1/smallStepSize is"+(1f/smallStepSize));
				// After the last step the blank image is sized to zero, so none of it remains.
				progressBlankImage.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(smallStepSize, 0, 1),Actions.sizeBy(-smallStepSize, 0, 1)),Actions.sizeTo(0, 0)));

			}

		}
		
		
		/**
		 * Flies the letters of the newest found words to the word group; the last map in
		 * GameUiState.moveList is used, and each of its keys is a word spelled out as tile
		 * buttons.
		 */
		public void animateWordFormation(Stage levelStage){
			
				Gdx.app.log("word formation animation", "func is called ");
			
				 final BitmapFont buttonLabelFont;

				 
				 buttonLabelFont = skin.get("arialBlackBold", BitmapFont.class);
				 
				 LinkedHashMap animateMap = new LinkedHashMap();
				 
				 // Only the newest move is animated; older entries of moveList are not touched.
				 animateMap = (LinkedHashMap)(GameUiState.moveList.get(GameUiState.moveList.size()-1));
				 Gdx.app.log("word formation animation", "Variables.selectedWords.size()-1 "+ (GameUiState.moveList.size()-1));	 
					
				 // Each key is a word; the values are not read here.
				 for (Map.Entry entry : (Set<Map.Entry>) animateMap.entrySet()){
			
					final String name = (String) entry.getKey();
	
					Gdx.app.log("word formation animation", "name is "+name);
					
					
					// A new array per word, one button per letter.
					wordButtons = new TextButton[name.length()];
					
					
					// Letters share the screen width plus one slot: with 1080 pixels and a
					// 5-letter word each slot is 180 pixels, so letter j moves to x = 180j + 90
					// and the buttons are 170 pixels square.
					int animatedWidth = ScreenSize.width/(name.length()+1);
					for(int j=0; j<name.length(); j++){
						
						
						// Each letter gets a random tile from those registered in the skin; the
						// index stays in range because a tile is registered for every entry of
						// tileNames.
						int index = GameUiState.random.nextInt(tileNames.size());
						
						Drawable drawable = skin.getDrawable("tilesTexture"+index);

						TextButton.TextButtonStyle animatedTextButtonStyle = new TextButton.TextButtonStyle(drawable, drawable , drawable, buttonLabelFont);
						animatedTextButtonStyle.fontColor = Color.BLACK;
												
						
						wordButtons[j] = new TextButton(name.substring(j,j+1).toUpperCase(), animatedTextButtonStyle);
						// Words of 6 or more letters use the smaller font scale so the letters fit
						// their narrower tiles.
						if(name.length()<6){
							wordButtons[j].getLabel().setFontScale(scaleFont(1.2f));
						}
						else{
							wordButtons[j].getLabel().setFontScale(scaleFont(0.8f));

						}

						// Ten pixels narrower than the slot leaves a gap between neighbours.
						wordButtons[j].setSize(animatedWidth-10, animatedWidth-10);
						levelStage.addActor(wordButtons[j]);

						Gdx.app.log("word formation Animation", "addition of (animatedWidth*j) "+(animatedWidth*j)+" and (animatedWidth/2f)"+(animatedWidth/2f));

						// Timeline per letter: fade out over 0.1 s, move to the middle row while
						// fading in over 1 s, wait 1 s, fly to the word group while fading out,
						// then leave the stage, about 3.1 s in all.
						wordButtons[j].addAction(Actions.sequence(
								Actions.alpha(0.0f, 0.1f),
								
								Actions.parallel(Actions.moveTo(animatedWidth*j+(animatedWidth/2f), (ScreenSize.height/2), 1.0f),
												 Actions.alpha(1.0f, 1.0f)
								),
								
								Actions.delay(1.0f),

								Actions.parallel(Actions.moveTo((wordGroup.getX())+(wordGroup.getWidth()/6.5f), 
																GameUiState.overlayPanel.getY()+ (wordGroup.getY())+(wordGroup.getHeight()/6.5f), 1.0f),
												 Actions.alpha(0.0f, 0.8f)),

								Actions.removeActor()
								));
			
						// A timer and a group pulse are added for every letter, so a 5-letter word
						// queues five star sounds and five pulse sequences on wordGroup.
						ActionTimer star = new ActionTimer();
						star.schedule(new WordAnimationEnd(this), 2.0f);
					
						/** 0.5f period less than the letter movement **/
						wordGroup.addAction(Actions.sequence(Actions.delay(2.8f), 
								Actions.scaleTo(1.2f, 1.2f, 1), 
								Actions.scaleTo(0.5f, 0.5f, 0.5f),
								Actions.scaleTo(1.0f, 1.0f, 1)
								));
					}			
				}
			
			}					
		/**
		 * Builds a 2x2 texture with one colour per pixel; linear filtering blends the four colours
		 * across the texture, and RGBA4444 keeps 4 bits per channel, so the colours are quantised;
		 * the caller owns the texture and must dispose it.
		 */
		public Texture createGradientTexture(Color bl, Color br, Color tl, Color tr) {
			 // Create a gradient texture
	        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA4444);

	        // Pixels at y = 1 take the two colours named top and those at y = 0 the two named
	        // bottom.
	        pixmap.drawPixel(0, 1, Color.rgba8888(tl));
	        pixmap.drawPixel(1, 1, Color.rgba8888(tr));

	        pixmap.drawPixel(0, 0, Color.rgba8888(bl));
	        pixmap.drawPixel(1, 0, Color.rgba8888(br));
	        

	        // The pixmap is released as soon as the texture is built from it.
	        Texture tex = new Texture(pixmap);
	        pixmap.dispose();
	        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	        return tex;
		}
		/**
		 * A 1x1 texture of one colour, stored in 4 bits per channel and left with the default
		 * filter; the caller must dispose it.
		 */
		public Texture createSolidTexture(Color color) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA4444);
			pixmap.drawPixel(0, 0, Color.rgba8888(color));

			Texture texture = new Texture(pixmap);
			// Only the returned texture remains after the pixmap is released.
			pixmap.dispose();
			
			return texture;

		}
		/** Leaves the game on the GL thread (the launcher's exit dialog). */
		static class ExitRunnable implements Runnable {
			/**
			 * Kept from the constructor; run() does not use it.
			 */
			final MainGame game;

			ExitRunnable(MainGame game) {
				this.game = game;
			}

			@Override
			public void run() {
				// Asks the application to close, which leads libGDX to dispose the game.
				Gdx.app.exit();
			}
		}

		/** After a spend: shows the balance left and plays the coin sound. */
		static class PurchaseSuccess extends ActionTimer.RepeatingTask {
			/**
			 * The balance and cost are captured when the purchase is made, so the text shows that
			 * balance minus the cost even if the wallet changes before the task runs.
			 */
			final MainGame game;
			final int balance, cost;

			PurchaseSuccess(MainGame game, int balance, int cost) {
				this.game = game;
				this.balance = balance;
				this.cost = cost;
			}

			@Override
			public void run() {
				// Shows the remaining balance, e.g. 50 and 30 give "  20", then plays the coin
				// sound, which respects playSounds.
				game.coinBalanceButton.setText("  " + (balance - cost));
				game.playCoinSound();
			}
		}

		/** The same for codes 0-3, whose flying coin arrives sooner: the deduction is already made. */
		static class PurchaseFailure extends PurchaseSuccess {
			/**
			 * Passes everything to PurchaseSuccess, so both tasks do the same work.
			 */
			PurchaseFailure(MainGame game, int balance, int cost) {
				super(game, balance, cost);
			}
		}

		/** Plays the star sound when the letters of a found word fly to the EduBank icon. */
		static class WordAnimationEnd extends ActionTimer.RepeatingTask {
			/**
			 * The outer class gives this nested class access to the private starSound.
			 */
			final MainGame game;

			WordAnimationEnd(MainGame game) {
				this.game = game;
			}

			@Override
			public void run() {
				// playSounds is checked when the task runs, not when it was scheduled, so turning
				// sounds off during the animation silences it.
				if (game.playSounds) {
					game.starSound.play(0.5f);
				}
			}
		}

		/** The store dialog of showRewardDialog(): it is not shown, it runs the remove-ads purchase. */
		static class TutorialDialog extends InAppDialog {
			/**
			 * The owner argument is ignored; only the game and dialog type reach InAppDialog.
			 */
			TutorialDialog(MainGame owner, MainGame game, int type) {
				super(game, type);
			}
		}

		/** Hides the banner once the remove-ads pack is bought or restored. */
		static class TutorialCallback implements DialogCallback {
			/**
			 * Only ad visibility changes here; the stored "adFreePack" flag is not written by this
			 * callback.
			 */
			final MainGame game;

			TutorialCallback(MainGame game) {
				this.game = game;
			}

			/**
			 * A bought pack hides ads at once through setAdsVisible.
			 */
			@Override
			public void onPurchased() {
				game.setAdsVisible(false);
			}

			@Override
			public void onRestored() {
				game.setAdsVisible(false);
			}

			/**
			 * Closing the dialog without buying leaves the ads as they are.
			 */
			@Override
			public void onClosed() {
			}

			@Override
			public void onDialogClosed() {
			}
		}
	}
