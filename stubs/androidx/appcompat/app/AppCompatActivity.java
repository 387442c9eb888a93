// Stand-in for AndroidX's AppCompatActivity: the framework's Activity, with no compatibility layer.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
