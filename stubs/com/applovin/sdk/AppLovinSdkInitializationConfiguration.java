// Stand-in for the AppLovin SDK initialization configuration.
package com.applovin.sdk;

import java.util.List;

/**
 * Keeps only the SDK key; AppLovin's built configuration also carries the test device ids and
 * mediation provider.
 */
public class AppLovinSdkInitializationConfiguration {
    private final String sdkKey;

    private AppLovinSdkInitializationConfiguration(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    public static class Builder {
        private final String sdkKey;
        private List<String> testDeviceAdvertisingIds;
        private String mediationProvider;

        private Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public List<String> getTestDeviceAdvertisingIds() {
            return testDeviceAdvertisingIds;
        }

        public void setTestDeviceAdvertisingIds(List<String> ids) {
            testDeviceAdvertisingIds = ids;
        }

        public String getMediationProvider() {
            return mediationProvider;
        }

        public void setMediationProvider(String provider) {
            mediationProvider = provider;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(sdkKey);
        }
    }
}
