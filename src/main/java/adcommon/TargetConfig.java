package adcommon;

import java.util.Arrays;

/**
 * The networks configured for one ad key, in the order they are tried, and the key's flag.
 */
public class TargetConfig {
    public int[] ids;
    public boolean enabled;

    @Override
    public String toString() {
        return Arrays.toString(ids) + " " + enabled;
    }
}
