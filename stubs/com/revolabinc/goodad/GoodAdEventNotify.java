// Stand-in for the GoodAd SDK's event notifier (not served by any registry).
package com.revolabinc.goodad;

public class GoodAdEventNotify {

    GoodAdListener mListener;

    public void setListener(GoodAdListener listener) {
        mListener = listener;
    }
}
