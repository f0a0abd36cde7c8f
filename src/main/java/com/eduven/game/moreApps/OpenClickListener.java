package main.java.com.eduven.game.moreApps;

import android.view.View;

/**
 * Click handler that opens the MoreApps sliding view.
 */
class OpenClickListener implements View.OnClickListener {
	final MoreApps moreApps;

	OpenClickListener(MoreApps moreApps2) {
		moreApps = moreApps2;
	}

	@Override
	public void onClick(View v) {

		moreApps.showSlidingView();
	}

}
