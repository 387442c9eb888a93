/*
 * Forwarding activity that logs a warning, then starts UnityPlayerActivity without a transition
 * animation, passing on any extras from the intent that launched it.
 */
package com.game.blast.ball.shooter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import strings.StringDecoder;

public class UnityPlayerProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.w(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, UnityPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        Bundle extras = this.getIntent().getExtras();
        // getExtras returns null when the launching intent carried no extras, so putExtras is
        // skipped in that case.
        if (extras != null) {
            intent.putExtras(extras);
        }

        // Unlike AppActivity, this activity does not call finish after starting
        // UnityPlayerActivity.
        startActivity(intent);
    }
}
