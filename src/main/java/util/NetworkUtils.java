/*
 * Tells whether the device has a usable connection and builds an Intent that opens an app-store
 * listing. isNetworkConnected first requires an active, available network, then looks for any
 * connected non-VPN network on API 21 and above, or any connected network on older versions.
 * createMarketIntent can gate on that check, derives a listing name from the package name or a
 * given id, and pins the Intent to targetPackage's activity when that package can handle it. The
 * hex table and MessageDigest are set up once at class load.
 */
package util;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import strings.StringDecoder;

public class NetworkUtils {
    private static String targetPackage = StringDecoder.decode(new byte[]{}, "");
    public static String marketUriPrefix = StringDecoder.decode(new byte[]{}, "");
    private static final String unusedPrefix = StringDecoder.decode(new byte[]{}, "");

    protected static char hexDigits[] = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f' };
    protected static MessageDigest digest = null;// 信息摘要

    static {
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    // 判断用户终端的网络是否连接畅通（有网、无网）
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));// 获取系统服务对象
        if (connManager == null) {// 连接管理对象无效
            return false;
        }
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if (info == null) {// 信息对象无效
            return false;
        }
        if (!info.isAvailable()) { // 不可获取
            return false;
        }
        // getAllNetworks needs API 21, hence the split; VPN networks are skipped so that a VPN
        // tunnel alone does not count as a connection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connManager.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network network : networks) {
                networkInfo = connManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.getType() != ConnectivityManager.TYPE_VPN) {
                    if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            }
        } else {
            // 获取所有网络连接的信息
            NetworkInfo[] networkInfos = connManager.getAllNetworkInfo();
            // A null array is treated the same as having no connected network.
            if (networkInfos == null) {
                return false;
            }
            // 遍历网络状态，判断是否连接网络可用
            for (NetworkInfo network : networkInfos) {
                // 判断当前网络状态是否为连接状态（判断网络是否已连接）
                if (network.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Intent createMarketIntent(Context context, String macId, boolean connChecking) {
        if (connChecking && !isNetworkConnected(context)) {
            return null;
        }

        String pkgName = context.getPackageName();
        // Drops the first four characters and turns dots into underscores: "a.b.c.d" becomes "c.d"
        // and then "c_d". Names of four characters or fewer are kept whole.
        String trimmedPkg = pkgName.length() > 4 ? pkgName.substring(4) : pkgName;
        String identifier = trimmedPkg.replace('.', '_');
        // With an empty macId the listing name is the full package name; otherwise macId, a
        // decoded string and the identifier are joined.
        String dlName = TextUtils.isEmpty(macId) ? context.getPackageName() : macId + StringDecoder.decode(new byte[]{}, "") + identifier;
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(marketUriPrefix + dlName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The first resolved activity belonging to targetPackage becomes the explicit component;
        // if none match, the Intent stays implicit and the system picks a handler.
        List<ResolveInfo> appInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : appInfoList) {
            if (TextUtils.equals(info.activityInfo.applicationInfo.packageName, targetPackage)) {
                intent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
                break;
            }
        }
        // null is returned only when connChecking is set and no connection was found.
        return intent;
    }
}
