// Stand-in for IronSource's interstitial listener: the interstitial's events.
package listener;

import error.AdError2;

public interface InterstitialListener {
    void onAdLoaded();

    void onAdFailed(AdError2 error);

    void onAdShown();

    void onAdLeftApplication();

    void onAdClosed();

    void onAdShowFailed(AdError2 error);

    void onInterstitialAdClicked();
}
