package com.welnotix.keyboard.keyboardtheme.remi.rm.utils;

import java.util.List;

/** The remote ads config: one entry per app, and the delay used for apps without an entry. */
public class ItemFist {
    public List<ItemConfig> arrConfig;
    public long timeShowAds;

    /** The entry of the given package decides; without one, true. */
    public boolean googleFist(String pkg) {
        if (arrConfig != null) {
            for (ItemConfig config : arrConfig) {
                if (pkg.equals(config.pkg)) return config.showAds;
            }
        }
        return true;
    }
}
