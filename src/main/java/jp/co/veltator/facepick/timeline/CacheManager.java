package jp.co.veltator.facepick.timeline;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * Stores a list as CACHE_SIZE separate string prefs named key plus index, e.g. key "a" becomes "a0"
 * through "a9".
 */
public class CacheManager {

    private Context context;

    public static final int CACHE_SIZE = 10;

    private SharedPreferences mPref;

    public CacheManager(Context context) {
        this.context = context;
        mPref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void saveArrayList(String key, ArrayList<String> arrayList) {
        // The list must hold at least CACHE_SIZE entries or get throws. Entries beyond CACHE_SIZE
        // are not saved.
        for (int i = 0; i < CACHE_SIZE; i++) {
            mPref.edit().putString(key + i, arrayList.get(i)).apply();
        }
    }

    /**
     *
     * @param key key
     * @param defValue value used for entries that are not stored
     * @return ArrayList
     */
    public ArrayList<String> loadArrayList(String key, String defValue) {
        ArrayList<String> arrayList = new ArrayList<String>();

        for (int i = 0; i < CACHE_SIZE; i++) {
            // Always returns exactly CACHE_SIZE entries, with defValue in every slot that was never
            // stored.
            arrayList.add(mPref.getString(key + i, defValue));
        }
        return arrayList;
    }


    /**
     * Empties each given list in place.
     */
    public void clearList(ArrayList<String> ... args) {
        for (int i = 0; i < args.length; i++) {
            args[i].clear();
        }
    }
}
