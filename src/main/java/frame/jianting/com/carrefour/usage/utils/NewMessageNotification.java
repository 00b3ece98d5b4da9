/*
 * Posts a single high-priority notification for a new message. Tapping it opens the order detail
 * screen when an order number is given, or the message list otherwise. Every notification uses the
 * same tag and id, so a new one replaces the one before it. cancel removes it using the same key.
 */
package frame.jianting.com.carrefour.usage.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import frame.jianting.com.carrefour.R;
import frame.jianting.com.carrefour.ui.me.MessageActivity;
import frame.jianting.com.carrefour.ui.orader.OraderDetailActivity;

/**
 * 新消息通知
 */
public class NewMessageNotification {
    /**
     * Together with id 0, this tag is the key that notify and cancel share.
     */
    private static final String NOTIFICATION_TAG = "NewMessage";
    
    public static void notify(final Context context, final String title,
                              final String text, final int number, String orderNo) {
        final Resources res = context.getResources();
        final Intent intent;
        // An empty or null orderNo opens MessageActivity. Otherwise the order number goes to
        // OraderDetailActivity as the "orderNo" extra.
        if (TextUtils.isEmpty(orderNo)) {
            intent = new Intent(context, MessageActivity.class);
        } else {
            intent = new Intent(context, OraderDetailActivity.class)
                    .putExtra("orderNo", orderNo);
        }
        // Decoded on every call and used as the large icon.
        Bitmap picture = BitmapFactory.decodeResource(res,
                R.drawable.ic_logo);
        // DEFAULT_ALL turns on the default sound, vibration and lights. The PendingIntent uses
        // request code 0 with FLAG_UPDATE_CURRENT, so every notification shares one intent slot
        // and the latest extras replace earlier ones.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(
                context).setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.jpush_notification_icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(Notification.PRIORITY_MAX)
                .setLargeIcon(picture)
                .setTicker(title).setNumber(number)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
        notify(context, builder.build());
    }
    
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void notify(final Context context,
                               final Notification notification) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 5 the tag plus id 0 is used. Before that only an int id is accepted, so the
        // tag's hashCode stands in as the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            nm.notify(NOTIFICATION_TAG, 0, notification);
        } else {
            nm.notify(NOTIFICATION_TAG.hashCode(), notification);
        }
    }
    
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancel(final Context context) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            // Uses the same key choice as notify, so cancel always targets the notification that
            // notify posted.
            nm.cancel(NOTIFICATION_TAG, 0);
        } else {
            nm.cancel(NOTIFICATION_TAG.hashCode());
        }
    }
}
