/*
 * Launcher trampoline that opens UnityPlayerActivity and finishes itself at once.
 */
package com.game.blast.ball.shooter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startActivity(new Intent(this, UnityPlayerActivity.class));
        finish();
    }
}
