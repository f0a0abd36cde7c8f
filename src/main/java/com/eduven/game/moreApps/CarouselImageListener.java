package main.java.com.eduven.game.moreApps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.eduven.brainy.mesh.movies.R;

class CarouselImageListener implements com.b.a.b.f.a_2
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
    
    public void a(final String s, final View view, final com.b.a.b.a.b_2 b) {
        this.carousel.loadImage(this.fileName, ((AppEntity)this.carousel.items.get(this.position)).getImageUrl(), this.imageView);
    }
    
    public void a(final String s, final View view, final Bitmap bitmap) {
    }
    
    public void a(final String s, final View view) {
        this.imageView.setImageResource(R.color.white);
    }
    
    public void b(final String s, final View view) {
    }
}
