// Stand-in for the nend ad SDK's icon view (not served by any registry): an empty view.
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdIconView extends View {

    public NendAdIconView(Context context) {
        super(context);
    }
}
