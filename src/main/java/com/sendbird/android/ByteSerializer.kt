/*
 * Base class that stores objects as Base64-encoded JSON bytes and reads them back; subclasses
 * supply only the JsonObject mapping.
 */
package com.sendbird.android

import com.sendbird.android.shadow.com.google.gson.JsonObject

internal abstract class ByteSerializer<T : Any> {

    /**
     * Null input or undecodable bytes give null.
     */
    fun deserialize(byteArray: ByteArray?): T? = byteArray?.let { decodeJsonObject(it) }?.let { fromJson(it) }

    abstract fun fromJson(jsonObject: JsonObject): T?

    fun serialize(instance: T) = encodeToBytes(toJson(instance))

    abstract fun toJson(instance: T): JsonObject
}
