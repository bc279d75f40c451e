/*
 * Wraps five Volley API requests as RxJava Singles. Each method builds its API object inside
 * Single.create, attaches an OnResponseListener, then calls send with a string tag. The listener
 * completes the Single with one value taken from the response, or with an error when the response
 * or the error is null. Each Single subscribes on the io scheduler, and the methods share no
 * state. Because Single.create runs its block again for every subscriber, subscribing twice sends
 * two separate requests.
 */
package com.veltevik.subscription.repository

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.subscription.api.MySubscriptionCountApi
import com.veltevik.subscription.api.MySubscriptionListApi
import com.veltevik.subscription.api.SubscriptionBannerApi
import com.veltevik.subscription.api.SubscriptionGroupApi
import com.veltevik.subscription.api.SubscriptionListApi
import com.veltevik.subscription.data.MySubscriptionCountData
import com.veltevik.subscription.data.SubscriptionBannerData
import com.veltevik.subscription.data.SubscriptionGroupData
import com.veltevik.subscription.data.SubscriptionListData
import com.veltevik.subscription.data.SubscriptionListPagingData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class SubscriptionMainRepository {

    /**
     * 전체 구독서비스 목록 리스트
     */
    fun getAllSubscriptionList(mNo: String, catNo: String, page: String, size: String): Single<SubscriptionListPagingData.SubscriptionListPagingInfo> {
        // The Single emits only the paging info held in result.data, not the whole
        // SubscriptionListPagingData wrapper.
        return Single.create<SubscriptionListPagingData.SubscriptionListPagingInfo> { emitter ->
            val api = SubscriptionListApi(mNo, catNo, page, size)
            // The listener is registered before send() is called, so the callback is in place by
            // the time the request can answer.
            api.setOnResponseListener(object : OnResponseListener<SubscriptionListPagingData> {
                override fun onResponse(result: SubscriptionListPagingData?) {
                    if (result != null) {
                        emitter.onSuccess(result.data)
                    } else {
                        // A null body counts as a failure rather than a success with an empty
                        // value. tryOnError drops the error silently if the subscriber has already
                        // disposed, instead of routing it to the global RxJava error handler.
                        emitter.tryOnError(IllegalStateException("Cause: Empty SubscriptionList"))
                    }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    // A null VolleyError is replaced by a new VolleyError, so the Single still
                    // ends in an error instead of never terminating.
                    error?.let {
                        emitter.tryOnError(it)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            })
            // The string passed to send is used as the request tag.
            api.send("SubscriptionListApi")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 구독 서비스 배너 리스트
     */
    fun getBannerInfo(bannerType: String): Single<SubscriptionBannerData> {
        return Single.create<SubscriptionBannerData> { emitter ->
            val api = SubscriptionBannerApi(bannerType)
            api.setOnResponseListener(object: OnResponseListener<SubscriptionBannerData> {
                override fun onResponse(result: SubscriptionBannerData?) {
                    if (result != null) {
                        // Unlike the other methods, this one emits the whole
                        // SubscriptionBannerData object rather than a field of it.
                        emitter.onSuccess(result)
                    } else {
                        emitter.tryOnError(IllegalStateException("Cause: Empty SubscriptionBannerList"))
                    }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        emitter.tryOnError(it)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            })
            api.send("SubscriptionBannerApi")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 나의 구독 서비스 목록 리스트
     */
    fun getMyServiceListInfo(mNo: String): Single<List<SubscriptionListData.SubscriptionListInfo>> {
        return Single.create<List<SubscriptionListData.SubscriptionListInfo>> { emitter ->
            val api = MySubscriptionListApi(mNo)
            api.setOnResponseListener(object : OnResponseListener<SubscriptionListData> {
                override fun onResponse(result: SubscriptionListData?) {
                    if (result != null) {
                        // Emits the list in result.data, so callers receive the items without the
                        // response wrapper.
                        emitter.onSuccess(result.data)
                    } else {
                        emitter.tryOnError(IllegalStateException("Cause: Empty SubscriptionList"))
                    }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        emitter.tryOnError(it)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            })
            api.send("SubscriptionListApi")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 나의 구독 서비스 Count
     */
    fun getMySubscriptionCount(mNo: String): Single<Int> {
        return Single.create<Int> { emitter ->
            val api = MySubscriptionCountApi(mNo)
            api.setOnResponseListener(object : OnResponseListener<MySubscriptionCountData> {
                override fun onResponse(result: MySubscriptionCountData?) {
                    if (result != null) {
                        // Only the count field reaches the subscriber, as an Int.
                        emitter.onSuccess(result.count)
                    } else {
                        emitter.tryOnError(IllegalStateException("Cause: Empty MySubscriptionCount"))
                    }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        emitter.tryOnError(it)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            })
            api.send("MySubscriptionCountApi")
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 구독서비스 그룹 카테고리 리스트
     */
    fun getSubscriptionGrouping(): Single<List<SubscriptionGroupData.SubscriptionGroupInfo>> {
        // Takes no parameters, so every call requests the same group category list.
        return Single.create<List<SubscriptionGroupData.SubscriptionGroupInfo>> { emitter ->
            val api = SubscriptionGroupApi()
            api.setOnResponseListener(object: OnResponseListener<SubscriptionGroupData> {
                override fun onResponse(result: SubscriptionGroupData?) {
                    if (result != null) {
                        emitter.onSuccess(result.data)
                    } else {
                        emitter.tryOnError(IllegalStateException("Cause: Empty SubscriptionGroup"))
                    }
                }

                override fun onErrorResponse(error: VolleyError?) {
                    error?.let {
                        emitter.tryOnError(it)
                    } ?: emitter.tryOnError(VolleyError("VolleyError is Null"))
                }
            })
            api.send("SubscriptionGroupApi")
        }.subscribeOn(Schedulers.io())
    }
}
