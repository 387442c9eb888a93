/*
 * Resolves color state lists and drawables by resource id. On API 23 and later, color lists come
 * straight from the Context. Earlier versions check a per-Context cache first, then inflate the
 * XML through ColorStateListInflaterCompat and cache the result, and finally fall back to
 * ContextCompat. Cached entries remember the Configuration they were made under and are dropped
 * when it changes. Drawables are always delegated to AppCompatDrawableManager.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

public final class AppCompatResources {

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If we're on M+, let's use getColorStateList(int)
            return context.getColorStateList(resId);
        }

        ColorStateList csl = getCachedColorStateList(context, resId);
        if (csl != null) {
            return csl;
        }

        // This returns null for plain color values or failed inflation, and those results are not
        // cached, so each later call repeats the lookup before reaching the ContextCompat
        // fallback.
        csl = inflateColorStateList(context, resId);
        if (csl != null) {
            addCachedColorStateList(context, resId, csl);
            return csl;
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        // A plain color value has no XML to parse, so it is left to the framework path.
        if (isColorResource(context, resId)) {
            // If the resource is a color, return null
            return null;
        }
        final Resources r = context.getResources();
        final XmlResourceParser xmlParser = r.getXml(resId);

        try {
            return ColorStateListInflaterCompat.createFromXml(r, xmlParser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
        } finally {
            // Closing in finally releases the parser whether inflation succeeded or threw.
            xmlParser.close();
        }
        return null;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // The following code contains resource caching logic
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Weak keys let a Context be collected while its entries are cached. Each Context holds its
     * own SparseArray mapping resource id to entry.
     */
    private static final WeakHashMap<Context, SparseArray<CacheEntry>> colorStateListCache = new WeakHashMap<>(0);
    /**
     * Guards both the WeakHashMap and the per-Context SparseArrays, neither of which is
     * thread-safe, across lookup, removal and insertion.
     */
    private static final Object cacheLock = new Object();

    private static ColorStateList getCachedColorStateList(final Context context, final int resId) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries != null && entries.size() > 0) {
                CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // A changed configuration, such as a new orientation or night mode, can give
                    // different colors. The stale entry is therefore removed and null is returned
                    // to force re-inflation.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        // If the current configuration is equal to the cached, return the
                        // cached ColorStateList
                        return entry.colorStateList;
                    } else {
                        // Otherwise, remove it from the cache
                        entries.remove(resId);
                    }
                }
            }
        }
        return null;
    }

    private static void addCachedColorStateList(final Context context,
                                                final int resId, final ColorStateList value) {
        synchronized (cacheLock) {
            SparseArray<CacheEntry> entries = colorStateListCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorStateListCache.put(context, entries);
            }
            // append is efficient when ids arrive in increasing order but still works for any id,
            // replacing an existing entry for that id.
            entries.append(resId, new CacheEntry(value, context.getResources().getConfiguration()));
        }
    }

    private static boolean isColorResource(final Context context, final int id) {
        final Resources r = context.getResources();
        final TypedValue value = getTypedValue();
        // Because references are resolved, an alias to a color still counts as a color.
        r.getValue(id, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    /**
     * Reuses one TypedValue per thread, so callers must read it before the next call on the same
     * thread overwrites it.
     */
    private static TypedValue getTypedValue() {
        TypedValue tv = typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        return tv;
    }

    private static class CacheEntry {
        final ColorStateList colorStateList;
        final Configuration configuration;

        CacheEntry(ColorStateList csl, Configuration config) {
            colorStateList = csl;
            configuration = config;
        }
    }
}
