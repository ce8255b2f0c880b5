package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsFragment
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication

/**
 * Hilt's base of [HomeFragment], written by hand (no annotation processor runs): the fragment has no
 * injected fields; its HomeViewModel comes from the checked-in factory with the application's
 * singletons, so `by viewModels()` works as written.
 */
abstract class Hilt_HomeFragment<VB : ViewBinding>(layoutId: Int) : AbsFragment<VB>(layoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory {
            initializer { HomeViewModel_Factory.newInstance(MyApplication.instance.component.themeAppliedHelper) }
        }
}
