/*
 * Base dialog fragment that sets ApplyThemeDialog's premium helper, applied-theme helper and ads
 * controller in onAttach from the component on MyApplication.instance, so all three are ready for
 * later lifecycle callbacks.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsDialogFragment
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/** Hilt's base of [ApplyThemeDialog], written by hand: injects its fields from the application's component. */
abstract class Hilt_ApplyThemeDialog<VB : ViewBinding>(layoutId: Int) : AbsDialogFragment<VB>(layoutId) {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = MyApplication.instance.component
        // The cast here ties this base to ApplyThemeDialog; another subclass throws a
        // ClassCastException on attach.
        ApplyThemeDialog_MembersInjector.injectPremiumHelper(this as ApplyThemeDialog, component.premiumHelper)
        ApplyThemeDialog_MembersInjector.injectThemeAppliedHelper(this, component.themeAppliedHelper)
        ApplyThemeDialog_MembersInjector.injectApplovinController(this, component.applovinController)
    }
}
