/*
 * A PagedScrollPane that keeps a back-reference to its ResultScreen; act only forwards to the
 * superclass.
 */
package com.a.a.screens;

import com.a.scene.PagedScrollPane;

class FlingPane extends PagedScrollPane {
	final ResultScreen screen;
	FlingPane(ResultScreen resultscreen) {
	 
	  
	    screen =resultscreen;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

}
