/*
 * Binds the offline-pay home settings row, which has two actions. The cancel button forwards to an
 * optional callback in the param. The password button first asks for confirmation and then opens
 * the param's URL as a modal web page through Mover. The holder keeps no state of its own, and
 * each bind replaces both click listeners with ones built from the current param.
 */
package com.veltevik.offlinepay.holderset

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.OfflinePaySettingHolderBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover

class OfflinePayHomeSettingHolder(
    val binding: OfflinePaySettingHolderBinding
) : ItemViewHolder(binding) {

    data class OfflinePayHomeSettingParam(
        /**
         * 쓰까똥 홈 비밀번호 변경 URL
         */
        val passwordUrl: String,
        /**
         * 쓰까똥 서비스 해지 클릭 리스너
         */
        val serviceCancelClick: (() -> Unit)?
    )

    /**
     * The cancel button only closes the dialog. Confirm opens the verification page. Nothing is
     * shown when the activity is finishing.
     */
    fun showPasswordChangeDialog(context: Context, url: String) {
        if (!(context as Activity).isFinishing) {
            AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.password_change_dialog_message))
                    .setNegativeButton(context.getString(R.string.button_cancel)) { dialog, which -> }
                    .setPositiveButton(context.getString(R.string.button_confirm)) { dialog, which -> openVerificationPage(context, url) }
                    .create()
                    .show()
        }
    }

    /**
     * Launches a MYTMON_WEB_PAGE with the URL as launch id, a verification title and isModal set
     * to true. A Mover.MoverException is caught here and does not reach the click listener.
     */
    private fun openVerificationPage(context: Context, url: String) {
        try {
            Mover.Builder(context)
                    .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                    .setLaunchId(url)
                    .setParams(mapOf(
                            "title" to context.getString(R.string.verification),
                            "isModal" to true
                    ))
                    .build()
                    .move()
        } catch (e: Mover.MoverException) {
        }
    }

    override fun setData(item: Item<*>) {
        // Data of any other type leaves the row's previous listeners unchanged.
        val param = item.data as? OfflinePayHomeSettingParam ?: return
        // 쓰까똥 서비스 해지
        binding.serviceCancel.setOnClickListener {
            // When no callback is given, the tap does nothing.
            param.serviceCancelClick?.invoke()
        }
        // 쓰까똥 비밀번호 변경
        binding.passwordChange.setOnClickListener {
            showPasswordChangeDialog(itemView.context, param.passwordUrl)
        }

    }

    /**
     * Inflates the settings binding without attaching it and wraps it in a new holder.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding: OfflinePaySettingHolderBinding = OfflinePaySettingHolderBinding.inflate(inflater, parent, false)
            return OfflinePayHomeSettingHolder(binding)
        }
    }
}
