/*
 * Activity for the cross-promotion screen: a carousel of featured apps above a tabbed grid of
 * other apps grouped by product line. onCreate fixes portrait mode, measures the screen and starts
 * PromoLoadTask. In the background, the task either reuses rows cached in CrossPromotionDatabase
 * or calls fetchPromotions to download and store a fresh list. onPostExecute then dismisses the
 * progress dialog, and showContent builds both pagers, or shows a toast and finishes when either
 * list is empty. A sliding panel moves with HeightAnimation, and a Handler-driven
 * CharacterAnimator runs while the activity is started.
 */
package main.java.com.eduven.game.moreApps;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.eduven.brainy.mesh.movies.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps extends Activity {
    /**
     * Shared by this activity and CarouselAdapter. onCreate initialises it only if it is not yet
     * initialised, and finish destroys it.
     */
    public static ImageLoader imageLoader;
    private ProgressDialog progressDialog;
    /**
     * featuredList feeds the carousel; both lists must be non-empty for showContent to build the
     * screen.
     */
    private ArrayList featuredList, moreAppsList;
    private String statusText;
    private PagerContainer pagerContainer;
    private ViewPager pager;
    CarouselAdapter carouselAdapter;
    private int screenWidth;
    private int pagePadding;
    ImageView animationView;
    int animationStep;
    Handler handler;
    Runnable animationRunnable;
    private int screenHeight;
    private int rawScreenWidth;
    /**
     * One fifth of the reduced screen height; the main pager is made shorter by this amount, and
     * the sliding panel animates to it.
     */
    private int slidingOffset;
    private int slideHeight;
    private View slidingView;
    private View downButton;
    private int dpWidth;
    /**
     * Column width in pixels for the grid cards: dpWidth / spanCount.
     */
    private int itemWidth;
    private int spanCount;
    private ViewPager mainPager;
    static {
        MoreApps.imageLoader = ImageLoader.getInstance();
    }

    public MoreApps() {
        super();
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any setContentView, which here only happens later, in showContent.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AnalyticsTracker.getInstance(this).logEvent("More App Page");
        if (this.statusText == null) {
            this.statusText = "";
        }
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.prefs = this.getSharedPreferences("My Pref", MODE_PRIVATE);
        if (!MoreApps.imageLoader.isInited()) {
            MoreApps.imageLoader.init(ImageLoaderConfiguration.createDefault(this.getBaseContext()));
        }
        this.progressDialog = ProgressDialog.show(this, null, "Fetching Data", true);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.moreAppsList = new ArrayList();
        this.featuredList = new ArrayList();
        // Landscape rotations get one more grid column than the spanCount resource, so 3 becomes
        // 4.
        final int rotation = ((WindowManager) this.getSystemService("window")).getDefaultDisplay().getRotation();
        if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_270) {
            this.spanCount = this.getResources().getInteger(R.integer.spanCount);
        }
        else {
            this.spanCount = this.getResources().getInteger(R.integer.spanCount);
            ++this.spanCount;
        }
        final Point point = new Point();
        final WindowManager windowManager = this.getWindowManager();
        this.screenHeight = 0;
        this.rawScreenWidth = 0;
        // getSize is available from API 13; older devices use the deprecated Display getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            windowManager.getDefaultDisplay().getSize(point);
            this.screenHeight = point.y;
            this.rawScreenWidth = point.x;
        }
        else {
            final Display display = windowManager.getDefaultDisplay();
            this.screenHeight = display.getHeight();
            this.rawScreenWidth = display.getWidth();
        }
        final SharedPreferences.Editor edit = this.prefs.edit();
        // Stored in dp for setupPager; 1080 px at 480 dpi is 1080 / 3 = 360.
        edit.putInt("DYNAMIC_SCREEN_WIDTH", Math.round(this.pxToDp(this.rawScreenWidth, this)));
        edit.commit();
        // A tenth is taken off the height, so 1920 becomes 1728, giving slidingOffset 345 and
        // slideHeight 392.
        this.screenHeight -= this.screenHeight / 10;
        this.slidingOffset = this.screenHeight / 5;
        this.slideHeight = (int)(this.screenHeight / 4.4);
        // COMPLEX_UNIT_PX returns the value unchanged, so dpWidth is the pixel width and itemWidth
        // is, for example, 1080 / 3 = 360.
        this.dpWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.rawScreenWidth, this.getResources().getDisplayMetrics());
        this.itemWidth = this.dpWidth / this.spanCount;
        // Loads off the main thread; the progress dialog stays up until onPostExecute.
        new PromoLoadTask().execute(new Void[0]);
    }

    protected void onStart() {
        super.onStart();
        // handler only exists once scheduleAnimation has run, so nothing restarts before the
        // content is shown. Any pending run is removed first so the animator is never queued
        // twice.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.animationRunnable);
            this.handler.postDelayed(this.animationRunnable, 1L);
        }
    }

    protected void onStop() {
        super.onStop();
        if (this.handler != null) {
            this.handler.removeCallbacks(this.animationRunnable);
        }
    }

    private void showContent() {
        // This failure branch also runs after a load that found no data or called finish early,
        // because both lists then stay empty.
        if (this.featuredList.size() > 0 && this.moreAppsList.size() > 0) {
            this.setContentView(R.layout.activity_more_apps);
            this.setupPager();
            this.slidingView = this.findViewById(R.id.viewSliding);
            // Sets the full panel height of screenHeight plus its tenth, so 1728 + 172 = 1900.
            this.slidingView.getLayoutParams().height = this.screenHeight + this.screenHeight / 10;
            this.animationView = (ImageView)this.findViewById(R.id.moreappsAnimation);
            this.mainPager = (ViewPager)this.findViewById(R.id.crousal_pager);
            this.mainPager.getLayoutParams().height = this.screenHeight - this.slidingOffset;
            ((ViewPager.LayoutParams)((PagerTabStrip)this.findViewById(R.id.title)).getLayoutParams()).isDecor = true;
            ArrayList productLines = CrossPromotionDatabase.getInstance(this).getProductLines();
            GridPagerAdapter adapter = new GridPagerAdapter(this, productLines, this.spanCount, this.itemWidth);
            this.mainPager.setAdapter(adapter);
            // Keeps every product-line page alive, so grids are not rebuilt when swiping between
            // tabs.
            this.mainPager.setOffscreenPageLimit(productLines.size());
            this.downButton = this.findViewById(R.id.viewDown);
            // Enabled only while the sliding panel is shown; see showSlidingView and
            // hideSlidingView.
            this.downButton.setEnabled(false);
            this.downButton.setOnClickListener(new BackClickListener(this));
            this.slidingView.setOnClickListener(new CloseClickListener(this));
            this.animationView.setOnClickListener(new OpenClickListener(this));
            this.scheduleAnimation();
        }
        else {
            Gdx.app.log("More apps", "More apps feature requires internet msg");
            final Toast text = Toast.makeText(this, "Failed to connect server. Try again later!", Toast.LENGTH_LONG);
            text.setGravity(Gravity.CENTER, 0, 0);
            text.show();
            this.finish();
        }
    }

    private void scheduleAnimation() {
        // Resets animationStep to 1 and starts the animator after 1 ms; onStart and onStop later
        // resume and cancel it.
        this.animationStep = 1;
        this.handler = new Handler();
        this.animationRunnable = new CharacterAnimator(this);
        this.handler.postDelayed(this.animationRunnable, 1L);
    }

    /**
     * Returns null when the asset can't be opened; the stream is closed either way.
     */
    final Bitmap loadAssetBitmap(final String s) {
        final AssetManager assets = this.getAssets();
        try (InputStream stream = assets.open(s)) {
            return BitmapFactory.decodeStream(stream);
        }
        catch (IOException io){
            io.printStackTrace();
        }
        return null;
    }

    /**
     * Divides by density relative to 160 dpi, so 1080 px at 480 dpi gives 360 dp; at 160 dpi,
     * pixels and dp are equal.
     */
    public float pxToDp(final float n, final Context context) {
        return n / (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }

    /**
     * Opened in onCreate before anything reads it, so setupPager and PromoLoadTask depend on
     * onCreate having run.
     */
    private SharedPreferences prefs;
    public void setupPager() {
        this.screenWidth = this.prefs.getInt("DYNAMIC_SCREEN_WIDTH", 0);
        // Side padding is screenWidth / 6.3 in dp, converted to pixels; 360 dp gives 57 dp, which
        // is 171 px at density 3.
        this.pagePadding =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (this.screenWidth / 6.3), this.getResources().getDisplayMetrics());
        this.pagerContainer = (PagerContainer) this.findViewById(R.id.pager_container);
        this.pager = this.pagerContainer.getViewPager();
        this.carouselAdapter = new CarouselAdapter(this, this.featuredList);
        this.pager.setAdapter(this.carouselAdapter);
        // All carousel pages stay instantiated, which updatePageVisibility needs because it finds
        // pages by child index.
        this.pager.setOffscreenPageLimit(this.carouselAdapter.getCount());
        this.pager.setPageMargin(50);
        this.pager.addOnPageChangeListener(new PageChangeListener(this));
        // With clipping off and side padding set, the neighbouring cards show at both edges of the
        // current one.
        this.pager.setClipChildren(false);
        this.pager.setClipToPadding(false);
        this.pager.setPadding(this.pagePadding, 0, this.pagePadding, 0);
    }

    final void hideSlidingView() {
        // Starts an 800 ms HeightAnimation that ends at the full panel height used in showContent.
        // It then at once disables the down button and hides and disables the panel.
        HeightAnimation anim = new HeightAnimation(this.slidingView, 0.0f, this.slidingOffset, 0.0f, this.screenHeight + this.screenHeight / 10, true);
        anim.setDuration(800);
        this.slidingView.startAnimation(anim);
        this.downButton.setEnabled(false);
        this.slidingView.setVisibility(View.INVISIBLE);
        this.slidingView.setEnabled(false);
    }

    private void fetchPromotions() {
        // Cleared first, so after a failed parse the lists hold only what was read before the
        // error.
        this.featuredList.clear();
        this.moreAppsList.clear();
        try {
            final JSONObject response = new JSONObject(new HttpFetcher().fetch(this.prefs.getString("crossPromotionServer", "http://api.promo-service.example") + "/qna/get/app_promotionV2/?appid=" + "APP_ID_PLACEHOLDER" + "&platform=" + "android"));
            // A status of 0 finishes the activity with both lists empty; a missing or non-numeric
            // status throws and lands in the catch.
            if (Integer.parseInt(response.optString("status").toString()) == 0) {
                this.finish();
            }
            else {
                final JSONObject promotions = response.getJSONObject("promotions");
                final JSONArray featuredApps = promotions.optJSONArray("featuredapps");
                Gdx.app.log("More apps", "jason Array is " + featuredApps);
                for (int i = 0; i < featuredApps.length(); ++i) {
                    final JSONObject featuredApp = featuredApps.getJSONObject(i);
                    final String appName = featuredApp.optString("appname").toString();
                    final String imageUrl = featuredApp.optString("image_url").toString();
                    // featured_app must parse as an integer; otherwise the exception aborts the
                    // whole fetch.
                    this.featuredList.add(new AppEntity(appName, imageUrl, featuredApp.optString("store_url").toString(), featuredApp.optString("description").toString(), Integer.parseInt(featuredApp.optString("featured_app").toString()), featuredApp.optString("downloads").toString(), featuredApp.optString("ratings").toString(), featuredApp.optString("productline").toString()));
                }
                final JSONArray moreApps = promotions.optJSONArray("moreapps");
                int j = 0;
                while (j < moreApps.length()) {
                    final JSONObject moreApp = moreApps.getJSONObject(j);
                    final String appName = moreApp.optString("appname").toString();
                    final String imageUrl = moreApp.optString("image_url").toString();
                    this.moreAppsList.add(new AppEntity(appName, imageUrl, moreApp.optString("store_url").toString(), moreApp.optString("description").toString(), Integer.parseInt(moreApp.optString("featured_app").toString()), moreApp.optString("downloads").toString(), moreApp.optString("ratings").toString(), moreApp.optString("productline").toString()));
                    ++j;
                }
                final SharedPreferences.Editor edit = this.prefs.edit();
                // The hit time is written only after both arrays have parsed. The table is then
                // replaced wholesale: cleared, then the other apps and the featured apps are
                // inserted.
                edit.putLong("crossPromotionHitTime", System.currentTimeMillis());
                edit.commit();
                CrossPromotionDatabase.getInstance(this).clearEntities();
                CrossPromotionDatabase.getInstance(this).insertEntities(this.moreAppsList);
                CrossPromotionDatabase.getInstance(this).insertEntities(this.featuredList);
            }
        }
        catch (Exception ex){
            // Setting the hit time to -1 makes the next load treat the cache as absent and fetch
            // again when online.
            ex.printStackTrace();
            final SharedPreferences.Editor edit2 = this.prefs.edit();
            edit2.putLong("crossPromotionHitTime", -1L);
            edit2.commit();
        }
    }

    final void showSlidingView() {
        // Animates the panel from screenHeight to slidingOffset, then enables the down button and
        // the panel.
        HeightAnimation anim = new HeightAnimation(this.slidingView, 0.0f, this.screenHeight, 0.0f, this.slidingOffset, false);
        anim.setDuration(800);
        this.slidingView.startAnimation(anim);
        this.downButton.setEnabled(true);
        this.slidingView.setVisibility(View.VISIBLE);
        this.slidingView.setEnabled(true);
    }

    public void finish() {
        super.finish();
        // Releases the shared loader's memory cache and shuts it down; onCreate initialises it
        // again through the isInited check.
        if (MoreApps.imageLoader != null) {
            MoreApps.imageLoader.clearMemoryCache();
            MoreApps.imageLoader.destroy();
        }
    }

    class PromoLoadTask extends AsyncTask
    {
        protected String loadPromotions(final Void... array) {
            // -1 means no fetch has ever succeeded or the last fetch failed.
            final long lastHitTime = MoreApps.this.prefs.getLong("crossPromotionHitTime", -1L);
            // cached promotions are reused for up to one week
            if (lastHitTime == -1L || System.currentTimeMillis() >= 604800000L + lastHitTime) {
                // With a stale or missing cache, it fetches when online. Offline with no
                // successful fetch ever, it finishes. Offline with an old fetch, it falls back to
                // the stored rows.
                if (AnalyticsTracker.isNetworkAvailable(MoreApps.this)) {
                    MoreApps.this.fetchPromotions();
                }
                else if (lastHitTime == -1L) {
                    MoreApps.this.finish();
                }
                else {
                    MoreApps.this.featuredList = CrossPromotionDatabase.getInstance(MoreApps.this).getEntities(1, null);
                    MoreApps.this.moreAppsList = CrossPromotionDatabase.getInstance(MoreApps.this).getEntities(0, null);
                }
            }
            else {
                // A fresh cache is read from the database, flag 1 for featured and 0 for the rest;
                // if either list comes back empty and the network is up, it fetches again.
                MoreApps.this.featuredList = CrossPromotionDatabase.getInstance(MoreApps.this).getEntities(1, null);
                MoreApps.this.moreAppsList = CrossPromotionDatabase.getInstance(MoreApps.this).getEntities(0, null);
                if ((MoreApps.this.featuredList.size() <= 0 || MoreApps.this.moreAppsList.size() <= 0) && AnalyticsTracker.isNetworkAvailable(MoreApps.this)) {
                    MoreApps.this.fetchPromotions();
                }
            }
            // The result is unused; finishLoading ignores its argument.
            return null;
        }

        protected void finishLoading(final String s) {
            try {
                // Exceptions from dismissing the dialog or building the screen are printed, not
                // rethrown.
                MoreApps.this.progressDialog.dismiss();
                MoreApps.this.showContent();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }

        protected Object doInBackground(final Object[] array) {
            // The task uses raw types, so these two overrides delegate to the typed methods above.
            return this.loadPromotions((Void[])array);
        }

        protected void onPostExecute(final Object o) {
            this.finishLoading((String)o);
        }
        
    }



}
