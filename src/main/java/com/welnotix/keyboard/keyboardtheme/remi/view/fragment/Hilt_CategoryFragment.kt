/*
 * Base fragment that gives CategoryFragment its ads controller and applied-theme helper in
 * onAttach, from the component on MyApplication.instance, so both are set before
 * fragmentViewOnReady uses them.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsFragment
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/** Hilt's base of [CategoryFragment], written by hand: injects its fields from the application's component. */
abstract class Hilt_CategoryFragment<VB : ViewBinding>(layoutId: Int) : AbsFragment<VB>(layoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = MyApplication.instance.component
        // The cast restricts this base to CategoryFragment; any other subclass fails on attach.
        CategoryFragment_MembersInjector.injectApplovinController(this as CategoryFragment, component.applovinController)
        CategoryFragment_MembersInjector.injectThemeAppliedHelper(this, component.themeAppliedHelper)
    }
}
