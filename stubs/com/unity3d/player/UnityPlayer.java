// Stand-in for Unity's UnityPlayer: a plain view; UnitySendMessage logs each message and keeps it in `messages`.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends View {
    /** Each message as {object, method, message}, in the order they came. */
    public static final List<String[]> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String object, String method, String message) {
        Log.d("UnityPlayer", object + "." + method + "(" + message + ")");
        messages.add(new String[]{object, method, message});
    }
}
