/*
 * Wraps Firebase Analytics in a singleton that is created on first use, and adds small static
 * helpers for the promotion screens: installing a crash handler, checking connectivity and
 * returning to the launcher activity. Each event method builds a Bundle and sends it through the
 * shared FirebaseAnalytics instance. Any exception is printed rather than rethrown. getInstance
 * must have run before any event method is called.
 */
package main.java.com.eduven.game.moreApps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import main.java.com.eduven.game.activity.AndroidLauncher;

public class AnalyticsTracker
{
    /**
     * Created on the first getInstance call, together with firebaseAnalytics; both then stay for
     * the life of the process.
     */
    private static AnalyticsTracker instance = null;
    private static FirebaseAnalytics firebaseAnalytics;
    
    /**
     * Only the context from the first call is used to obtain FirebaseAnalytics; later calls ignore
     * their context and return the same instance.
     */
    public static AnalyticsTracker getInstance(final Context context) {
        if (AnalyticsTracker.instance == null) {
            AnalyticsTracker.instance = new AnalyticsTracker();
            AnalyticsTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return AnalyticsTracker.instance;
    }
    
    public void logItemSelected(final String s) {
        try {
            final Bundle bundle = new Bundle();
            // item_id and item_name both carry the same string, and the content type is fixed.
            bundle.putString("item_id", s);
            bundle.putString("item_name", s);
            bundle.putString("content_type", "Cross_Promo_Featured_App");
            AnalyticsTracker.firebaseAnalytics.logEvent("select_content", bundle);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static void installCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger());
    }
    
    public static boolean isNetworkAvailable(final Context context) {
        // True only when an active network exists and reports itself connected; no active network
        // gives false.
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
    public static void redirectToLauncher(final Activity activity) {
        // Does nothing unless AndroidLauncher.mode is 0.
        if (AndroidLauncher.mode == 0) {
            final Intent intent = new Intent().setClass(activity, AndroidLauncher.class);
            intent.addFlags(335544320);
            activity.startActivity(intent);
        }
    }


    public void logEvent(final String event) {
        try {
            final Bundle bundle = new Bundle();
            // Spaces become underscores, so "More App Page" is logged as "More_App_Page", with no
            // parameters.
            AnalyticsTracker.firebaseAnalytics.logEvent(event.replaceAll(" ", "_"), bundle);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    public void logContentSelected(final String value, final String s) {
        try {
            final Bundle bundle = new Bundle();
            bundle.putString("item_id", s);
            bundle.putString("item_name", s);
            // Sends the same select_content event as logItemSelected, but the caller chooses the
            // content type.
            bundle.putString("content_type", value);
            AnalyticsTracker.firebaseAnalytics.logEvent("select_content", bundle);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
}
