/*
 * Reports, through ApplicationLog, a parsed response of a @ValueCheck class that has null fields.
 * A Builder gathers the parsed object and the request details, and build wraps them. validate does
 * nothing when there is no object, when the class lacks the annotation, or when no field is null.
 */
package com.veltevik.datavalidation

import com.veltevik.common.api.applicationlog.ApplicationLog
import com.veltevik.common.api.applicationlog.LogType
import java.lang.reflect.Modifier

/**
 * Checks a parsed response of a @ValueCheck type: every field the server left null is reported
 * with the call's URL, method, status and JSON through ApplicationLog.
 */
class ValueCheckManager private constructor(private val builder: Builder) {

    fun validate() {
        val data = builder.parseData ?: return
        if (!data.javaClass.isAnnotationPresent(ValueCheck::class.java)) return
        // Only the class's own declared fields are checked, not inherited ones. Static and
        // primitive fields are skipped, since a primitive can never be null, and each checked
        // field is made accessible so that private fields can be read.
        val missing = data.javaClass.declaredFields
            .filter { !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
            .filter { it.isAccessible = true; it.get(data) == null }
            .map { it.name }
        if (missing.isEmpty()) return
        ApplicationLog.Builder()
            .addLogType(LogType.WARNING)
            .addMessage("[API] missing values $missing in ${data.javaClass.simpleName}")
            .addDetailMessage("url : ${builder.apiUrl}\nhttp_method : ${builder.apiMethod}\nhttp_status_code : ${builder.statusCode}\njson : ${builder.jsonData}")
            .build().send()
    }

    class Builder {
        var parseData: Any? = null
        var jsonData: String? = null
        var apiUrl: String? = null
        var responseBody: ByteArray? = null
        var apiMethod: Int = 0
        var statusCode: Int = 0

        fun addParseData(data: Any?) = apply { parseData = data }
        fun addJsonData(json: String?) = apply { jsonData = json }
        fun addApiUrl(url: String?) = apply { apiUrl = url }
        fun addResponseBody(body: ByteArray?) = apply { responseBody = body }
        fun addApiMethod(method: Int) = apply { apiMethod = method }
        fun addStatusCode(code: Int) = apply { statusCode = code }
        fun build() = ValueCheckManager(this)
    }
}
