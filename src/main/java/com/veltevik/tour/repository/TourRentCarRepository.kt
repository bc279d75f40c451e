package com.veltevik.tour.repository

import androidx.lifecycle.MutableLiveData
import com.android.volley.VolleyError
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.home.best.api.HomeBestDealListApi
import com.veltevik.home.best.data.model.BestDeal
import com.veltevik.home.best.view.BestSubTabView
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tour.api.PostTourRentCarListApi
import com.veltevik.tour.api.TourRentCarCategoryApi
import com.veltevik.tour.type.TourRentCarBody
import com.veltevik.tour.type.TourRentCarCategoryData
import com.veltevik.tour.type.TourRentCarDealData
import kotlin.reflect.KClass

/**
 * The rent car home's three loads (its category, the car deals of a search, the category's best
 * deals), each posted as a Resource of its own kind on its own LiveData.
 */
class TourRentCarRepository {
    val rentCarCategoryLiveData = MutableLiveData<Resource<*>>()
    val rentCarDealListLiveData = MutableLiveData<Resource<*>>()
    val bestDealListLiveData = MutableLiveData<Resource<*>>()

    fun getRentCarCategory() {
        send(TourRentCarCategoryApi(), rentCarCategoryLiveData, TourRentCarCategoryData::class)
    }

    fun getRentCarDealList(body: TourRentCarBody) {
        send(PostTourRentCarListApi(body), rentCarDealListLiveData, TourRentCarDealData::class)
    }

    fun getBestDealList(categoryNo: Long, tabName: BestSubTabView.TabName) {
        send(HomeBestDealListApi(categoryNo, tabName), bestDealListLiveData, BestDeal::class)
    }

    /** A lost connection posts the "network" error, any other failure the "server" one. */
    private fun <T> send(api: AbsApi<T>, liveData: MutableLiveData<Resource<*>>, type: KClass<*>) {
        liveData.value = Resource<T>(Status.LOADING, type = type)
        api.setOnResponseListener(object : OnResponseListener<T> {
            override fun onResponse(response: T) {
                liveData.postValue(Resource(Status.SUCCESS, response, null, type))
            }

            override fun onErrorResponse(error: VolleyError?) {
                val kind = if (error?.cause is NetworkDisconnectedError) "network" else "server"
                liveData.postValue(Resource<T>(Status.ERROR, null, kind, type))
            }
        })
        api.send(this)
    }
}
