/*
 * Shows one frame of a 40-frame character animation from assets, advances the shared frame counter
 * on MoreApps, and posts moreApps.animationRunnable again after 20 ms.
 */
package main.java.com.eduven.game.moreApps;

class CharacterAnimator implements Runnable {
	final MoreApps moreApps;

	CharacterAnimator(MoreApps moreApps) {
		this.moreApps = moreApps;
	}

	@Override
	public void run() {
		moreApps.animationView.setImageBitmap(moreApps.loadAssetBitmap("Animation/more_app_character.atlas/more_app_character"
                + moreApps.animationStep + ".png"));
		moreApps.animationStep = moreApps.animationStep + 1;
		// Frames run from 1 to 40, so the counter wraps back to 1 after frame 40.
		if (moreApps.animationStep > 40) {
			moreApps.animationStep = 1;
		}
		moreApps.handler.postDelayed(moreApps.animationRunnable, 20);

	}
}
