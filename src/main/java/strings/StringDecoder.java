package strings;

import java.nio.charset.StandardCharsets;

public class StringDecoder {
    /**
     * Turns the given bytes into text as they stand; the key is not used.
     */
    public static String decode(byte[] bytes, String key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
