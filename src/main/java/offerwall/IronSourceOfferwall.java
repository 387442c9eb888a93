package offerwall;

import android.app.Activity;
import android.util.Log;

import ads.AdController;

import com.game.blast.ball.shooter.App;
import com.game.blast.ball.shooter.R;

import mediation.AdSdkInitializer;

import error.AdError2;

import listener.OfferwallListener;

import strings.StringDecoder;

public class IronSourceOfferwall extends AdController {
    public IronSourceOfferwall(Activity activity) {
        super(activity);
    }

    public void initOfferwall() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + App.channelName);
        AdSdkInitializer.setUserId(App.channelName);
        AdSdkInitializer.init(activity, App.instance.getString(R.string.iron_source_app_key), AdSdkInitializer.AdUnit.OFFERWALL);
        AdSdkInitializer.setOfferwallListener(new OfferwallListener() {
            @Override
            public boolean onCredited(int i, int i2, boolean b) {
                return false;
            }

            @Override
            public void onAvailabilityChanged(boolean b) {
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + b);
            }

            @Override
            public void onCreditsFailed(AdError2 adError2) {

            }

            @Override
            public void onShowFailed(AdError2 adError2) {
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + adError2.getErrorMessage());
            }

            @Override
            public void onClosed() {
                afterShow();
            }

            @Override
            public void onOpened() {
                afterShow();
            }
        });
    }

    public void showIfAvailable() {
        if (AdSdkInitializer.isOfferwallAvailable()) {
            beforeShow();
            AdSdkInitializer.showOfferwall();
        }
    }
}
