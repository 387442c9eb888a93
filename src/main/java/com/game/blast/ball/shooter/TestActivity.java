/*
 * Manual test screen for the app's integrations. onCreate sets up Umeng game analytics, app
 * bootstrap, IronSource and interstitial/video ads, social and account-kit login, and the
 * offerwall. It then routes every numbered button through one onClick switch. Login results flow
 * back through onActivityResult into the two login modules, whose listeners write into statusView.
 * Billing calls go to the shared BillingLifecycleObserver, which App registered and onDestroy
 * unregisters.
 */
package com.game.blast.ball.shooter;

import ads.config.AdBootstrap;
import ads.config.InterstitialSetup;
import ads.core.VideoAdListener;
import ads.core.VideoAd;
import ads.core.VideoAdSession;

import util.Logger;

import ads.interstitial.InterstitialAds;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.AppBootstrap;
import platform.SystemUtils;

import offerwall.IronSourceOfferwall;

import model.ContactInfo;

import login.AccountKitListener;
import login.AccountKitLogin;
import login.SocialLoginListener;
import login.SocialLoginManager;

import billing.BillingLifecycleObserver;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.umeng.analytics.game.UMGameAgent;

import com.ironsource.mediationsdk.IronSource;

import strings.StringDecoder;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Output area for login results and errors. It is assigned near the end of onCreate, after the
     * login listeners are created, so those listeners must not fire before then.
     */
    public TextView statusView;
    public SocialLoginManager mLoginModule;

    public AccountKitLogin accountKitModule = null;
    public IronSourceOfferwall offerwallModule = null;
    /**
     * Last JSON built from a successful login. It is null until a login succeeds while Firebase
     * has a current user.
     */
    public String userInfoJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        UMGameAgent.init(this);
        AppBootstrap.init(this);

        initAd();

        // Debug logging is switched on only after initAd, so any logging during ad setup uses the
        // previous value of Logger.DEBUG.
        Logger.DEBUG = true;

        initLogin();

        initAccountKit();

        // button11 and button13 are registered here but match no case in onClick, so they hit the
        // default branch.
        findViewById(R.id.button1).setOnClickListener(this);
        findViewById(R.id.button2).setOnClickListener(this);
        findViewById(R.id.button3).setOnClickListener(this);
        findViewById(R.id.button4).setOnClickListener(this);
        findViewById(R.id.button5).setOnClickListener(this);
        findViewById(R.id.button6).setOnClickListener(this);
        findViewById(R.id.button7).setOnClickListener(this);
        findViewById(R.id.button8).setOnClickListener(this);
        findViewById(R.id.button9).setOnClickListener(this);
        findViewById(R.id.button10).setOnClickListener(this);
        findViewById(R.id.button11).setOnClickListener(this);
        findViewById(R.id.button12).setOnClickListener(this);
        findViewById(R.id.button13).setOnClickListener(this);

        statusView = findViewById(R.id.tv_info);

        this.offerwallModule = new IronSourceOfferwall(this);
    }

    private void initAd() {

        // IronSource is initialized once per ad unit (interstitial, rewarded video, banner), each
        // time with the same app key.
        IronSource.init(this, getString(R.string.iron_source_app_key), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(this, getString(R.string.iron_source_app_key), IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(this, getString(R.string.iron_source_app_key), IronSource.AD_UNIT.BANNER);

        AdBootstrap.initAds(this);
        // This call follows AdBootstrap.initAds and reads AdBootstrap.adUnitKey at that moment.
        // The same key is used later when button5 checks for and shows the video.
        VideoAdSession.loadVideo(AdBootstrap.adUnitKey);

        // All three interstitial keys are prepared up front, in the order primary, tertiary,
        // secondary. button4 checks them in a different order.
        InterstitialAds.prepare(InterstitialSetup.keyPrimary);
        InterstitialAds.prepare(InterstitialSetup.keyTertiary);
        InterstitialAds.prepare(InterstitialSetup.keySecondary);

    }


    @Override
    protected void onResume() {
        super.onResume();
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMGameAgent.onPause(this);
    }


    private void initLogin() {
        mLoginModule = new SocialLoginManager(this, getString(R.string.google_login_token));
        mLoginModule.setListener(new SocialLoginListener() {
            @Override
            public void onLoginSuccess(String type, String userInfo) {
                // An empty or null login type is ignored entirely, so statusView is left
                // unchanged.
                if (!TextUtils.isEmpty(type)) {
                    ContactInfo e = new ContactInfo();
                    e.setType(type);
                    e.setId(userInfo);
                    FirebaseAuth mAuth = FirebaseAuth.getInstance();
                    FirebaseUser firebaseUser = mAuth.getCurrentUser();
                    // Profile fields are filled only when Firebase has a signed-in user. The
                    // mapping is email to phone, display name to first name, and uid to last name.
                    // Without a user, userInfoJson keeps its old value, and string concatenation
                    // prints null if it was never set.
                    if (firebaseUser != null) {
                        String name = firebaseUser.getDisplayName();
                        String email = firebaseUser.getEmail();
                        String pid = firebaseUser.getUid();
                        e.setPhone(email);
                        e.setFirstName(name);
                        e.setLastName(pid);
                        userInfoJson = new com.google.gson.Gson().toJson(e);
                    }
                    statusView.setText(StringDecoder.decode(new byte[]{}, "") + userInfoJson);
                }
            }

            @Override
            public void onLoginError(String type, String reason) {
                statusView.setText(StringDecoder.decode(new byte[]{}, "") + type
                        + StringDecoder.decode(new byte[]{}, "") + reason);
            }
        });
    }

    private void initAccountKit() {
        accountKitModule = new AccountKitLogin(this);
        accountKitModule.setListener(new AccountKitListener() {
            @Override
            public void onSuccess(String loginInfo) {
                statusView.setText(StringDecoder.decode(new byte[]{}, "") + loginInfo);
            }

            @Override
            public void onError(String reason) {
                statusView.setText(StringDecoder.decode(new byte[]{}, "") + reason);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the billing registration made with the same App.instance in App.onCreate.
        BillingLifecycleObserver.getInstance().unregister(App.instance);
    }

    public void subscription(View view) {
        statusView.setText(StringDecoder.decode(new byte[]{}, ""));
        BillingLifecycleObserver.getInstance().purchaseItem(StringDecoder.decode(new byte[]{}, ""));
    }

    public void querySubscription(View view) {
        // Unlike subscription, this method leaves statusView as it is.
        BillingLifecycleObserver.getInstance().queryPendingPurchases();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                mLoginModule.googleLogin();
                break;

            case R.id.button2:
                mLoginModule.loginWithFacebook();
                break;

            case R.id.button3:
                accountKitModule.login("");
                break;

            case R.id.button4:
                // InterstitialSetup receives this activity before any interstitial is shown. Only
                // the first ready key is shown, checked as primary, then secondary, then tertiary.
                // If none is ready, nothing happens.
                InterstitialSetup.onActivity(this);

                Log.e(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, ""));
                if (InterstitialAds.isReady(InterstitialSetup.keyPrimary)) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                    InterstitialAds.show(InterstitialSetup.keyPrimary);
                } else if (InterstitialAds.isReady(InterstitialSetup.keySecondary)) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                    InterstitialAds.show(InterstitialSetup.keySecondary);
                } else if (InterstitialAds.isReady(InterstitialSetup.keyTertiary)) {
                    Log.e(StringDecoder.decode(new byte[]{}, ""),
                            StringDecoder.decode(new byte[]{}, ""));
                    InterstitialAds.show(InterstitialSetup.keyTertiary);
                }

                break;

            case R.id.button5:
                // The video is shown only if it is ready, and the listener ignores every callback.
                // A tap while the video is still loading therefore does nothing and reports
                // nothing.
                if (VideoAdSession.isVideoReady(AdBootstrap.adUnitKey)) {
                    VideoAdSession.showVideo(AdBootstrap.adUnitKey, new VideoAdListener() {
                        @Override
                        public void onLoadStart(VideoAd adInfo) {

                        }

                        @Override
                        public void onLoaded(VideoAd adInfo) {

                        }

                        @Override
                        public void onFail(VideoAd adInfo, int errorCode, String msg) {

                        }

                        @Override
                        public void onOpen(VideoAd adInfo) {

                        }

                        @Override
                        public void onClick(VideoAd adInfo) {

                        }

                        @Override
                        public void onClosed(VideoAd adInfo) {

                        }

                        @Override
                        public void onRewarded(VideoAd adInfo) {

                        }
                    });
                }
                break;

            case R.id.button6:
                SystemUtils.openApp(StringDecoder.decode(new byte[]{}, ""));
                break;

            case R.id.button7:
                SystemUtils.openApp(StringDecoder.decode(new byte[]{}, ""));
                break;

            case R.id.button8:
                startLevel(StringDecoder.decode(new byte[]{}, ""));
                // finishLevel is posted 200 ms later on this thread's looper. failLevel,
                // onProfileSignIn and setPlayerLevel(10) run immediately, so Umeng sees start,
                // fail, sign-in and level 10 before the finish event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishLevel(StringDecoder.decode(new byte[]{}, ""));
                    }
                }, 200);
                failLevel(StringDecoder.decode(new byte[]{}, ""));
                onProfileSignIn(StringDecoder.decode(new byte[]{}, ""));
                setPlayerLevel(10);

                break;
            case R.id.button9:
                startActivity(new Intent(TestActivity.this, UnityPlayerActivity.class));
                break;

            case R.id.button10:
                // button10 calls initOfferwall and button12 calls showIfAvailable; each button
                // makes only its own call.
                offerwallModule.initOfferwall();
                break;

            case R.id.button12:
                offerwallModule.showIfAvailable();
                break;

            default:
                break;
        }


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to both login modules, whatever the request code. Each module
        // is called only if it is non-null.
        if (mLoginModule != null) {
            mLoginModule.onActivityResult(requestCode, resultCode, data);
        }

        if (accountKitModule != null) {
            accountKitModule.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * startLevel, finishLevel, failLevel, onProfileSignIn and setPlayerLevel are thin
     * pass-throughs to UMGameAgent. They let button8 send a sample sequence of game events.
     */
    public void startLevel(String levelname) {
        UMGameAgent.startLevel(levelname);
    }


    public void finishLevel(String levelname) {
        UMGameAgent.finishLevel(levelname);
    }


    public void failLevel(String levelname) {
        UMGameAgent.failLevel(levelname);
    }


    public void onProfileSignIn(String puid) {
        UMGameAgent.onProfileSignIn(puid);
    }


    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }


    public void openWebPage(View view) {
        SystemUtils.openWebPage(StringDecoder.decode(new byte[]{}, ""));
    }

    public void openGooglePlay(View view) {
        SystemUtils.openGooglePlay(StringDecoder.decode(new byte[]{}, ""));
    }

    public void checkAppInstalled(View view) {
        // b is concatenated into the toast, so the toast shows true or false, or null if the call
        // returns null.
        Boolean b = SystemUtils.isAppInstalled(StringDecoder.decode(new byte[]{}, ""));

        SystemUtils.toast(StringDecoder.decode(new byte[]{}, "") + b);
    }
}
