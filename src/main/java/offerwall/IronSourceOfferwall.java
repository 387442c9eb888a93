/*
 * Sets up and shows the ironSource offerwall for the activity inherited from AdController.
 * initOfferwall must run before showIfAvailable. It tags the user with the app's channel name,
 * initializes the SDK with the app key resource for the offerwall unit only, and installs a
 * listener. Showing is bracketed by AdController's beforeShow and the listener's afterShow calls.
 */
package offerwall;

import android.app.Activity;
import android.util.Log;

import ads.AdController;

import com.game.blast.ball.shooter.App;
import com.game.blast.ball.shooter.R;

import com.ironsource.mediationsdk.IronSource;

import com.ironsource.mediationsdk.logger.IronSourceError;

import com.ironsource.mediationsdk.sdk.OfferwallListener;

import strings.StringDecoder;

public class IronSourceOfferwall extends AdController {
    public IronSourceOfferwall(Activity activity) {
        super(activity);
    }

    public void initOfferwall() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + App.channelName);
        IronSource.setUserId(App.channelName);
        IronSource.init(activity, App.instance.getString(R.string.iron_source_app_key), IronSource.AD_UNIT.OFFERWALL);
        IronSource.setOfferwallListener(new OfferwallListener() {
            @Override
            public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
                // Credit events are not acted on; the method only returns false.
                return false;
            }

            @Override
            public void onOfferwallAvailable(boolean available) {
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + available);
            }

            @Override
            public void onGetOfferwallCreditsFailed(IronSourceError error) {

            }

            @Override
            public void onOfferwallShowFailed(IronSourceError error) {
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getErrorMessage());
            }

            @Override
            public void onOfferwallClosed() {
                // afterShow runs on both close and open, so one session that opens and then closes
                // calls it twice.
                afterShow();
            }

            @Override
            public void onOfferwallOpened() {
                afterShow();
            }
        });
    }

    public void showIfAvailable() {
        // When no offerwall is available, neither beforeShow nor afterShow runs.
        if (IronSource.isOfferwallAvailable()) {
            beforeShow();
            IronSource.showOfferwall();
        }
    }
}
