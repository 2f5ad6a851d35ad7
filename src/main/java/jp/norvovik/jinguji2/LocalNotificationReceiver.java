/*
 * Reads the id, title and body from the alarm's intent, builds a notification whose tap opens
 * AppActivity, and posts it under that id.
 */
package jp.norvovik.jinguji2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

// AppActivity.setLocalNotificationのアラームでローカル通知を出す
public class LocalNotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "local_notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id falls back to 0.
        int notificationId = intent.getIntExtra("notification_id", 0);
        // The id is also the PendingIntent's request code, so each id gets its own PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes one already there.
        PendingIntent open = PendingIntent.getActivity(context, notificationId, new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("body"))
                .setContentIntent(open);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later drop notifications that have no channel, and creating an existing
        // channel again does not reset it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        // Posting again with the same id replaces the earlier notification.
        nm.notify(notificationId, builder.build());
    }
}
