/*
 * Passes the index of the selected ViewPager page to the MoreApps carousel adapter so it can
 * update page visibility; the scroll callbacks only print to standard output.
 */
package main.java.com.eduven.game.moreApps;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MoreApps moreApps;

	PageChangeListener(MoreApps moreApps) {
		this.moreApps = moreApps;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		System.out.println("onPageScrollStateChanged " + arg0);

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		System.out.println("onPageScrolled arg0(place) " + arg0);
		System.out.println("onPageScrolled arg1(float val) " + arg1);

	}

	@Override
	public void onPageSelected(int arg0) {
		moreApps.carouselAdapter.updatePageVisibility(arg0);

		System.out.println("onPageSelected " + arg0);

	}

}
