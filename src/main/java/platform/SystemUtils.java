/*
 * Static helpers that act through AppBootstrap.currentActivity, so they need AppBootstrap.init to
 * have run: app launch, web and store links, install check and toast.
 */
package platform;

import android.content.Intent;
import android.net.Uri;

import app.AppBootstrap;
import util.AppUtils;
import util.DialogHelper;
import util.NetworkUtils;

public class SystemUtils {
    public static void openApp(String packageName) {
        AppUtils.launchApp(AppBootstrap.currentActivity, packageName);
    }

    public static void openWebPage(String url) {
        // The URL is parsed as given and handed to whichever app handles ACTION_VIEW for it.
        AppBootstrap.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openGooglePlay(String packageName) {
        // The store link is NetworkUtils.marketUriPrefix with the package name appended as it is.
        AppBootstrap.currentActivity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(NetworkUtils.marketUriPrefix + packageName)));
    }

    public static boolean isAppInstalled(String packageName) {
        return AppUtils.isAppInstalled(AppBootstrap.currentActivity, packageName);
    }

    public static void toast(String message) {
        DialogHelper.showToast(AppBootstrap.currentActivity, message);
    }
}
