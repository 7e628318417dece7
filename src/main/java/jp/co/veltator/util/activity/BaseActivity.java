package jp.co.veltator.util.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import jp.co.veltator.util.AnalyticsApp;

/**
 * Base activity that reports each start and stop to Google Analytics and lets subclasses send
 * screen views and events tagged with the screen name they set through setScreenName. Subclasses
 * may also set a custom dimension that screen views include when it is present.
 */
public class BaseActivity extends AppCompatActivity {

    protected String mScreenName;
    protected boolean mCustomDimensionFlag;
    protected int mCustomIndex;
    protected String mCustomName;


    protected void setCustomDimension(int index,String name){
        mCustomIndex = index;
        mCustomName = name;
    }

    public void setScreenName(String name){
        mScreenName = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    protected void init(){}
    
    protected void sendScreenAnalytics() {

        Tracker t = ((AnalyticsApp) getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);

        t.setScreenName(mScreenName);
        t.enableAdvertisingIdCollection(true);

        // The dimension is added only for a non-zero index and a non-empty name; a non-zero index
        // with a null name throws here.
        if(mCustomIndex != 0 && mCustomName.length() != 0){
            t.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(mCustomIndex,mCustomName).build());
        }else{
            t.send(new HitBuilders.ScreenViewBuilder().build());

        }

        // Reset so that hits sent later through the shared tracker do not keep this screen name.
        t.setScreenName(null);
    }


    public void sendEventAnalytics(String category, String action, String label) {

            Tracker t = ((AnalyticsApp) getApplication()).getTracker(AnalyticsApp.TrackerName.APP_TRACKER);

            t.setScreenName(mScreenName);

            t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());

            t.setScreenName(null);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Paired with reportActivityStop in onStop so Analytics sees when this activity is
        // visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
