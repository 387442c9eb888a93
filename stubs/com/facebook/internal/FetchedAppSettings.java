// Stand-in for the Facebook SDK's FetchedAppSettings: an app's settings as the settings service answered them.
package com.facebook.internal;

import java.util.EnumSet;

public final class FetchedAppSettings {
    private final EnumSet<SmartLoginOption> smartLoginOptions;

    FetchedAppSettings(EnumSet<SmartLoginOption> smartLoginOptions) {
        this.smartLoginOptions = smartLoginOptions;
    }

    public EnumSet<SmartLoginOption> getSmartLoginOptions() {
        return smartLoginOptions;
    }
}
