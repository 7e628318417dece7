// Stand-in for the GoodAd SDK (not served by any registry): it draws nothing, and a show answers
// its notifier at once as a movie that played and ended.
package com.revolabinc.goodad;

import android.app.Activity;

public class goodADSDK {

    private static GoodAdEventNotify sNotify;

    public static void setNotify(GoodAdEventNotify notify) {
        sNotify = notify;
    }

    /**
     * The spot id and both flags are ignored, and no ad is requested.
     */
    public static void showInterstitialV2(Activity activity, String spotId, boolean showCloseButton, boolean showMovie) {
        if (sNotify != null && sNotify.mListener != null) {
            sNotify.mListener.onPlayGoodAdMovie();
            sNotify.mListener.onEndedGoodAdMovie();
        }
    }
}
