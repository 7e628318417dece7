/*
 * Creates analytics trackers lazily, one per TrackerName, and hands the same tracker back on later
 * calls.
 */
package jp.co.veltator.util;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import jp.co.veltator.facepick.R;

/**
 * The application: keeps one analytics tracker per TrackerName.
 */
public class AnalyticsApp extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Synchronized so two threads asking at once cannot create two trackers for one key; every key
     * gets the same tracking id from resources.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId,
                    GoogleAnalytics.getInstance(this).newTracker(getString(R.string.analytics_tracking_id)));
        }
        return mTrackers.get(trackerId);
    }
}
