/*
 * Loads the data for the subscription main screen: the banner, the groups, a paged list, the
 * my-service list and the subscription count. Each load is an Rx stream from the repository that
 * is switched to the main thread, and its subscription is handed to addDisposable. On success,
 * each load maps or copies the response into its own private MutableLiveData, which is exposed
 * read-only. On failure, each load writes the Throwable into the shared error live data. The
 * SUBSCRIBE banner loads on construction, and the other loads run only when called.
 */
package com.veltevik.subscription.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.subscription.data.SubscriptionBannerData
import com.veltevik.subscription.item.ViewTypeItem
import com.veltevik.subscription.mapper.GroupMapper
import com.veltevik.subscription.mapper.HomeListInfoMapper
import com.veltevik.subscription.mapper.MyListInfoMapper
import com.veltevik.subscription.repository.SubscriptionMainRepository
import com.veltevik.tmoncommon.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers

class SubscriptionMainViewModel : DisposableViewModel() {
    val repository: SubscriptionMainRepository = SubscriptionMainRepository()
    /**
     * Set from the last successful list response and false until one arrives.
     */
    var nextPage: Boolean = false
    /**
     * Page of the last successful list load, parsed from the page string. It stays 0 until a list
     * load succeeds.
     */
    var currentPage: Int = 0

    private val _showLoadingView = MutableLiveData<Boolean>()
    val showLoadingView: LiveData<Boolean> get() = _showLoadingView
    private val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error
    private val _bannerList = MutableLiveData<SubscriptionBannerData>()
    val bannerList: LiveData<SubscriptionBannerData> get() = _bannerList
    private val _subscribeGroupList = MutableLiveData<List<ViewTypeItem.Group>>()
    val subscribeGroupList: LiveData<List<ViewTypeItem.Group>> get() = _subscribeGroupList
    private val _subscribeListType = MutableLiveData<List<ViewTypeItem>>()
    val subscribeListType: LiveData<List<ViewTypeItem>> get() = _subscribeListType
    private val _mySubscriptionCount = MutableLiveData<Int>()
    val mySubscriptionCount: LiveData<Int> get() = _mySubscriptionCount
    private val _myServiceListType = MutableLiveData<List<ViewTypeItem>>()
    val myServiceListType: LiveData<List<ViewTypeItem>> get() = _myServiceListType

    /**
     * The banner request starts when the view model is created. Because LiveData keeps its last
     * value, an observer that attaches later still receives it.
     */
    init {
        loadBanner("SUBSCRIBE")
    }

    fun getMyServiceListInfo(mNo: String) {
        addDisposable(
            repository.getMyServiceListInfo(mNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val listType = mutableListOf<ViewTypeItem>()
                        // The mapped items are copied into a new mutable list, so each response
                        // publishes a new list instance.
                        val mapper = MyListInfoMapper()

                        listType.addAll(mapper.map(response))
                        _myServiceListType.value = listType
                    },
                    { t: Throwable ->
                        _error.value = t
                        Log.e("seolim", "My Subscription List Error : ${t.message}")
                    }
                )
        )
    }

    fun getSubscriptionGrouping() {
        addDisposable(
            repository.getSubscriptionGrouping()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val mapper = GroupMapper()
                        // The group list is published exactly as the mapper returns it, without
                        // copying.
                        _subscribeGroupList.value = mapper.map(response)
                    },
                    { t: Throwable ->
                        _error.value = t
                        Log.e("seolim", "Subscription Group Error : ${t.message}")
                    }
                )
        )
    }

    fun getSubscriptionListInfo(
        mNo: String,
        catNo: String,
        page: String,
        size: String
    ) {
        // postValue can be called from any thread and is delivered on the main thread later,
        // whereas the result callbacks use setValue directly.
        _showLoadingView.postValue(true)
        Log.v("seolim", "mNo: $mNo, catNo : $catNo, page : $page, size : $size")
        addDisposable(
            repository.getAllSubscriptionList(
                mNo,
                catNo,
                page,
                size
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        _showLoadingView.postValue(false)
                        nextPage = response.nextPage
                        // Updated only after the response succeeds, so a failed request keeps the
                        // previous page. For example, page "3" sets currentPage to 3 when its
                        // response arrives.
                        currentPage = page.toInt()
                        val listType = mutableListOf<ViewTypeItem>()

                        listType.addAll(HomeListInfoMapper().map(response.subsListDtoList))
                        // Each response replaces the whole list with that page's items alone. For
                        // example, loading page 2 publishes only page 2's items, not pages 1 and 2
                        // together.
                        _subscribeListType.value = listType
                    },
                    { t: Throwable ->
                        _showLoadingView.postValue(false)
                        // The loading flag is cleared before the error is published, so the
                        // spinner is hidden on failure as well as on success.
                        _error.value = t
                        Log.e("seolim", "Subscription List Error : ${t.message}")
                    }
                )
        )
    }

    fun loadBanner(bannerType: String) {
        addDisposable(
            repository.getBannerInfo(bannerType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        _bannerList.value = response
                    },
                    { t: Throwable ->
                        _bannerList.value = null
                        // A banner failure first clears the banner to null, so bannerList
                        // observers must handle null. The other loads leave their last value in
                        // place on failure.
                        _error.value = t
                        Log.e("seolim", "Subscription Banner Error : ${t.message}")
                    }
                )
        )
    }

    fun getMySubscriptionCount(mNo: String) {
        // The count is published exactly as the repository returns it, without mapping.
        addDisposable(
            repository.getMySubscriptionCount(mNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        _mySubscriptionCount.value = response
                    },
                    { t: Throwable ->
                        _error.value = t
                        Log.e("seolim", "My Subscription Count Error : ${t.message}")
                    }
                )
        )
    }
}
