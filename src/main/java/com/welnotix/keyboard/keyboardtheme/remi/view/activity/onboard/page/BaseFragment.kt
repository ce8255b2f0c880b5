/*
 * Injects the ad controller into OnboardNativeFullFragment from the application's component when
 * it attaches, before the base fragment's own attach runs.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsFragment
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/** Stands where Hilt's generated base of OnboardNativeFullFragment goes: injects its fields on attach. */
abstract class BaseFragment<VB : ViewBinding>(layoutId: Int) : AbsFragment<VB>(layoutId) {

    override fun onAttach(context: Context) {
        // The cast throws a ClassCastException if any other fragment extends this base.
        OnboardNativeFullFragment_MembersInjector.injectApplovinController(
            this as OnboardNativeFullFragment, MyApplication.instance.component.applovinController
        )
        super.onAttach(context)
    }
}
