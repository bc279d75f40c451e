package com.veltevik.home.tvon

import com.veltevik.home.tvon.data.MediaCollectionRepository
import com.veltevik.tmoncommon.types.common.Common
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads a TV-on collection for its screen: update reads the first page again, loadNext the next
 * one. A page is LIST_SIZE medias; loadNext leaves out the first `position` of the page, which the
 * screen already shows.
 */
class MediaCollectionPresenter(private val view: MediaCollectionView, private val repository: MediaCollectionRepository) {

    private val disposables = CompositeDisposable()

    fun update(playlistNo: Int, mediaNo: Int?, toTop: Boolean) {
        view.showLoadingProgress()
        disposables.add(repository.getMediaCollection(playlistNo, mediaNo, 1, LIST_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                onLoaded()
                view.hideErrorView()
                view.setDeals(list, toTop)
            }, {
                onLoaded()
                view.showErrorView(Common.Error.TYPE_SERVER)
            }))
    }

    fun loadNext(playlistNo: Int, mediaNo: Int?, pageIndex: Int, position: Int) {
        disposables.add(repository.getMediaCollection(playlistNo, mediaNo, pageIndex, LIST_SIZE)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val page = list.drop(position)
                if (page.isNotEmpty()) view.addDeals(page)
            }, Throwable::printStackTrace))
    }

    private fun onLoaded() {
        view.hideLoadingProgress()
        view.hideRefreshProgress()
    }

    fun release() {
        disposables.clear()
    }

    companion object {
        const val LIST_SIZE = 20
    }
}
