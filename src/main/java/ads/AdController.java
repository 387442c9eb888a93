package ads;

import android.app.Activity;

/**
 * Base of the ad controllers: holds the activity it is given.
 */
public class AdController {
    protected Activity activity;

    public AdController(Activity activity) {
        this.activity = activity;
    }

    public void beforeShow() {
    }

    public void afterShow() {
    }
}
