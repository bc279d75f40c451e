/*
 * Ties a TmonBackDropView to a host lifecycle. Pausing resets rolling and pauses the manager,
 * resuming calls setData, and destroying calls destroyView, while the other callbacks only run the
 * defaults.
 */
package com.veltevik.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class BackDropLifecycleObserver(private val backdropView: TmonBackDropView) : DefaultLifecycleObserver{
	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner)
	}

	override fun onDestroy(owner: LifecycleOwner) {
		backdropView.destroyView()
		super.onDestroy(owner)
	}

	override fun onStart(owner: LifecycleOwner) {
		super.onStart(owner)
	}

	override fun onStop(owner: LifecycleOwner) {
		super.onStop(owner)
	}

	override fun onPause(owner: LifecycleOwner) {
		super.onPause(owner)
		backdropView.run {
			resetRolling()
			pauseManager()
		}
	}

	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
		// Runs on every resume, including the first one after creation.
		backdropView.setData()
	}
}
