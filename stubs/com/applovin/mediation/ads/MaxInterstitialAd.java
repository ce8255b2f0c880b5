// Stand-in for the AppLovin MAX interstitial ad.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        listen(listener);
    }

    /**
     * The activity is ignored, while MAX shows the ad full screen over it.
     */
    public void showAd(Activity activity) {
        show();
    }
}
