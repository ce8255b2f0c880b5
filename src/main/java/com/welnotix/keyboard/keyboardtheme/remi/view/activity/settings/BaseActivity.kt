package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsActivity
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/**
 * SettingActivity's Hilt base (what Hilt_SettingActivity would be; no annotation processor runs):
 * injects its fields from the application's component before onCreate.
 */
abstract class BaseActivity<VB : ViewBinding> : AbsActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = MyApplication.instance.component
        val activity = this as SettingActivity
        SettingActivity_MembersInjector.injectApplovinController(activity, component.applovinController)
        SettingActivity_MembersInjector.injectPremiumHelper(activity, component.premiumHelper)
        super.onCreate(savedInstanceState)
    }
}
