/*
 * Keeps link navigation inside the WebView and shows a short toast with the error description when
 * a page fails to load.
 */
package main.java.com.eduven.game.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class WebPageClient extends WebViewClient {
	final AndroidLauncher	launcher;

	WebPageClient(AndroidLauncher launcher) {
		super();
		this.launcher = launcher;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL in this same view and returning true keeps the system from handing the
		// link to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast.makeText(launcher, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	}
}
