/*
 * Null-safe string checks and defaults, in which null always counts as empty and as blank.
 */
package com.veltevik.tmoncommon.util

object TmonStringUtils {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !isEmpty(s)

    @JvmStatic
    fun isNotBlank(s: CharSequence?): Boolean = s != null && s.isNotBlank()

    /**
     * Also true when called with no arguments, since none of zero items is empty.
     */
    @JvmStatic
    fun isNoneEmpty(vararg s: CharSequence?): Boolean = s.none { isEmpty(it) }

    @JvmStatic
    fun defaultString(s: String?): String = s ?: ""

    @JvmStatic
    fun defaultString(s: String?, default: String): String = s ?: default

    /**
     * Whitespace-only text such as "  " also yields the default, which defaultString would return
     * as is.
     */
    @JvmStatic
    fun defaultIfBlank(s: String?, default: String): String = if (s == null || s.isBlank()) default else s

    @JvmStatic
    fun containsIgnoreCase(s: CharSequence?, search: CharSequence?): Boolean =
        s != null && search != null && s.contains(search, ignoreCase = true)
}
