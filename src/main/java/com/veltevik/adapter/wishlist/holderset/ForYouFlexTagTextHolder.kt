/*
 * Renders a row of hashtag-style category tags from a Parameter carried in the item's data.
 * setData copies the Parameter into holder fields and then calls bindTagViews. bindTagViews turns
 * each category into a FlexTagTextInfo and hands the list and the selected category to the
 * FlexTagTextView. viewType is lateinit, so bindTagViews must not run before setData has assigned
 * it.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.wishlist.common.FlexTagTextView
import com.veltevik.wishlist.data.FlexTagTextInfo
import com.veltevik.wishlist.data.ForYouCategoryInfos

class ForYouFlexTagTextHolder(itemView: View?) : ItemViewHolder(itemView!!) {

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?):
                ItemViewHolder {
            val view = inflater?.inflate(R.layout.wish_list_for_you_flex_text_layout, parent,
                    false)
            return ForYouFlexTagTextHolder(view)
        }
    }

    /**
     * The payload expected in Item.data; each tag built from it carries requestMoreDeal as its
     * request callback.
     */
    data class Parameter(
        val viewType: String,
        val selectedCategory: Long,
        val categoryInfos: MutableList<ForYouCategoryInfos>?,
        val requestMoreDeal: ((categoryNo: Int, activeTab: String) -> Unit)?
    )

    lateinit var viewType: String
    var selectedCategory: Long = 0
    var categoryInfos: MutableList<ForYouCategoryInfos>? = mutableListOf()
    var requestMoreDeal: ((categoryNo: Int, activeTab: String) -> Unit)? = null

    // 2D Tag View
    private val flexTagView by lazy { itemView?.findViewById<FlexTagTextView>(R.id.category_2d_area) as FlexTagTextView }

    private fun bindTagViews() {
        // 카테고리 선택 뷰 바인드
        val tagDisplays = mutableListOf<FlexTagTextInfo>()

        // A null categoryInfos yields an empty tag list, which is still passed to makeTextViews.
        // For example, a category named Shoes at index 0 becomes text "#Shoes" with viewID 0.
        categoryInfos?.forEachIndexed { position, category ->
            tagDisplays.add(FlexTagTextInfo().apply {
                this.viewType = this@ForYouFlexTagTextHolder.viewType
                this.text = "#" + category.categoryName
                this.viewID = position
                this.catNo = category.categoryNo
                this.requestAPI = requestMoreDeal
            })
        }

        // The position is refreshed on every bind, so a recycled holder never passes an earlier
        // row's position.
        flexTagView.adapterPosition = adapterPosition
        flexTagView.makeTextViews(tagDisplays, selectedCategory)
    }

    override fun setData(item: Item<*>) {
        // Data of any other type makes setData return early and leaves the previous binding in
        // place.
        val parameter = item.data as? Parameter ?: return
        viewType = parameter.viewType
        selectedCategory = parameter.selectedCategory
        categoryInfos = parameter.categoryInfos
        requestMoreDeal = parameter.requestMoreDeal

        bindTagViews()
    }
}
