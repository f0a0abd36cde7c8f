/*
 * Pages the non-carousel apps by product line, with each page title being one product line.
 * instantiateItem fills a RecyclerView grid of spanCount columns with that line's flag-0 entities
 * from CrossPromotionDatabase, using cards sized by itemWidth. Pages are added to the ViewPager
 * and later removed through the View-based destroyItem. No state is saved across restores.
 */
package main.java.com.eduven.game.moreApps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eduven.brainy.mesh.movies.R;

import java.util.ArrayList;

@SuppressLint({ "InflateParams" })
public class GridPagerAdapter extends PagerAdapter
{
    Context context;
    private Activity activity;
    private ArrayList pageTitles;
    // Overwritten by every instantiated page, so it holds only the most recently built grid.
    private RecyclerView recyclerView;
    private int spanCount;
    private int itemWidth;
    
    public GridPagerAdapter(final Activity activity, final ArrayList pageTitles, final int spanCount, final int itemWidth) {
        this.pageTitles = null;
        this.pageTitles = pageTitles;
        this.spanCount = spanCount;
        this.activity = activity;
        this.itemWidth = itemWidth;
    }
    
    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int i) {
        final View inflate = ((LayoutInflater)viewGroup.getContext().getSystemService("layout_inflater")).inflate(R.layout.event_recycler_view, null);
        this.context = viewGroup.getContext();
        this.recyclerView = (RecyclerView)inflate.findViewById(R.id.event_cardList);
        this.recyclerView.setHasFixedSize(true);
        // Titles must be Strings, because each title is both the database query key here and the
        // CharSequence returned by getPageTitle.
        final ArrayList<AppEntity> entities = CrossPromotionDatabase.getInstance(this.context).getEntities(0, (String)this.pageTitles.get(i));
        final AppCarouselAdapter adapter = new AppCarouselAdapter(entities, this.activity, this.itemWidth);
        final GridLayoutManager layout = new GridLayoutManager(this.activity, this.spanCount);
        this.recyclerView.setLayoutManager(layout);
        this.recyclerView.setAdapter(adapter);
        ((ViewPager)viewGroup).addView(inflate, 0);
        return inflate;
    }
    
    public int getCount() {
        return this.pageTitles.size();
    }
    
    public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        // PagerAdapter's ViewGroup overload forwards to the View overload below, which removes the
        // page view.
        super.destroyItem(viewGroup, n, o);
    }
    
    public CharSequence getPageTitle(final int n) {
        return (CharSequence)this.pageTitles.get(n);
    }
    
    public void destroyItem(final View view, final int n, final Object o) {
        ((ViewPager)view).removeView((View)o);
    }
    
    public boolean isViewFromObject(final View view, final Object o) {
        return view == (View)o;
    }
    
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state to restore.
        return null;
    }
}
