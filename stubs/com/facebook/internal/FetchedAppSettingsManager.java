// Stand-in for the Facebook SDK's FetchedAppSettingsManager: keeps the settings given for each app id; no network, nothing enabled until settings are given.
package com.facebook.internal;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class FetchedAppSettingsManager {
    private static final String SMART_LOGIN_OPTIONS = "seamless_login";

    private static final Map<String, FetchedAppSettings> fetchedAppSettings = new ConcurrentHashMap<>();

    private FetchedAppSettingsManager() {
    }

    public static FetchedAppSettings getAppSettingsWithoutQuery(String applicationId) {
        FetchedAppSettings settings = applicationId == null ? null : fetchedAppSettings.get(applicationId);
        return settings != null ? settings : new FetchedAppSettings(EnumSet.noneOf(SmartLoginOption.class));
    }

    /** Keeps the settings the service answered for an app id; its smart-login flags are a bit mask. */
    public static FetchedAppSettings parseAppSettingsFromJSON(String applicationId, JSONObject settingsJSON) {
        FetchedAppSettings settings = new FetchedAppSettings(
                SmartLoginOption.parseOptions(settingsJSON.optLong(SMART_LOGIN_OPTIONS)));
        fetchedAppSettings.put(applicationId, settings);
        return settings;
    }
}
