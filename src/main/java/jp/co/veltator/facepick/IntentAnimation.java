/*
 * Starts another activity with startActivityForResult, using RESULTCODE as the request code, then
 * applies a pending transition chosen by an int constant. One overload builds an explicit Intent
 * from a context and a class. The other takes a ready-made Intent and starts it from the context
 * stored at construction. Both cast their context to Activity, so passing a non-Activity context
 * throws ClassCastException. startAnimation runs right after the start call because
 * overridePendingTransition only affects the transition that was just requested.
 */
package jp.co.veltator.facepick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentAnimation extends Activity {
    /**
     * These values are passed as the animation argument. NO_ANIMATION (-1) suppresses the
     * transition, and RESULTCODE is the request code for every start.
     */
    public final static int ANIMATION_DEFAULT 			= 0;
    public final static int ANIMATION_FADE 				= 1;
    public final static int ANIMATION_FADE_SLOW 		= 2;
    public final static int ANIMATION_SLIDE_IN_LEFT 	= 3;
    public final static int ANIMATION_SLIDE_OUT_LEFT 	= 4;
    public final static int ANIMATION_SLIDE_IN_RIGHT 	= 5;
    public final static int ANIMATION_SLIDE_OUT_RIGHT   = 6;
    public final static int ANIMATION_SLIDE_IN_TOP 		= 7;
    public final static int ANIMATION_SLIDE_OUT_TOP 	= 8;
    public final static int NO_ANIMATION 				= -1;
    public final static int RESULTCODE 					= 1;
 
    /**
     * Read only by the startIntent(Intent, int) overload.
     */
    Context mContext;
 
    public IntentAnimation(Context _context) {
        this.mContext = _context;
    }
 
    /**
     * Uses the context passed here, not mContext; HistoryActivity passes itself for both.
     */
    public void startIntent(Context context, Class<?> cls, int animation) {
        Activity activity = (Activity) (context);
        Intent intent = new Intent(context, cls);
        activity.startActivityForResult(intent, RESULTCODE);
        startAnimation(activity, animation);
    }
 
    public void startIntent(Intent intent, int animation) {
        Activity _activity = (Activity) mContext;
        _activity.startActivityForResult(intent, RESULTCODE);
        startAnimation(_activity, animation);
    }
 
    /**
     * Each case pairs an enter animation for the incoming screen with an exit animation for the
     * current one.
     */
    private void startAnimation(Activity activity, int animation) {
        // ANIMATION_DEFAULT and any unknown value match no case, and the system default transition
        // plays.
        switch (animation) {
            case ANIMATION_FADE:
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            case ANIMATION_FADE_SLOW:
                activity.overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow);
                break;
            case ANIMATION_SLIDE_IN_LEFT:
                activity.overridePendingTransition(R.anim.in_left, R.anim.small_out);
                break;
            case ANIMATION_SLIDE_OUT_LEFT:
                activity.overridePendingTransition(R.anim.expand_in, R.anim.out_left);
                break;
            case ANIMATION_SLIDE_IN_RIGHT:
                activity.overridePendingTransition(R.anim.in_right, R.anim.small_out);
                break;
            case ANIMATION_SLIDE_OUT_RIGHT:
                activity.overridePendingTransition(R.anim.expand_in, R.anim.out_right);
                break;
            case ANIMATION_SLIDE_IN_TOP:
                activity.overridePendingTransition(R.anim.in_top, R.anim.small_out);
                break;
            case ANIMATION_SLIDE_OUT_TOP:
                activity.overridePendingTransition(R.anim.expand_in, R.anim.out_top);
                break;
            case NO_ANIMATION:
                // Passing 0 for both resources turns the transition off entirely.
                activity.overridePendingTransition(0, 0);
                break;
        }
    }
}
