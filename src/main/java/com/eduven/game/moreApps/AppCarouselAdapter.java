/*
 * Feeds a RecyclerView with app cards built from a list of AppEntity items, each showing a name
 * and an icon. Icons are read from a local cache folder whose root comes from shared preferences.
 * displayImage fetches an image from a URL instead and, through RemoteImageListener, writes it
 * back into that same cache folder via saveBitmap. Every card is given the fixed height passed to
 * the constructor.
 */
package main.java.com.eduven.game.moreApps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eduven.brainy.mesh.movies.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AppCarouselAdapter extends RecyclerView.Adapter<AppCarouselAdapter.AppCardHolder> {
	/**
	 * Elements are cast to AppEntity when read; a null list counts as zero items in getItemCount.
	 */
	final ArrayList items;
	private LayoutInflater inflater;
	private int cardHeight;
	/**
	 * Root of the image cache, always ending in "/dbimages/"; card icons live in its "category/"
	 * subfolder, which is also where RemoteImageListener saves.
	 */
	String imageBaseDir;
	Context context;
	private SharedPreferences prefs;

	@Override
	public AppCardHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
		return createCard(viewGroup, pos);
	}

	@Override
	public void onBindViewHolder(AppCardHolder appCardHolder, int pos) {
		bindCard(appCardHolder, pos);
	}

	public AppCarouselAdapter(ArrayList items, Context mContext, int cardHeight) {
		this.items = items;
		this.context = mContext;

		inflater = LayoutInflater.from(mContext);
		this.cardHeight = cardHeight;
		prefs = context.getSharedPreferences("My Pref", Context.MODE_PRIVATE);

		// The external path wins whenever it is set: external "/sdcard/app" gives
		// "/sdcard/app/dbimages/", while an empty external path with internal "/data/app" gives
		// "/data/app/dbimages/".
		if (prefs.getString("externalDBPath", "").equalsIgnoreCase("")) {
			imageBaseDir = prefs.getString("internalDBPath", "");

		} else {
			imageBaseDir = prefs.getString("externalDBPath", "");
		}
		imageBaseDir = imageBaseDir + "/dbimages/";
	}

	public AppCardHolder createCard(ViewGroup parent, int viewType) {
		View v = null;

		v = inflater.inflate(R.layout.crousal_all_apps_card_item, parent,
				false);

		return new AppCardHolder(v);
	}

	/**
	 * The click listener is set for every position, name and icon are filled only for positions
	 * inside the list, and the height is applied on every bind so a recycled holder never keeps an
	 * old size.
	 */
	public void bindCard(AppCardHolder holder, int position) {
		holder.itemView.setOnClickListener(new AppCardClickListener(this, position));
		if (position < items.size()) {
			try {
				loadCategoryImage(holder.imageView, position);
			} catch (Exception e) {
				e.printStackTrace();
				loadCategoryImage(holder.imageView, position);
			}
			holder.nameView
					.setText(((AppEntity) items.get(position)).getAppName());

		}
		//adjust height
		holder.cardLayout.getLayoutParams().height = cardHeight;

	}

	private void loadCategoryImage(final ImageView imageView, final int position) {
		// Only the last path segment of the entity's image URL is kept, and that file is looked up
		// in the local category cache.
		final String imageName = getFileName(((AppEntity) items
				.get(position)).getImageUrl());
		MoreApps.imageLoader.displayImage("file://" + imageBaseDir + "category/"
				+ imageName, imageView, new AppCardImageListener(
				AppCarouselAdapter.this, imageView, imageName, position));
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	/**
	 * Creates any missing parent folders, then writes the bitmap as PNG; failures are only
	 * printed, and the path is returned whether or not the write worked.
	 */
	String saveBitmap(String path, Bitmap finalBitmap) {

		try {
			File myFile = new File(path);
			File myDir = new File(myFile.getParent());
			myDir.mkdirs();

			try (FileOutputStream out = new FileOutputStream(myFile)) {
				finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e2) {

				e2.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}

	/**
	 * Loads from a URL rather than the cache; the listener saves the finished bitmap under
	 * imageName.
	 */
	public void displayImage(String imageName, final String url,
			final ImageView imageView) {

		MoreApps.imageLoader.displayImage(url, imageView,
				new RemoteImageListener(AppCarouselAdapter.this, imageView,
						imageName));
	}

	private String getFileName(String urlString) {
		return urlString.substring(urlString.lastIndexOf("/") + 1);
	}

	public class AppCardHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public ImageView imageView;
		public View cardLayout;

		public AppCardHolder(View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id.entity_name);
			cardLayout = itemView.findViewById(R.id.cardLayout);
			// Both specs 0 mean MeasureSpec.UNSPECIFIED, so the card measures to its content size.
			cardLayout.measure(0, 0);

			imageView = (ImageView) itemView.findViewById(R.id.entity_image);
		}
	}
}
