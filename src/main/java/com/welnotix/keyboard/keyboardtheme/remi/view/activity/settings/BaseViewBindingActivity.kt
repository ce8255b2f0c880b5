package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsActivity
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/**
 * SettingEffectActivity's Hilt base (what Hilt_SettingEffectActivity would be; no annotation
 * processor runs): injects its fields from the application's component before onCreate.
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : AbsActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        SettingEffectActivity_MembersInjector.injectPremiumHelper(
            this as SettingEffectActivity,
            MyApplication.instance.component.premiumHelper
        )
        super.onCreate(savedInstanceState)
    }
}
