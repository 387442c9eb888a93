package ads.adapter;

import android.content.Context;
import android.text.TextUtils;

import util.Logger;

import events.Adapter;

import ads.config.AnalyticsSetup;

import mediation.AdSdkInitializer;

import error.AdError2;

import listener.InterstitialListener;

import strings.StringDecoder;

import java.util.Map;

public class InterstitialAdapter extends Adapter {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public InterstitialAdapter(Context context, String adUnitId) {
        super(context,adUnitId);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void recycle() {
        AdSdkInitializer.removeListener(listener);
        super.recycle();
    }

    @Override
    protected boolean show() {
        if (AdSdkInitializer.isReady()) {
            AdSdkInitializer.showAd(adUnitId);
            return true;
        }
        AdSdkInitializer.reset();
        reloadAd();
        return false;
    }

    private InterstitialListener listener = new InterstitialListener() {

        @Override
        public void onAdLoaded() {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdLoaded();
                }
            });
        }

        @Override
        public void onAdFailed(AdError2 error) {

            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdFailed();
                }
            });
        }

        @Override
        public void onAdShown() {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdShown();
                }
            });
        }


        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdClosed() {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdClosed();
                    AdSdkInitializer.reset();
                    InterstitialAdapter.this.reloadAd();
                }
            });
        }

        @Override
        public void onAdShowFailed(AdError2 error) {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdFailed();
                }
            });
        }

        @Override
        public void onInterstitialAdClicked() {
            Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
            sharedHandler.post(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.onAdClicked();
                }
            });
        }
    };

    @Override
    protected Map<String, String> getUnitMap() {
        return AnalyticsSetup.keyValueMap;
    }

    @Override
    protected boolean isAdReady() {
        return AdSdkInitializer.isReady();
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void loadAd() {

        if(isAdReady()){
            onAdLoaded();
            return;
        }

        super.loadAd();

        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        AdSdkInitializer.removeListener(listener);
        AdSdkInitializer.addListener(listener = new InterstitialListener() {

            @Override
            public void onAdLoaded() {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdLoaded();
                    }
                });
            }

            @Override
            public void onAdFailed(AdError2 error) {

                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdFailed();
                    }
                });
            }

            @Override
            public void onAdShown() {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdShown();
                    }
                });
            }


            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                Logger.verbose(TAG,StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdClosed();
                        AdSdkInitializer.reset();
                        InterstitialAdapter.this.reloadAd();
                    }
                });
            }

            @Override
            public void onAdShowFailed(AdError2 error) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdFailed();
                    }
                });
            }

            @Override
            public void onInterstitialAdClicked() {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, ""));
                sharedHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdapter.this.onAdClicked();
                    }
                });
            }

        });

        AdSdkInitializer.reset();
        reloadAd();
    }

}
