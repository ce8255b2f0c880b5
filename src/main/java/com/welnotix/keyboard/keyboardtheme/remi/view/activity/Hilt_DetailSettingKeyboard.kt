package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsActivity
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/**
 * Written by hand where Hilt would generate it (no annotation processor runs here): fills
 * DetailSettingKeyboard's @Inject fields through its checked-in MembersInjector from the application's
 * component before onCreate runs.
 */
abstract class Hilt_DetailSettingKeyboard<VB : ViewBinding> : AbsActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = MyApplication.instance.component
        val activity = this as DetailSettingKeyboard
        DetailSettingKeyboard_MembersInjector.injectThemeAppliedHelper(activity, component.themeAppliedHelper)
        DetailSettingKeyboard_MembersInjector.injectPremiumHelper(activity, component.premiumHelper)
        DetailSettingKeyboard_MembersInjector.injectApplovinController(activity, component.applovinController)
        super.onCreate(savedInstanceState)
    }
}
