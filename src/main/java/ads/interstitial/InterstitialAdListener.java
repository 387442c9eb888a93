package ads.interstitial;

/**
 * The events of the interstitial adapters.
 */
public interface InterstitialAdListener {
    void onLoaded(Adapter ad);

    void onLoadFailed(Adapter ad);

    void onClosed(Adapter ad);

    void onShown(Adapter ad);

    void onClicked(Adapter ad);

    void onRewarded(Adapter ad);
}
