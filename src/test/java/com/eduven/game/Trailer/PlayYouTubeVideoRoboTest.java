/*
 * Starts PlayYouTubeVideo through Robolectric with a URL in the "youtubeURL" extra. It then checks
 * that the first view in the activity's content frame is a WebView whose last loaded URL is
 * exactly that one.
 */
package main.java.com.eduven.game.Trailer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayYouTubeVideoRoboTest {

	@Test
	public void playsTheUrlItIsGiven() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayYouTubeVideo.class)
				.putExtra("youtubeURL", "https://www.youtube.com/watch?v=trailer");

		PlayYouTubeVideo activity = Robolectric.buildActivity(PlayYouTubeVideo.class, intent).setup().get();

		// Relies on the WebView being the content frame's first child; with any other layout this
		// cast fails.
		WebView player = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.youtube.com/watch?v=trailer", shadowOf(player).getLastLoadedUrl());
	}
}
