package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsActivity
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/**
 * Hilt's generated base of OnboardActivity, written by hand (no annotation processor runs): injects
 * its fields from the application's component and makes its view models through their factories.
 */
abstract class Hilt_OnboardActivity<VB : ViewBinding> : AbsActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = MyApplication.instance.component
        OnboardActivity_MembersInjector.injectISharePreference(this as OnboardActivity, component.iSharePreference)
        OnboardActivity_MembersInjector.injectApplovinController(this, component.applovinController)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            val component = MyApplication.instance.component
            initializer { OnboardViewModel_Factory.newInstance(component.applovinController) }
        }
}
