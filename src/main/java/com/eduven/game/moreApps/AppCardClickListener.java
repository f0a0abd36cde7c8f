/*
 * Built for each grid cell with the adapter and the cell's position. A tap reads the AppEntity at
 * that position, logs its product line and app name, then hands its store URL to an ACTION_VIEW
 * intent.
 */
package main.java.com.eduven.game.moreApps;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A card of the product-line grid: logs the app under its product line and opens its store page.
 */
class AppCardClickListener implements View.OnClickListener {
	final AppCarouselAdapter adapter;
	final int position;

	AppCardClickListener(AppCarouselAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Reads the list at click time, so it gets whatever entry sits at the bound position by
		// then.
		AppEntity app = (AppEntity) adapter.items.get(position);
		AnalyticsTracker.getInstance(adapter.context).logContentSelected(app.getProductLine(), app.getAppName());
		adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getStoreUrl())));
	}
}
