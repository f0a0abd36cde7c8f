/*
 * An immutable value holder: all eight fields are final, set once by the constructor, with one
 * getter each, so an entry never changes after it is built. The adapters and click listeners read
 * its name, image URL, store URL and product line.
 */
package main.java.com.eduven.game.moreApps;

/**
 * One promoted app, as the promotions server sends it and as a row of cross_promotion holds it.
 */
public class AppEntity {
	private final String appName;
	private final String imageUrl;
	private final String storeUrl;
	private final String description;
	/**
	 * An int flag, unlike the text fields; no range is checked here.
	 */
	private final int featuredApp;
	/**
	 * Downloads and ratings are kept as text exactly as received, not parsed into numbers.
	 */
	private final String downloads;
	private final String ratings;
	private final String productLine;

	public AppEntity(String appName, String imageUrl, String storeUrl, String description, int featuredApp,
			String downloads, String ratings, String productLine) {
		this.appName = appName;
		this.imageUrl = imageUrl;
		this.storeUrl = storeUrl;
		this.description = description;
		this.featuredApp = featuredApp;
		this.downloads = downloads;
		this.ratings = ratings;
		this.productLine = productLine;
	}

	public String getAppName() {
		return appName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getStoreUrl() {
		return storeUrl;
	}

	public String getDescription() {
		return description;
	}

	public int getFeaturedApp() {
		return featuredApp;
	}

	public String getDownloads() {
		return downloads;
	}

	public String getRatings() {
		return ratings;
	}

	public String getProductLine() {
		return productLine;
	}
}
