// Stand-in for the shared load/show behaviour of AppLovin MAX full-screen ads (interstitial,
// app open, rewarded): loads succeed after a short delay unless AppLovinSdk.setLoadsFail(true);
// a show reports displayed then hidden (a display failure with AppLovinSdk.setShowsFail(true)),
// no activity is started.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public abstract class MaxFullscreenAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    final MaxAd ad;
    private MaxAdListener listener;
    private volatile boolean ready;

    MaxFullscreenAd(String adUnitId) {
        ad = new MaxAd(adUnitId);
    }

    void listen(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.postDelayed(() -> {
            if (AppLovinSdk.isLoadsFail()) {
                ready = false;
                listener.onAdLoadFailed(ad.getAdUnitId(), new MaxError("No fill"));
            } else {
                ready = true;
                listener.onAdLoaded(ad);
            }
        }, 100);
    }

    public boolean isReady() {
        return ready;
    }

    void show() {
        if (!ready || AppLovinSdk.isShowsFail()) {
            listener.onAdDisplayFailed(ad, new MaxError(ready ? "Display failed" : "Ad not ready"));
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        handler.post(() -> {
            onShown();
            listener.onAdHidden(ad);
        });
    }

    /** Called after a display, before the ad is hidden. */
    void onShown() {
    }
}
