/*
 * Hides the MoreApps sliding panel on any click, the same as the back button.
 */
package main.java.com.eduven.game.moreApps;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final MoreApps moreApps;

	CloseClickListener(MoreApps moreApps) {
		this.moreApps = moreApps;
	}

	@Override
	public void onClick(View v) {
		moreApps.hideSlidingView();
	}

}
