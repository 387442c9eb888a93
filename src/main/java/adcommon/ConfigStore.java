package adcommon;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * One ad's reward record and its caps. The record lives in the app's SharedPreferences, so a
 * restart keeps it.
 */
public class ConfigStore {
    private static final String PREFS = "ad_limits";
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * An ad's caps: `count` rewards within intervalMs, `limit` rewards a day; zero means no such cap.
     */
    public static class ConfigEntry {
        public int count;
        public int limit;
        public long intervalMs;
    }

    /** Filled by SettingsParser, keyed by ad name. An ad with no entry is never limited. */
    public static final Map<String, ConfigEntry> entries = new HashMap<>();

    private final Context context;
    private final String name;
    private final String key;

    private ConfigStore(Context context, String name, String type) {
        this.context = context;
        this.name = name;
        this.key = type + "_" + name;
    }

    public static ConfigStore create(Context context, String name, String type) {
        return new ConfigStore(context, name, type);
    }

    /** Records a reward now; rewards older than a day and than the interval are dropped. */
    public void onReward(Context context) {
        long now = System.currentTimeMillis();
        ConfigEntry entry = entries.get(name);
        long keepFrom = now - Math.max(DAY_MS, entry != null ? entry.intervalMs : 0);
        StringBuilder kept = new StringBuilder();
        for (long time : rewardTimes(context)) {
            if (time >= keepFrom) {
                kept.append(time).append(',');
            }
        }
        kept.append(now);
        prefs(context).edit().putString(key, kept.toString()).apply();
    }

    public boolean isLimited() {
        ConfigEntry entry = entries.get(name);
        if (entry == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        long today = startOfToday();
        int inInterval = 0;
        int ofToday = 0;
        for (long time : rewardTimes(context)) {
            if (time > now - entry.intervalMs) {
                inInterval++;
            }
            if (time >= today) {
                ofToday++;
            }
        }
        return (entry.count > 0 && entry.intervalMs > 0 && inInterval >= entry.count)
                || (entry.limit > 0 && ofToday >= entry.limit);
    }

    private long[] rewardTimes(Context context) {
        String saved = prefs(context).getString(key, "");
        if (TextUtils.isEmpty(saved)) {
            return new long[0];
        }
        String[] parts = saved.split(",");
        long[] times = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            times[i] = Long.parseLong(parts[i]);
        }
        return times;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static long startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
