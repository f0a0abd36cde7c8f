/*
 * Closes the MoreApps sliding panel by calling hideSlidingView on any click.
 */
package main.java.com.eduven.game.moreApps;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MoreApps moreApps;

	BackClickListener(MoreApps moreApps) {
		this.moreApps = moreApps;
	}

	@Override
	public void onClick(View v) {
		moreApps.hideSlidingView();
	}
}
