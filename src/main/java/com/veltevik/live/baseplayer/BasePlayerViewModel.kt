/*
 * Holds screen state shared by player screens as LiveData: the share-dialog event, the current
 * page, the immersive and landscape flags, and the pager lock. Each LiveData is created lazily the
 * first time its getter is read, so observing and updating a property work on the same instance.
 * The update methods call setValue, so they must be called on the main thread.
 */
package com.veltevik.live.baseplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltevik.live.data.model.ScreenshotEvent

abstract class BasePlayerViewModel : ViewModel() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create one instance.
     */
    private val shareDialogEventLazy = lazy { MutableLiveData<ScreenshotEvent>() }
    private val immersiveModeLazy = lazy { MutableLiveData<Boolean>() }
    private val landscapeModeLazy = lazy { MutableLiveData<Boolean>() }
    private val currentPageLazy = lazy { MutableLiveData<Int>() }
    private val pagerLockStateLazy = lazy { MutableLiveData<Boolean>() }

    val shareDialogEvent: MutableLiveData<ScreenshotEvent> get() = shareDialogEventLazy.value
    val currentPage: MutableLiveData<Int> get() = currentPageLazy.value
    val immersiveMode: MutableLiveData<Boolean> get() = immersiveModeLazy.value
    val landscapeMode: MutableLiveData<Boolean> get() = landscapeModeLazy.value
    val pagerLockState: MutableLiveData<Boolean> get() = pagerLockStateLazy.value

    fun showShareDialog(screenshotEvent: ScreenshotEvent) {
        shareDialogEvent.value = screenshotEvent
    }

    fun dismissShareDialog() {
        // Setting null signals the dialog is closed, so observers must handle a null event.
        shareDialogEvent.value = null
    }

    fun updateCurrentPage(currentPage: Int) {
        this.currentPage.value = currentPage
    }

    fun updateImmersiveMode(immersiveMode: Boolean) {
        this.immersiveMode.value = immersiveMode
    }

    fun updateLandscapeMode(landscapeMode: Boolean) {
        this.landscapeMode.value = landscapeMode
    }

    fun updatePagerLockState(pagerLockState: Boolean) {
        this.pagerLockState.value = pagerLockState
    }
}
