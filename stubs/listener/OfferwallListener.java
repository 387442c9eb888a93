// Stand-in for IronSource's OfferwallListener: hears the offerwall's availability, its opening and closing, and credits.
package listener;

import error.AdError2;

public interface OfferwallListener {
    void onAvailabilityChanged(boolean available);

    void onOpened();

    void onShowFailed(AdError2 error);

    boolean onCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onCreditsFailed(AdError2 error);

    void onClosed();
}
