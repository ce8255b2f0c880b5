package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsActivity
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/**
 * Stands where Hilt's generated bases of this package's entry points would be (Hilt_CustomActivity,
 * Hilt_MoreWallpaperActivity; no annotation processor runs here): fills the @Inject fields through the
 * checked-in MembersInjector from the application's component before onCreate runs.
 */
abstract class BaseActivity<VB : ViewBinding> : AbsActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = MyApplication.instance.component
        if (this is CustomActivity) {
            CustomActivity_MembersInjector.injectPremiumHelper(this, component.premiumHelper)
            CustomActivity_MembersInjector.injectApplovinController(this, component.applovinController)
        }
        super.onCreate(savedInstanceState)
    }
}
