/*
 * UnityPlayerActivity subclass that only writes a warning log line before handing creation to its
 * parent; everything else is inherited.
 */
package com.game.blast.ball.shooter;

import android.os.Bundle;
import android.util.Log;

import strings.StringDecoder;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.w(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        super.onCreate(savedInstanceState);
    }

}
