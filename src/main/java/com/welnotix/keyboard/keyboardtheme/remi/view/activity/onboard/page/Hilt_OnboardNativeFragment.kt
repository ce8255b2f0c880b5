/*
 * Fills OnboardNativeFragment's ad controller from the application-wide component at attach time,
 * so the field is set before any later lifecycle callback reads it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsFragment
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/** Hilt's generated base of OnboardNativeFragment, written by hand: injects its fields on attach. */
abstract class Hilt_OnboardNativeFragment<VB : ViewBinding>(layoutId: Int) : AbsFragment<VB>(layoutId) {

    override fun onAttach(context: Context) {
        OnboardNativeFragment_MembersInjector.injectApplovinController(
            this as OnboardNativeFragment, MyApplication.instance.component.applovinController
        )
        // Injection comes first so the field is already set when the base attach runs.
        super.onAttach(context)
    }
}
