/*
 * Holds three shared string values, each produced when the class loads by StringDecoder.decode;
 * two of them stay reassignable.
 */
package constants;

import strings.StringDecoder;

public class Constants {
    public static final String FIXED_VALUE = StringDecoder.decode(new byte[] {}, "");
    public static String PUSH_OPENED_EVENT = StringDecoder.decode(new byte[] {}, "");
    public static String PUSH_RECEIVED_EVENT = StringDecoder.decode(new byte[] {}, "");
}
