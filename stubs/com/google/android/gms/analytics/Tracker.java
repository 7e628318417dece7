// Stand-in for Google Analytics' tracker (not served by any registry): it adds its screen name
// to a hit's fields and sends them nowhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private String mScreenName;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (mScreenName != null) {
            hit.put("&cd", mScreenName);
        }
    }
}
