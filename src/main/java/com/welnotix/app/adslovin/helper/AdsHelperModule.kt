/*
 * Hilt module installed in the singleton component that binds ActivitiesStateHelperImpl as the
 * single shared ActivitiesStateHelper for the whole app.
 */
package com.welnotix.app.adslovin.helper

import com.welnotix.app.adslovin.helper.activities.ActivitiesStateHelper
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateHelperImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface AdsHelperModule {
    @Binds
    @Singleton
    fun bindActivitiesStateHelper(impl: ActivitiesStateHelperImpl): ActivitiesStateHelper
}
