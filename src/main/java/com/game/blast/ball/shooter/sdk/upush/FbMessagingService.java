/*
 * Receives Firebase push messages, parses their data into a PushMessage, reports a received event
 * and, unless the type equals a decoded marker string, posts a high-priority notification. The
 * notification's title and text are picked by device locale from the message's maps. Its tap and
 * dismiss actions are broadcasts to FbNotificationBroadcast, tagged with the action-type constants
 * that class defines. The analytics session is resumed before handling and paused after it, both
 * only while AppBootstrap holds a current activity.
 */
package com.game.blast.ball.shooter.sdk.upush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.AppBootstrap;
import strings.StringDecoder;
import constants.Constants;
import util.EventReporter;
import util.Logger;

import com.game.blast.ball.shooter.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class FbMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // This resume is paired with the pause at the end of the method, and both check the same
        // condition, so they stay balanced.
        if (AppBootstrap.currentActivity != null) {
            MobclickAgent.onResume(AppBootstrap.currentActivity.getApplication());
        }
        super.onMessageReceived(remoteMessage);
        try {
            Logger.v(StringDecoder.decode(new byte[]{}, ""), remoteMessage.getData().toString());
            // The data map's string form goes to the shared Gson instance; a parse failure or any
            // later exception lands in the catch below, so the message is dropped without a
            // notification instead of ending the service.
            PushMessage pushMessage = AppBootstrap.gson.fromJson(remoteMessage.getData().toString(), PushMessage.class);
            if (AppBootstrap.currentActivity != null) {
                EventReporter.trackEventWithLabel(AppBootstrap.currentActivity.getApplication(), Constants.PUSH_RECEIVED_EVENT, pushMessage.getType());
            }
            // A message whose type matches the decoded string is still reported above but never
            // shown.
            if(!TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), pushMessage.getType())) {
                showNotification(pushMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block even when handling threw, so the pause always follows the
        // resume.
        if (AppBootstrap.currentActivity != null) {
            MobclickAgent.onPause(AppBootstrap.currentActivity.getApplication());
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    private void showNotification(PushMessage pushMessage) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(new byte[]{}, ""));
        // Stays 0 if the id lookup throws, for example when the type is null and hashCode cannot
        // be called.
        int notificationID = 0;
        try {
            notificationID = getNotificationId(pushMessage);
            // hashCode can be negative; all such types are folded onto id 0 and so replace one
            // another's notification.
            if (notificationID < 0) {
                notificationID = 0;
            }
        } catch (Exception e) {
        }

        // 推送弹出通知
        String channelId = getPackageName();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(pickLocalized(pushMessage.getTitles())).setContentText(pickLocalized(pushMessage.getContents()))
                .setContentIntent(createContentIntent(this, pushMessage.getType())).setDeleteIntent(createDismissIntent(this))
                .setPriority(NotificationCompat.PRIORITY_HIGH).setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // If the drawable is not a BitmapDrawable the cast throws and is swallowed, and
                // then none of the three setters in this chain run.
                builder.setLargeIcon(((BitmapDrawable) ContextCompat.getDrawable(this, R.mipmap.app_icon)).getBitmap()).setColor(ContextCompat.getColor(this, R.color.colorPrimary)).setSmallIcon(R.drawable.icon_push_small);
            } catch (Exception e) {
            }
        } else {
            builder.setSmallIcon(R.mipmap.app_icon);
        }
        Calendar calendar = Calendar.getInstance();
        // Sound is added only from 08:00 on: hour 7 gives 7 > 7, which is false, and hour 8
        // passes; earlier hours post without the default sound.
        if (calendar.get(Calendar.HOUR_OF_DAY) > 7) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }

        // From API 26 on, a notification needs an existing channel for its id; registering the
        // same id again on each message does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.app_name), importance);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        Notification notification = builder.build();
        if (notificationManager != null) {
            // Cancelling before notifying means a new message of the same type replaces the
            // earlier notification instead of updating it in place.
            notificationManager.cancel(notificationID);
            notificationManager.notify(notificationID, notification);
        }
    }

    /**
     * Equal types give equal ids, so at most one notification per type is visible at a time.
     */
    public static int getNotificationId(PushMessage pushMessage) {
        return pushMessage.getType().hashCode();
    }

    private PendingIntent createContentIntent(Context context, String payload) {
        Intent broadcast = new Intent();
        broadcast.setClass(context, FbNotificationBroadcast.class);
        broadcast.putExtra(StringDecoder.decode(new byte[]{}, ""), FbNotificationBroadcast.ACTION_TYPE_OPENACTIVITY);
        if (payload != null) {
            broadcast.putExtra(StringDecoder.decode(new byte[]{}, ""), payload);
        }
        // The request code is the current time in milliseconds cut to an int, so successive
        // notifications get distinct PendingIntents; FLAG_CANCEL_CURRENT replaces any existing one
        // with the same code.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), broadcast, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createDismissIntent(Context context) {
        Intent broadcast = new Intent();
        broadcast.setClass(context, FbNotificationBroadcast.class);
        broadcast.putExtra(StringDecoder.decode(new byte[]{}, ""), FbNotificationBroadcast.ACTION_TYPE_CLICK_DELETE);
        // The +1 keeps the dismiss request code apart from the tap code created in the same
        // millisecond.
        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), broadcast, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Returns null for a null or empty map. Otherwise it tries the full locale string in lower
     * case (en_US gives "en_us"), then the bare language ("en"), then the decoded fallback key,
     * and returns "" if none of them is present.
     */
    private String pickLocalized(Map<String, String> info) {
        if (info == null) {
            return null;
        }
        if (info.isEmpty()) {
            return null;
        }
        Locale locale = Locale.getDefault();
        String nowLang = locale.toString().toLowerCase();
        String lang = locale.getLanguage();
        String text = "";
        if (info.containsKey(nowLang)) {
            text = info.get(nowLang);
        } else if (info.containsKey(lang)) {
            text = info.get(lang);
        } else if (info.containsKey(StringDecoder.decode(new byte[]{}, ""))) {
            text = info.get(StringDecoder.decode(new byte[]{}, ""));
        }
        return text;
    }
}
