// Stand-in for the AppLovin SDK entry point: keeps the application context, no network.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private static Context context;
    private static boolean loadsFail;
    private static boolean showsFail;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context ctx) {
        context = ctx.getApplicationContext();
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** The application context kept by {@link #getInstance}; ad views built without a Context use it. */
    public static Context getContext() {
        return context;
    }

    /** When set, every ad load reports a load failure (no fill). */
    public static void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    public static boolean isLoadsFail() {
        return loadsFail;
    }

    /** When set, every show of a loaded full-screen ad reports a display failure. */
    public static void setShowsFail(boolean fail) {
        showsFail = fail;
    }

    public static boolean isShowsFail() {
        return showsFail;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
