// Stand-in for the AppLovin MAX native ad layout binder (only passed around as a value).
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
}
