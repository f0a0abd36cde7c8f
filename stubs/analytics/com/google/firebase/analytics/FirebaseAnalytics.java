// Stand-in for Firebase Analytics (not the real library): each event is written to the Android log
// under the tag "FirebaseAnalytics"; nothing is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

	private static FirebaseAnalytics instance;

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void logEvent(String name, Bundle params) {
		StringBuilder line = new StringBuilder(name);
		if (params != null) {
			for (String key : params.keySet()) {
				line.append(' ').append(key).append('=').append(params.get(key));
			}
		}
		Log.i("FirebaseAnalytics", line.toString());
	}
}
