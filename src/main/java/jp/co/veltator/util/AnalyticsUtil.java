/*
 * Sends Google Analytics events and screen views for an Activity, using the app-wide tracker from
 * its Application cast to AnalyticsApp. Category, action, label and screen names come in as string
 * resource IDs and are turned into text through the Activity before each hit is built. Every
 * public method does nothing for a null Activity. Each method except sendView clears the tracker's
 * screen name after sending, so later hits do not carry it.
 */
package jp.co.veltator.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Analytics用ユーティリティ
 */
public class AnalyticsUtil {

    private AnalyticsUtil(){
        // ユーティリティクラス化
    }

    /**
     * イベント送信
     * 値は0固定
     * @param activity
     * @param category Google Analyticsサイトで設定したcategory名（「マフィア」など）を指定するリソースID
     * @param action　　Google Analyticsサイトで設定したaction名（「shareTweet」「shareFacebook」など）を指定するリソースID
     * @param label　　　Google Analyticsサイトで設定したlabel名（「ホーム」など）を指定するリソースID
     */
    public static void sendEventAnalytics(Activity activity, int category, int action, int label) {

        if (activity != null) {
            // The cast throws ClassCastException unless the app's Application is an AnalyticsApp.
            Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
     
            // Each resource ID is turned into text before building; an ID that is not a string
            // resource makes getString throw.
            t.send(new HitBuilders.EventBuilder().setCategory(getString(activity,category)).setAction(getString(activity,action)).setLabel(getString(activity,label)).build());

            t.setScreenName(null);
            LogUtil.d("sendEvent");
        }
    }

    /**
     * イベント送信
     * 値は0固定
     * @param activity
     * @param category   Google Analyticsサイトで設定したcategory名（「マフィア」など）を指定するリソースID
     * @param action　　  Google Analyticsサイトで設定したaction名（「shareTweet」「shareFacebook」など）を指定するリソースID
     * @param item　　　　Google Analyticsサイトで設定したlabel名（「ホーム」など）を指定
     */
    public static void sendEventAnalytics(Activity activity, int category, int action, String item) {

        if (activity != null) {
            Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
     
            // Here the label is used as given, so a runtime string such as an item name can be
            // sent without a resource.
            t.send(new HitBuilders.EventBuilder().setCategory(getString(activity,category)).setAction(getString(activity,action)).setLabel(item).build());

            t.setScreenName(null);
            LogUtil.d("sendEvent");
        }
    }

    /**
     * イベント送信
     * @param activity
     * @param category Google Analyticsサイトで設定したcategory名（「マフィア」など）を指定するリソースID
     * @param action　　Google Analyticsサイトで設定したaction名（「shareTweet」「shareFacebook」など）を指定するリソースID
     * @param label　　　Google Analyticsサイトで設定したlabel名（「ホーム」など）を指定するリソースID
     * @param value　　  Google Analyticsサイトで設定したvalue
     */
    public static void sendEventAnalytics(Activity activity, int category, int action, int label, long value) {

        if (activity != null) {
            Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
     
            t.send(new HitBuilders.EventBuilder().setCategory(getString(activity,category)).setAction(getString(activity,action)).setLabel(getString(activity,label)).setValue(value).build());

            t.setScreenName(null);
            LogUtil.d("sendEvent");
        }
    }

    /**
     * スクリーン送信
     * @param activity　送信したいActivity
     * @param screenName Google Analyticsサイトで設定したスクリーン名（「コミュニティ」など）を指定するリソースID
     */
    public static void sendScreenAnalytics(Activity activity, int screenName) {

        if(activity != null) {
            Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);
     
            // The name is set on the tracker before sending because the screen view builder
            // carries no name; the hit takes it from the tracker.
            t.setScreenName(getString(activity,screenName));

            // This setting stays on the shared tracker for all later hits, not just this one.
            t.enableAdvertisingIdCollection(true);
            t.send(new HitBuilders.ScreenViewBuilder().build());

            // Cleared afterwards so events sent later through this tracker are not tagged with
            // this screen.
            t.setScreenName(null);
            LogUtil.d("sendScreen");
        }
    }

    /**
     * スクリーン送信（AppViewBuilderを使用）
     * 使用される際はscreenViewに修正お願いします。
     * @param activity　送信したいActivity
     * @param nameResource　送信するName
     */
    public static void sendView(Activity activity, int nameResource) {

        if (activity != null) {
            Tracker t = ((AnalyticsApp) activity.getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);

            // Unlike sendScreenAnalytics, the name is not cleared after sending, so it stays on
            // the tracker until another call sets it.
            t.setScreenName(activity.getString(nameResource));
            t.send(new HitBuilders.AppViewBuilder().build());

            LogUtil.d("sendView");
        }
    }

    /**
     * Used by every method here except sendView, which calls activity.getString directly.
     */
    private static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
