// Stand-in for the AppLovin full-screen ad screen (only used in type checks).
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
