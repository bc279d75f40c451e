/*
 * Passes the repository's navigation answers on to the screens. wishListNavigationData repeats
 * each Resource the repository emits, and getWishListNavigationData starts a new load.
 */
package com.veltevik.wishlist.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.mytmon.data.Resource
import com.veltevik.wishlist.repository.WishListNavigationRepository

/**
 * The wish list's navigation (its tabs and their category lists) for the wish screens.
 */
class WishListNavigationViewModel : ViewModel() {
    private val repository = WishListNavigationRepository()

    val wishListNavigationData = MediatorLiveData<Resource<*>>()

    init {
        // The repository's LiveData is watched only while the mediator has an active observer.
        wishListNavigationData.addSource(
            repository.wishlistNavigationData,
            ObserverFunctionAdapter<Resource<*>> { resource -> wishListNavigationData.value = resource })
    }

    fun getWishListNavigationData() {
        repository.getWishListNavigationData()
    }
}
