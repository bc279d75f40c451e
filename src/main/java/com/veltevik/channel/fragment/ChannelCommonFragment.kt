/*
 * Base fragment for channel screens that shares the activity-scoped ChannelViewModel and a
 * launcher for activities started for a result. It also wires up any SwipeRefreshLayout a subclass
 * assigns to refreshLayout. Its refresh and move-to-top callbacks do nothing here, so subclasses
 * supply that behaviour.
 */
package com.veltevik.channel.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veltevik.R
import com.veltevik.channel.viewmodel.ChannelViewModel
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.view.MoveTopButton

open class ChannelCommonFragment : TmonFragment(), MoveTopButton.MoveTopButtonHandler, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Results are received but ignored for every result code.
         */
        private fun handleActivityResult(result: ActivityResult) = when (result.resultCode) {
            Activity.RESULT_OK -> {
                // do nothing
            }

            else -> {
                // do nothing
            }
        }
    }

    val activityViewModel: ChannelViewModel by activityViewModels()
    val getActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    /**
     * Assigning a layout applies the channel colour and makes this fragment its listener, which
     * needs the fragment attached because of requireContext. Assigning null only clears the field.
     */
    var refreshLayout: SwipeRefreshLayout? = null
        set(value) {
            field = value
            value?.let { setupSwipeRefresh(it) }
        }

    fun hasErrorOccurred(): Boolean {
        // The error state is read from the visibility of the inherited errorView.
        return errorView.visibility == View.VISIBLE
    }

    private fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.channel_swipe_refresh))
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onMoveTopButtonClicked() {
    }

    override fun onRefresh() {
    }
}
