/*
 * Carries the fashion best data: category tabs and per-tab deals named for JSON parsing, plus a
 * mutable tab selection listener and load flag held alongside them.
 */
package com.veltevik.home.fashion.data.model

import android.view.View
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.veltevik.home.best.data.model.BestCategory

@Keep
data class FashionBestData (
    @SerializedName("categoryList")
    val categoryList: List<BestCategory>? = null,
    @SerializedName("bestTabDealList")
    val bestTabDealList: List<FashionDeal>? = null,
    var mTabSelectListener: OnTabSelectListener? = null,
    var isLoaded: Boolean? = null,
) {
    interface OnTabSelectListener {
        fun onTabSelected(view: View?, no: String?)
    }

    /**
     * Replaces any earlier listener; without this or a constructor argument, getTabSelectListener
     * returns null.
     */
    fun setTabSelectListener(listener: OnTabSelectListener) {
        mTabSelectListener = listener
    }

    fun getTabSelectListener(): OnTabSelectListener? {
        return mTabSelectListener
    }
}
