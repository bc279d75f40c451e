package com.veltevik.home.tvon

import com.veltevik.home.tvon.data.model.MediaCollection

/** What MediaCollectionPresenter asks of the collection screen. */
interface MediaCollectionView {
    fun showLoadingProgress()
    fun hideLoadingProgress()
    fun hideRefreshProgress()

    /** Replaces the list; needScroll starts again from the first media. */
    fun setDeals(deals: List<@JvmSuppressWildcards MediaCollection>, needScroll: Boolean)
    fun addDeals(deals: List<@JvmSuppressWildcards MediaCollection>)
    fun showErrorView(errorType: String)
    fun hideErrorView()
}
