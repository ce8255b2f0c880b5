/*
 * Includes ApplovinControllerModule, so installing this empty module contributes that module's
 * bindings.
 */
package com.welnotix.app.adslovin.ads;

@dagger.Module(
    includes = ApplovinControllerModule.class
)
public final class HiltWrapper_ApplovinControllerModule {
}
