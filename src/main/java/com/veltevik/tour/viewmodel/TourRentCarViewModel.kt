/*
 * Merges the rent car category, rent car deal list and best deal list LiveData from
 * TourRentCarRepository into one MediatorLiveData. Each source forwards its Resource unchanged, so
 * the observer sees whichever emitted last. Outside code stores the loaded results in
 * rentCarCategory, dealData and bestData. addDeals then builds dataSet from them, and
 * getBestDealList needs rentCarCategory to be set first.
 */
package com.veltevik.tour.viewmodel

import android.view.View

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.home.best.data.model.BestDeal
import com.veltevik.home.best.view.BestSubTabView
import com.veltevik.mytmon.data.Resource
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tour.data.dataset.TourDealListDataSet
import com.veltevik.tour.repository.TourRentCarRepository
import com.veltevik.tour.type.TourHomeBanner
import com.veltevik.tour.type.TourRentCarBody
import com.veltevik.tour.type.TourRentCarCategoryData
import com.veltevik.tour.type.TourRentCarDealData

class TourRentCarViewModel : ViewModel() {
    private val repository = TourRentCarRepository()
    val dataSet = TourDealListDataSet()

    var rentCarCategory: TourRentCarCategoryData.Content? = null
    var dealData: TourRentCarDealData? = null
    var bestData: BestDeal.BestDealData? = null


    private val tourRentCarLiveData = MediatorLiveData<Resource<*>>()

    fun getTourRentCarLiveData(): MediatorLiveData<Resource<*>> {
        return tourRentCarLiveData
    }

    init {
        // Sources are attached in init, so merging is active as soon as the view model exists.
        tourRentCarLiveData.addSource(repository.rentCarCategoryLiveData) { resource -> getTourRentCarLiveData().value = resource }
        tourRentCarLiveData.addSource(repository.rentCarDealListLiveData) { resource -> getTourRentCarLiveData().value = resource }
        tourRentCarLiveData.addSource(repository.bestDealListLiveData) { resource -> getTourRentCarLiveData().value = resource }
    }

    fun addDeals(clickListener: View.OnClickListener) {
        // Deal rows are added only when the deal list is non-null and non-empty, but the footer
        // below is added in either case.
        if (dealData != null && dealData!!.dealList != null && !dealData!!.dealList!!.isEmpty()) {
            if (Log.DEBUG) {
                val size = dealData!!.dealList!!.size
                Log.d("addDeals : list size = $size")
            }
            var target: TourHomeBanner? = null
            // The category banner is built only when the category has a target, with landingType
            // CATEGORY and the target converted to a string.
            if (rentCarCategory?.getTarget() != null) {
                target = TourHomeBanner()
                target.landingType = "CATEGORY"
                target.target = rentCarCategory?.getTarget()?.toString()
                target.title = rentCarCategory?.getTitle()
            }
            dataSet.addRentCarDeal(
                SubItemKinds.ID.TOUR_CVIEW_RENTCAR_LIST_WIDE_ITEM,
                dealData!!.dealList!!,
                clickListener,
                if ((bestData != null)) bestData?.getDeals() else null,
                target
            )
        }
        dataSet.addFooter(null)
    }


    fun getBestDealList() {
        // Sends no request when rentCarCategory or its target is null.
        rentCarCategory?.getTarget()?.let {
            repository.getBestDealList(it.toLong(), BestSubTabView.TabName.BEST_HOTDEAL)
        }
    }

    fun getRentCarDealList(body: TourRentCarBody) {
        repository.getRentCarDealList(body)
    }

    fun getRentCarCategory() {
        repository.getRentCarCategory()
    }

    /**
     * True when the deal list is null or empty and the best deals are null or empty, where a null
     * bestData or null getDeals counts as empty. For example, an empty deal list with null
     * bestData gives true, while a list of three deals gives false.
     */
    fun isEmptyLists(): Boolean {
        return ((dealData?.dealList == null) || (dealData?.dealList?.isEmpty() ?: true)) &&
                (bestData?.getDeals()?.isEmpty() != false)
    }
}
