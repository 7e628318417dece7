// Stand-in for the nend ad SDK's icon layout (not served by any registry): an empty layout whose
// load succeeds, answered on the main thread as the SDK answers after loading.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

public class NendAdIconLayout extends LinearLayout {

    private NendAdIconLoader.OnReceiveListener mReceiveListener;

    public NendAdIconLayout(Context context, int spotId, String apiKey, int iconCount) {
        super(context);
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mReceiveListener != null) {
                    mReceiveListener.onReceiveAd(new NendAdIconView(getContext()));
                }
            }
        });
    }

    public void setOnReceiveListener(NendAdIconLoader.OnReceiveListener listener) {
        mReceiveListener = listener;
    }

    /**
     * The listener is dropped, so a load never reports a failure.
     */
    public void setOnFailedListener(NendAdIconLoader.OnFailedListener listener) {
    }
}
