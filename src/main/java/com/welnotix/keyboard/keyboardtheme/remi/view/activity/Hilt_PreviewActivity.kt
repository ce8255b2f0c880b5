package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsActivity
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/** Hilt's base of [PreviewActivity], written by hand: injects its fields from the application's component. */
abstract class Hilt_PreviewActivity<VB : ViewBinding> : AbsActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        PreviewActivity_MembersInjector.injectThemeAppliedHelper(
            this as PreviewActivity, MyApplication.instance.component.themeAppliedHelper
        )
        super.onCreate(savedInstanceState)
    }
}
