// Stand-in for the i-mobile ad SDK (not served by any registry). It draws nothing: a show that is
// handed a listener answers at once as an ad that was shown and then closed; an inline ad is shown
// as an empty view and answers its spot's listener.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

public class ImobileSdkAd {

    private static final HashMap<String, ImobileSdkAdListener> sListeners = new HashMap<>();

    public static void registerSpotFullScreen(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
    }

    public static void start(String spotId) {
    }

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        sListeners.put(spotId, listener);
    }

    public static void showAd(Activity activity, String spotId) {
    }

    public static void showAd(Activity activity, String spotId, ImobileSdkAdListener listener) {
        listener.onAdShowCompleted();
        listener.onAdCloseCompleted();
    }

    /**
     * Nothing is added to layout, and only onAdShowCompleted is called, on the caller's thread.
     * The SDK places an ad view in the layout.
     */
    public static void showAd(Activity activity, String spotId, ViewGroup layout, ImobileIconParams params) {
        ImobileSdkAdListener listener = sListeners.get(spotId);
        if (listener != null) {
            listener.onAdShowCompleted();
        }
    }

    public static void activityDestory() {
    }
}
