/*
 * Runs a one-shot alpha animation from 0 to 1; as a view animation it changes only how the view is
 * drawn, not its alpha property.
 */
package jp.co.veltator.util;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * View animations.
 */
public class AnimationUtil {

    /**
     * Fades the view in from transparent over the given milliseconds.
     */
    public void animateFadeIn(View view, long duration) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }
}
