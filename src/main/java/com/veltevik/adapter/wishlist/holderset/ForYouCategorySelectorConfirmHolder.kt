/*
 * Draws the confirm button under the For You category picker: it stays grey until the count from
 * the bound Parameter reaches two, and each tap is handled according to that count. setData copies
 * both callbacks from the Parameter into this holder and then calls decorateItemView, which picks
 * the style and installs the click listener. The listener asks selectedItemCounter again on every
 * tap, so the response follows the count at click time. The colours, however, change only when
 * setData runs again. Creator inflates the layout that supplies confirm_box and the confirm text
 * view.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder

class ForYouCategorySelectorConfirmHolder(itemView: View?) : ItemViewHolder(itemView!!) {

    /**
     * Supplied by the bound Parameter, it returns how many categories are currently selected. When
     * it is null, decorateItemView applies no style and taps do nothing.
     */
    var selectedItemCounter: (() -> Int)? = null
    var sendSelectedCategory: (() -> Unit)? = null

    var confirmBox: RelativeLayout? = itemView?.findViewById(R.id.confirm_box)
    var confirmText: TextView? = itemView?.findViewById(R.id.category_selector_confirm_text)

    fun setSelectedStyle() {
        confirmBox?.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.ux_std_tmon_main_orange_01
            )
        )
        confirmText?.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.ux_std_tmon_sub_white_01
            )
        )
    }

    /**
     * Zero shows one custom toast, one shows a second toast, and exactly two calls
     * sendSelectedCategory. Any other count, such as three, matches no branch and does nothing.
     */
    fun handleSelectionCount(selectedItemCount: Int) {
        when (selectedItemCount) {
            0 -> showToast(R.layout.for_you_custom_toast_selected_nok)
            1 -> showToast(R.layout.for_you_custom_toast_selected_need_more)
            2 -> sendSelectedCategory?.invoke()
        }
    }

    /**
     * Inflates the given layout with no parent, uses it as the whole toast view and shows it for
     * the short duration.
     */
    fun showToast(layoutId: Int) {
        Toast(itemView.context).apply {
            view = (itemView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                layoutId,
                null
            )
            duration = Toast.LENGTH_SHORT
        }.show()
    }

    fun setUnselectedStyle() {
        confirmBox?.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.ux_std_tmon_sub_gray_03
            )
        )
        confirmText?.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.ux_std_tmon_sub_white_01_alpha_50
            )
        )
    }

    fun decorateItemView() {
        selectedItemCounter?.let {
            // A count of 2 or more gives the orange look; a count of 1 gives the grey box with
            // half-transparent white text.
            if (it.invoke() >= 2) setSelectedStyle() else setUnselectedStyle()
        }
        confirmBox?.setOnClickListener {
            selectedItemCounter?.invoke()?.let { count ->
                handleSelectionCount(count)
            }
        }
    }

    override fun setData(item: Item<*>) {
        (item?.data as? Parameter ?: return).run {
            this@ForYouCategorySelectorConfirmHolder.selectedItemCounter = this.selectedItemCounter
            this@ForYouCategorySelectorConfirmHolder.sendSelectedCategory = this.sendSelectedCategory
            decorateItemView()
        }
    }

    data class Parameter(
        val selectedItemCounter: (() -> Int)?,
        val sendSelectedCategory: (() -> Unit)?
    )

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
            val itemView = inflater?.inflate(R.layout.for_you_category_selector_confirm, parent, false)
            return ForYouCategorySelectorConfirmHolder(itemView)
        }
    }
}
