// Stand-in for the AppLovin MAX native ad loader: loads succeed after a short delay unless
// AppLovinSdk.setLoadsFail(true); with no view given it builds one with the context kept by
// AppLovinSdk.getInstance(Context).
package com.applovin.mediation.nativeAds;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        handler.postDelayed(() -> {
            if (AppLovinSdk.isLoadsFail()) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError("No fill"));
                return;
            }
            MaxNativeAdView view = nativeAdView != null
                    ? nativeAdView
                    : new MaxNativeAdView(null, AppLovinSdk.getContext());
            MaxAd ad = new MaxAd(adUnitId);
            listener.onNativeAdLoaded(view, ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        }, 100);
    }

    public void destroy(MaxAd ad) {
        // Nothing is held for a loaded ad.
    }
}
