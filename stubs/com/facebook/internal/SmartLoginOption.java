// Stand-in for the Facebook SDK's SmartLoginOption: the smart-login flags an app's settings carry as a bit mask.
package com.facebook.internal;

import java.util.EnumSet;

public enum SmartLoginOption {
    None(0),
    Enabled(1),
    RequireConfirm(2);

    private final long value;

    SmartLoginOption(long value) {
        this.value = value;
    }

    public static EnumSet<SmartLoginOption> parseOptions(long bitmask) {
        EnumSet<SmartLoginOption> result = EnumSet.noneOf(SmartLoginOption.class);
        for (SmartLoginOption option : values()) {
            if ((bitmask & option.value) != 0) {
                result.add(option);
            }
        }
        return result;
    }
}
