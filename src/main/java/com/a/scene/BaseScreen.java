package com.a.scene;

import com.game.core.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

/** Base class for the game screens, with a stage reference **/
public abstract class BaseScreen implements Screen {

	/** Reference to main game class **/
	public MainGame game;

	/** Scene2D stage for controlling actors on this screen. **/
	public Stage stage;

	/** Constructor with game instance **/
	public BaseScreen(MainGame game) {

		this.game = game;

		// Each screen owns its own Stage, which dispose releases.
		this.stage = new Stage();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera on the new size, so the stage origin stays at the
		// bottom-left corner.
		stage.getViewport().update(width, height, true);
	}

	/** Must get implemented in subclasses to update the screen each frame. **/
	public abstract void update2(float delta);

	/** Updates the screen, then clears it to white. **/
	@Override
	public void render(float delta) {

		update2(delta);

		// Clear the screen.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		// Clears to opaque white.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void dispose() {
		// This releases only the stage. Subclasses must override dispose to free anything else
		// they hold.
		stage.dispose();
	}
}
