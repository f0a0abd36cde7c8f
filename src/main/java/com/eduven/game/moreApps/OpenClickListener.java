/*
 * Holds one MoreApps instance, so any view this listener is set on opens that sliding view when
 * tapped.
 */
package main.java.com.eduven.game.moreApps;

import android.view.View;

/**
 * Click handler that opens the MoreApps sliding view.
 */
class OpenClickListener implements View.OnClickListener {
	final MoreApps moreApps;

	OpenClickListener(MoreApps moreApps) {
		this.moreApps = moreApps;
	}

	@Override
	public void onClick(View v) {

		moreApps.showSlidingView();
	}

}
