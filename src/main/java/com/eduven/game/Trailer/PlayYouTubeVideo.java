/*
 * An Activity whose whole content is one WebView. onCreate builds it and loads the address from
 * the starting intent, and onDestroy frees it.
 */
package main.java.com.eduven.game.Trailer;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays the trailer: loads the URL given as extra "youtubeURL" in a full-screen WebView. Back
 * closes it and returns to the game.
 */
public class PlayYouTubeVideo extends Activity {
	private WebView webView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, because Android rejects window features
		// requested after content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient, links open inside this WebView instead of leaving for a
		// browser.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("youtubeURL"));
	}

	protected void onDestroy() {
		// Releases the WebView's resources before the activity itself is torn down.
		webView.destroy();
		super.onDestroy();
	}
}
