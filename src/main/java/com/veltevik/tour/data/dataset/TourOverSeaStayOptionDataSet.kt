/*
 * Holds the rows of an overseas stay option list: activity option rows and a footer row, each a
 * SubItem whose data is its holder's Parameters, plus padding rows.
 */
package com.veltevik.tour.data.dataset

import android.view.View

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.tour.data.holderset.TourOptionFooterHolder
import com.veltevik.tour.data.holderset.TourOverSeaStayActivityOptionHolder
import com.veltevik.tour.type.TourOverSeaStayOption

class TourOverSeaStayOptionDataSet : SubItemDataSetImpl() {

    /**
     * Uses the DUMMY_ITEM kind and stores the raw height as the row data rather than holder
     * parameters.
     */
    override fun addPaddingItem(paddingHeight: Int) {
        val paddingItem = SubItem(SubItemKinds.ID.DUMMY_ITEM, paddingHeight)
        mItems.add(paddingItem)
    }

    fun addOptionFooter(onClickListener: View.OnClickListener?, isMaxOption:Boolean) {
        val parameters = TourOptionFooterHolder.Parameters(onClickListener, isMaxOption)
        val item = SubItem(SubItemKinds.ID.TOUR_OPTION_FOOTER)
        item.data = parameters
        mItems.add(item)
    }

    override fun addItem(kind: SubItemKinds.ID) {
        super.addItem(kind)
    }

    fun addActivityOptionItem(parameters: TourOverSeaStayOption?, onClickListener: View.OnClickListener?) {
        val weatherParam = TourOverSeaStayActivityOptionHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_OVERSEASTAY_ACTIVITY_OPTION_LIST_ITEM)
        param.data = weatherParam
        mItems.add(param)
    }

    /**
     * When any footer is present, the last row is removed, so this relies on the footer being the
     * final row. Returning right after the removal ends forEach before its iterator advances over
     * the changed list.
     */
    fun removeOptionFooter() {
        mItems.forEach {
            if (it.kind.code == SubItemKinds.ID.TOUR_OPTION_FOOTER.code) {
                mItems.removeAt(mItems.size-1)
                return
            }
        }
    }
}
