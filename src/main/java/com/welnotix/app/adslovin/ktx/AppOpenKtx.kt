/*
 * Decides whether an App Open ad may be shown over an activity, using the known ad activity
 * classes and the AntiAppOpenAds and ParentActivity class annotations. For a ParentActivity, the
 * decision also follows the chain of primary navigation fragments down to the deepest one.
 */
package com.welnotix.app.adslovin.ktx

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinWebViewActivity
import com.google.android.gms.ads.AdActivity

/**
 * Recursively follows primaryNavigationFragment and returns the deepest one; it returns the
 * receiver itself when it has no such child.
 */
fun Fragment.findChildFragment(): Fragment? {
    var findFragment: Fragment? = this
    // 有可能有多层的fragment 只对层级向下查找
    childFragmentManager
        .primaryNavigationFragment
        ?.also {
            val childFragment = it.findChildFragment()
            if (childFragment != null) {
                findFragment = childFragment
            }
        }
    return findFragment
}

/**
 * Checks only the receiver's own runtime class for the annotation.
 */
fun Any.isAntiAppOpenAds(): Boolean {
    this::class.java.also {
        if (it.getAnnotation(AntiAppOpenAds::class.java) != null) {
            return true
        }
    }
    return false
}

fun Any.isParentActivity(): Boolean {
    this::class.java.also {
        if (it.getAnnotation(ParentActivity::class.java) != null) {
            return true
        }
    }
    return false
}

/**
 * 子 Fragment is isAntiAppOpenAds
 */
fun Activity.childFragmentIsAntiOpenAds(): Boolean {
    // False when the activity is not a FragmentActivity or has no primary navigation fragment.
    return (this as? FragmentActivity)
        ?.supportFragmentManager
        ?.primaryNavigationFragment
        ?.findChildFragment()
        ?.isAntiAppOpenAds() == true
}

fun Activity.isAdActivity(): Boolean {
    return this is AdActivity
            || this is AppLovinFullscreenActivity
            || this is AppLovinWebViewActivity
}

/**
 * Example: a ParentActivity whose deepest primary fragment is annotated AntiAppOpenAds yields
 * false; without ParentActivity, fragments are ignored.
 */
val Activity.canShowOpenAds: Boolean
    get() = !isAdActivity() && !isAntiAppOpenAds() && (!isParentActivity() || !childFragmentIsAntiOpenAds())
