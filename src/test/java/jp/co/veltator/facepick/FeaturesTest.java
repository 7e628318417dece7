/*
 * Robolectric tests of the share buttons, settings toggles, review campaign, reminder alarm and
 * the move of old preference lists into the faces table. Each launches through App.launch and
 * drives views by id; install registers an activity in Robolectric's package manager so the app's
 * intents resolve to it, and press clicks a dialog button and idles the looper. Several tests
 * launch again to check that a setting or a one-time step holds across launches.
 */
package jp.co.veltator.facepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import jp.co.veltator.facepick.db.QueryManger;
import jp.co.veltator.facepick.fragment.ListViewFragment;
import jp.co.veltator.facepick.strings.FaceStrings;
import net.nend.android.NendAdInterstitial;

@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    private static void install(Context context, String packageName, IntentFilter filter) {
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // The component is named "<package>.Main"; the assertions check only its package.
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(component);
        packages.addIntentFilterForActivity(component, filter);
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * True when the text ends with any ranking face, since the test cannot know which face the
     * notification picked.
     */
    private static boolean rankingFaceAtEnd(CharSequence text) {
        for (String face : FaceStrings.FACE_LIST_RANKING) {
            if (text.toString().endsWith(face)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void lineLaunchesItsAppOrSaysItIsNotInstalled() {
        MainActivity activity = App.launch().get();
        // With nothing installed the button shows not_installed and starts nothing.
        App.click(activity, R.id.line);
        assertEquals(activity.getString(R.string.not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A launch intent for a package resolves through a MAIN/LAUNCHER filter, so after install
        // action_line starts that package.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        install(activity, "jp.naver.line.android", launcher);
        App.click(activity, R.id.action_line);
        assertEquals("jp.naver.line.android", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void twitterAndFacebookShareTheCopiedFace() throws Exception {
        MainActivity activity = App.launch().get();
        // Page 9 row 0 copies the first FACE_LIST_FUN face, which the share buttons then use.
        App.tap(((ListViewFragment) App.page(activity, 9)).mListView, 0);
        String face = FaceStrings.FACE_LIST_FUN[0];

        App.click(activity, R.id.twitter);
        Intent tweet = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        // The face is appended to the share address as it is, with no encoding.
        assertEquals("http://twitter.com/share?text=" + face, tweet.getDataString());

        // From here an intent with no matching activity makes startActivity throw, which is how
        // the not-installed toast is reached for action_facebook.
        shadowOf(activity.getApplication()).checkActivities(true);
        App.click(activity, R.id.action_facebook);
        assertEquals(activity.getString(R.string.not_installed), ShadowToast.getTextOfLatestToast());

        // A SEND filter for text/plain with the default category lets the package-targeted send
        // intent resolve.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        install(activity, "com.facebook.katana", send);
        App.click(activity, R.id.facebook);
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, post.getAction());
        assertEquals("com.facebook.katana", post.getPackage());
        assertEquals(face, post.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsToggleTheFloatingMenuAndTheStayNotificationAndPersist() {
        MainActivity activity = App.launch().get();
        View menu = activity.findViewById(R.id.multiple_actions);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The stay notification uses R.string.app_name as its id, is ongoing and ends with a
        // ranking face.
        Notification stay = shadowOf(notifications).getNotification(R.string.app_name);
        assertTrue((stay.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertTrue(rankingFaceAtEnd(stay.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // Each setting click flips the state and its "<<ON>>"/"<<OFF>>" label; the menu setting
        // also toasts its name followed by ": OFF".
        App.click(activity, R.id.setting_shortcut);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("<<OFF>>", ((TextView) activity.findViewById(R.id.toggleText)).getText().toString());
        assertEquals(activity.getString(R.string.drawer_shortcut) + ": OFF", ShadowToast.getTextOfLatestToast());
        App.click(activity, R.id.setting_stay_notification);
        assertNull(shadowOf(notifications).getNotification(R.string.app_name));
        assertEquals("<<OFF>>", ((TextView) activity.findViewById(R.id.toggleText2)).getText().toString());

        // A fresh launch must read both settings back: menu gone, label off and no notification
        // posted. Then two clicks restore both.
        MainActivity next = App.launch().get();
        assertEquals(View.GONE, next.findViewById(R.id.multiple_actions).getVisibility());
        assertEquals("<<OFF>>", ((TextView) next.findViewById(R.id.toggleText2)).getText().toString());
        assertNull(shadowOf(notifications).getNotification(R.string.app_name));
        App.click(next, R.id.setting_shortcut);
        App.click(next, R.id.setting_stay_notification);
        assertEquals(View.VISIBLE, next.findViewById(R.id.multiple_actions).getVisibility());
        assertEquals("<<ON>>", ((TextView) next.findViewById(R.id.toggleText)).getText().toString());
        assertNotNull(shadowOf(notifications).getNotification(R.string.app_name));
    }

    @Test
    public void reviewCampaignYesOpensTheStoreAndTheNextLaunchAddsTheFacesOnce() {
        MainActivity activity = App.launch().get();
        // Accepting opens the app's store page, and two seconds of looper time later the
        // review_toast text appears.
        App.click(activity, R.id.icon_campaign);
        assertEquals(activity.getString(R.string.campaign_dialog_title), shadowOf(latestDialog()).getTitle().toString());
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=jp.co.veltator.facepick",
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(activity.getString(R.string.review_toast), ShadowToast.getTextOfLatestToast());

        // The next launch adds the campaign faces with a toast; the launch after that must not add
        // them again, so My list holds exactly 3 rows.
        App.launch();
        List<String> myList = new QueryManger(activity).getFaceList(0);
        assertTrue(myList.containsAll(Arrays.asList(FaceStrings.FACE_LIST_CAMPAIGN)));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.campaign_added_msg)));
        ListView shown = App.page(App.launch().get(), 2).getView().findViewById(R.id.customFaceListView);
        assertEquals(FaceStrings.FACE_LIST_CAMPAIGN.length, shown.getAdapter().getCount());
    }

    @Test
    public void reviewCampaignNoShowsAnInterstitial() {
        MainActivity activity = App.launch().get();
        App.click(activity, R.id.review);
        // Declining must show exactly one more interstitial and leave the "unlocked" preference
        // false.
        int shown = NendAdInterstitial.getShowCount();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(shown + 1, NendAdInterstitial.getShowCount());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("unlocked", false));
    }

    @Test
    public void reminderPostsARankingFaceThatOpensTheAppAndSetsTheNextAlarm() throws Exception {
        MainActivity activity = App.launch().get();
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Sending the earliest scheduled alarm's PendingIntent runs the reminder as the alarm
        // would.
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarms).getNextScheduledAlarm();
        reminder.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 carries the fixed title, a ranking face at the end of its text, and a
        // content intent that opens MainActivity.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Facepickをひらく", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(rankingFaceAtEnd(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // After firing, the next alarm must fall at 20:30 in Tokyo time, read in that zone
        // whatever the default one is.
        Calendar next = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        next.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        assertEquals(20, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, next.get(Calendar.MINUTE));
    }

    @Test
    public void firstOpenOfTheFacesTableMovesTheOldListsIntoIt() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.context());
        // The old per-key preferences are written before launch, so the first open of the faces
        // table finds them: two My list faces, one history face.
        prefs.edit().putString("key_custom_face0", "(=ﾟωﾟ)ﾉ").putString("key_custom_face1", "(*ﾟ∀ﾟ)")
                .putString("key_history0", "(・∀・)").apply();
        MainActivity activity = App.launch().get();
        QueryManger db = new QueryManger(activity);
        assertTrue(db.getFaceList(0).containsAll(Arrays.asList("(=ﾟωﾟ)ﾉ", "(*ﾟ∀ﾟ)")));
        // Exactly 2 rows, so the move adds each old face once and nothing more.
        assertEquals(2, db.getFaceList(0).size());
        assertEquals(Arrays.asList("(・∀・)"), db.getFaceList(1));
    }

    @Test
    public void anOldMyListMovesEvenWithNoHistory() {
        // Only a My list key, no history key: the move must still run.
        PreferenceManager.getDefaultSharedPreferences(App.context()).edit()
                .putString("key_custom_face0", "(=ﾟωﾟ)ﾉ").apply();
        MainActivity activity = App.launch().get();
        assertEquals(Arrays.asList("(=ﾟωﾟ)ﾉ"), new QueryManger(activity).getFaceList(0));
    }
}
