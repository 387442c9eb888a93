// Stand-in for AndroidX AppCompat's AppCompatDrawableManager: one shared manager that hands drawable loading on to the framework.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class AppCompatDrawableManager {
    private static AppCompatDrawableManager instance;

    private AppCompatDrawableManager() {
    }

    public static synchronized AppCompatDrawableManager get() {
        if (instance == null) {
            instance = new AppCompatDrawableManager();
        }
        return instance;
    }

    public Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
