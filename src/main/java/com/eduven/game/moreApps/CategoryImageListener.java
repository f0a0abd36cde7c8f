/*
 * Handles the remote image download started by CarouselAdapter.loadImage. It shows white while
 * loading and a default drawable on failure. On success it saves the bitmap under the adapter's
 * imageDir + "category/" + the file name held in category, where the carousel's next local load
 * will find it.
 */
package main.java.com.eduven.game.moreApps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.eduven.brainy.mesh.movies.R;

import java.util.ArrayList;

class CategoryImageListener implements ImageLoadingListener
{
    final CarouselAdapter carousel;
    final ImageView imageView;
    final String category;
    
    CategoryImageListener(final CarouselAdapter carousel, final ImageView imageView, final String category) {
        this.carousel = carousel;
        this.imageView = imageView;
        this.category = category;
    }
    
    public void onLoadingFailed(final String s, final View view, final FailReason b) {
        if (this.category != null && !this.category.equalsIgnoreCase("")) {
            this.imageView.setImageResource(R.drawable.default_image);
        }
        else {
            this.imageView.setImageResource(R.drawable.default_image);
        }
    }
    
    public void onLoadingComplete(final String s, final View view, final Bitmap bitmap) {
        try {
            final ArrayList<AppEntity> list = new ArrayList<AppEntity>();
            // Errors from saving are printed and swallowed, so a failed write only means the next
            // visit downloads the image again.
            this.carousel.saveBitmap(this.carousel.imageDir + "category/" + this.category, bitmap);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void onLoadingStarted(final String s, final View view) {
        this.imageView.setImageResource(R.color.white);
    }
    
    public void onLoadingCancelled(final String s, final View view) {
    }
}
