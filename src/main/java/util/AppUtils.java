/*
 * Static helpers for an Android app: preference storage, dp-to-pixel conversion, network, proxy
 * and VPN checks, a reflection call, and launching or detecting other apps by package name. The
 * four preference methods share one lazily created default SharedPreferences held in a static
 * field. It is set up from the first non-null context that reaches any of them. Many of the keys
 * and comparison values come from StringDecoder.decode on each call.
 */
package util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.game.blast.ball.shooter.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

import strings.StringDecoder;

public class AppUtils {
    /**
     * Cached on first use by any preference method and reused from then on; later contexts are not
     * consulted.
     */
    private static SharedPreferences prefs;


    //lưu giá trị vào SharedPreferences
    public static void saveString(Context context, String key, String value) {
        // A null context skips the write without notice; apply updates the in-memory preferences
        // at once and writes to disk asynchronously.
        if (context == null) return;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(key, value).apply();
    }


    //lưu cờ bool vào SharedPreferences
    public static void saveBoolean(Context context, String key, boolean value) {
        if (context == null) return;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(key, value).apply();
    }


    //đọc giá trị chuỗi từ SharedPreferences
    public static String getString(Context context, String key, String defaultValue) {
        // A null context yields defaultValue without touching prefs.
        if (context == null) return defaultValue;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(key, defaultValue);
    }


    //đọc cờ bool từ SharedPreferences
    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        // defaultValue must not be null: it is unboxed for prefs.getBoolean, so null throws
        // NullPointerException once a context is given.
        if (context == null) return defaultValue;
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, defaultValue);
    }


    //đổi DIP sang px
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and 3 dp at density 1.5
        // gives 4.5, which rounds to 5.
        return Math.round(dp * displayMetrics.density);
    }


    //thay các đoạn khớp mẫu bằng dấu cách rồi cắt khoảng trắng hai đầu
    public static String normalizeSpaces(String str) {
        // Null or empty input returns an empty string rather than null.
        if (TextUtils.isEmpty(str)) return "";
        return str.replaceAll(StringDecoder.decode(new byte[] {}, ""), " ").trim();
    }


    //lấy thông tin mạng/Wi-Fi hiện tại
    public static String getNetworkName(Context context) {
        // Returns a decoded label for Wi-Fi, for other non-mobile types and for no active network;
        // for mobile it returns the normalized extra info, or a decoded fallback when that is
        // empty.
        if (context == null) return "";
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[] {}, ""));
        if (cm == null) return "";
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) return StringDecoder.decode(new byte[] {}, "");
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                String value = activeNetwork.getExtraInfo();
                // Extra info can be null; the null check skips normalizing it, and the isEmpty
                // test then covers both null and blank results.
                if (value != null) value = AppUtils.normalizeSpaces(value);
                if (TextUtils.isEmpty(value)) return StringDecoder.decode(new byte[] {}, "");
                return value;
            } else return StringDecoder.decode(new byte[] {}, "");
        }
        return StringDecoder.decode(new byte[] {}, "");
    }


    //kiểm tra proxy qua các thuộc tính hệ thống
    public static boolean isProxy() {
        // True when any one of four decoded system properties is set at all; the values themselves
        // are not inspected.
        boolean isProxy = false;
        Properties props = System.getProperties();
        String firstProxySetting = props.getProperty(StringDecoder.decode(new byte[] {}, ""));
        String secondProxySetting = props.getProperty(StringDecoder.decode(new byte[] {}, ""));
        String thirdProxySetting = props.getProperty(StringDecoder.decode(new byte[] {}, ""));
        String fourthProxySetting = props.getProperty(StringDecoder.decode(new byte[] {}, ""));
        if (firstProxySetting != null || secondProxySetting != null || thirdProxySetting != null || fourthProxySetting != null)
            isProxy = true;
        return isProxy;
    }


    //kiểm tra kết nối VPN trên thiết bị
    public static boolean isVPN() {
        try {
            // Walks every network interface and returns true at the first name matching one of
            // three decoded patterns: two by substring, one exactly.
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();
                String interfaceName = networkInterface.getName();
                // Names are null-guarded so the string tests never throw.
                if (interfaceName == null) interfaceName = "";
                if (interfaceName.contains(StringDecoder.decode(new byte[] {}, ""))) return true;
                else if (interfaceName.equals(StringDecoder.decode(new byte[] {}, ""))) return true;
                else if (interfaceName.contains(StringDecoder.decode(new byte[] {}, ""))) return true;
            }
        } catch (SocketException ex) {
            // A SocketException while listing interfaces is logged, and the method then reports no
            // VPN.
            Log.e(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, ""));
        }
        return false;
    }


    //gọi qua phản chiếu: mở quyền truy cập hàm dựng, lấy đối tượng từ phương thức tĩnh rồi bật một cờ boolean trên nó
    public static void unlockReflection() {
        // Two independent try blocks: a failure in the first is printed and does not stop the
        // second.
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[] {}, ""));
            // Only accessibility changes here; no instance is created.
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[] {}, ""));
            Method instanceGetter = targetClass.getDeclaredMethod(StringDecoder.decode(new byte[] {}, ""));
            instanceGetter.setAccessible(true);
            // invoke with a null receiver requires the getter to be static; the object it returns
            // is the one whose boolean field is then set to true.
            Object instance = instanceGetter.invoke(null);
            Field flagField = targetClass.getDeclaredField(StringDecoder.decode(new byte[] {}, ""));
            flagField.setAccessible(true);
            flagField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //mở ứng dụng theo tên gói nếu có
    public static void launchApp(final Context context, final String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                // For one decoded package, the launch intent's component is replaced with a
                // decoded package and class pair before starting.
                if (packageName.equals(StringDecoder.decode(new byte[] {}, ""))) intent.setComponent(new ComponentName(StringDecoder.decode(new byte[] {}, ""), StringDecoder.decode(new byte[] {}, "")));
                context.startActivity(intent);
            } else {
                // A package with no launch intent gets the same open-failure toast as an
                // exception.
                Toast.makeText(context, R.string.open_app_fail, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, R.string.open_app_fail, Toast.LENGTH_SHORT).show();
        }
    }


    //kiểm tra một ứng dụng đã được cài đặt chưa theo tên gói
    public static boolean isAppInstalled(Context context, String packageName) {
        // Counts as installed only if the package has a launch intent; packages without one, or
        // lookups that throw, report false.
        boolean isInstalled = false;
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) isInstalled = true;
        } catch (Exception e) {
        }
        return isInstalled;
    }
}
