package com.welnotix.keyboard.keyboardtheme.remi.rm.utils;

/** One app's entry of the remote ads config. */
public class ItemConfig {
    public String pkg;
    public boolean showAds;
    public long timeShowAds;
}
