/*
 * Runs the splash screen: it starts Firebase, asks billing for a price, writes default theme
 * preferences once, and then either sends users whose keyboard is not the default to
 * ChooseKeyboardActivity or shows the logo and loads catalogue data when online. SplashViewModel
 * drives the rest. Its state flow feeds a progress collector, and its events either launch an
 * interstitial handler or open the next screen and finish this activity. onResume and onPause
 * report visibility to the view model. The internal list helpers parse JSON arrays read from URLs
 * into model lists with Gson.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.ktx.AntiAppOpenAds
import com.welnotix.app.base.ktx.launchCollect
import com.welnotix.app.base.ktx.launchCollectLatest
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivitySplashBinding
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.model.ImageModel
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemFont
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBilling
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.isDefaultKeyboard
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard.ChooseKeyboardActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.OnboardActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map

@AndroidEntryPoint
@AntiAppOpenAds
class SplashActivity : Base<ActivitySplashBinding>() {
    @Inject
    lateinit var applovinController: ApplovinController
    internal val viewModel by viewModels<SplashViewModel>()
    /**
     * Nullable because the MyBilling callback reads this field, and the field is only assigned
     * once the constructor returns.
     */
    private var myBilling: MyBilling? = null
    var i = 0
    override fun inflateBinding(): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater)


    /**
     * setDefaultTheme runs before the redirect check, so the default preferences are written even
     * when the activity finishes early.
     */
    override fun activityOnReady() {
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this)
        initBillingPrice()
        setDefaultTheme(this)

        // The early return also skips initHandleState and initHandleEvents, so no collectors are
        // started for this short-lived instance.
        if (!isDefaultKeyboard(this) && viewModel.stateValue.nextScreen == SplashState.NextScreen.Home) {
            startActivity(
                ChooseKeyboardActivity
                    .getIntent(this, true)
            )
            finish()
            return
        }

        initViews()
        if (Common.isNetworkConnected(this)) {
            initAppData()
        }
        initHandleState()
        initHandleEvents()


    }

    private fun initHandleEvents() {
        viewModel.eventFlow.launchCollect(this) { event ->
            when (event) {
                is SplashEvent.ShowInterstitial -> {
                    // Each ShowInterstitial event starts its own coroutine, so event collection is
                    // not blocked while it runs, and lifecycleScope cancels it when the activity
                    // is destroyed.
                    lifecycleScope.launch(block = ShowInterstitialEventHandler(this, event))
                }

                is SplashEvent.OnNext -> {
                    // Any nextScreen other than Onboarding opens MainActivity.
                    startActivity(
                        if (event.nextScreen == SplashState.NextScreen.Onboarding) OnboardActivity.getIntent(this)
                        else MainActivity.getIntent(this)
                    )
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    finish()
                }
            }
        }
    }

    private fun initHandleState() {
        lifecycleScope.launch(
            block = ProgressRepeatOnLifecycle(
                this, Lifecycle.State.STARTED, ProgressFlow(viewModel.stateFlow), this
            )
        )
        viewModel.stateFlow.map { it.nextScreen }.launchCollectLatest(this) { nextScreen ->
            when (nextScreen) {
                is SplashState.NextScreen.Home -> {}
                else -> {}
            }
        }
    }

    /**
     * Called only when Common.isNetworkConnected is true, so offline launches do not fetch the
     * catalogue here. The loader runs on Dispatchers.IO and receives this activity.
     */
    private fun initAppData() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO, CatalogueFeedsLoader(this@SplashActivity))
        }
    }

    private fun initViews() {
        // The placeholder image is shown until the logo drawable is loaded.
        Glide.with(this)
            .load(R.drawable.ic_logo_app)
            .placeholder(R.drawable.place_holder_image)
            .into(binding.imgIconApp)
        Glide.with(this)
            .load(R.drawable.background_splash)
            .into(binding.imgSplash)
    }

    private fun initBillingPrice() {
        val myApplication = application as MyApplication
        myBilling = MyBilling(
            this@SplashActivity,
            true
        ) {
            // The lookup is for the id_buy_theme SKU. Only a non-empty result overwrites
            // MyApplication.price, using the first item's price, or an empty string when that
            // price is null.
            myBilling?.getSkuList({ items ->
                if (items != null && items.isNotEmpty()) {
                    myApplication.price = items.firstOrNull()?.price.orEmpty()
                }
            }, getString(R.string.id_buy_theme))
        }
    }

    /**
     * Returns stickers with Dropbox links rewritten. On any exception it returns what was parsed
     * so far, so the list can be partial or empty.
     */
    internal fun listSticker(urlSticker: String): List<ItemSticker> {
        val list: MutableList<ItemSticker> = ArrayList()
        try {
            val jsonArray = JsonReader.readJsonFromUrl(urlSticker)
            for (i in 0 until jsonArray.length()) {
                val itemSticker =
                    Gson().fromJson(jsonArray[i].toString(), ItemSticker::class.java)
                // A JSON null element fails the !! check, and the catch then stops parsing, so
                // later elements are dropped too.
                list.add(itemSticker!!)
            }
            // Rewrite Dropbox share links to their direct-download host
            for (i in list.indices) {
                val sPreview = list[i].preview
                val sUrl = list[i].url
                val preview: String = if (sPreview.contains("https://www.dropbox.com")) {
                    "https://dl.dropboxusercontent.com" + sPreview.substring(23)
                } else {
                    sPreview
                }
                // url is nullable, so a null url stays null, while a non-null one has every
                // occurrence replaced.
                val url = sUrl?.replace("www.dropbox", "dl.dropboxusercontent")
                list[i].preview = preview
                list[i].url = url
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Same parse-and-catch pattern as listSticker, but without any link rewriting.
     */
    internal fun listFont(urlFont: String): List<ItemFont> {
        val list: MutableList<ItemFont> = ArrayList()
        try {
            val jsonArray = JsonReader.readJsonFromUrl(urlFont)
            for (i in 0 until jsonArray.length()) {
                val itemFont = Gson().fromJson(jsonArray[i].toString(), ItemFont::class.java)
                list.add(itemFont!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    fun setDefaultTheme(context: Context) {
        val sharedPreferences = SharePrefUtils.getDefaultSharedPreferences(context)
        val ed = sharedPreferences.edit()
        // The flag defaults to true, so the first launch writes the defaults. It turns false only
        // in the same apply as the theme values, so a failure leaves it true and the defaults are
        // retried on the next launch.
        if (sharedPreferences.getBoolean("isSetThemeDefault", true)) {
            try {
                // A null result from getOfflineThemeColor, or an empty list at the [0] below,
                // throws. Nothing is written in that case.
                val setThemeDefault = Common.getOfflineThemeColor(context)!!
                val itemThemeDefault = setThemeDefault[0]
                val strItemThemeDefault = Gson().toJson(itemThemeDefault)
                ed.putString(Constant.ITEM_THEME_COLOR, strItemThemeDefault)
                ed.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR)
                ed.putString(Constant.LIST_ITEM_THEME_COLOR, Gson().toJson(setThemeDefault))
                val setThemeLedDefault = Common.getOfflineThemeLed(context)
                ed.putString(Constant.LIST_ITEM_THEME_LED, Gson().toJson(setThemeLedDefault))
                ed.putBoolean("isSetThemeDefault", false)
                // These keyboard size preferences are set only in this first-time block, never on
                // later launches.
                ed.putFloat("pref_keyboard_height_scale", 0.85f)
                ed.putBoolean("pref_resize_keyboard", true)
                // apply commits the edits in memory at once and writes them to disk in the
                // background.
                ed.apply()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so the view model sees true only while the activity is resumed.
        viewModel.dispatch(SplashAction.OnView(true))
    }

    override fun onPause() {
        super.onPause()
        viewModel.dispatch(SplashAction.OnView(false))
    }

    internal fun imageModelList(url: String): List<ImageModel> {
        val list: MutableList<ImageModel> = ArrayList()
        try {
            val jsonArray = JsonReader.readJsonFromUrl(url)
            for (i in 0 until jsonArray.length()) {
                val imageModel =
                    Gson().fromJson(jsonArray[i].toString(), ImageModel::class.java)
                list.add(imageModel!!)
            }

            for (i in list.indices) {
                list[i].url = list[i].url.replace("www.dropbox", "dl.dropboxusercontent")
                list[i].thumb = list[i].thumb.replace("www.dropbox", "dl.dropboxusercontent")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Reads from the fixed Constant.URL_THEME address and returns an empty or partial list on
     * failure, like the other list helpers.
     */
    internal fun listCategory(): List<Category> {
        val list: MutableList<Category> = ArrayList()
        try {
            val jsonArray = JsonReader.readJsonFromUrl(Constant.URL_THEME)
            for (i in 0 until jsonArray.length()) {
                val item = Gson().fromJson(jsonArray[i].toString(), Category::class.java)
                list.add(item!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }
}
