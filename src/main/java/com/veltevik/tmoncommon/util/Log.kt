/*
 * Wraps android.util.Log so that each call does nothing while DEBUG is false. A null tag falls
 * back to TAG, and a null message is logged as the text "null".
 */
package com.veltevik.tmoncommon.util

/**
 * The app's log: android.util.Log under one tag, on while DEBUG is set.
 */
object Log {
    @JvmField
    var DEBUG = true

    @JvmField
    val TAG = "TMON"

    @JvmStatic
    fun isDebugMode(): Boolean = DEBUG

    /**
     * For a Class it takes that class's simple name, otherwise the object's own class, so
     * makeTag(Foo::class.java) and makeTag(aFoo) both give "TMON_Foo".
     */
    @JvmStatic
    fun makeTag(obj: Any): String = TAG + "_" + (if (obj is Class<*>) obj.simpleName else obj.javaClass.simpleName)

    @JvmStatic
    fun d(msg: String?) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        if (DEBUG) android.util.Log.d(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun dWithStackTrace(msg: String?) {
        // The new Throwable is never thrown; it only supplies the current call stack to the log
        // line.
        if (DEBUG) android.util.Log.d(TAG, msg.toString(), Throwable())
    }

    @JvmStatic
    fun i(msg: String?) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        if (DEBUG) android.util.Log.i(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun v(msg: String?) = v(TAG, msg)

    @JvmStatic
    fun v(tag: String?, msg: String?) {
        if (DEBUG) android.util.Log.v(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun w(msg: String?) = w(TAG, msg)

    @JvmStatic
    fun w(tag: String?, msg: String?) {
        if (DEBUG) android.util.Log.w(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun e(msg: String?) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        if (DEBUG) android.util.Log.e(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, t: Throwable?) {
        if (DEBUG) android.util.Log.e(tag ?: TAG, msg.toString(), t)
    }

    @JvmStatic
    fun e(t: Throwable?) {
        // With a null throwable the message is the text "null".
        if (DEBUG) android.util.Log.e(TAG, t?.message.toString(), t)
    }

    @JvmStatic
    fun print(tag: String?, obj: Any?) {
        if (!DEBUG) return
        if (obj is android.content.Intent) {
            d(tag, "intent: $obj")
            // Each extra goes on its own line after the intent's line; an intent without extras
            // logs only that first line.
            obj.extras?.let { extras -> extras.keySet().forEach { d(tag, "  $it = ${extras.get(it)}") } }
        } else {
            d(tag, obj.toString())
        }
    }

    @JvmStatic
    fun line(count: Int, tag: String?) {
        // A count of 2 gives 40 dashes, a count of 0 an empty message, and a negative count makes
        // repeat throw.
        if (DEBUG) d(tag, "-".repeat(20 * count))
    }
}
