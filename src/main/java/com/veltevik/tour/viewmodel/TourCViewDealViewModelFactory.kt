/*
 * Creates TourCViewDealViewModel instances and caches them in a companion HashMap shared by every
 * factory instance. The key joins the class's simple name with dealId. Requests for the same deal
 * therefore get the same view model back until its key is removed.
 */
package com.veltevik.tour.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.util.HashMap

class TourCViewDealViewModelFactory(val dealId: Long) : ViewModelProvider.Factory {

    companion object {
        val hashMapViewModel: HashMap<String, ViewModel> = hashMapOf()

        fun addViewModel(key : String , viewModel: ViewModel) {
            hashMapViewModel[key] = viewModel
        }

        fun getViewModel(key : String) : ViewModel ? {
            return hashMapViewModel[key]
        }

        fun removeViewModel(key: String) {
            hashMapViewModel.remove(key)
        }

    }

    fun removeByKey(key: String) = removeViewModel(key)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TourCViewDealViewModel::class.java)) {
            // For dealId 123 the key is "TourCViewDealViewModel123", and entries stay until
            // removeViewModel or removeByKey is called with it.
            val key = TourCViewDealViewModel::class.java.simpleName + dealId

            return if (hashMapViewModel.containsKey(key)) {
                getViewModel(key)
            } else {
                addViewModel(key, TourCViewDealViewModel())
                getViewModel(key)
            } as T
        }
        // Any class that fails the check above throws instead of being created.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
