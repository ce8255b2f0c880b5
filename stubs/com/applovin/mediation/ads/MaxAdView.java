// Stand-in for the AppLovin MAX banner view: a grey placeholder reading "Ad", built with the
// context kept by AppLovinSdk.getInstance(Context); loads succeed after a short delay unless
// AppLovinSdk.setLoadsFail(true).
package com.applovin.mediation.ads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MaxAd ad;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh;

    public MaxAdView(String adUnitId) {
        super(AppLovinSdk.getContext());
        ad = new MaxAd(adUnitId);
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        handler.postDelayed(() -> {
            if (AppLovinSdk.isLoadsFail()) {
                listener.onAdLoadFailed(ad.getAdUnitId(), new MaxError("No fill"));
                return;
            }
            listener.onAdLoaded(ad);
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        }, 100);
    }

    /**
     * Only records the flag, so no later load ever happens, unlike MAX banners, which then reload
     * on a timer.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        stopAutoRefresh();
        handler.removeCallbacksAndMessages(null);
    }
}
