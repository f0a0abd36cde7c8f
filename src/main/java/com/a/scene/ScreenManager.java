package com.a.scene;

import com.a.a.screens.GameplayScreen;
import com.a.a.screens.EpisodeScreen;
import com.a.a.screens.HomeScreen;
import com.a.a.screens.LevelSelectScreen;
import com.a.a.screens.LoaderScreen;
import com.a.a.screens.ResultScreen;
import com.a.a.screens.TrailerScreen;
import com.game.core.MainGame;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Manages multiple game screens and handles transitions between them.
 *
 * <p>
 * The ScreenManager maintains a mapping of {@link ScreenType} to instantiated
 * {@link Screen} objects, and allows switching between these screens directly
 * or with a fade-out animation.
 *
 * <p>
 * <b>Usage:</b> Create an instance with a reference to the {@link MainGame}
 * object, then call {@link #changeScreen(ScreenType, Stage)} to transition
 * between screens. Call {@link #disposeScreens()} when the game is closing to
 * free resources.
 */
public class ScreenManager {

	/** Reference to main game **/
	final MainGame game;

	/** HashMap for screens. **/
	public HashMap screens;

	public ScreenManager(MainGame game) {
		this.game = game;
		// The map must be filled before changeScreen runs, or the first lookup finds nothing.
		initScreens();

		// There is no stage to fade yet, so the splash screen is shown at once.
		changeScreen(ScreenType.SPLASH, null);

	}

	/**
	 * This creates one instance per type. GETINTOUCHSCREEN and TEST get no entry.
	 */
	public void initScreens() {

		screens = new HashMap();

		screens.put(ScreenType.SPLASH, new TrailerScreen(this.game));
		screens.put(ScreenType.HOME, new HomeScreen(this.game));
		screens.put(ScreenType.EPISODE, new EpisodeScreen(this.game));
		screens.put(ScreenType.LEVELS, new LevelSelectScreen(this.game));
		screens.put(ScreenType.LOADING, new LoaderScreen(this.game));
		screens.put(ScreenType.GAMEPLAY, new GameplayScreen(this.game));
		screens.put(ScreenType.SCORECARDSCREEN, new ResultScreen(this.game));

	}

	public enum ScreenType {

		/** Indicates the trailer screen. **/
		SPLASH,
		/** Indicates the home screen. **/
		HOME,
		/** Indicates the episode screen. **/
		EPISODE,
		/** Indicates the level selection screen. **/
		LEVELS,
		/** Indicates the gameplay screen. **/
		GAMEPLAY,
		/** Indicates the loading screen. **/
		LOADING,
		/** Indicates the scorecard screen. **/
		SCORECARDSCREEN,
		/** Indicates the get-in-touch screen. **/
		GETINTOUCHSCREEN,
		/** Indicates the test screen. **/
		TEST;

	}

	/**
	 * Returns null for a type that has no entry in the map.
	 */
	public BaseScreen getScreen(ScreenType screenType) {
		return (BaseScreen) screens.get(screenType);
	}

	/**
	 * With a null stage the switch happens at once. Otherwise the stage root fades out over 0.5 s
	 * and the switch happens after that.
	 */
	public void changeScreen(ScreenType screenType, Stage stage) {

		if (stage == null) {
			game.setScreen((Screen) screens.get(screenType));
		} else {
			// Alpha is reset to 1 so the fade starts fully visible, even if an earlier fade left
			// the root at 0.
			stage.getRoot().getColor().a = 1;
			SequenceAction sequenceAction = new SequenceAction();

			sequenceAction.addAction(Actions.fadeOut(0.5f));
			// The switch runs only after the fade finishes, when the stage next acts. A stage that
			// stops acting never switches.
			sequenceAction.addAction(Actions.run(new ScreenSwitchTask(this, screenType)));

			stage.getRoot().addAction(sequenceAction);

		}
	}

	/** Call this when the game is exiting to dispose of all contained objects **/
	public void disposeScreens() {
		Iterator iterator = screens.values().iterator();
		while (iterator.hasNext()) {
			BaseScreen screen = (BaseScreen) iterator.next();

			// Skips empty map values.
			if (screen != null)
				screen.dispose();
		}
	}

}
