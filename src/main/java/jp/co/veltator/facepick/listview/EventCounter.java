/*
 * Keeps a running tap count in the default shared preferences under "tap_count", which starts at 0
 * when unset, and offers a read and a read-increment-write step.
 */
package jp.co.veltator.facepick.listview;

import android.content.Context;
import android.preference.PreferenceManager;

public class EventCounter {

    public static int getCurrentEventCount(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("tap_count",0);
    }

    /**
     * Reads, adds one and writes back asynchronously with apply, so the first call on a fresh
     * install stores 1.
     */
    public static void countEvent(Context context){
        int tapCount = getCurrentEventCount(context);
        tapCount++;
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("tap_count",tapCount).apply();
    }

}
