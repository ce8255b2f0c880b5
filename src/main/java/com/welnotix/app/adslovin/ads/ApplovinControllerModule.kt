/*
 * Binds ApplovinController to ApplovinControllerImpl in the singleton component, so every
 * injection site shares one controller instance.
 */
package com.welnotix.app.adslovin.ads

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface ApplovinControllerModule {

    @Binds
    @Singleton
    fun bindApplovinController(
        impl: ApplovinControllerImpl
    ): ApplovinController
}
