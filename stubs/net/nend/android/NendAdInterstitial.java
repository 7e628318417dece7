// Stand-in for the nend ad SDK's interstitial (not served by any registry): loads succeed at
// once, and a show draws nothing; it only counts the shows.
package net.nend.android;

import android.app.Activity;
import android.content.Context;

public class NendAdInterstitial {

    public enum NendAdInterstitialStatusCode {
        SUCCESS, INVALID_RESPONSE_TYPE, FAILED_AD_REQUEST, FAILED_AD_DOWNLOAD
    }

    public interface OnCompletionListener {
        void onCompletion(NendAdInterstitialStatusCode status);
    }

    private static OnCompletionListener sListener;
    private static int sShowCount;

    /**
     * This answers SUCCESS before returning, on the caller's thread, and only to a listener set
     * earlier. The real SDK answers after a download.
     */
    public static void loadAd(Context context, String apiKey, int spotId) {
        if (sListener != null) {
            sListener.onCompletion(NendAdInterstitialStatusCode.SUCCESS);
        }
    }

    public static void setListener(OnCompletionListener listener) {
        sListener = listener;
    }

    public static void showAd(Activity activity) {
        sShowCount++;
    }

    /** How many interstitials were shown in this process. */
    public static int getShowCount() {
        return sShowCount;
    }
}
