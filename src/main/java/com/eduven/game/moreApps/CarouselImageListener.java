/*
 * Handles the image load of one carousel card from the local cache. It shows white while loading.
 * On failure it asks the adapter to load the item's remote URL and passes the file name on, so
 * that download is saved to the cache. Completion and cancellation need no action.
 */
package main.java.com.eduven.game.moreApps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.eduven.brainy.mesh.movies.R;

class CarouselImageListener implements ImageLoadingListener
{
    final CarouselAdapter carousel;
    final ImageView imageView;
    final String fileName;
    final int position;
    
    CarouselImageListener(final CarouselAdapter carousel, final ImageView imageView, final String fileName, final int position) {
        this.carousel = carousel;
        this.imageView = imageView;
        this.fileName = fileName;
        this.position = position;
    }
    
    public void onLoadingFailed(final String s, final View view, final FailReason b) {
        // The stored position picks the item whose image URL is used for the retry.
        this.carousel.loadImage(this.fileName, ((AppEntity)this.carousel.items.get(this.position)).getImageUrl(), this.imageView);
    }
    
    public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
    }
    
    public void onLoadingStarted(final String s, final View view) {
        this.imageView.setImageResource(R.color.white);
    }
    
    public void onLoadingCancelled(final String s, final View view) {
    }
}
