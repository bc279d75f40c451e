/*
 * Binds one list row that shows the user's offline-pay cash state, in one of two layouts chosen by
 * the param's actived flag. When the flag is true, the row shows the balance and wires taps to the
 * pay-point screen, the cash info dialog and a dialog that chooses how to reload. When it is
 * false, it shows the register prompt and sends the tap to login or registration. All screen
 * changes go through the ICashMover carried in the param, so the holder only decides which action
 * each tap fires.
 */
package com.veltevik.offlinepay.holderset

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.OfflinePayCashHolderBinding
import com.veltevik.login.activity.LoginActivity
import com.veltevik.offlinepay.view.TmonCashInfoDialog
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.StringFormatters

class OfflinePayHomeCashHolder(
    val binding: OfflinePayCashHolderBinding
) : ItemViewHolder(binding) {

    /**
     * Item data that setData expects; cash is var and nullable, and a null cash is shown as 0.
     */
    data class OfflinePayHomeCashParam(
        /**
         * 사용자가 쓰까똥 등록하였는가.
         */
        val actived: Boolean,
        /**
         * 쓰까똥 잔액
         */
        var cash: Long?,

        val mover: ICashMover
    )

    /**
     * Screen changes supplied by the host; the holder calls them from click listeners and never
     * implements them itself.
     */
    interface ICashMover {
        fun openPayPoint()

        fun openCashReload()

        fun openRegistration()
    }

    /**
     * The negative button leads to cash reload and the positive button to the pay point. Nothing
     * is shown when the activity is finishing, so no dialog opens on a closing screen.
     */
    fun showReloadDialog(context: Context, mover: ICashMover) {
        if (!(context as Activity).isFinishing) {
            AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.choose_reload_way_dialog_message))
                    .setNegativeButton(context.getString(R.string.reload_cash)) { dialog, which ->
                        mover.openCashReload()
                    }
                    .setPositiveButton(context.getString(R.string.reload_pin)) { dialog, which ->
                        mover.openPayPoint()
                    }
                    .create()
                    .show()
        }

    }

    override fun setData(item: Item<*>) {
        // Items whose data is not this param are skipped, which leaves the row's previous binding
        // in place.
        val param = item.data as? OfflinePayHomeCashParam ?: return
        // Each branch sets both group visibilities and the title because holders are reused.
        // Without this, a row last bound in the other state would keep its old views.
        if (param.actived) {
            binding.needRegisterGroup.visibility = View.GONE
            binding.cashGroup.visibility = View.VISIBLE
            binding.registerTitle.text = itemView.resources.getString(R.string.offline_pay_home_reload)

            // A null balance is formatted as 0, and the 원 suffix is appended after the formatted
            // number.
            binding.availableCash.text = "${StringFormatters.numberComma(param.cash ?: 0L)}원"
            binding.availableCashLayout.setOnClickListener {
                param.mover.openPayPoint()
            }
            binding.availableCashTitleLayout.setOnClickListener {
                val dialog = TmonCashInfoDialog()
                dialog.show((itemView.context as AppCompatActivity).supportFragmentManager, "")
            }

            // In the registered state the register button opens the reload choice instead of
            // registration.
            binding.register.setOnClickListener {
                showReloadDialog(itemView.context, param.mover)
            }
        } else {
            // The login check runs at tap time, not at bind time, so a login made after binding
            // takes effect without rebinding.
            binding.register.setOnClickListener {
                if (!UserPreference.isLogined) {
                    itemView.context.startActivity(Intent(itemView.context, LoginActivity::class.java))
                } else {
                    param.mover.openRegistration()
                }
            }
            binding.registerTitle.text = itemView.resources.getString(R.string.offline_pay_home_register)

            binding.needRegisterGroup.visibility = View.VISIBLE
            binding.cashGroup.visibility = View.GONE
        }
    }

    /**
     * The adapter calls this to inflate the binding without attaching it to the parent and to wrap
     * it in a new holder.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding: OfflinePayCashHolderBinding = OfflinePayCashHolderBinding.inflate(inflater, parent, false)
            return OfflinePayHomeCashHolder(binding)
        }
    }
}
