/*
 * Reads a JSON object whose values are themselves objects and stores one ConfigStore.ConfigEntry
 * per top-level key in ConfigStore.entries, replacing any entry already under that key.
 */
package ads.config;

import java.util.Iterator;

import adcommon.ConfigStore;
import org.json.JSONException;
import org.json.JSONObject;
import strings.StringDecoder;

public class SettingsParser {
    public static void applyJsonConfig(String json) {
        try {
            JSONObject jobj = new JSONObject(json);
            Iterator<String> iterator = jobj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                ConfigStore.ConfigEntry entry = new ConfigStore.ConfigEntry();
                // getJSONObject throws for a non-object value, which ends the loop; entries stored
                // for earlier keys remain.
                JSONObject eobj = jobj.getJSONObject(key);
                if (eobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    entry.count = eobj.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (eobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    entry.limit = eobj.getInt(StringDecoder.decode(new byte[]{}, ""));
                }
                if (eobj.has(StringDecoder.decode(new byte[]{}, ""))) {
                    // The value is read in seconds and stored as milliseconds, so 30 becomes
                    // 30000. The product is an int, so values above 2147483 wrap.
                    entry.intervalMs = eobj.getInt(StringDecoder.decode(new byte[]{}, "")) * 1000;
                }
                ConfigStore.entries.put(key, entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
