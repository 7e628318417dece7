/*
 * Stores a history of face strings in shared preferences as numbered keys "key_history0",
 * "key_history1" and so on, where an empty string marks the end. getHistory rebuilds the list by
 * walking the keys, and addItem, clear and isExist all start from that walk.
 */
package jp.co.veltator.facepick.listview;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import jp.co.veltator.facepick.MainActivity;

public class HistoryManager {

    Context mContext;

    public static final String KEY_HISTORY = "key_history";

    public HistoryManager(Context context) {
        mContext = context;
    }


    /**
     * Save Faces Function below
     */


    @Deprecated
    public ArrayList<String> getHistory() {

        // Reading stops at the first index whose value is empty or missing, so entries after a gap
        // are never returned.
        ArrayList<String> historyList = new ArrayList<>();

        int historyNum = 0;
        String tempStr;

        do {
            tempStr = PreferenceManager.getDefaultSharedPreferences(mContext).getString(KEY_HISTORY + historyNum, "");

            if (!tempStr.equals("")) historyList.add(tempStr);
            historyNum++;
        } while (!tempStr.equals(""));

        return historyList;
    }

    @Deprecated
    public void addItem(String strValue) {

        // The next free index equals the current count: with three stored entries the new one goes
        // under "key_history3".
        int position = getHistory().size();

        // Duplicates are skipped, so each string appears at most once.
        if (!isExist(strValue)) {
            MainActivity.mSharedPref.edit().putString(KEY_HISTORY + position, strValue).apply();
        }

    }

    @Deprecated
    public void clear() {

        int historySize = getHistory().size();

        // Blanking every index rather than removing keys is enough, because getHistory stops at
        // index 0 once it reads an empty value.
        for (int i = 0; i < historySize; i++) {
            MainActivity.mSharedPref.edit().putString(KEY_HISTORY + i, "").apply();
        }

    }

    @Deprecated
    public boolean isExist(String str) {

        // Each call re-reads the whole history from preferences.
        return getHistory().indexOf(str) != -1;
    }

}
