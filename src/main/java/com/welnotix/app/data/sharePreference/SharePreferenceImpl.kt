/*
 * Implements ISharePreference over a private SharedPreferences file; the getter and setter both
 * read and write one property that is delegated to valueOf.
 */
package com.welnotix.app.data.sharePreference

import android.content.Context
import android.content.SharedPreferences
import com.welnotix.app.base.delegate.OwnerSharePreference
import com.welnotix.app.base.delegate.valueOf
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class SharePreferenceImpl @Inject constructor(
    @ApplicationContext context: Context
) : ISharePreference, OwnerSharePreference {

    /**
     * MODE_PRIVATE keeps the file readable by this app alone.
     */
    override val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.welnotix.app.data.sharePreference", Context.MODE_PRIVATE)

    private var onboardingShowedValue: Boolean by valueOf("ONBOARDING_SHOWED", false)

    override fun isOnboardingShowed(): Boolean = onboardingShowedValue

    /**
     * Assigning the property passes the value to the valueOf delegate, and the getter reads
     * through that same delegate.
     */
    override fun setOnboardingShowed(onboardingShowed: Boolean) {
        onboardingShowedValue = onboardingShowed
    }
}
