/*
 * Resolves the deepest primary navigation fragment by recursing through nested child fragment
 * managers.
 */
package com.welnotix.app.base.ktx

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Fragment.findPrimaryFragment(): Fragment {
    // Returns this fragment when its child manager has no primary fragment.
    return childFragmentManager.primaryNavigationFragment?.findPrimaryFragment() ?: this
}

fun AppCompatActivity.findPrimaryFragment(): Fragment? {
    return supportFragmentManager.primaryNavigationFragment?.findPrimaryFragment()
}
