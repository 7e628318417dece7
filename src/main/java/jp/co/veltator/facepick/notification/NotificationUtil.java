/*
 * Schedules and shows the app's reminder notification: setNotification books a one-shot alarm that
 * broadcasts to NotificationReceiver, and popNotification posts a notification that opens the
 * app's launch activity when tapped.
 */
package jp.co.veltator.facepick.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Calendar;
import java.util.TimeZone;

import jp.co.veltator.facepick.R;

public class NotificationUtil {

    private Context mContext;

    public NotificationUtil(Context context) {
        this.mContext = context;
    }

    public void setNotification(int hour, int minute) {
        final int REQUEST_CODE = 0;

        Intent intent = new Intent(mContext, NotificationReceiver.class);
        intent.putExtra("intent_alarm_id_key", 1000);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls, so a new
        // alarm replaces the earlier one rather than adding a second.
        PendingIntent sender = PendingIntent.getBroadcast(mContext, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calSet = Calendar.getInstance();
        calSet.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
        calSet.setTimeInMillis(System.currentTimeMillis());
        // The time is always tomorrow at the given hour, with seconds carried over from now; for
        // example, a call at 21:05:12 with (20, 30) yields 20:30:12 the next day.
        calSet.add(Calendar.DATE, 1);
        calSet.set(Calendar.HOUR_OF_DAY, hour);

        // A minute of 0 leaves the current minute in place rather than setting it to zero.
        if (minute != 0) {
            calSet.set(Calendar.MINUTE, minute);
        }

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC, calSet.getTimeInMillis(), sender);
    }

    public void popNotification(String title, String body) {
        PackageManager pm = mContext.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(mContext.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, 0);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = R.drawable.facepick_icon;
        Resources resources = mContext.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.facepick_icon);
        notification.largeIcon = bitmap;
        notification.tickerText = "Facepickをチェック";
        notification.setLatestEventInfo(mContext, title, body, pendingIntent);
        // The fixed id 1 means each new notification replaces the one still showing.
        manager.notify(1, notification);
    }
}
