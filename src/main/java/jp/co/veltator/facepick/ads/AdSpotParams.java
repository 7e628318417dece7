/*
 * Holds the network IDs and keys that AdManager passes to each ad SDK, grouped by network and spot
 * type. The private constructor keeps it a holder of constants only.
 */
package jp.co.veltator.facepick.ads;

public class AdSpotParams {

    public static final String NEND_ICON_API_KEY = "YOUR_NEND_ICON_API_KEY";
    public static final int NEND_ICON_SID = 0;
    public static final int NEND_ICON_SIZE = 4;

    public static final String NEND_NATIVE_API_KEY = "YOUR_NEND_NATIVE_API_KEY";
    public static final int NEND_NATIVE_SID = 0;
    //何回に一回広告を挟むか
    public static final int NEND_NATIVE_FREQUENCY = 20;

    public static final String NEND_INTERSTITIAL_API_KEY = "YOUR_NEND_INTERSTITIAL_API_KEY";
    public static final int NEND_INTERSTITIAL_SID = 0;


    /**
     * i-mobile IDs come as a set of spot, publisher and media ID for each spot; AdManager
     * registers each spot with a publisher and media ID, then starts it by spot ID.
     */
    public static final String TEXT_POPUP_SPOT_ID = "YOUR_IMOBILE_TEXT_POPUP_SPOT_ID";
    public static final String TEXT_POPUP_PUBLISHER_ID = "YOUR_IMOBILE_PUBLISHER_ID";
    public static final String TEXT_POPUP_MEDIA_ID = "YOUR_IMOBILE_MEDIA_ID";

    public static final String IMOBILE_FULLSCREENAD_SID = "YOUR_IMOBILE_FULLSCREEN_SPOT_ID";
    public static final String IMOBILE_FULLSCREENAD_PID = "YOUR_IMOBILE_PUBLISHER_ID";
    public static final String IMOBILE_FULLSCREENAD_MID = "YOUR_IMOBILE_MEDIA_ID";

    public static final String IMOBILE_ICON_SID = "YOUR_IMOBILE_ICON_SPOT_ID";
    public static final String IMOBILE_ICON_PID = "YOUR_IMOBILE_PUBLISHER_ID";
    public static final String IMOBILE_ICON_MID = "YOUR_IMOBILE_MEDIA_ID";

    /**
     * Passed to addIntersAdSetting in the AdManager constructor.
     */
    public static final String ADFURIKUN_AD_ID = "YOUR_ADFURIKUN_APP_ID";

    private AdSpotParams(){

    }
}
