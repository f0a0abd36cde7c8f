package com.a.a.screens;

import com.game.core.data.AppConfig;
import com.a.common.GameUiState;
import com.a.scene.BaseScreen;
import com.a.scene.ScreenManager;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.game.core.MainGame;

/**
 * Plays a rising wave of tiles over a random loader image while a background thread loads the
 * level.
 */
public class LoaderScreen extends BaseScreen implements ApplicationListener{
	// tiles
	final int tileCount = 2;
	/**
	 * tileCount squared gives the tile count: 2 by 2 makes four tiles, all placed in one row.
	 */
	Image[] tiles = new Image[tileCount* tileCount];
	private Image lastTile;
	private int tileWidth;
	private int tileHeight;

	private ShapeRenderer shapeRenderer;
	private Image logoImage;
	// Set on the render thread once the background thread has loaded the level.
	boolean levelLoaded;

	// movement speed per frame
	private final float initialSpeed=3f;
	private float speed=1f;
	public LoaderScreen(MainGame game) {
		super(game);
	}

	@Override
	public void show() {
		// create a stage to add the tiles; the stage and shape renderer of the previous show are freed
		ScreenViewport screenViewport = new ScreenViewport();
		stage.dispose();
		stage = new Stage(screenViewport);

		// for shape renderer
		if (shapeRenderer != null) {
			shapeRenderer.dispose();
		}
		shapeRenderer = new ShapeRenderer();

		// reset the level values and the level result flag
		game.gameSettings.setScore((0));
		game.gameSettings.setStars(0);
		game.gameSettings.setProgress(0);
		game.levelCleared = false;

		// set the loader image logo
		Drawable loaderDrawable = game.skin.getDrawable("loaderImage"+GameUiState.random.nextInt(game.loadingScreenTextures.size()));
		logoImage = new Image(loaderDrawable);
		Gdx.app.log("loader", "loader image has been loaded");
		logoImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		logoImage.setPosition(0, 0);
		stage.addActor(logoImage);



		// now create the tiles
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new Image(game.assets.get(AppConfig.getInstance().CUSTOM_ASSET + "wave_fill.png", Texture.class));

			// get tile width and height
			tileWidth= Gdx.graphics.getWidth()/2 ;
			tileHeight =Gdx.graphics.getWidth()/2;

			tiles[i].setSize(tileWidth, tileHeight);
			// Tiles start one tile width to the left: index 0 at -tileWidth, index 3 at 2 *
			// tileWidth.
			tiles[i].setPosition((i*tileWidth) -(tileWidth),0);
			stage.addActor(tiles[i]);
		}

		// set the speed based on the height of the screen
		speed= Gdx.graphics.getHeight()/180.0f;
		// Speed never drops below one pixel per frame. For example, 1920 pixels gives 10.67, and
		// 120 pixels is raised from 0.67 to 1.
		if(speed<1) speed =1f;


		// Loading runs off the render thread so the wave keeps drawing, and its result comes back
		// through postRunnable.
		levelLoaded = false;
		LoaderTask loaderTask = new LoaderTask(this);
		Thread loadPreferences = new Thread(loaderTask);
		loadPreferences.start();

	}





	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Movement adds speed per frame, not per second, so the pace follows the frame rate.
		for (int i = 0; i < tiles.length; i++) {

			// check if the tile has reached the end
			if (tiles[i].getX() >  tileWidth*2) {
				// The first wrap measures from tiles[0]. Each wrapped tile then goes one width
				// left of the previous one, keeping the row without gaps.
				if(lastTile== null) lastTile= tiles[0];

				// move to the last image
				tiles[i].setPosition(lastTile.getX() -tileWidth, tiles[i].getY());
				lastTile = tiles[i];

			}

			// move the tiles
			tiles[i].setPosition(tiles[i].getX() + speed, tiles[i].getY() + speed);

			// once the tile has left the screen and the level is loaded, go to the gameplay screen
			if (levelLoaded && tiles[i].getY() > Gdx.graphics.getHeight()) {
				// All tiles share the same y, so the first one to cross the top switches once.
				dispose();
				game.screenManager.changeScreen(ScreenManager.ScreenType.GAMEPLAY, null);
				return;

			}
		}

		// update and draw the stage
		stage.act();
		stage.draw();

		// cover the area above the tiles
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(0f, 0f, 0f, 1f);
		// tiles[1] stands in for every tile here because they share the same y.
		shapeRenderer.rect(0,tileHeight+ tiles[1].getY(),Gdx.graphics.getWidth(),Gdx.graphics.getHeight()-tileHeight);
		shapeRenderer.end();

		// use the main game batch
		game.batch.begin();
		game.batch.end();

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

	/**
	 * Clearing lastTile makes the next show start wrapping from tiles[0] again.
	 */
	@Override
	public void dispose() {
		lastTile = null;
	}

	@Override
	public void create() {

	}

	@Override
	public void render() {

	}

	@Override
	public void update2(float delta) {

	}


}
