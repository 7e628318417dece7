/*
 * Reads and flips two drawer settings stored in MainActivity's shared preferences: whether the
 * floating share menu is shown, and whether an ongoing notification stays posted. The context must
 * be a MainActivity whose static mSharedPref is already set, since every method casts the context
 * or reads that field. loadSetting must run first because it finds the floating menu that
 * toggleFabSetting later shows or hides. Both settings count as on when no value is stored, and
 * each toggle writes the opposite value, updates its ON/OFF label and applies the new state at
 * once.
 */
package jp.co.veltator.facepick;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.Random;

import jp.co.veltator.facepick.strings.FaceStrings;

public class SettingManager {

    private Context mContext;
    /**
     * Found in loadFabSetting; null until loadSetting has run.
     */
    private FloatingActionsMenu mActionsMenu;

    public SettingManager (Context context) {
        mContext = context;
    }

    /**
     *  Load user's settings.
     */
    public void loadSetting() {
        loadFabSetting();
        loadStayNotificationSetting();
    }

    private void loadFabSetting() {

        mActionsMenu = (FloatingActionsMenu) ((MainActivity) mContext).findViewById(R.id.multiple_actions);
        setFabVisibility();

        FloatingActionButton[] fabs = new FloatingActionButton[3];
        fabs[0] = (FloatingActionButton) ((MainActivity) mContext).findViewById(R.id.action_line);
        fabs[1] = (FloatingActionButton) ((MainActivity) mContext).findViewById(R.id.action_twitter);
        fabs[2] = (FloatingActionButton) ((MainActivity) mContext).findViewById(R.id.action_facebook);
        for (FloatingActionButton fab : fabs) {
            // Share-button taps are handled by MainActivity.onClick, which maps these ids to the
            // LINE, Twitter and Facebook shares.
            fab.setOnClickListener((MainActivity) mContext);
        }

        TextView tv = (TextView) ((MainActivity) mContext).findViewById(R.id.toggleText);
        tv.setText(MainActivity.mSharedPref.getBoolean("shortcut_toggle", true) ? "<<ON>>" : "<<OFF>>");


    }

    private void setFabVisibility() {
        if (MainActivity.mSharedPref.getBoolean("shortcut_toggle", true)) {
            mActionsMenu.setVisibility(View.VISIBLE);
        } else {
            mActionsMenu.setVisibility(View.GONE);
        }
    }


    /**
     * Switch on or off this setting.
     */
    public void toggleFabSetting() {
        TextView tv = (TextView) ((MainActivity) mContext).findViewById(R.id.toggleText);
        if (MainActivity.mSharedPref.getBoolean("shortcut_toggle", true)) {
            Toast.makeText(mContext, mContext.getString(R.string.drawer_shortcut) + ": OFF", Toast.LENGTH_SHORT).show();
            MainActivity.mSharedPref.edit().putBoolean("shortcut_toggle", false).apply();
            tv.setText("<<OFF>>");
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.drawer_shortcut) +": ON", Toast.LENGTH_SHORT).show();
            MainActivity.mSharedPref.edit().putBoolean("shortcut_toggle", true).apply();
            tv.setText("<<ON>>");
        }
        setFabVisibility();
    }

    private void loadStayNotificationSetting() {
        TextView tv = (TextView) ((MainActivity) mContext).findViewById(R.id.toggleText2);
        if (MainActivity.mSharedPref.getBoolean("stay_notification_toggle", true)) {
            setStayNotification();
            tv.setText("<<ON>>");
        } else {
            cancelStayNotification();
            tv.setText("<<OFF>>");
        }
    }

    private void setStayNotification() {
        final NotificationManager notificationManager =
                (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        final String title = mContext.getString(R.string.app_name);
        final Intent i = new Intent(mContext, MainActivity.class);
        // Opens MainActivity when the notification is tapped.
        final PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, i, 0);
        final Notification notification;

        // Below Jelly Bean the older constructor is used, which sets only icon, ticker text and
        // time, without the ongoing flag or tap intent set in the builder branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notification = new Notification(R.drawable.facepick_icon, mContext.getString(R.string.app_name),
                    System.currentTimeMillis());
        } else {
            // Ongoing and not auto-cancelled, so the user cannot swipe it away; each call picks a
            // new random face for the text.
            notification = new Notification.Builder(mContext)
                    .setContentTitle(title)
                    .setContentText(mContext.getString(R.string.open_from_notification) + getRandomFace())
                    .setSmallIcon(R.drawable.facepick_icon)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .build();
        }
        // R.string.app_name doubles as the notification id, so posting again replaces the old
        // notification and cancelStayNotification removes it by the same id.
        notificationManager.notify(R.string.app_name, notification);
    }

    private void cancelStayNotification() {
        ((NotificationManager)
                mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.string.app_name);
    }

    public void toggleStayNotification() {
        TextView tv = (TextView) ((MainActivity) mContext).findViewById(R.id.toggleText2);
        if (MainActivity.mSharedPref.getBoolean("stay_notification_toggle", true)) {
            Toast.makeText(mContext, mContext.getString(R.string.drawer_stay_notification) +": OFF", Toast.LENGTH_SHORT).show();
            MainActivity.mSharedPref.edit().putBoolean("stay_notification_toggle", false).apply();
            tv.setText("<<OFF>>");
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.drawer_stay_notification) +": ON", Toast.LENGTH_SHORT).show();
            MainActivity.mSharedPref.edit().putBoolean("stay_notification_toggle", true).apply();
            tv.setText("<<ON>>");
        }
        // Re-reads the value just written to post or cancel the notification; it also sets the
        // label again, to the same text.
        loadStayNotificationSetting();
    }

    private String getRandomFace() {
        Random rnd = new Random();
        // nextInt returns 0 to length-1; an empty list would make it throw
        // IllegalArgumentException.
        int random = rnd.nextInt(FaceStrings.FACE_LIST_RANKING.length);
        return FaceStrings.FACE_LIST_RANKING[random];
    }
}
