package com.android.inputmethod.compat;

import android.content.Context;
import android.content.SharedPreferences;

/** The keyboard's preferences, kept in device-protected storage so it can read them before the user unlocks. */
public class PreferenceManagerCompat {

    public static SharedPreferences getDeviceSharedPreferences(Context context) {
        return context.createDeviceProtectedStorageContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
