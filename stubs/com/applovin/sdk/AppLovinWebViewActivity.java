// Stand-in for the AppLovin web view screen (only used in type checks).
package com.applovin.sdk;

import android.app.Activity;

public class AppLovinWebViewActivity extends Activity {
}
