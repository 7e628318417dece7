// Stand-in for the GoodAd SDK's movie listener (not served by any registry).
package com.revolabinc.goodad;

public interface GoodAdListener {
    void onPlayGoodAdMovie();

    void onEndedGoodAdMovie();

    void onReturnNoAd();
}
