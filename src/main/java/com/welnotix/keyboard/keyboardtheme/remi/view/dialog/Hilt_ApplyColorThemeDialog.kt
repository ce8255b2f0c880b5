/*
 * Base dialog fragment that fills ApplyColorThemeDialog's ads controller and premium helper in
 * onAttach. It takes both from the component on MyApplication.instance, so they are set before
 * later lifecycle callbacks run.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsDialogFragment
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/** Hilt's base of [ApplyColorThemeDialog], written by hand: injects its fields from the application's component. */
abstract class Hilt_ApplyColorThemeDialog<VB : ViewBinding>(layoutId: Int) : AbsDialogFragment<VB>(layoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = MyApplication.instance.component
        // The cast ties this base to ApplyColorThemeDialog; any other subclass fails here with a
        // ClassCastException.
        ApplyColorThemeDialog_MembersInjector.injectApplovinController(this as ApplyColorThemeDialog, component.applovinController)
        ApplyColorThemeDialog_MembersInjector.injectPremiumHelper(this, component.premiumHelper)
    }
}
