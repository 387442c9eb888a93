/*
 * Shows the Unity player as the whole screen, then registers itself through AppBootstrap.init so
 * static helpers can reach this activity.
 */
package com.game.blast.ball.shooter;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

import app.AppBootstrap;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
        AppBootstrap.init(this);
    }
}
