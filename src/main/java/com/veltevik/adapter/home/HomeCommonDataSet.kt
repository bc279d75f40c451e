package com.veltevik.adapter.home

import androidx.annotation.ColorRes
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder

/**
 * The rows of a home tab page and of the list screens built like one: the common separator, color
 * gap and banner rows.
 */
open class HomeCommonDataSet : SubItemDataSetImpl() {

    /** A gap of height px in the color resource colorRes. */
    open fun addDummyItem(@ColorRes colorRes: Int, height: Int) {
        mItems.add(SubItem(SubItemKinds.ID.DUMMY_COLOR_ITEM, DummyColorHolder.Parameter(colorRes, height)))
    }

    /** A separator of color (a color value; 0 keeps the layout's) and height dp (0 or less keeps the layout's). */
    fun addSeparatorItem(color: Int, height: Int) {
        mItems.add(SubItem(SubItemKinds.ID.SEPARATOR, CommonSeparatorHolder.Parameters(color, height)))
    }

    fun addBannerItem(parameters: BannerCommonHolder.Parameters?) {
        parameters ?: return
        mItems.add(SubItem(SubItemKinds.ID.BANNER_VIEW, parameters))
    }
}
