/*
 * Turns five kinds of network request into one observable stream of request states. Each send
 * method first sets a LOADING Resource on one of four private LiveData holders and then fires its
 * API call. The matching inner listener posts either ERROR or SUCCESS back to that same holder.
 * All four holders feed into mediatorLiveData, so one observer sees the latest state of whichever
 * request changed last. It tells them apart by the class argument passed to Resource.
 */
package com.veltevik.wishlist.data

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.volley.VolleyError
import com.veltevik.api.wishList.GetForYouDeepLearningApi
import com.veltevik.api.wishList.GetForYouSPDealsWithDibsInfoApi
import com.veltevik.api.wishList.GetForYouWBDealsWithDibsInfoApi
import com.veltevik.api.wishList.GetWishListForYouApi
import com.veltevik.api.wishList.PostForYouCategorySelectApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status

class ForYouViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Typed as Resource<*> because four result types share it; its sources are observed only while
     * it has an active observer.
     */
    val mediatorLiveData = MediatorLiveData<Resource<*>>()
    private val wishListForYouData : MutableLiveData<Resource<ForYouItems>> = MutableLiveData()
    /**
     * Written by both the special price and the week best requests, so their Resources carry the
     * same class and cannot be told apart by it.
     */
    private val dealsWithDibsData : MutableLiveData<Resource<DealsWithDibsInfo>> = MutableLiveData()
    private val categorySelectedData : MutableLiveData<Resource<ForYouCategorySelectedResponse>> = MutableLiveData()
    private val deepLearningData : MutableLiveData<Resource<DeepLearningInfo>> = MutableLiveData()

    /**
     * Created on first use and then reused for every wish list request, so overlapping calls all
     * report into the same holder.
     */
    val wishListForYouListener by lazy {
        WishListForYouResponseListener()
    }

    val dealWithDibsListener by lazy {
        DealWithDibsResponseListener()
    }

    val categorySelectedListener by lazy {
        CategorySelectedResponseListener()
    }

    val deepLearningListener by lazy {
        DeepLearningResponseListener()
    }

    init {
        // Each forwarder passes the value through unchanged, including null, so the mediator
        // always mirrors the most recent change among its sources.
        mediatorLiveData.addSource(wishListForYouData, object: Observer<Resource<ForYouItems>?> {
            override fun onChanged(t: Resource<ForYouItems>?) {
                mediatorLiveData.value = t
            }
        })
        mediatorLiveData.addSource(dealsWithDibsData, object: Observer<Resource<DealsWithDibsInfo>?> {
            override fun onChanged(t: Resource<DealsWithDibsInfo>?) {
                mediatorLiveData.value = t
            }
        })
        mediatorLiveData.addSource(categorySelectedData, object: Observer<Resource<ForYouCategorySelectedResponse>?> {
            override fun onChanged(t: Resource<ForYouCategorySelectedResponse>?) {
                mediatorLiveData.value = t
            }
        })
        mediatorLiveData.addSource(deepLearningData, object: Observer<Resource<DeepLearningInfo>?> {
            override fun onChanged(t: Resource<DeepLearningInfo>?) {
                mediatorLiveData.value = t
            }
        })
    }

    /**
     * Detaching the sources stops the mediator from holding observers on holders of a cleared view
     * model.
     */
    override fun onCleared() {
        super.onCleared()
        mediatorLiveData.removeSource(wishListForYouData)
        mediatorLiveData.removeSource(dealsWithDibsData)
        mediatorLiveData.removeSource(categorySelectedData)
        mediatorLiveData.removeSource(deepLearningData)
    }

    fun sendCategorySelectedApi(param: String) {
        // setValue must run on the main thread, so every send method must be called from it;
        // LOADING is set before send() so observers see it before any result.
        categorySelectedData.value = Resource(Status.LOADING, null, null, ForYouCategorySelectedResponse::class)

        PostForYouCategorySelectApi(param).apply {
            setOnResponseListener(categorySelectedListener)
        }.send()
    }

    fun sendDeepLearningDealApi(keyword: ForYouKeywordList) {
        deepLearningData.value = Resource(Status.LOADING, null, null, DeepLearningInfo::class)

        GetForYouDeepLearningApi(keyword).apply{
            setOnResponseListener(deepLearningListener)
        }.send()
    }

    /**
     * Shares dealsWithDibsData and dealWithDibsListener with sendWeekBestMoreDealApi; if both are
     * in flight, whichever response arrives last overwrites the other.
     */
    fun sendSpecialPriceMoreDealApi(categoryNo: String) {
        dealsWithDibsData.value = Resource(Status.LOADING, null, null, DealsWithDibsInfo::class)

        GetForYouSPDealsWithDibsInfoApi(categoryNo).apply{
            setOnResponseListener(dealWithDibsListener)
        }.send()
    }

    fun sendWeekBestMoreDealApi(categoryNo: String) {
        dealsWithDibsData.value = Resource(Status.LOADING, null, null, DealsWithDibsInfo::class)

        GetForYouWBDealsWithDibsInfoApi(categoryNo).apply {
            setOnResponseListener(dealWithDibsListener)
        }.send()
    }


    /**
     * cacheEnable is passed through to GetWishListForYouApi unchanged.
     */
    fun sendWishListForYouApi(cacheEnable : Boolean) {
        wishListForYouData.value = Resource(Status.LOADING, null, null, ForYouItems::class)
        GetWishListForYouApi(cacheEnable).apply {
            setOnResponseListener(wishListForYouListener)
        }.send()
    }

    /**
     * An inner class, so it writes straight into the enclosing view model's holder.
     */
    inner class WishListForYouResponseListener: OnResponseListener<ForYouItems> {
        override fun onErrorResponse(error: VolleyError?) {
            // postValue is used because the callback thread is not guaranteed; several posts
            // before the main thread runs collapse to the last one. A VolleyError with a null
            // message becomes ERROR with "Unknown".
            wishListForYouData.postValue(Resource(Status.ERROR, null, error?.message ?: "Unknown", ForYouItems::class))
        }

        override fun onResponse(result: ForYouItems?) {
            wishListForYouData.postValue(
                if (result?.data == null) {
                    Resource(Status.ERROR, null, "response is null", ForYouItems::class)
                } else {
                    Resource(Status.SUCCESS, result, null, ForYouItems::class)
                })
        }
    }

    inner class DealWithDibsResponseListener: OnResponseListener<DealsWithDibsInfo> {
        override fun onErrorResponse(error: VolleyError?) {
            dealsWithDibsData.postValue(Resource(Status.ERROR, null, error?.message ?: "Unknown", DealsWithDibsInfo::class))
        }

        override fun onResponse(result: DealsWithDibsInfo?) {
            dealsWithDibsData.postValue(
                if(result?.data == null) {
                    Resource(Status.ERROR, null, "response is null", DealsWithDibsInfo::class)
                } else {
                    Resource(Status.SUCCESS, result, null, DealsWithDibsInfo::class)
                })
        }
    }

    /**
     * Follows the same ERROR/SUCCESS rules as WishListForYouResponseListener, writing to
     * categorySelectedData.
     */
    inner class CategorySelectedResponseListener: OnResponseListener<ForYouCategorySelectedResponse> {
        override fun onErrorResponse(error: VolleyError?) {
            categorySelectedData.postValue(Resource(Status.ERROR, null, error?.message ?: "Unknown", ForYouCategorySelectedResponse::class))
        }

        override fun onResponse(result: ForYouCategorySelectedResponse?) {
            categorySelectedData.postValue(
                if(result?.data == null) {
                    Resource(Status.ERROR, null, "response is null", ForYouCategorySelectedResponse::class)
                } else {
                    Resource(Status.SUCCESS, result, null, ForYouCategorySelectedResponse::class)
                })
        }
    }

    /**
     * Follows the same rules, writing to deepLearningData, which only sendDeepLearningDealApi sets
     * to LOADING.
     */
    inner class DeepLearningResponseListener: OnResponseListener<DeepLearningInfo> {
        override fun onErrorResponse(error: VolleyError?) {
            deepLearningData.postValue(Resource(Status.ERROR, null, error?.message ?: "Unknown", DeepLearningInfo::class))
        }

        override fun onResponse(result: DeepLearningInfo?) {
            deepLearningData.postValue(
                if(result?.data == null) {
                    Resource(Status.ERROR, null, "response is null", DeepLearningInfo::class)
                } else {
                    Resource(Status.SUCCESS, result, null, DeepLearningInfo::class)
                })
        }
    }
}
