package com.welnotix.app.adslovin.ads

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface ApplovinControllerModule {

    @Binds
    @Singleton
    fun bindApplovinController(
        impl: ApplovinControllerImpl
    ): ApplovinController
}
