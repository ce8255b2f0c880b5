// Stand-in for the AppLovin SDK settings.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    public boolean isVerboseLogging() {
        return verboseLogging;
    }

    public void setVerboseLogging(boolean verboseLogging) {
        // Only stored here; nothing logs.
        this.verboseLogging = verboseLogging;
    }
}
