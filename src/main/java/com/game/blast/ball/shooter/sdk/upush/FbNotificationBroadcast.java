/*
 * Handles the tap and dismiss broadcasts that FbMessagingService builds: it reads the action-type
 * and payload extras, and on a tap it reports an opened event and starts AppBootstrap's main
 * activity with the payload. A dismiss is only logged.
 */
package com.game.blast.ball.shooter.sdk.upush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.AppBootstrap;
import strings.StringDecoder;
import constants.Constants;
import util.EventReporter;
import util.Logger;

public class FbNotificationBroadcast extends BroadcastReceiver {
    /**
     * These keys are decoded when the class loads and must equal the extra keys that
     * FbMessagingService writes.
     */
    public static String ACTION_TYPE_KEY = StringDecoder.decode(new byte[]{}, "");
    public static String PAYLOAD_KEY = StringDecoder.decode(new byte[]{}, "");
    public static final int ACTION_TYPE_OPENACTIVITY = 10;
    public static final int ACTION_TYPE_CLICK_DELETE = 11;

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 marks a missing action type, which falls to the default case and does nothing.
        int actionType = -1;
        String payLoad = StringDecoder.decode(new byte[]{}, "");
        if (intent.hasExtra(PAYLOAD_KEY)) {
            payLoad = intent.getStringExtra(PAYLOAD_KEY);
        }
        if (intent.hasExtra(ACTION_TYPE_KEY)) {
            actionType = intent.getIntExtra(ACTION_TYPE_KEY, -1);
        }
        switch (actionType) {
            case ACTION_TYPE_OPENACTIVITY:
              if (AppBootstrap.currentActivity != null) {
                  EventReporter.trackEventWithLabel(AppBootstrap.currentActivity, Constants.PUSH_OPENED_EVENT, payLoad);
              }
                Logger.d(StringDecoder.decode(new byte[]{}, ""));
                // The activity is started even when no current activity was there to report the
                // event.
                openActivity(context, payLoad);
                break;
            case ACTION_TYPE_CLICK_DELETE:
                Logger.d(StringDecoder.decode(new byte[]{}, ""));
                break;
            default:
                break;
        }
    }

    private void openActivity(Context context, String payload) {
        Class<?> activityClass = AppBootstrap.mainActivityClass;
        // Nothing is launched while no main activity class is registered.
        if (activityClass != null) {
            Intent intent = new Intent(context, activityClass);
            if (!TextUtils.isEmpty(payload)) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, ""), payload);
            }
            // NEW_TASK is needed because a receiver's context is not an activity; CLEAR_TOP brings
            // an existing instance forward instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
