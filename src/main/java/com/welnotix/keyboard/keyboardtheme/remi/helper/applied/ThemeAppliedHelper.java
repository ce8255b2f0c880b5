package com.welnotix.keyboard.keyboardtheme.remi.helper.applied;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The applied theme and what the user has unlocked or downloaded, as values and as flows that follow
 * every change of the preferences the keyboard reads.
 */
public interface ThemeAppliedHelper {
    List<Integer> getListThemeColorUnlock();

    Flow<List<Integer>> getListThemeColorUnlockFlow();

    void addThemeColorUnlocked(int id);

    List<Integer> getListThemeLedUnlock();

    Flow<List<Integer>> getListThemeLedUnlockFlow();

    void addThemeLedUnlocked(int id);

    List<String> getListThemeDownloaded();

    Flow<List<String>> getListThemeDownloadedFlow();

    void addThemeDownloaded(String name);

    Flow<ThemeStyle> getStyleThemeFlow();
}
