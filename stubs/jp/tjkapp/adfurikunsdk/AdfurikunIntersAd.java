// Stand-in for the Adfurikun ad SDK's interstitial (not served by any registry): it draws
// nothing, and a show answers at once as an ad that was shown and then closed.
package jp.tjkapp.adfurikunsdk;

import android.app.Activity;

public class AdfurikunIntersAd {

    /**
     * Every setting is dropped, so showIntersAd answers whatever index it is given.
     */
    public static void addIntersAdSetting(Activity activity, String appId, String title, int frequency,
                                          int max, String customButtonName, String closeButtonName) {
    }

    public static void showIntersAd(Activity activity, int index, OnAdfurikunIntersAdFinishListener listener) {
        listener.onAdfurikunIntersAdClose(index);
    }

    public static void adfurikunIntersAdFinalizeAll() {
    }
}
