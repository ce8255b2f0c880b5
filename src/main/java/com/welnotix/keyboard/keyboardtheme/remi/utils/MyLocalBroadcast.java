package com.welnotix.keyboard.keyboardtheme.remi.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** Tells the keyboard that a setting it shows has changed (the same actions the screens send). */
public class MyLocalBroadcast {

    /** The applied theme, font or sound changed: the keyboard reloads its theme. */
    public static void notifyThemeChanged(Context context) {
        if (context == null) return;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(""));
    }

    /** The key sound volume ("prefVol") changed. */
    public static void notifyVolumeChanged(Context context) {
        if (context == null) return;
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("volumeChange"));
    }
}
