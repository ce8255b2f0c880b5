/*
 * Base fragment that sets ColorFragment's applied-theme helper and premium helper in onAttach from
 * the component on MyApplication.instance, so both exist before later lifecycle callbacks.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsFragment
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/** Hilt's base of [ColorFragment], written by hand: injects its fields from the application's component. */
abstract class Hilt_ColorFragment<VB : ViewBinding>(layoutId: Int) : AbsFragment<VB>(layoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = MyApplication.instance.component
        // The cast makes ColorFragment the only subclass that can attach without a
        // ClassCastException.
        ColorFragment_MembersInjector.injectThemeAppliedHelper(this as ColorFragment, component.themeAppliedHelper)
        ColorFragment_MembersInjector.injectPremiumHelper(this, component.premiumHelper)
    }
}
