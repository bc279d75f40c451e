/*
 * Binds a header row with an optional label and two buttons that switch a deal list between the
 * HALF and WIDE view types. setData copies the current type and the change listener from a
 * SortOrderParam into public fields, and the click handlers set up in init read those fields at
 * tap time. A tap only reports the requested type to the listener. The holder's own stored type
 * and the button tinting change only on the next setData.
 */
package com.veltevik.home.recommend.holderset

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.category.tpin.data.model.SortOrderParam
import com.veltevik.common.interfaces.OnChangeViewTypeListener
import com.veltevik.common.type.ListViewTypeState

class RecommendSortOrderHolder(itemView: View) : ItemViewHolder(itemView) {
    private var twoColViewButton: ImageView = itemView.findViewById(R.id.view_type_2col_view)
    private var cardViewButton: ImageView = itemView.findViewById(R.id.view_type_card_view)
    private var labelView: TextView = itemView.findViewById(R.id.label)
    var mCurrentListViewType: ListViewTypeState.DealListViewType? = null
    var mChangeViewTypeListener: OnChangeViewTypeListener? = null
    init {
        twoColViewButton.setOnClickListener {
            // Ignores taps when no listener is bound or the list is already HALF, so the listener
            // only hears real changes.
            if (mChangeViewTypeListener != null && ListViewTypeState.DealListViewType.HALF != mCurrentListViewType) {
                mChangeViewTypeListener?.onChangeViewType(ListViewTypeState.DealListViewType.HALF)
            }
        }
        cardViewButton.setOnClickListener {
            if (mChangeViewTypeListener != null && ListViewTypeState.DealListViewType.WIDE != mCurrentListViewType) {
                mChangeViewTypeListener?.onChangeViewType(ListViewTypeState.DealListViewType.WIDE)
            }
        }
    }

    override fun setData(item: Item<*>) {
        val sortOrderParam = item?.data as? SortOrderParam ?: return

        // Stored for the click handlers; either may be null, and a null listener makes both
        // buttons do nothing.
        mCurrentListViewType = sortOrderParam.mListViewType
        mChangeViewTypeListener = sortOrderParam.mViewTypeChangeListener

        val label = sortOrderParam.label
        if (!label.isNullOrEmpty()) {
            labelView.visibility = View.VISIBLE
            labelView.text = label
        } else {
            labelView.visibility = View.GONE
        }

        // Tints and descriptions are refreshed only when both the listener and the type are
        // present; otherwise a recycled holder keeps whatever tints it had.
        if (sortOrderParam.mViewTypeChangeListener != null && sortOrderParam.mListViewType != null) {
            when (sortOrderParam.mListViewType) {
                ListViewTypeState.DealListViewType.HALF -> {
                    twoColViewButton.colorFilter = null
                    // The active type's button is left untinted and the other is painted gray with
                    // SRC_IN; for example, HALF clears the 2-column button's filter and grays the
                    // card button.
                    cardViewButton.setColorFilter(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_02), PorterDuff.Mode.SRC_IN)
                }

                ListViewTypeState.DealListViewType.WIDE -> {
                    twoColViewButton.setColorFilter(ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_gray_02), PorterDuff.Mode.SRC_IN)
                    cardViewButton.colorFilter = null
                }

                else -> {}
            }

            // Each description names the type its button selects, not whether that type is the
            // current one.
            twoColViewButton.contentDescription = itemView.context.getString(R.string.acces_s_tpin_view_type_btn, ListViewTypeState.DealListViewType.HALF.viewTypeName)
            cardViewButton.contentDescription = itemView.context.getString(R.string.acces_s_tpin_view_type_btn, ListViewTypeState.DealListViewType.WIDE.viewTypeName)

        }
    }

    class Creator() : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup?): ItemViewHolder {
            return RecommendSortOrderHolder(inflater.inflate(R.layout.recommend_sort_order, parent, false))
        }
    }
}
