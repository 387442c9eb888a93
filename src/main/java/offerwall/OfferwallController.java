/*
 * Thin AdController facade that forwards init and show calls to one IronSourceOfferwall built in
 * its constructor; release and openFyber do nothing.
 */
package offerwall;

import android.app.Activity;

import ads.AdController;

public class OfferwallController extends AdController {
    private IronSourceOfferwall offerwall;

    public OfferwallController(Activity activity) {
        super(activity);
        offerwall = new IronSourceOfferwall(activity);
    }

    public void initOfferwall() {
        offerwall.initOfferwall();
    }

    public void showOfferwall() {
        offerwall.showIfAvailable();
    }

    public void release() {

    }

    public void openFyber() {

    }
}
