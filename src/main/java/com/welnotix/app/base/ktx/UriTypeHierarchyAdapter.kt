/*
 * Gson adapter pair for android.net.Uri: serialize writes toString() as a JSON string, and
 * deserialize reads the element's string back through Uri.parse, so values round-trip as text.
 */
package com.welnotix.app.base.ktx

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

// Gson: a Uri is written as its string.
class UriTypeHierarchyAdapter : JsonSerializer<Uri>, JsonDeserializer<Uri> {
    override fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())

    /**
     * Uri.parse does no validation, so any string yields a Uri.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Uri =
        Uri.parse(json.asString)
}
