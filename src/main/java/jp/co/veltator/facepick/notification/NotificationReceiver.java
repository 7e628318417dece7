/*
 * Each broadcast shows a notification whose body ends in a randomly picked ranking face, then
 * books the next alarm for 20:30 the following day, which fires this receiver again.
 */
package jp.co.veltator.facepick.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Random;

import jp.co.veltator.facepick.strings.FaceStrings;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationUtil notify = new NotificationUtil(context);
        Random rnd = new Random();
        int random = rnd.nextInt(FaceStrings.FACE_LIST_RANKING.length);
        notify.popNotification("Facepickをひらく", "顔文字使ってね" + FaceStrings.FACE_LIST_RANKING[random]);
        notify.setNotification(20, 30);
    }
}
