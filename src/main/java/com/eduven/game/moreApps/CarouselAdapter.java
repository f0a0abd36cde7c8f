/*
 * Pages the featured apps in a ViewPager carousel, one inflated card per AppEntity with name,
 * scrollable description, image and install button. Each image is first loaded from a local copy
 * under the stored database path. On failure, CarouselImageListener falls back to the remote URL
 * through loadImage, and CategoryImageListener writes a successful download back with saveBitmap
 * so later loads find the file. updatePageVisibility hides the upper and lower control panels on
 * the current page and shows them on its neighbours.
 */
package main.java.com.eduven.game.moreApps;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eduven.brainy.mesh.movies.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CarouselAdapter extends PagerAdapter
{
    Context context;
    /**
     * Uses the external path when it is non-empty, else the internal one, then appends
     * "/dbimages/"; an internal path "/data/x" gives "/data/x/dbimages/".
     */
    String imageDir;
    ArrayList items;
    private ProgressBar spinner;
    /**
     * Captured when page 0 is instantiated. hideControls and showControls look pages up here by
     * child index, so child n must be page n.
     */
    private ViewGroup pageContainer;
    private SharedPreferences prefs;
    
    public CarouselAdapter(final Context context, final ArrayList items) {
        this.spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        this.context = context;
        this.prefs = context.getSharedPreferences("My Pref", Context.MODE_PRIVATE);
        if (this.prefs.getString("externalDBPath", "").equalsIgnoreCase("")) {
            this.imageDir = this.prefs.getString("internalDBPath", "");
        }
        else {
            this.imageDir = this.prefs.getString("externalDBPath", "");
        }
        this.imageDir = this.imageDir + "/dbimages/";
        this.items = items;
    }
    
    @Override
    public int getCount() {
        return this.items.size();
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == (ViewGroup)o;
    }
    
    public Object instantiateItem(final ViewGroup viewGroup, final int n) {
        if (n == 0) {
            this.pageContainer = viewGroup;
        }
        final View inflate = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(R.layout.crousal_item_new, viewGroup, false);
        final LinearLayout upperView = (LinearLayout)inflate.findViewById(R.id.upperView);
        final LinearLayout lowerView = (LinearLayout)inflate.findViewById(R.id.lowerView);
        // Page 0 starts with its panels hidden, the same state updatePageVisibility gives the
        // current page.
        if (n == 0) {
            lowerView.setVisibility(View.GONE);
            upperView.setVisibility(View.GONE);
        }
        final TextView nameView = (TextView)inflate.findViewById(R.id.label_appName);
        final TextView descriptionView = (TextView)inflate.findViewById(R.id.label_appDesc);
        final TextView installView = (TextView)inflate.findViewById(R.id.installCrosspormotion);
        descriptionView.setMovementMethod(new ScrollingMovementMethod());
        final ImageView imageView = (ImageView)inflate.findViewById(R.id.image);
        nameView.setText(((AppEntity)this.items.get(n)).getAppName());
        descriptionView.setText(((AppEntity)this.items.get(n)).getDescription());
        final String fileNameFromUrl = this.fileNameFromUrl(((AppEntity)this.items.get(n)).getImageUrl());
        // The local cache path is imageDir + "category/" + the file name. The listener gets the
        // position so that a failure can fetch that item's remote URL.
        MoreApps.imageLoader.displayImage("file://" + this.imageDir + "category/" + fileNameFromUrl, imageView, new CarouselImageListener(this, imageView, fileNameFromUrl, n));
        installView.setOnClickListener(new InstallClickListener(this, n));
        viewGroup.addView(inflate);
        return inflate;
    }
    
    /**
     * Hides the panels of page n and shows them on its neighbours: n = 0 shows page 1, the last
     * page shows the one before it, and n = 2 shows pages 1 and 3.
     */
    public void updatePageVisibility(int n) {
        this.hideControls(n);
        if (n == 0) {
            this.showControls(n + 1);
        }
        else if (n == this.getCount() - 1) {
            this.showControls(n - 1);
        }
        else {
            this.showControls(n - 1);
            this.showControls(n + 1);
        }
        this.notifyDataSetChanged();
    }
    
    public void hideControls(final int n) {
        final View child = this.pageContainer.getChildAt(n);
        final LinearLayout linearLayout = (LinearLayout)child.findViewById(R.id.upperView);
        ((LinearLayout)child.findViewById(R.id.lowerView)).setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
    }
    
    public void showControls(final int n) {
        final View child = this.pageContainer.getChildAt(n);
        final LinearLayout linearLayout = (LinearLayout)child.findViewById(R.id.upperView);
        ((LinearLayout)child.findViewById(R.id.lowerView)).setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.VISIBLE);
    }
    
    public void loadImage(final String s, final String s2, final ImageView imageView) {
        MoreApps.imageLoader.displayImage(s2, imageView, new CategoryImageListener(this, imageView, s));
    }
       /**
        * Creates the parent directories, writes the bitmap as PNG and closes the stream. It
        * returns the given path whether or not the write succeeded, and only prints errors.
        */
       String saveBitmap(final String s, final Bitmap bitmap) {
        try {
            final File file = new File(s);
            new File(file.getParent()).mkdirs();
            try (final FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                return s;
            }
            catch (Exception ex) {
                ex.printStackTrace();
                return s;
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            return s;
        }
    }
    
    
    private String fileNameFromUrl(final String s) {
        // Keeps everything after the last slash, so ".../icons/app.png" gives "app.png"; a string
        // with no slash comes back whole, since lastIndexOf gives -1 and the substring starts at
        // 0.
        return s.substring(s.lastIndexOf("/") + 1);
    }
    
    public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        // Any exception from removing the page is ignored.
        try {
            ((ViewPager)viewGroup).removeView((ViewGroup)o);
        }
        catch (Exception ex) {}
    }
}
