// Stand-in for the AppLovin MAX app open ad.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        listen(listener);
    }

    public void showAd() {
        show();
    }
}
