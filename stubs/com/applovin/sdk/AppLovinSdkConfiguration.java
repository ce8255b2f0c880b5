// Stand-in for the configuration the AppLovin SDK reports once initialized.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
