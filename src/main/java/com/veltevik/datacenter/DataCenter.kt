/*
 * Loads four pieces of start-up data on demand and keeps each result for the life of the process.
 * subscribeOnce zips one Single per key. load returns a kept value at once, or else shares one
 * in-flight request per key, so concurrent callers do not send duplicate calls. request wraps the
 * key's API in a Single and rejects empty results. It applies side effects through accept on
 * success or fail on error. The value lands in loaded, and the in-flight entry is removed when the
 * request ends.
 */
package com.veltevik.datacenter

import com.android.volley.VolleyError
import com.veltevik.Tmon
import com.veltevik.TmonApp
import com.veltevik.api.GetAutoLoginApi
import com.veltevik.api.GetCategoriesApi
import com.veltevik.api.GetHomeTabsApi
import com.veltevik.api.PostNewsApi
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.login.data.LoginResponse
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.CategorySet
import com.veltevik.type.HomeTabs
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.ConcurrentHashMap

/**
 * The data every screen needs once the app has started: categories, home tabs, the start-up news
 * and the auto-login. Each is requested once, on the first subscribeOnce that names it, and kept;
 * get() returns it once loaded. A failed category or home-tab load opens the data error page.
 */
object DataCenter {
    enum class REQUISITE_DATA {
        CATEGORY, HOME_TABS, NEWS, AUTO_LOGIN
    }

    /**
     * loaded is read by get without a lock, so it is a concurrent map; loading is only touched
     * inside synchronized(loading).
     */
    private val loaded = ConcurrentHashMap<REQUISITE_DATA, Any>()
    private val loading = HashMap<REQUISITE_DATA, Single<Any>>()

    @JvmStatic
    @JvmName("get")
    fun get(key: REQUISITE_DATA): Any? = loaded[key]

    @Suppress("UNCHECKED_CAST")
    @JvmName("getTyped")
    fun <T> get(key: REQUISITE_DATA): T? = loaded[key] as T?

    /**
     * Calls onSuccess once, on the main thread, with the values of keys in their order when all
     * have loaded, or onError with the first failure.
     */
    @JvmStatic
    fun subscribeOnce(onSuccess: Consumer<in List<Any>>, onError: Consumer<in Throwable>, vararg keys: REQUISITE_DATA): Disposable =
        Single.zip(keys.map { load(it) }) { values -> values.toList() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onSuccess, onError)

    private fun load(key: REQUISITE_DATA): Single<Any> = synchronized(loading) {
        // A loaded value returns at once as Single.just, so a key is requested again only while it
        // has not yet loaded, as after a failure.
        loaded[key]?.let { return Single.just(it) }
        // cache() lets every subscriber of the same in-flight Single share one request and its
        // outcome. doFinally drops the entry on success or failure, so a later load after a
        // failure builds a fresh request.
        loading.getOrPut(key) {
            request(key)
                .doOnSuccess { loaded[key] = it }
                .doFinally { synchronized(loading) { loading.remove(key) } }
                .cache()
        }
    }

    private fun request(key: REQUISITE_DATA): Single<Any> = Single.create { emitter ->
        val api: AbsApi<*> = when (key) {
            REQUISITE_DATA.CATEGORY -> GetCategoriesApi()
            REQUISITE_DATA.HOME_TABS -> GetHomeTabsApi()
            REQUISITE_DATA.NEWS -> PostNewsApi()
            REQUISITE_DATA.AUTO_LOGIN -> GetAutoLoginApi(UserPreference.getUserId(), UserPreference.getPassword())
        }
        @Suppress("UNCHECKED_CAST")
        (api as AbsApi<Any?>).setOnResponseListener(object : OnResponseListener<Any?> {
            override fun onResponse(response: Any?) {
                // An empty category set or empty home tabs counts as a failure and takes the same
                // path as a network error, such as opening the data error page.
                if (isEmpty(response)) {
                    fail(key, VolleyError("$key is empty"))
                } else {
                    // accept runs before the Single emits, so the category tree or the login is in
                    // place by the time subscribers' onSuccess runs.
                    accept(key, response!!)
                    emitter.onSuccess(response)
                }
            }

            override fun onErrorResponse(error: VolleyError?) {
                fail(key, error ?: VolleyError("$key failed"))
            }

            private fun fail(key: REQUISITE_DATA, error: VolleyError) {
                Log.e("DataCenter", "$key : $error")
                when (key) {
                    REQUISITE_DATA.CATEGORY -> Tmon.openCategoryDataErrorPage(TmonApp.getApp())
                    REQUISITE_DATA.HOME_TABS -> Tmon.openHomeDataErrorPage(TmonApp.getApp())
                    REQUISITE_DATA.AUTO_LOGIN -> {
                        UserPreference.logout()
                        BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGOUT.code))
                    }
                    else -> {}
                }
                // tryOnError does not pass the error to RxJava's global error handler when the
                // emitter is already disposed, as happens once every subscriber has gone.
                emitter.tryOnError(error)
            }
        })
        api.send()
    }

    private fun isEmpty(response: Any?): Boolean = response == null ||
            (response is CategorySet && response.isCategoriesEmpty) ||
            (response is HomeTabs && response.empty())

    /** What a loaded value changes beyond DataCenter: the current category tree, the login. */
    private fun accept(key: REQUISITE_DATA, response: Any) {
        when (key) {
            REQUISITE_DATA.CATEGORY -> CategorySet.set(response as CategorySet)
            REQUISITE_DATA.AUTO_LOGIN -> {
                UserPreference.login(UserPreference.getUserId(), response as LoginResponse, true)
                BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.LOGIN.code, response))
            }
            else -> {}
        }
    }
}
