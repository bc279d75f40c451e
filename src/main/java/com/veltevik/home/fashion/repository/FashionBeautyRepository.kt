/*
 * Wraps one ReactiveApi that sends the fashion and beauty requests, and exposes its shared
 * liveDatas so a lifecycle owner can watch every response through one observer. Each send method
 * passes one or more Api objects to setApi, then calls sendApi with a SendType (FIRST, MAIN or
 * OPTION) and returns the CompositeDisposable for the caller to hold. currentGender is read when
 * each request object is built, so it has to be set before sending.
 */
package com.veltevik.home.fashion.repository

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.home.fashion.api.GetFashionBestApi
import com.veltevik.home.fashion.api.GetFashionCategoryShortcutApi
import com.veltevik.home.fashion.api.GetFashionItemGroupApi
import com.veltevik.home.fashion.api.GetFashionMdPicksApi
import com.veltevik.mytmon.data.Resource
import com.veltevik.preferences.Preferences
import io.reactivex.disposables.CompositeDisposable

class FashionBeautyRepository {
    private val reactiveApi = ReactiveApi()
    /**
     * Every request builder below reads this at send time, so changing it affects only requests
     * sent afterwards.
     */
    var currentGender = ""

    /**
     * Passes the check for the given send type straight through to the shared ReactiveApi.
     */
    fun isResponseAllError(sendType: ReactiveApi.SendType): Boolean {
        return reactiveApi.isResponseAllError(sendType)
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<*>>) {
        reactiveApi.liveDatas.observe(lifecycleOwner, observer)
    }

    fun remove(lifecycleOwner: LifecycleOwner) {
        reactiveApi.liveDatas.removeObservers(lifecycleOwner)
    }

// ====================================================================================
// ============================= Request Method =======================================

    // 패션 / 뷰티 best Tab Data Request
    fun sendFashionBeautyBestApi(catNum: String): CompositeDisposable {
        // Tagged FIRST and uses the category passed in, while the option batch takes its best
        // category from the saved last best tab number.
        return reactiveApi
            .setApi(GetFashionBestApi(currentGender, catNum))
            .sendApi(ReactiveApi.SendType.FIRST)
    }
    
    // 패션 / 뷰티 Main Data Request
    fun sendFashionBeautyMainApi(): CompositeDisposable {
        return reactiveApi
            .setApi(GetFashionItemGroupApi(currentGender))
            .sendApi(ReactiveApi.SendType.MAIN)
    }

    fun sendFashionBeautyOptionApi(): CompositeDisposable {
        // Three requests go out as one OPTION batch, and the best tab number is read from
        // Preferences at the moment of sending.
        return reactiveApi
            .setApi(
                GetFashionCategoryShortcutApi(currentGender),
                GetFashionBestApi(currentGender, Preferences.getFashionLastBestTabNo()),
                GetFashionMdPicksApi(currentGender)
            )
            .sendApi(ReactiveApi.SendType.OPTION)
    }

    /**
     * Passes through ReactiveApi's own round-trip check for the shared instance.
     */
    fun isAllRoundTripCompleted(): Boolean {
        return reactiveApi.isAllRoundTripCompleted()
    }


// ============================= Request Method =======================================
// ====================================================================================



}
