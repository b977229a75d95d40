/*
 * Posts and cancels a single notification that opens a chosen activity when tapped.
 * setNotification builds it on channel "notify_001", creating that channel on Android 8 and later.
 * It posts the notification under id 1, so each new call replaces the one shown, and
 * CancelNotification removes it.
 */
package com.privenia;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

public class NotificationUtil {
    public static int MY_ID = 300;

    public static void setNotification(Context curAct, String title, String text, int icon, Class<?> startClass) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(curAct, "notify_001")
                .setContentTitle(title)
                .setContentText(text);

        // The same drawable id serves as both the large icon, decoded to a bitmap, and the small
        // icon.
        Bitmap icon_image = BitmapFactory.decodeResource(
                curAct.getApplicationContext().getResources(), icon);
        builder.setLargeIcon(icon_image);
        builder.setSmallIcon(icon);

        Intent resultIntent = new Intent(curAct, startClass);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(curAct);
        stackBuilder.addParentStack(startClass);

        stackBuilder.addNextIntent(resultIntent);
        // With request code MY_ID and flags 0, a later call with an equal intent gets the existing
        // PendingIntent back.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                curAct, MY_ID, resultIntent, 0);
        builder.setContentIntent(resultPendingIntent);
        builder.setOnlyAlertOnce(true);

        NotificationManager notificationManager =
                (NotificationManager) curAct.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("notify_001", title, importance);
            // The channel has no sound and no lights, and setOnlyAlertOnce also keeps updates from
            // alerting again.
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 1 is what CancelNotification cancels.
        notificationManager.notify(1, builder.build());
    }

    public static void CancelNotification(Context curAct) {
        NotificationManager notificationManager = (NotificationManager) curAct.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
    }
}
