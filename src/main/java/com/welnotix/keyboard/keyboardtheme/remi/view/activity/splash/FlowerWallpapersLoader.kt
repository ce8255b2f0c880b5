/*
 * Fetches the flower wallpaper list through the splash activity, suspending until it arrives, then
 * passes it to the application's setter; CatalogueFeedsLoader launches it beside the other feeds.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import kotlinx.coroutines.CoroutineScope

// Loads the "flower" wallpaper list into the application
internal class FlowerWallpapersLoader(
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MyApplication.instance.setListImgFlower(activity.imageModelList(Constant.URL_WALLPAPER_FLOWER))
    }
}
