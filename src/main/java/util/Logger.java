/*
 * Wraps android.util.Log so that each call writes only while the public static DEBUG flag is true,
 * which starts false as an unset static boolean. The one-argument v uses the class TAG, while
 * one-argument d and e pass an empty tag. verbose and error just delegate, and setIds and setMap
 * format ad configuration into one verbose line under TAG.
 */
package util;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

import strings.StringDecoder;

public class Logger {
    public static boolean DEBUG;
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static void v(String message){
        if (DEBUG) {
            Log.v(TAG, message);
        }
    }

    public static void v(String tag, String message){
        if (DEBUG) {
            Log.v(tag, message);
        }
    }

    public static void d(String tag, String message){
        if (DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void d(String message){
        if (DEBUG) {
            Log.d("", message);
        }
    }

    public static void e(String message){
        if (DEBUG) {
            Log.e("", message);
        }
    }

    public static void e(String tag, String message){
        if (DEBUG) {
            Log.e(tag, message);
        }
    }

    public static void verbose(String tag, String message){
        v(tag, message);
    }

    public static void error(String tag, String message){
        e(tag, message);
    }

    // logs the network ids an ad type is given, with its flag
    public static void setIds(String type, int[] ids, boolean flag){
        // Arrays.toString shows every id, for example [1, 2], rather than the array's identity.
        v(TAG, type + " ids " + Arrays.toString(ids) + " flag " + flag);
    }

    // logs the per-key configuration an ad type is given
    public static void setMap(String type, Map<String, ?> map){
        v(TAG, type + " map " + map);
    }
}
