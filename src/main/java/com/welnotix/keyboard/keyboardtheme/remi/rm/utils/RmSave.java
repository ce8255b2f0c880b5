/*
 * Keeps app-wide flags and a downloaded config in one private SharedPreferences file: purchase
 * state, subscription token and type, a first-open marker, clicked package names and an ad config
 * JSON. putNativeAds refreshes that JSON from the network at most once per 600000 ms window.
 * getGoogleFist and both isShowAds overloads parse it again on every call and return true whenever
 * it is missing, unreadable or has no matching entry.
 */
package com.welnotix.keyboard.keyboardtheme.remi.rm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.app.base.ktx.AnyKtxKt;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RmSave {
    private static final long TIME_LOAD_NATIVE = 600000; // 10 minutes

    /**
     * Every accessor goes through this one file name, so all keys below share one namespace.
     */
    public static SharedPreferences getShare(Context mContext) {
        return mContext.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * A user counts as paid when either the subscription flag or the lifetime flag is set; both
     * default to false.
     */
    public static boolean getPay(Context context) {
        return getShare(context).getBoolean("pay_subs", false) || getShare(context).getBoolean("pay_lifetime", false);
    }

    public static boolean getAdStatusConfig(Context context) {
        return getShare(context).getBoolean("adconfig", false);
    }

    public static void puAdStatusConfig(Context context, boolean isApply) {
        getShare(context).edit().putBoolean("adconfig", isApply).apply();
    }

    public static void putPaySubscription(Context mContext, boolean paySubscription) {
        AnyKtxKt.logMessage("", "DEBUG_PREMIUM putPaySubscription: " + paySubscription);
        getShare(mContext).edit().putBoolean("pay_subs", paySubscription).apply();
    }

    public static void putPayLifetime(Context mContext, boolean paySubscription) {
        AnyKtxKt.logMessage("", "DEBUG_PREMIUM putPayLifetime: " + paySubscription);
        getShare(mContext).edit().putBoolean("pay_lifetime", paySubscription).apply();
    }

    public static void putSubToken(Context mContext, String sub_id) {
        getShare(mContext).edit().putString("pay_sub_Token", sub_id).apply();
    }

    public static String getSubToken(Context mContext) {
        return getShare(mContext).getString("pay_sub_Token", "");
    }

    public static void putSubType(Context mContext, String sub_id) {
        getShare(mContext).edit().putString("sub_type", sub_id).apply();
    }

    public static String getSubType(Context mContext) {
        // Unlike getSubToken, which falls back to an empty string, this returns null when no type
        // was stored.
        return getShare(mContext).getString("sub_type", null);
    }

    public static boolean isFistOpen(Context mContext) {
        // Reads true until putFistOpen has run once, because putFistOpen only ever writes false.
        return getShare(mContext).getBoolean("fist_open", true);
    }

    public static void putFistOpen(Context mContext) {
        getShare(mContext).edit().putBoolean("fist_open", false).apply();
    }

    public static void putFist(Context mContext, String config) {
        getShare(mContext).edit().putString("item_config", config).apply();
    }

    /**
     * Returns true when no config is stored or it cannot be parsed; otherwise the parsed object
     * decides for this app's package name.
     */
    public static boolean getGoogleFist(Context mContext) {
        String json = getShare(mContext).getString("item_config", "");
        if (json.isEmpty()) return true;
        try {
            Type itemFist = new TypeToken<ItemFist>() {
            }.getType();
            ItemFist obj = new Gson().fromJson(json, itemFist);
            if (obj != null) return obj.googleFist(mContext.getPackageName());
        } catch (Exception ignore) {
        }
        return true;
    }

    public static void putNativeAds(Context mContext) {
        long timeLoadNative = getShare(mContext).getLong("time_load_native", 0);
        // Math.abs also makes a stored time in the future count as stale once it is far enough
        // off. Example: last load at 1,000,000 and now 1,500,000 gives 500,000, which is below
        // 600,000, so nothing is fetched.
        if (Math.abs(System.currentTimeMillis() - timeLoadNative) >= TIME_LOAD_NATIVE) {
            // The fetch runs off the calling thread, and the time stamp is written only after the
            // fetched text has been stored.
            new Thread(() -> {
                putFist(mContext, RmUtils.getTextWithUrl("https://config.example/aps_config.json"));
                getShare(mContext).edit().putLong("time_load_native", System.currentTimeMillis()).apply();
            }).start();
        }
    }

    /**
     * Keeps the list free of duplicates: a name already present returns before anything is
     * written.
     */
    public static void putAppClick(Context mContext, String packageName) {
        ArrayList<String> mList = arrAppClick(mContext);
        for (String s : mList) {
            if (s.equals(packageName)) return;
        }
        mList.add(packageName);
        getShare(mContext).edit().putString("app_click", new Gson().toJson(mList)).apply();
    }

    /**
     * Never returns null; a missing or unparsable value gives a new empty list.
     */
    public static ArrayList<String> arrAppClick(Context mContext) {
        ArrayList<String> mList = null;
        String json = getShare(mContext).getString("app_click", "");
        if (!json.isEmpty()) {
            try {
                mList = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
                }.getType());
            } catch (Exception ignore) {
            }
        }
        if (mList == null) mList = new ArrayList<>();
        return mList;
    }

    public static boolean isShowAds(Context mContext) {
        String json = getShare(mContext).getString("item_config", "");
        if (!json.isEmpty()) {
            try {
                ItemFist obj = new Gson().fromJson(json, new TypeToken<ItemFist>() {
                }.getType());
                // Only the first entry whose pkg matches this package counts; with no match the
                // method falls through and shows ads.
                if (obj != null && obj.arrConfig != null) {
                    for (ItemConfig config : obj.arrConfig) {
                        if (mContext.getPackageName().equals(config.pkg))
                            return config.showAds;
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return true;
    }

    /**
     * timeClick is in milliseconds and timeShowAds in seconds, hence the factor 1000L. Example:
     * with timeShowAds 30, ads show only once more than 30,000 ms have passed since timeClick. A
     * matching entry with showAds false blocks them however much time has passed.
     */
    public static boolean isShowAds(Context mContext, long timeClick) {
        String json = getShare(mContext).getString("item_config", "");
        boolean showAds;
        long timeShowAdsS;
        if (!json.isEmpty()) {
            try {
                ItemFist obj = new Gson().fromJson(json, new TypeToken<ItemFist>() {
                }.getType());
                if (obj != null) {
                    if (obj.arrConfig != null) for (ItemConfig config : obj.arrConfig) {
                        if (mContext.getPackageName().equals(config.pkg)) {
                            showAds = config.showAds;
                            timeShowAdsS = config.timeShowAds;
                            return showAds && System.currentTimeMillis() - timeClick > timeShowAdsS * 1000L;
                        }
                    }
                    // When no package entry matches, the top-level timeShowAds delay alone
                    // decides.
                    return System.currentTimeMillis() - timeClick > obj.timeShowAds * 1000L;
                }
            } catch (Exception ignore) {
            }
        }
        return true;
    }

}
