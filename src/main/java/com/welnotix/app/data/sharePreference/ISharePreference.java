package com.welnotix.app.data.sharePreference;

/**
 * The app's stored flags. Java accessors, so that Kotlin reads them both as calls and as a property.
 */
public interface ISharePreference {
    boolean isOnboardingShowed();

    void setOnboardingShowed(boolean onboardingShowed);
}
