/*
 * Declares one void method that receives a MoreWallpaperActivity to inject.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

public interface MoreWallpaperActivity_GeneratedInjector {
  void injectMoreWallpaperActivity(MoreWallpaperActivity moreWallpaperActivity);
}
