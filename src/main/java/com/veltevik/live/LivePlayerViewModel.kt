/*
 * Adds availablePopupState, which is true only while there is no share dialog event and
 * landscapeMode is false.
 */
package com.veltevik.live

import androidx.lifecycle.MediatorLiveData

import com.veltevik.live.baseplayer.BasePlayerViewModel

class LivePlayerViewModel : BasePlayerViewModel() {
	private val availablePopupStateLazy = lazy {
		MediatorLiveData<Boolean>().apply {
			addSource(shareDialogEvent) {
				value = it == null && landscapeMode.value == false
			}
			// A page change recomputes the state from the current values.
			addSource(currentPage) {
				value = shareDialogEvent.value == null && landscapeMode.value == false
			}
			addSource(landscapeMode) {
				value = shareDialogEvent.value == null && it == false
			}
		}
	}

	val availablePopupState by availablePopupStateLazy
}
