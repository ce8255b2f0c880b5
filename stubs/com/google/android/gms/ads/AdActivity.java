// Stand-in for the Google Mobile Ads full-screen ad screen (only used in type checks).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
