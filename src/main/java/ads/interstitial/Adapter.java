package ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * The base of the interstitial adapters: one network's ad for one ad key (its instance id). It
 * keeps the ready and loading state and tells InterstitialAds's listener of each event.
 */
public abstract class Adapter {
    protected static final Handler sharedHandler = new Handler(Looper.getMainLooper());

    protected Context mContext;
    protected String instanceId;
    protected String adUnitId;
    protected boolean ready;
    protected boolean loading;
    protected boolean destroyed;

    public Adapter(Context context, String instanceId) {
        this.mContext = context;
        this.instanceId = instanceId;
        Map<String, String> units = getUnitMap();
        if (units != null) {
            adUnitId = units.get(instanceId);
        }
    }

    public abstract String getName();

    /** The ad unit id. */
    public String getAdUnitId() {
        return adUnitId;
    }

    /** The instance id: the ad key this adapter serves. */
    public String getInstanceId() {
        return instanceId;
    }

    protected abstract boolean show();

    protected abstract void clearData();

    /** The ad unit ids by instance id; called from the constructor. */
    protected Map<String, String> getUnitMap() {
        return null;
    }

    protected boolean isAdReady() {
        return ready;
    }

    /** Whether isAdReady asks the network's SDK rather than the ready flag. */
    protected boolean isUsingSdk() {
        return true;
    }

    public void loadAd() {
        loading = true;
    }

    protected void reloadAd() {
        onLoadStarted();
    }

    public void recycle() {
        destroyed = true;
        clearData();
    }

    protected void onLoadStarted() {
        loading = true;
        ready = false;
    }

    protected void onAdLoaded() {
        loading = false;
        ready = true;
        if (InterstitialAds.listener != null) {
            InterstitialAds.listener.onLoaded(this);
        }
    }

    protected void onAdFailed() {
        loading = false;
        ready = false;
        if (InterstitialAds.listener != null) {
            InterstitialAds.listener.onLoadFailed(this);
        }
    }

    protected void onAdShown() {
        ready = false;
        if (InterstitialAds.listener != null) {
            InterstitialAds.listener.onShown(this);
        }
    }

    protected void onAdClicked() {
        if (InterstitialAds.listener != null) {
            InterstitialAds.listener.onClicked(this);
        }
    }

    protected void onAdClosed() {
        if (InterstitialAds.listener != null) {
            InterstitialAds.listener.onClosed(this);
        }
    }
}
