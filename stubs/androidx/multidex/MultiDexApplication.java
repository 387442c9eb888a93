// Stand-in for AndroidX's MultiDexApplication: the framework's Application (one dex file is all a JVM needs).
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
