/*
 * Includes ApplovinHelperModule, so installing this empty module contributes that module's
 * bindings.
 */
package com.welnotix.app.adslovin.ads.helpers;

@dagger.Module(
    includes = ApplovinHelperModule.class
)
public final class HiltWrapper_ApplovinHelperModule {
}
