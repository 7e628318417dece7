/*
 * Hosts the main screen: a toolbar, a navigation drawer and a ViewPager whose tab strip is built
 * only after the first layout pass. Each launch bumps a stored launch counter that decides whether
 * a review dialog or a full-screen ad appears, and the back key reads the same counter to choose
 * between an ad and finishing. Taps on the views in tabIds and otherIds and on the floating share
 * buttons go to one click handler, which switches page, starts a share intent, flips a setting
 * through SettingManager or opens a store page. Page scrolling drives PageChangeListener, which
 * slides and resizes the indicator, scrolls the tab strip and blends the indicator, logo and
 * campaign-icon colours. The static preference and ad-manager fields are set in onCreate and read
 * by SettingManager and the dialog callbacks.
 */
package jp.co.veltator.facepick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.veltator.facepick.ads.AdManager;
import jp.co.veltator.facepick.db.DBContract;
import jp.co.veltator.facepick.db.QueryManger;
import jp.co.veltator.facepick.dialog.UpdateDialog;
import jp.co.veltator.facepick.listview.ListManager;
import jp.co.veltator.facepick.notification.NotificationUtil;
import jp.co.veltator.facepick.viewpager.ViewPagerAdapter;
import jp.co.veltator.util.AnalyticsUtil;
import jp.co.veltator.util.LogUtil;
import jp.co.veltator.util.activity.BaseActivity;
import jp.tjkapp.adfurikunsdk.AdfurikunIntersAd;

public class MainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Indicator and logo colours, one per page index; updateIndicatorPosition reads index position
     * and position+1, so the list needs at least as many entries as the adapter has pages.
     */
    private String[] mColorCodeList = { "#bf7fff", "#ffbf7f", "#ff7f7f", "#7fbfff", "#ffff7f",
            "#7fffff", "#ff7fbf", "#7f7fff", "#ff7fff", "#7fffbf", "#7fff7f", "#bfff7f" };

    /**
     * Order matters: a tap on the view at index i here selects pager page i in the default case of
     * onClick.
     */
    private int[] tabIds = { R.id.news, R.id.ranking, R.id.myList, R.id.newList, R.id.trend,
            R.id.greetings, R.id.happy, R.id.angry, R.id.cry, R.id.fun, R.id.ugly };

    /**
     * These views get this activity as click listener in onCreate along with the tab ids; each id
     * must exist in the layout, since the findViewById result is used directly.
     */
    private int[] otherIds = { R.id.review, R.id.line, R.id.twitter, R.id.facebook, R.id.history,
            R.id.icon_history, R.id.icon_campaign, R.id.setting_shortcut, R.id.setting_stay_notification,
            R.id.header_ad };

    /**
     * Created and loaded in onCreate; its loadSetting also wires the floating share buttons to
     * this activity's onClick.
     */
    public SettingManager mSetting;

    private HorizontalScrollView mTrackScroller;
    private View mIndicator;
    /**
     * INDICATOR_OFFSET converted from dp to pixels; the tab strip is scrolled so the indicator
     * sits this far from the strip's visible left edge.
     */
    private int mIndicatorOffset;
    /**
     * Holds one TextView per pager page, added in page order, so a child's index equals its page
     * index.
     */
    private ViewGroup mTrack;
    public ViewPagerAdapter mPagerAdapter;

    /**
     *  UI elements
     */
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    public ViewPager mPager;
    public static Toast mToast;

    /**
     * Text handed to the Twitter and Facebook shares from onClick.
     */
    public static String COPIED_FACE = "";

    /**
     * ActionBar settings
     */
    private TextView logoView;
    private ImageView iconCampaign;

    /**
     * Preference
     */
    public static SharedPreferences mSharedPref;

    /**
     * Ads
     */
    public static AdManager adManager;

    /**
     * Gap in dp kept between the tab strip's left edge and the indicator; at density 2.0 it
     * becomes 96 px.
     */
    private static final int INDICATOR_OFFSET = 48;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setContentInsetsAbsolute(0,0);
        setSupportActionBar(toolbar);

        /**
         * Screen analytics
         */
        setScreenName("MainActivity");
        sendScreenAnalytics();

        // Assigned before the launch counter, the campaign check and SettingManager below, all of
        // which read this static field.
        mSharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        /**
         * Ad init
         */
        adManager = new AdManager(this);

        RelativeLayout rootLayout = (RelativeLayout)findViewById(R.id.icon_ad_layout);
        adManager.setUpIconAd(this, rootLayout);


        /*************************************************************
         *   Review campaign
         *************************************************************/
        int launchTimes = mSharedPref.getInt("launch_times", 0);
        // The value read is the number of earlier launches; it is bumped at once, so the check in
        // onKeyDown sees the count including this launch.
        mSharedPref.edit().putInt("launch_times", launchTimes + 1).apply();
        LogUtil.e(launchTimes + "");

        // launchTimes is 0 on the first launch, so the review dialog appears on the third launch,
        // and ads on the fifth, seventh and later odd launches (earlier counts 4, 6, ...).
        if (launchTimes == 2) {
            reviewCampaignDialog();
        } else if (launchTimes >= 3 && launchTimes % 2 == 0) {
            // Math.round of a value in [0,1) is 0 below 0.5 and 1 from 0.5 up, so each ad type is
            // picked about half the time.
            if (Math.round(Math.random()) == 0) {
                adManager.showGoodAdInterstitial();
            } else {
                adManager.showFullScreenAd();
            }
        }

        new UpdateDialog(this).showUpdateDialog();

        NotificationUtil notify = new NotificationUtil(this);
        notify.setNotification(22, 10);

        // The flag is set when the user accepts the review dialog; on the next launch the campaign
        // faces are added to My List, skipping any already there, and the flag is cleared so this
        // runs once per acceptance.
        if(mSharedPref.getBoolean("unlocked", false)) {
            ListManager manager = new ListManager(this);
            QueryManger qManager = new QueryManger(this);
            for (String face : manager.addCampaignList(new ArrayList<String>())) {
                if (!qManager.isExists(face, DBContract.Faces.FRAGMENT_MY_LIST)) qManager.addItem(face, DBContract.Faces.FRAGMENT_MY_LIST);
            }
            Toast.makeText(this, getString(R.string.campaign_added_msg), Toast.LENGTH_LONG).show();
            mSharedPref.edit().putBoolean("unlocked", false).apply();
        }

        /*************************************************************
         *   Initialize ActionBar
         *************************************************************/

        ColorDrawable drawable = new ColorDrawable();
        drawable.setColor(getResources().getColor(R.color.app_white));
        getSupportActionBar().setBackgroundDrawable(drawable);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        logoView = (TextView)findViewById(R.id.logo);
        iconCampaign = (ImageButton)findViewById(R.id.icon_campaign);

        /**
         * Navigation Drawer setting
         */
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // Both string arguments are the accessibility descriptions for opening and closing the
        // drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        /**
         * Set onClickListener
         */
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : otherIds) {
            findViewById(id).setOnClickListener(this);
        }

        mSetting = new SettingManager(this);
        mSetting.loadSetting();

        /**
         * Initialize ViewPager
         */
        float density = getResources().getDisplayMetrics().density;
        // Example: 48 dp at density 3.0 gives 144 px; the cast drops any fraction.
        mIndicatorOffset = (int)(INDICATOR_OFFSET * density);

        mTrackScroller = (HorizontalScrollView)findViewById(R.id.track_scroller);
        mTrack = (ViewGroup)findViewById(R.id.track);
        mIndicator = findViewById(R.id.indicator);
        mPagerAdapter = new ViewPagerAdapter(this,getSupportFragmentManager());

        mPager = (ViewPager)findViewById(R.id.pager);
        mPager.setAdapter(mPagerAdapter);

        final LinearLayout mainView = (LinearLayout)findViewById(R.id.mainLinearLayout);
        // Posted so it runs after the first layout pass, when getMeasuredWidth is known; each tab
        // gets a fifth of that width, e.g. 216 px on a 1080 px wide layout, so five tabs fill the
        // visible strip.
        mainView.post(new Runnable() {
            @Override
            public void run() {
                final LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                for (int i=0; i<mPagerAdapter.getCount(); i++) {
                    final int position = i;
                    // attachToRoot is false: the view only takes the track's layout params here
                    // and is attached by addView below.
                    final TextView tv = (TextView)inflater.inflate(R.layout.tab_item,mTrack,false);
                    tv.setText(mPagerAdapter.getPageTitle(position));
                    tv.getLayoutParams().width = mainView.getMeasuredWidth()/5;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tabs in the strip switch page directly and do not go through
                            // onClick.
                            mPager.setCurrentItem(position);
                        }
                    });
                    mTrack.addView(tv);
                }
                mIndicator.getLayoutParams().width = mainView.getMeasuredWidth()/5;
                // Registered before the jump to page 3 so the indicator and colours follow that
                // move.
                mPager.addOnPageChangeListener(new PageChangeListener());
                mPager.setCurrentItem(3);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button tap to open or close the drawer; any other item
        // falls through to the superclass.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after state restore so the drawer icon matches whether the drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Lets the toggle refresh its icon for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    public void onClick(View v) {

        // Closes the drawer first, whichever view was tapped.
        mDrawerLayout.closeDrawers();

        switch (v.getId()) {

            /**
             * Action bar icon
             */
            case R.id.icon_campaign:
                AnalyticsUtil.sendEventAnalytics(this, R.string.analytics_campaign,
                        R.string.analytics_event_touch, R.string.analytics_send_review);
                reviewCampaignDialog();
                break;

            case R.id.icon_history:
            case R.id.history:
                IntentAnimation anim = new IntentAnimation(this);
                anim.startIntent(this, HistoryActivity.class, IntentAnimation.ANIMATION_SLIDE_IN_RIGHT);
                // This activity ends once the history screen has been started.
                finish();
                break;

            /**
             * LINE intent
             */
            case R.id.line:
            // The drawer entry and the floating button take one path; this only launches the app
            // and passes no text.
            case R.id.action_line:
                AnalyticsUtil.sendEventAnalytics(this, R.string.analytics_event_touch,
                        R.string.analytics_switch_app, R.string.analytics_line);
                ShareManager line = new ShareManager(this);
                line.intentLINE();
                break;

            /**
             * Twitter intent
             */
            case R.id.twitter:
            case R.id.action_twitter:
                AnalyticsUtil.sendEventAnalytics(this, R.string.analytics_event_touch,
                        R.string.analytics_switch_app, R.string.analytics_twitter);
                ShareManager twitter = new ShareManager(this);
                twitter.shareTwitter(COPIED_FACE);
                break;

            /**
             * Facebook intent
             */
            case R.id.facebook:
            case R.id.action_facebook:
                AnalyticsUtil.sendEventAnalytics(this, R.string.analytics_event_touch,
                        R.string.analytics_switch_app, R.string.analytics_facebook);
                ShareManager facebook = new ShareManager(this);
                facebook.shareFacebook(COPIED_FACE);
                break;

            /**
             * Drawer icon and ads
             */
            case R.id.header_ad:
                sendEventAnalytics(getString(R.string.analytics_navigation_drawer),
                        getString(R.string.analytics_action_tap),
                        getString(R.string.analytics_action_drawerAd_mujinikki));
                // Opens the store listing for the package named in the URI.
                Uri uri = Uri.parse("market://details?id=jp.co.veltator.mujinikki");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

            /**
             * Settings
             */
            case R.id.setting_shortcut:
                mSetting.toggleFabSetting();
                break;


            case R.id.setting_stay_notification:
                mSetting.toggleStayNotification();
                break;

            case R.id.review:
                reviewCampaignDialog();
                break;

            /**
             * default case
             */
            default:
                // Looks up the tapped id in tabIds; its index is the page number, and the inner
                // break stops at the first match. An id found in neither list does nothing beyond
                // closing the drawer.
                for (int i=0; i<tabIds.length; i++) {
                    if(tabIds[i] == v.getId()) {
                        mPager.setCurrentItem(i);
                        sendEventAnalytics(getString(R.string.analytics_navigation_drawer),
                                getString(R.string.analytics_action_select_tab),
                                mPagerAdapter.getPageTitle(i).toString());
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Keeps indicator, tab-strip scroll and colours in step with the pager: drags update through
     * onPageScrolled, while onPageSelected only acts when no scroll is in progress.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts at 0, which equals SCROLL_STATE_IDLE.
         */
        private int mScrollingState = 0;

        @Override
        public void onPageSelected(int position) {
            // While a drag or settle runs, onPageScrolled already moves the indicator, so this
            // only snaps it when the pager is idle.
            if (mScrollingState == ViewPager.SCROLL_STATE_IDLE) {
                updateIndicatorPosition(position,0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollingState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            updateIndicatorPosition(position,positionOffset);
        }

        /**
         * position is the page on the left and positionOffset in [0,1) the fraction toward the
         * next. Example with 216 px tabs: position 2 (left 432) at offset 0.5 gives width 216 and
         * left 432+108=540, and the strip then scrolls to 540 minus mIndicatorOffset.
         */
        private void updateIndicatorPosition(int position, float positionOffset) {
            final View currentView = mTrack.getChildAt(position);
            // On the last tab there is no next view, so the width stays at the current tab's
            // width.
            final View nextView = position == mTrack.getChildCount() - 1 ? null : mTrack.getChildAt(position+1);

            final int left = currentView.getLeft();
            final int currentWidth = currentView.getWidth();
            final int nextWidth = nextView == null ? currentWidth : nextView.getWidth();

            final int indicatorWidth = (int)(currentWidth * (1.0f - positionOffset) + nextWidth * positionOffset);
            final int indicatorLeft = (int)(left + currentWidth * positionOffset);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mIndicator.getLayoutParams();
            layoutParams.width = indicatorWidth;
            layoutParams.setMargins(indicatorLeft, 0, 0, 0);

            mIndicator.setLayoutParams(layoutParams);
            // HorizontalScrollView clamps a negative target to 0, so the first tabs leave the
            // strip unscrolled.
            mTrackScroller.scrollTo(indicatorLeft-mIndicatorOffset,0);

            int fromColor = Color.parseColor(mColorCodeList[position]);
            int toColor = position == mTrack.getChildCount()-1 ?
                    0 : Color.parseColor(mColorCodeList[position+1]);
            // The same blended colour goes to the indicator and to the logo text.
            int color = getGraduatedColor(positionOffset, fromColor, toColor);

            mIndicator.setBackgroundColor(color);
            logoView.setTextColor(color);
            switchIconColor(position, positionOffset);
        }
    }

    /**
     * Opens the store page for this app's own package name.
     */
    public void sendReview() {
        Uri uri = Uri.parse("market://details?id="+getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Accepting opens the store page and sets the unlocked flag that onCreate acts on at the next
     * launch; declining shows an interstitial ad. Shown by the third-launch check and by the
     * review and campaign taps.
     */
    private void reviewCampaignDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.campaign_dialog_title))
                .setMessage(getString(R.string.campaign_dialog_msg))
                .setPositiveButton(getString(R.string.campaign_dialog_positive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AnalyticsUtil.sendEventAnalytics(MainActivity.this, R.string.analytics_campaign,
                                R.string.analytics_campaign_dialog, R.string.analytics_campaign_dialog_positive);
                        // The toast is posted 2000 ms later on the main thread's Handler, so it
                        // shows after sendReview below has started the store page.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MainActivity.this, getString(R.string.review_toast), Toast.LENGTH_LONG).show();
                            }
                        }, 2*1000);
                        sendReview();
                        mSharedPref.edit().putBoolean("unlocked", true).apply();
                    }
                })
                .setNegativeButton(getString(R.string.campaign_dialog_negative), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AnalyticsUtil.sendEventAnalytics(MainActivity.this, R.string.analytics_campaign,
                                R.string.analytics_campaign_dialog, R.string.analytics_campaign_dialog_negative);
                        adManager.showNendInterstitial();
                    }
                })
                .show();
    }

    /**
     * The direction alternates by page parity so the colour stays continuous: an even page ends at
     * orange at offset 1, which is where the next odd page starts.
     */
    public void switchIconColor(int position, float offset) {
        // Example: an even page at offset 0.25 blends red toward 0xff8c00, giving (255, 35, 0).
        if (position % 2 == 0) {
            iconCampaign.setColorFilter(getGraduatedColor(offset,
                    Color.RED, Color.parseColor("#ff8c00")));
        } else {
            iconCampaign.setColorFilter(getGraduatedColor(offset,
                    Color.parseColor("#ff8c00"), Color.RED));
        }
    }

    /**
     * It generates a gradation color.
     * @param ratio should be the number from 0 to 1.
     * @param fromColor color code in ARGB.
     * @param toColor color code in ARGB.
     * @return Color code in an int value.
     */
    public int getGraduatedColor(float ratio, int fromColor, int toColor) {
        // Splits each colour into its 8-bit red, green and blue channels; alpha is dropped, so the
        // result is always opaque.
        int fromFixR = (fromColor >> 16) & 0xff;
        int fromFixG = (fromColor >> 8) & 0xff;
        int fromFixB = fromColor & 0xff;
        int toFixR = (toColor >> 16) & 0xff;
        int toFixG = (toColor >> 8) & 0xff;
        int toFixB = toColor & 0xff;
        // Linear blend per channel. Example: #ff7f7f to #7fbfff at 0.5 gives red 255-64=191, green
        // 127+32=159, blue 127+64=191; the int casts drop fractions.
        float red = fromFixR + (toFixR-fromFixR)*ratio;
        float green = fromFixG + (toFixG-fromFixG)*ratio;
        float blue = fromFixB + (toFixB-fromFixB)*ratio;
        return Color.rgb((int)red,(int)green,(int)blue);
    }


    /**
     * Show an ad or finish if you tap back button.
     * @param keyCode Key Event
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            int launchTimes = mSharedPref.getInt("launch_times", 0);
            // The count here already includes this launch, so the ad shows when leaving the
            // fourth, sixth and later even-numbered launches; on other launches the activity
            // finishes.
            if (launchTimes > 3 && launchTimes % 2 == 0) {
                // (int)(Math.random() * 2) is 0 or 1 with equal odds.
                int ran = (int)(Math.random() * 2);
                if (ran == 0) {
                    adManager.showTextPopAdClose();
                } else {
                    adManager.showFullScreenAdClose();
                }
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Releases the ad SDKs' state before the activity itself is torn down.
        ImobileSdkAd.activityDestory();
        AdfurikunIntersAd.adfurikunIntersAdFinalizeAll();
        super.onDestroy();
    }
}
