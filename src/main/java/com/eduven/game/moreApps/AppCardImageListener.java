/*
 * The Universal Image Loader callback for one promoted app's picture. It shows the default image
 * while loading, and when the cached copy fails it asks the adapter's displayImage to fetch the
 * same name from the app's imageUrl.
 */
package main.java.com.eduven.game.moreApps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.eduven.brainy.mesh.movies.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Handles loads from the local cache. On failure it retries with the app's remote imageUrl under
 * the same file name.
 */
class AppCardImageListener implements ImageLoadingListener {
	final AppCarouselAdapter adapter;
	final ImageView imageView;
	/**
	 * The file name under which the cached copy is kept; it is reused for the remote retry.
	 */
	final String imageName;
	/**
	 * Index into adapter.items as it stood when this listener was made.
	 */
	final int position;

	AppCardImageListener(AppCarouselAdapter appCarouselAdapter,
                           ImageView imageView, String imageName, int position) {
		adapter = appCarouselAdapter;
		this.imageView = imageView;
		this.imageName = imageName;
		this.position = position;

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Shows the placeholder until a bitmap arrives.
		imageView.setImageResource(R.drawable.default_image);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Uses the position captured at bind time, so items must still hold an entry at that
		// index.
		adapter.displayImage(imageName, ((AppEntity) adapter.items
				.get(position)).getImageUrl(), imageView);

	}

	/**
	 * Success and cancel leave the view as the loader left it.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
