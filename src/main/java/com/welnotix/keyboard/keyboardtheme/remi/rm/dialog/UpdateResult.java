package com.welnotix.keyboard.keyboardtheme.remi.rm.dialog;

/** The ways to unlock an item offered by the unlock dialogs. */
public interface UpdateResult {
    void onGoRate();

    void onGoWatchAds();

    void onGoPro();
}
