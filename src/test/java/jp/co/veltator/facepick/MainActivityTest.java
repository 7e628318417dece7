/*
 * Robolectric tests that launch MainActivity through the App helper and check its first screen,
 * the dialog each launch shows, the reminder alarm, back-key handling, drawer and icon navigation,
 * and the colour blend helper. The state that links launches within one test is the launch_times
 * counter in MainActivity.mSharedPref. Each launch adds one to it, and both the dialog and the
 * back-key behaviour depend on its value. Dialog checks read ShadowDialog's latest dialog, so a
 * test resets it between launches to see only what the next launch shows.
 */
package jp.co.veltator.facepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Gives null when no dialog has been shown since the last ShadowDialog.reset(). Any dialog
     * that was shown is cast to android.app.AlertDialog, so another Dialog type would throw
     * ClassCastException here.
     */
    private static String latestDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : shadowOf((android.app.AlertDialog) dialog).getTitle().toString();
    }

    @Test
    public void launchShowsElevenTabsOnPageThreeAndSetsTheReminder() {
        MainActivity activity = App.launch().get();

        ViewGroup track = activity.findViewById(R.id.track);
        String[] titles = activity.getResources().getStringArray(R.array.tab_title);
        assertEquals(11, track.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) track.getChildAt(i)).getText().toString());
        }
        assertEquals(3, activity.mPager.getCurrentItem());
        int pageColor = Color.parseColor("#7fbfff");
        assertEquals(pageColor, ((TextView) activity.findViewById(R.id.logo)).getCurrentTextColor());
        assertEquals(pageColor, ((ColorDrawable) activity.findViewById(R.id.indicator).getBackground()).getColor());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#ff8c00"), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) activity.findViewById(R.id.icon_campaign)).getColorFilter());

        assertEquals(1, MainActivity.mSharedPref.getInt("launch_times", 0));
        assertTrue(latestDialogTitle().endsWith("Ver2.0.1"));

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The expected day is tomorrow in Asia/Tokyo. Only day of year, hour and minute are
        // compared, so a run on 31 December expects day 1 and the year is never checked.
        Calendar expected = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        expected.add(Calendar.DATE, 1);
        Calendar alarm = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        // The trigger time is in epoch milliseconds and is read back into a Tokyo calendar, so the
        // 22:10 check does not depend on the JVM's default zone.
        alarm.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), alarm.get(Calendar.DAY_OF_YEAR));
        assertEquals(22, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(10, alarm.get(Calendar.MINUTE));
    }

    @Test
    public void eachLaunchShowsItsDialogOnce() {
        // Four launches in one test take the counter through 1, 2, 3 and 4. Each value has its own
        // dialog: the two version notes, then the campaign dialog, then none.
        App.launch();
        assertTrue(latestDialogTitle().endsWith("Ver2.0.1"));
        ShadowDialog.reset();
        App.launch();
        assertTrue(latestDialogTitle().endsWith("Ver2.0.4"));
        ShadowDialog.reset();
        MainActivity third = App.launch().get();
        assertEquals(third.getString(R.string.campaign_dialog_title), latestDialogTitle());
        // Exactly one dialog has been shown since the reset, so the third launch shows the
        // campaign dialog with no version note beside it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.reset();
        App.launch();
        assertNull(latestDialogTitle());
        assertEquals(4, MainActivity.mSharedPref.getInt("launch_times", 0));
    }

    @Test
    public void backFinishesAPlainLaunchAndTheExitAdsCloseFinishesAnEvenOne() {
        MainActivity first = App.launch().get();
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(first.isFinishing());

        // This writes to the default preferences, which mSharedPref is expected to read, so the
        // next launch counts as the fourth (3 + 1). apply() updates the in-memory values at once,
        // so that launch already sees 3.
        PreferenceManager.getDefaultSharedPreferences(App.context()).edit().putInt("launch_times", 3).apply();
        MainActivity fourth = App.launch().get();
        assertFalse(fourth.isFinishing());
        // Unlike the first launch, this activity is not finishing before back is pressed. If back
        // here waits for an ad to close, the ad SDK classes in this build answer a show at once as
        // closed, so the finish is visible as soon as onKeyDown returns.
        fourth.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(fourth.isFinishing());
    }

    @Test
    public void drawerEntriesSelectTheirPageAndTheBannerOpensItsStorePage() {
        MainActivity activity = App.launch().get();
        App.click(activity, R.id.ranking);
        // Drawer items map onto pager indexes: ranking is page 1 and ugly is page 10, the last of
        // the 11 tabs (0 to 10).
        assertEquals(1, activity.mPager.getCurrentItem());
        App.click(activity, R.id.ugly);
        assertEquals(10, activity.mPager.getCurrentItem());

        App.click(activity, R.id.header_ad);
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // call sees the next start.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=jp.co.veltator.mujinikki", store.getDataString());
    }

    @Test
    public void screenChangesRunWithTheAnimResources() {
        MainActivity activity = App.launch().get();
        App.click(activity, R.id.icon_history);
        // The shadow records the pair given to overridePendingTransition. Together with the
        // started class and isFinishing, this shows the activity replaces itself with
        // HistoryActivity.
        assertEquals(R.anim.in_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.small_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void graduatedColorBlendsEachChannelAndDropsAlpha() {
        MainActivity activity = App.launch().get();
        int red = Color.parseColor("#ff0000");
        int orange = Color.parseColor("#ff8c00");
        assertEquals(red, activity.getGraduatedColor(0f, red, orange));
        // Each channel is blended linearly. Red stays 255, green goes from 0 to 140 and gives 70
        // at 0.5, and blue stays 0.
        assertEquals(Color.rgb(255, 70, 0), activity.getGraduatedColor(0.5f, red, orange));
        assertEquals(orange, activity.getGraduatedColor(1f, red, orange));
        // The second colour 0 has no weight at fraction 0, so only #807fbfff counts. Its 0x80
        // alpha is dropped, and the result is opaque 127, 191, 255.
        assertEquals(Color.rgb(127, 191, 255), activity.getGraduatedColor(0f, Color.parseColor("#807fbfff"), 0));
    }
}
