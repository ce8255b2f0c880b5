/*
 * Models typed remote-config entries: each key holds a name and a default, and value keys also
 * turn a fetched raw value back into an enum constant that implements RemoteValue.
 */
package com.welnotix.app.adslovin.ads.remote

sealed class RemoteKey<T>(open val key: String, open val default: T) {

    /**
     * For value keys this pairs the name with the unwrapped raw default, such as 10L for
     * DEMO_LONG_VALUE, not with the enum constant.
     */
    val keyAndDefault get() = key to default

    open class BooleanKey(
        override val key: String,
        override val default: Boolean
    ) : RemoteKey<Boolean>(key, default)

    sealed class ValueKey<D, V : RemoteValue<D>>(
        override val key: String,
        open val defaultValue: V,
        open val valueClass: Class<V>
    ) : RemoteKey<D>(key, defaultValue.value) {
        // Falls back to the default value when the class is not an enum or no constant matches
        fun matchEnumByValue(content: D): V {
            return runCatching {
                // asSubclass throws for a non-enum class, and runCatching turns that into null;
                // otherwise the first constant whose value equals content wins, so a LongKey over
                // DemoLongValue given 100 yields DEMO_LONG_VALUE_2.
                valueClass.asSubclass(Enum::class.java).enumConstants
                    ?.filterIsInstance(valueClass)
                    ?.firstOrNull { it.value == content }
            }.getOrNull() ?: defaultValue
        }
    }

    open class LongKey<V : RemoteValue<Long>>(
        override val key: String, override val defaultValue: V,
        override val valueClass: Class<V>
    ) : ValueKey<Long, V>(key, defaultValue, valueClass)

    open class StringKey<V : RemoteValue<String>>(
        override val key: String, override val defaultValue: V,
        override val valueClass: Class<V>
    ) : ValueKey<String, V>(key, defaultValue, valueClass)

}
