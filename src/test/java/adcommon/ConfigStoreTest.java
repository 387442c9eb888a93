/*
 * Checks ConfigStore's per-interval count cap and per-day limit against real SharedPreferences
 * under Robolectric.
 */
package adcommon;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {
    final Context app = RuntimeEnvironment.getApplication();

    static void entry(String name, int count, int limit, long intervalMs) {
        ConfigStore.ConfigEntry e = new ConfigStore.ConfigEntry();
        e.count = count;
        e.limit = limit;
        e.intervalMs = intervalMs;
        ConfigStore.entries.put(name, e);
    }

    /**
     * Rewards pile up across calls on the same name and type, since each store reads and writes
     * the same saved record.
     */
    static boolean limitedAfter(Context app, String name, int rewards) {
        ConfigStore store = ConfigStore.create(app, name, "video");
        for (int i = 0; i < rewards; i++) {
            store.onReward(app);
        }
        return store.isLimited();
    }

    @Test
    public void capsByCountWithinIntervalAndByDayAndKeepsTheRecord() {
        ConfigStore.entries.clear();
        assertFalse(limitedAfter(app, "free", 5));
        entry("a", 2, 0, 3600_000);
        assertFalse(limitedAfter(app, "a", 1));
        // One more reward makes two within the hour, reaching count 2.
        assertTrue(limitedAfter(app, "a", 1));
        assertTrue(ConfigStore.create(app, "a", "video").isLimited());
        // Another type is another record key, which holds no rewards.
        assertFalse(ConfigStore.create(app, "a", "banner").isLimited());
        // no interval: the count is no cap, the day's limit is
        entry("b", 1, 2, 0);
        assertFalse(limitedAfter(app, "b", 1));
        // Two rewards today reach limit 2.
        assertTrue(limitedAfter(app, "b", 1));
        entry("c", 0, 0, 0);
        // Caps that are all zero never limit.
        assertFalse(limitedAfter(app, "c", 3));
    }
}
