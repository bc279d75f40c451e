/*
 * Renders a "more best products" row titled with a category name and, on tap, opens that
 * category's best page through a banner-style move. setData stores the Category and picks the
 * display name; onItemClick turns the stored category into a BannerData landing and logs a button
 * click.
 */
package com.veltevik.category.tpin.data.holderset

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.datacenter.DataCenter
import com.veltevik.home.recommend.LandingType
import com.veltevik.movement.MoverUtil
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.type.Category
import com.veltevik.type.CategoryManager
import com.veltevik.type.CategorySet
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class TpinBestMoreHolder (itemView: View) : ItemViewHolder(itemView), HeteroItemTouchListener.OnItemTapListener {

    val titleView: TextView = itemView.findViewById(R.id.tv_title)
    /**
     * Null until a Category is bound; taps before that return false.
     */
    private var category: Category? = null
    val moreButton: View = itemView.findViewById(R.id.btn_more)

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        if (category != null) {
            try {
                // The banner is a page landing with the category serial as content id and target
                // "BEST".
                val bannerData = BannerData()
                bannerData.name = category!!.name
                bannerData.type = LandingType.PAGE.type
                bannerData.contentId = category!!.srl.toString()
                bannerData.target = "BEST"
                MoverUtil.moveByBanner(itemView.context, bannerData)
                trackMoreClick()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun setData(item: Item<*>) {
        val data = item.data
        if (data !is Category) return

        category = data
        var cateName = category!!.name
        // When the category set is loaded, the name comes from the category returned by
        // searchFirstCategory for this serial; otherwise, or if none is found, the bound
        // category's own name is kept.
        val categorySet = DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) as CategorySet?
        if (categorySet != null) {
            val mng = CategoryManager(categorySet)
            val firstCate = mng.searchFirstCategory(category!!.srl)
            if (firstCate != null) {
                cateName = firstCate.name
            }
        }

        titleView.text = "$cateName 베스트 상품 더보기"

        // The button description repeats the title with a fixed suffix.
        moreButton.contentDescription = "${titleView.text}" + " 버튼"
    }

    fun trackMoreClick() {

        // The event carries no category dimension, only the fixed area label.
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            .setArea("베스트 상품 더보기"))

    }

    class Creator : HolderCreator {

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.list_category_best_more, parent, false)

            return TpinBestMoreHolder(view)
        }
    }
}
