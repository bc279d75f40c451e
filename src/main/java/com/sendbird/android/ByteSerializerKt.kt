/*
 * Converts between JsonObject and Base64 bytes: encoding first writes the SDK version into the
 * object, and decoding logs and returns null on bad Base64 or bad JSON.
 */
@file:JvmName("ByteSerializerKt")

package com.sendbird.android

import android.util.Base64

import com.sendbird.android.log.Logger
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser
import com.sendbird.android.shadow.com.google.gson.JsonSyntaxException

import kotlin.text.Charsets

internal fun decodeJsonObject(byteArray: ByteArray): JsonObject? {
    return try {
        val data = Base64.decode(byteArray.copyOf(byteArray.size), Base64.DEFAULT)
        JsonParser().parse(String(data, Charsets.UTF_8)).asJsonObject
    } catch (e: IllegalArgumentException) {
        Logger.e(e)
        null
    } catch (e: JsonSyntaxException) {
        Logger.e(e)
        null
    }
}

internal fun encodeToBytes(jsonObject: JsonObject) =
        jsonObject.apply {
            // This changes the passed object itself, so the caller's instance also gains the
            // version property.
            addProperty("version", SendBird.getSDKVersion())
        }.toString().toByteArray(Charsets.UTF_8).let {
            // Base64.DEFAULT adds line breaks to the output, and decoding with the same flag
            // accepts them.
            Base64.encode(it, Base64.DEFAULT)
        }
