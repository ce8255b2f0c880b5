/*
 * Launches one child coroutine per feed in the given scope and does not wait for them itself; each
 * result is written to its own field of the application as soon as it arrives, in no fixed order.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Fetches the catalogue feeds into the application, each list in parallel
internal class CatalogueFeedsLoader(
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(block = LoveWallpapersLoader(activity))
        scope.launch(block = FlowerWallpapersLoader(activity))
        scope.launch(block = KawaiiWallpapersLoader(activity))
        scope.launch(block = SadWallpapersLoader(activity))
        // Four lists go through the named loader classes and the rest through inline lambdas; both
        // kinds are launched the same way.
        scope.launch { MyApplication.instance.setListImgScary(activity.imageModelList(Constant.URL_WALLPAPER_SCARY)) }
        scope.launch { MyApplication.instance.listFont = activity.listFont(Constant.URL_FONT) }
        scope.launch { MyApplication.instance.stickerList = activity.listSticker(Constant.URL_STICKER) }
        scope.launch { MyApplication.instance.listCategory = activity.listCategory() }
    }
}
