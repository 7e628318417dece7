/*
 * Wraps the app's ad SDKs behind show methods bound to one Activity. The constructor does all the
 * up-front work in order: it loads the Nend interstitial, registers and starts the i-mobile text
 * popup and full-screen spots, registers the Adfurikun interstitial setting, then builds and
 * initialises the AdEventListener. The show methods only trigger display of what the constructor
 * prepared, and the two Close variants end the Activity once the ad is dismissed or fails.
 * setUpIconAd is separate: it registers its own inline spot and inserts a view into a caller's
 * layout.
 */
package jp.co.veltator.facepick.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.revolabinc.goodad.goodADSDK;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileIconParams;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.veltator.util.LogUtil;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;

import net.nend.android.NendAdInterstitial;

public class AdManager {

    /**
     * Every SDK call here casts this to Activity, so the constructor must be given an Activity or
     * the casts throw ClassCastException.
     */
    private Context mContext;

    private AdEventListener mListener;


    public AdManager(Context context) {
        mContext = context;


        NendAdInterstitial.loadAd(context, AdSpotParams.NEND_INTERSTITIAL_API_KEY, AdSpotParams.NEND_INTERSTITIAL_SID);

        // Each i-mobile spot is registered before it is started. The text popup and full-screen
        // spots use the same publisher and media IDs and differ only in spot ID.
        ImobileSdkAd.registerSpotFullScreen((Activity) mContext, AdSpotParams.IMOBILE_FULLSCREENAD_PID, AdSpotParams.IMOBILE_FULLSCREENAD_MID, AdSpotParams.TEXT_POPUP_SPOT_ID);
        ImobileSdkAd.start(AdSpotParams.TEXT_POPUP_SPOT_ID);
        ImobileSdkAd.registerSpotFullScreen((Activity) mContext, AdSpotParams.IMOBILE_FULLSCREENAD_PID, AdSpotParams.IMOBILE_FULLSCREENAD_MID, AdSpotParams.IMOBILE_FULLSCREENAD_SID);
        ImobileSdkAd.start(AdSpotParams.IMOBILE_FULLSCREENAD_SID);

        //アドフリ
        AdfurikunIntersAd.addIntersAdSetting((Activity) mContext, AdSpotParams.ADFURIKUN_AD_ID, "Facepickからのオススメ", 2, 10, "オススメ", "とじる");

        //広告イベント監視のリスナ
        mListener = new AdEventListener();
        // mListener must be set before showAdfriInterstitial runs, because that method reads the
        // Adfurikun listener from it.
        mListener.init();
    }


    //GOOD広告表示
    public void showGoodAdInterstitial() {
        goodADSDK.showInterstitialV2((Activity) mContext, null, true, true);
    }

    public void showNendInterstitial() {
        NendAdInterstitial.showAd((Activity) mContext);
    }

    //アドフリインタースティシャル表示
    public void showAdfriInterstitial() {

        // Takes a fresh close-logging listener from mListener on each call.
        AdfurikunIntersAd.showIntersAd((Activity) mContext, 0, mListener.getAdfurikunInterstitialListener());
    }

    //テキストポップアップ広告を表示し、閉じたら終了
    public void showTextPopAdClose() {
        // Finishing on both close and failure means the Activity ends whether or not an ad could
        // be shown. The failure path still forwards to the base listener afterwards.
        ImobileSdkAd.showAd((Activity) mContext, AdSpotParams.TEXT_POPUP_SPOT_ID, new ImobileSdkAdListener() {
            @Override
            public void onAdCloseCompleted() {
                ((Activity) mContext).finish();
            }

            @Override
            public void onFailed(FailNotificationReason failNotificationReason) {
                ((Activity) mContext).finish();
                super.onFailed(failNotificationReason);
            }
        });
    }

    public void showFullScreenAd() {
        // Shows the full-screen spot with no listener, so the Activity stays open afterwards.
        ImobileSdkAd.showAd((Activity) mContext, AdSpotParams.IMOBILE_FULLSCREENAD_SID);
    }

    public void showFullScreenAdClose() {
        // Both close and failure finish the Activity, as in showTextPopAdClose.
        ImobileSdkAd.showAd((Activity) mContext, AdSpotParams.IMOBILE_FULLSCREENAD_SID, new ImobileSdkAdListener() {
            @Override
            public void onAdCloseCompleted() {
                ((Activity) mContext).finish();
            }

            @Override
            public void onFailed(FailNotificationReason failNotificationReason) {
                ((Activity) mContext).finish();
                super.onFailed(failNotificationReason);
            }
        });
    }

    /**
     * Uses the context argument rather than mContext, so the icon ad can go into any Activity's
     * layout; the argument must still be an Activity for the casts.
     */
    public void setUpIconAd(Context context, RelativeLayout relativeLayout) {

        final ImobileIconParams iconParams = new ImobileIconParams();

        ImobileSdkAd.registerSpotInline((Activity) context, AdSpotParams.IMOBILE_ICON_PID, AdSpotParams.IMOBILE_ICON_MID, AdSpotParams.IMOBILE_ICON_SID);

        //動的な広告枠確保
        final FrameLayout imobileAdLayout = new FrameLayout(context);
        FrameLayout.LayoutParams imobileAdLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A new FrameLayout is visible by default. The listener below hides it on close or failure
        // and shows it again once an ad is displayed, so an empty frame does not keep its space.
        relativeLayout.addView(imobileAdLayout);

        //下部表示
        imobileAdLayoutParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        //アイコン広告用のリスナー定義
        ImobileSdkAd.setImobileSdkAdListener(AdSpotParams.IMOBILE_ICON_SID, new ImobileSdkAdListener() {
            @Override
            public void onAdShowCompleted() {
                //表示完了（表示できる広告があった場合）
                imobileAdLayout.setVisibility(View.VISIBLE);
                LogUtil.d("アイコン広告表示中");

            }

            @Override
            public void onAdCloseCompleted() {
                //広告インタースティシャル終了
                imobileAdLayout.setVisibility(View.GONE);
                LogUtil.d("アイコン広告表示終了");

            }

            @Override
            public void onFailed(FailNotificationReason reason) {
                //取得失敗（表示できる広告がない場合）
                imobileAdLayout.setVisibility(View.GONE);
                LogUtil.d("取得失敗: " + reason);
            }
        });

        //アイコン広告の表示
        ImobileSdkAd.start(AdSpotParams.IMOBILE_ICON_SID);

        // Start and show run after the listener is set, and the icon ad is drawn into
        // imobileAdLayout with default ImobileIconParams.
        ImobileSdkAd.showAd((Activity) context, AdSpotParams.IMOBILE_ICON_SID, imobileAdLayout, iconParams);
    }
}
