/*
 * Reads a whole HTTP response body into memory and decodes it as UTF-8, whatever charset the
 * server declares.
 */
package main.java.com.eduven.game.moreApps;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET: returns the response body as text, throws on a failed connection or an error
 * status. Runs on the caller's (background) thread.
 */
public class HttpFetcher {

	public String fetch(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Allows 15 seconds each to connect and to read, so a stalled server ends in a
		// SocketTimeoutException instead of blocking forever.
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			// Runs on success and on failure alike, after the stream is closed.
			connection.disconnect();
		}
	}
}
