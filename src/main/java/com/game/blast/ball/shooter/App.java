/*
 * Application subclass that runs once per process, before any activity: it stores itself in a
 * static field and hooks the billing observer to its own lifecycle. It then initializes Firebase,
 * AdMob, interstitial setup and Umeng analytics, and finally calls AppUtils.unlockReflection. One
 * shared Gson instance is exposed statically.
 */
package com.game.blast.ball.shooter;

import androidx.multidex.MultiDexApplication;

import ads.config.InterstitialSetup;

import billing.BillingLifecycleObserver;

import util.AppUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.firebase.FirebaseApp;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Locale;

public class App extends MultiDexApplication {
    private static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static App instance;
    public static String channelName = "";
    public static String versionName = "";

    @Override
    public void onCreate() {
        super.onCreate();

        // instance is set first, so App.instance is available as soon as onCreate starts;
        // TestActivity.onDestroy passes it back to the billing observer.
        instance = this;
        BillingLifecycleObserver.getInstance().register(this);

        FirebaseApp.initializeApp(this);

        MobileAds.initialize(this, getString(R.string.admob_app_id));

        InterstitialSetup.init(this);

        initUmeng();

        AppUtils.unlockReflection();
    }

    private void initUmeng() {
        // The Umeng channel is the locale string, for example en_US. It stays null if resources,
        // configuration or locale are missing.
        String channel = null;
        if (getResources() != null && getResources().getConfiguration() != null) {
            Locale locale = getResources().getConfiguration().locale;
            if (locale != null) {
                channel = locale.toString();
            }
        }
        UMConfigure.init(this, getString(R.string.umeng_id), channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
