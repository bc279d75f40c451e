package com.veltevik.adapter.common.dataset

import com.veltevik.adapter.common.holderset.CommonPlanListHolder
import com.veltevik.adapter.home.HomeCommonDataSet

/**
 * The rows of a plan list screen (the super mart's or the department store's plans): separators,
 * one row a plan and the message under the list.
 */
open class CommonPlanListDataSet : HomeCommonDataSet() {

    /** A plan's row; fromHome opens the plan as from the home tab. */
    fun addCommonPlanList(listType: CommonPlanListType?, data: CommonPlanChildData?, fromHome: Boolean) {
        mItems.add(SubItem(SubItemKinds.ID.COMMON_PLAN_LIST_ITEM, CommonPlanListHolder.Parameters(listType, data, fromHome)))
    }

    /** The message under the list; null shows an empty one. */
    fun addFooterMsg(message: String?) {
        mItems.add(SubItem(SubItemKinds.ID.FOOTER_MSG_HOLDER, message))
    }
}
