/*
 * Holds constants shared across the app: preference keys the screens and the keyboard both use,
 * vibration settings, and the catalogue feed addresses. The address fields stay null until init
 * runs, so nothing may read them before startup calls it. init reads one base string from
 * resources and appends a fixed file name for each feed. getVibrator fetches the system vibrator
 * service for whichever context it is given.
 */
package com.welnotix.keyboard.keyboardtheme.remi.utils;

import android.content.Context;
import android.os.Vibrator;

import com.welnotix.keyboard.keyboardtheme.R;

/**
 * Preference keys shared with the keyboard, and the catalogue feeds. The feeds live under one base
 * address, the string resource catalogue_url, set by {@link #init(Context)} when the app starts.
 */
public class Constant {
    /**
     * Null until init runs; every URL field is built there from the same base.
     */
    public static String URL_THEME;
    public static String URL_FONT;
    public static String URL_STICKER;
    public static String URL_KEY;
    public static String URL_POLICY;
    public static String URL_WALLPAPER_LOVE;
    public static String URL_WALLPAPER_SAD;
    public static String URL_WALLPAPER_KAWAII;
    public static String URL_WALLPAPER_SCARY;
    public static String URL_WALLPAPER_FLOWER;

    /**
     * STYLE_THEME is the preference key, and its stored value is one of the four STYLE_THEME_*
     * names below; for example, SharePrefUtils.notifyThemeChange writes STYLE_THEME_DOWNLOAD.
     */
    public static final String STYLE_THEME = "STYLE_THEME";
    public static final String STYLE_THEME_COLOR = "STYLE_THEME_COLOR";
    public static final String STYLE_THEME_LED = "STYLE_THEME_LED";
    public static final String STYLE_THEME_CUSTOM = "STYLE_THEME_CUSTOM";
    public static final String STYLE_THEME_DOWNLOAD = "STYLE_THEME_DOWNLOAD";

    /**
     * Keys holding the chosen item of each style; notifyThemeChange stores a downloaded item under
     * ITEM_THEME_DOWNLOAD as JSON.
     */
    public static final String ITEM_THEME_COLOR = "ITEM_THEME_COLOR";
    public static final String ITEM_THEME_LED = "ITEM_THEME_LED";
    public static final String ITEM_THEME_CUSTOM = "ITEM_THEME_CUSTOM";
    public static final String ITEM_THEME_DOWNLOAD = "ITEM_THEME_DOWNLOAD";

    public static final String LIST_ITEM_THEME_COLOR = "LIST_ITEM_THEME_COLOR";
    public static final String LIST_ITEM_THEME_LED = "LIST_ITEM_THEME_LED";
    public static final String LIST_ITEM_THEME_CUSTOM = "LIST_ITEM_THEME_CUSTOM";
    public static final String LIST_ITEM_THEME_DOWNLOAD = "LIST_ITEM_THEME_DOWNLOAD";
    public static final String LIST_MY_THEME = "LIST_MY_THEME";

    public static final long durationVibrate = 50;
    public static final int vibrateVolume = 100;

    public static void init(Context context) {
        // File names are appended with no separator added, so the resource's own ending decides
        // the path; a second call rebuilds every field.
        String base = context.getString(R.string.catalogue_url);
        URL_THEME = base + "theme.json";
        URL_FONT = base + "font.json";
        URL_STICKER = base + "sticker.json";
        URL_KEY = base + "key.json";
        URL_POLICY = base + "policy.html";
        URL_WALLPAPER_LOVE = base + "wallpaper/love.json";
        URL_WALLPAPER_SAD = base + "wallpaper/sad.json";
        URL_WALLPAPER_KAWAII = base + "wallpaper/kawaii.json";
        URL_WALLPAPER_SCARY = base + "wallpaper/scary.json";
        URL_WALLPAPER_FLOWER = base + "wallpaper/flower.json";
    }

    public static Vibrator getVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
