package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsFragment
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/**
 * Base of this package's fragments that extend it directly (Hilt's Gradle-plugin form, as in
 * [LedFragment]): the library's AbsFragment contract, and the injection Hilt would generate, from the
 * application's component.
 */
abstract class BaseFragment<VB : ViewBinding>(layoutId: Int) : AbsFragment<VB>(layoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = MyApplication.instance.component
        if (this is LedFragment) {
            LedFragment_MembersInjector.injectThemeAppliedHelper(this, component.themeAppliedHelper)
            LedFragment_MembersInjector.injectPremiumHelper(this, component.premiumHelper)
        }
    }
}
