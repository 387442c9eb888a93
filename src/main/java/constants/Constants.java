package constants;

import strings.StringDecoder;

public class Constants {
    public static final String FIXED_VALUE = StringDecoder.decode(new byte[] {}, "");
    public static String CONFIG_VALUE = StringDecoder.decode(new byte[] {}, "");
    public static String CONFIG_TOKEN = StringDecoder.decode(new byte[] {}, "");
}
