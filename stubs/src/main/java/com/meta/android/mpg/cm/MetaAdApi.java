// Stand-in for the 233 ad SDK (the real SDK is an ad service, not rebuilt here). It never clicks
// or closes by itself: a test or the example acts as the user through lastCallback.
package com.meta.android.mpg.cm;

import android.app.Application;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

public class MetaAdApi {
    private static final MetaAdApi INSTANCE = new MetaAdApi();

    /** The last ad callback given to a show call. */
    public IAdCallback lastCallback;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        if (appKey == null || appKey.isEmpty()) {
            callback.onInitFailed(-1, "app key is empty");
        } else {
            callback.onInitSuccess();
        }
    }

    public String getApiVersion() {
        return "stand-in-1.0";
    }

    /** showBannerAd(0, null) takes the banner down: there is no callback to answer. */
    public void showBannerAd(int adId, IAdCallback callback) {
        if (callback != null) {
            show(adId, callback);
        }
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        show(adId, callback);
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        show(adId, callback);
    }

    private void show(int adId, IAdCallback callback) {
        lastCallback = callback;
        if (adId <= 0) {
            callback.onAdShowFailed(-2, "invalid ad id " + adId);
        } else {
            callback.onAdShow();
        }
    }
}
