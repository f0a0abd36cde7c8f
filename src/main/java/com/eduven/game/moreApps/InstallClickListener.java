/*
 * Built for each featured page with its CarouselAdapter and position. A tap reads that entry from
 * the adapter's items, logs only the app name as a selected item, then opens the store URL.
 */
package main.java.com.eduven.game.moreApps;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Install on a featured page: logs the featured app and opens its store page.
 */
class InstallClickListener implements View.OnClickListener {
	final CarouselAdapter carousel;
	final int position;

	InstallClickListener(CarouselAdapter carousel, int position) {
		this.carousel = carousel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AppEntity app = (AppEntity) carousel.items.get(position);
		AnalyticsTracker.getInstance(carousel.context).logItemSelected(app.getAppName());
		carousel.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getStoreUrl())));
	}
}
