package util;

import android.util.Log;

import decoder.StringDecoder;

public class Logger {
    private static boolean DEBUG;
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
}
