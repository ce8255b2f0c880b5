/*
 * Returns the same fragment instance it was built with on every call.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
