/*
 * An empty Dagger module whose only role is to include AdsHelperModule.
 */
package com.welnotix.app.adslovin.helper;

@dagger.Module(
    includes = AdsHelperModule.class
)
public final class HiltWrapper_AdsHelperModule {
}
