package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsActivity
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/**
 * Hilt's generated base of MainActivity, written by hand (no annotation processor runs): injects its
 * fields from the application's component and makes its view models through their factories.
 */
abstract class Hilt_MainActivity<VB : ViewBinding> : AbsActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        MainActivity_MembersInjector.injectApplovinController(
            this as MainActivity, MyApplication.instance.component.applovinController
        )
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            val component = MyApplication.instance.component
            initializer { MainViewModel_Factory.newInstance(component.premiumHelper) }
        }
}
