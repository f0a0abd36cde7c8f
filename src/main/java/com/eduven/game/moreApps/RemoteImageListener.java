/*
 * Handles a remote image load started by AppCarouselAdapter.displayImage. The ImageView shows the
 * default placeholder while the image loads and after a failure. A loaded bitmap is written into
 * the adapter's local category cache under imageName, where cards look up their icons by file
 * name.
 */
package main.java.com.eduven.game.moreApps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.eduven.brainy.mesh.movies.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

class RemoteImageListener implements ImageLoadingListener {
	final AppCarouselAdapter adapter;
	final ImageView imageView;
	final String imageName;

	RemoteImageListener(AppCarouselAdapter appCarouselAdapter,
                        ImageView imageView, String imageName) {
		adapter = appCarouselAdapter;
		this.imageView = imageView;
		this.imageName = imageName;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		// Clears whatever image the view held before, so it does not stay visible while the
		// download runs.
		imageView.setImageResource(R.drawable.default_image);

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		if (imageName != null && !imageName.equalsIgnoreCase(""))
		{
			imageView.setImageResource(R.drawable.default_image);
		}
		else
			imageView.setImageResource(R.drawable.default_image);

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		try {
			List<String> imagesList = new ArrayList<String>();

			imagesList.add("http://storage.googleapis.com/promo_assets/"
					+ imageName);
			// This matches the path loadCategoryImage reads, so a later bind of the card can load
			// the file locally; saveBitmap only prints any write errors.
			adapter.saveBitmap(adapter.imageBaseDir + "category/" + imageName,
					loadedImage);

		} catch (Exception e2) {

			e2.printStackTrace();
		}

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

}
