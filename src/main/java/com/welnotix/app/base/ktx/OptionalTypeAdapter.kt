/*
 * Gson adapter pair for java.util.Optional: serialize hands a present value to the context, and
 * deserialize parses using the Optional's own type argument.
 */
package com.welnotix.app.base.ktx

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Optional

// Gson: an Optional is written as its value, or null when empty.
class OptionalTypeAdapter : JsonSerializer<Optional<*>>, JsonDeserializer<Optional<*>> {
    override fun serialize(src: Optional<*>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        if (src.isPresent) context.serialize(src.get()) else JsonNull.INSTANCE

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Optional<*> {
        if (json.isJsonNull) return Optional.empty<Any>()
        // For Optional<String>, the first type argument (String) drives parsing; a raw Optional
        // falls back to Object.
        val valueType = (typeOfT as? ParameterizedType)?.actualTypeArguments?.first() ?: Any::class.java
        // ofNullable turns a null parse result into an empty Optional.
        return Optional.ofNullable(context.deserialize<Any>(json, valueType))
    }
}
