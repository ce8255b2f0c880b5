package com.welnotix.keyboard.keyboardtheme.remi.base

import androidx.viewbinding.ViewBinding
import com.welnotix.app.base.abs.AbsActivity

/** Base of the app's plain (not injected) screens: the library's AbsActivity contract. */
abstract class BaseActivity<VB : ViewBinding> : AbsActivity<VB>()
