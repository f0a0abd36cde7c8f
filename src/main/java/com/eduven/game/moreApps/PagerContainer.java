/*
 * A FrameLayout built from XML through the two-argument constructor; getViewPager takes the first
 * child to be the pager.
 */
package main.java.com.eduven.game.moreApps;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that holds the featured carousel's ViewPager (its only child).
 */
public class PagerContainer extends FrameLayout {

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPager getViewPager() {
		// Throws ClassCastException if the first child is some other view, and returns null when
		// there are no children.
		return (ViewPager) getChildAt(0);
	}
}
