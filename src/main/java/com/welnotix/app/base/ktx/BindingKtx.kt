/*
 * Looks up a string resource through the binding's root view.
 */
package com.welnotix.app.base.ktx

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

fun ViewBinding.getString(@StringRes stringRes: Int) = this.root.getString(stringRes)
