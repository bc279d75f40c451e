/*
 * Loads the signed-in user's subscription list once, as soon as it is created. On success it turns
 * the list into a menu item followed by list items for the adapter, and publishes them through
 * LiveData. On failure it publishes the error instead.
 */
package com.veltevik.mytmon.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltevik.common.viewmodel.DisposableViewModel
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers

class MySubsViewModel: DisposableViewModel() {
    val repository = MySubsRepository()

    private val mutableShowLoadingView = MutableLiveData<Boolean>()
    val showLoadingView: LiveData<Boolean> get() = mutableShowLoadingView

    private val mutableError = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = mutableError

    private val mutableMytmonSubsListType = MutableLiveData<List<MyViewTypeItem>>()
    val mytmonSubsListType: LiveData<List<MyViewTypeItem>> get() = mutableMytmonSubsListType

    /**
     * Set only after a non-empty successful load; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterParams: List<String>
    var filterIndex = 0

    init {
        // The request runs in init, so it starts as soon as the view model is created.
        getMytmonSubsList("${UserPreference.getUserNo()}")
    }

    fun getMytmonSubsList(mNo: String) {
        val disposable = repository.getMytmonSubsList(mNo)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty list is emitted as it is, so the fragment shows its empty state.
                if (it.isNotEmpty()) {
                    // The order matters to the adapter: the menu item comes first at position 0,
                    // then the mapped subscription items.
                    val viewTypeItemList = mutableListOf<MyViewTypeItem>()

                    val mapper = MytmonSubsMenuMapper().map(it)
                    filterParams = mapper.list
                    viewTypeItemList.add(mapper)

                    viewTypeItemList.addAll(MytmonSubsListMapper().map(it))
                    mutableMytmonSubsListType.value = viewTypeItemList
                } else {
                    mutableMytmonSubsListType.value = emptyList()
                }
            }, {
                // On error the list LiveData keeps its previous value.
                mutableError.value = it
                Log.e(javaClass.toString(), "Mytmon Subscription List Error : ${it.message}")
            })
        // The subscription is added to DisposableViewModel's disposables.
        addDisposable(disposable)
    }
}
