/*
 * Turns the callback-based subscription list API into an RxJava Single. Each subscription builds
 * and sends a new request on the io scheduler. The response listener then completes the emitter
 * with the data list or with an error.
 */
package com.veltevik.mytmon.subscription

import com.android.volley.VolleyError
import com.veltevik.common.api.base.OnResponseListener
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

class MySubsRepository {

    /**
     * A null error becomes a VolleyError, and a null result becomes an IllegalStateException.
     * tryOnError does not throw if the subscriber has already disposed.
     */
    private fun fetchMytmonSubsList(
        mNo: String,
        emitter: SingleEmitter<List<MytmonSubscriptionListData.SubscriptionInfo>>
    ) = MytmonSubscriptionListApi(mNo).apply {
        this.setOnResponseListener(object : OnResponseListener<MytmonSubscriptionListData> {
            override fun onErrorResponse(error: VolleyError?) {
                error?.let {
                    emitter.tryOnError(error)
                } ?: emitter.tryOnError(VolleyError("VolleyError is Null"))
            }

            override fun onResponse(result: MytmonSubscriptionListData?) {
                result?.let { subscriptionList ->
                    emitter.onSuccess(subscriptionList.data)
                } ?: emitter.tryOnError(IllegalStateException("Cause: Empty MySubscriptionList"))
            }
        })
        // The listener is set before send, so the response is delivered to this emitter.
        send("MytmonSubscriptionListApi")
    }

    /**
     * The Single is cold, so every subscribe sends another request.
     */
    fun getMytmonSubsList(mNo: String): Single<List<MytmonSubscriptionListData.SubscriptionInfo>> {
        return Single.create<List<MytmonSubscriptionListData.SubscriptionInfo>> {
            fetchMytmonSubsList(mNo, it)
        }.subscribeOn(Schedulers.io())
    }
}
