/*
 * Click handler for level map actors that tells the game to show its locked level message,
 * whichever actor it sits on.
 */
package com.a.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Every click reports the level as locked; the actor name is printed only for tracing.
 */
class LockedLevelListener extends ClickListener {
	final LevelSelectScreen owner;
	LockedLevelListener(LevelSelectScreen levelselectscreen) {
	    super();
	    owner = levelselectscreen;
	}

@Override
public void clicked(InputEvent event, float x, float y) {

			// getListenerActor is the actor this listener is attached to, not necessarily the
			// child that was touched.
			System.out.println("Click: " + event.getListenerActor().getName());
			owner.game.showLockedLevelMessage();
		
	}}
