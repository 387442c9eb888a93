/*
 * Shares text through an Android chooser, copies text to the clipboard, and keeps a shareReady
 * flag that turns true 3500 ms after a share starts. share picks an Intent aimed at a given
 * package or a generic one, attaches the content, opens the chooser with request code 10, then
 * clears shareReady and schedules its reset on a static Handler. At most one reset task is
 * pending, since scheduling first cancels the previous one through recycle.
 */
package util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.game.blast.ball.shooter.R;

import java.util.List;

import strings.StringDecoder;

public class SessionUtils {
    public static String preferredPackage = StringDecoder.decode(new byte[]{}, "");
    public static final String extraKey = StringDecoder.decode(new byte[]{}, "");
    private static String shareMimeType = StringDecoder.decode(new byte[]{}, "");
    private static String fallbackMimeType = StringDecoder.decode(new byte[]{}, "");
    
    private static boolean shareReady = false;
    /**
     * new Handler() binds to the Looper of the thread that first loads this class, so that first
     * use has to happen on a thread with a Looper, such as the main thread.
     */
    private static final Handler handler = new Handler();
    private static Runnable delayedResetTask;

    public static void copyToClipboard(Context context, String text, String successMessage) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, ""), text);
        // Without a clipboard service nothing is copied and no toast appears; an empty success
        // message skips only the toast.
        if (manager != null) {
            manager.setPrimaryClip(clip);
            if (!TextUtils.isEmpty(successMessage)) {
                Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static boolean share(Activity activity, String targetPackage, String content) {
        if (activity == null) {
            return false;
        }
        Intent shareIntent;
        // A null targetPackage selects the generic share Intent. createTargetIntent returns null
        // when the package has no matching share activity, and share then returns false without
        // starting anything.
        if (targetPackage != null) {
            shareIntent = SessionUtils.createTargetIntent(activity, targetPackage);
        } else {
            shareIntent = createShareIntent(activity, shareMimeType);
        }
        if (shareIntent == null) {
            return false;
        }
        shareIntent.putExtra(StringDecoder.decode(new byte[]{}, ""), content);
        activity.startActivityForResult(
                Intent.createChooser(shareIntent, activity.getText(R.string.app_name)),
                10
        );
        onShareStarted(activity);
        return true;
    }

    private static void onShareStarted(Activity activity){
        shareReady = false;
        scheduleReadyReset();
    }

    private static Intent createShareIntent(Context context, String mimeType) {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
        intent.setType(mimeType);
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), context.getString(R.string.app_name));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createTargetIntent(Context context, String targetPackage) {
        Intent shareIntent = SessionUtils.createShareIntent(context, SessionUtils.shareMimeType);
        // Activities are gathered for both MIME types, fallback results first, so a package
        // handling either type is found and the first match wins.
        List<ResolveInfo> shareTargets = context.getPackageManager().queryIntentActivities(shareIntent, 0);
        Intent fallbackIntent = SessionUtils.createShareIntent(context, SessionUtils.fallbackMimeType);
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(fallbackIntent, 0);
        targets.addAll(shareTargets);
        for (ResolveInfo resolveInfo : targets) {
            if (TextUtils.equals(targetPackage, resolveInfo.activityInfo.packageName)) {
                Intent specific;
                // Both branches produce an Intent of shareMimeType carrying the app-name extras;
                // only the component set below differs per match.
                if (TextUtils.equals(targetPackage, SessionUtils.preferredPackage)) {
                    specific = SessionUtils.createShareIntent(context, SessionUtils.shareMimeType);
                } else {
                    specific = new Intent(shareIntent);
                }
                specific.setComponent(new ComponentName(
                        resolveInfo.activityInfo.applicationInfo.packageName,
                        resolveInfo.activityInfo.name
                ));
                return specific;
            }
        }
        return null;
    }

    public static boolean isShareReady(){
        return shareReady;
    }

    /**
     * Cancels any pending reset, then posts a new one, so repeated shares move the moment
     * shareReady turns true to 3500 ms after the latest call.
     */
    public static void scheduleReadyReset(){
        recycle();
        delayedResetTask = new Runnable() {
            @Override
            public void run() {
                shareReady = true;
            }
        };
        SessionUtils.handler.postDelayed(delayedResetTask, 3500);
    }

    /**
     * Removes the pending reset without running it, leaving shareReady unchanged; with nothing
     * pending it does nothing.
     */
    public static void recycle(){
        if (delayedResetTask != null) {
            SessionUtils.handler.removeCallbacks(delayedResetTask);
            delayedResetTask = null;
        }
    }
}
