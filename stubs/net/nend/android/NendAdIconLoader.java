// Stand-in for the nend ad SDK's icon loader listeners (not served by any registry).
package net.nend.android;

public class NendAdIconLoader {

    public interface OnReceiveListener {
        void onReceiveAd(NendAdIconView iconView);
    }

    public interface OnFailedListener {
        void onFailedToReceiveAd(NendIconError iconError);
    }
}
