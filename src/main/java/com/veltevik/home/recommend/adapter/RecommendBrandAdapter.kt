/*
 * Shows the children of one RecommendTabBaseData as brand cards. Each child's viewInfo is
 * converted to a DealItem with the app's JSON mapper, and that DealItem fills the image, brand
 * name, description and an optional colored tag. Tapping a card lands through HomeLandingUtil with
 * the child item and sends a click event with the deal number, the brand name, the area label and
 * a 1-based position. One ImageFilterHelper serves all holders: it prepares each inflated view and
 * decorates each image.
 */
package com.veltevik.home.recommend.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.common.data.DealItem
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.tmoncommon.Tmon
import com.veltevik.util.DIPManager
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.view.AsyncImageView
import com.veltevik.view.CharacterWrapTextView
import java.util.HashMap
import org.jetbrains.anko.backgroundDrawable

class RecommendBrandAdapter(val item: RecommendTabBaseData) : RecyclerView.Adapter<RecommendBrandAdapter.BrandItemHolder>() {
    private val imageFilterHelper = ImageFilterHelper()

    // 태그 문구가 없으면 숨기고, 있으면 태그 색상의 둥근 배경으로 표시
    private fun bindTag(tagTextView: TextView, tagText: String?, tagColor: String?) {
        // A non-empty tag text also needs tagColor to be a color string that Color.parseColor
        // accepts, such as #FF5A00, or parsing throws.
        if (TextUtils.isEmpty(tagText)) {
            tagTextView.visibility = View.GONE
        } else {
            tagTextView.visibility = View.VISIBLE
            tagTextView.text = tagText
            val drawable = GradientDrawable()
            drawable.setColor(Color.parseColor(tagColor))
            drawable.cornerRadius = DIPManager.dp2px(12f).toFloat()
            tagTextView.backgroundDrawable = drawable
        }
    }

    /**
     * A null children list counts as zero items.
     */
    override fun getItemCount(): Int = item.children?.size ?: 0

    override fun onBindViewHolder(holder: BrandItemHolder, position: Int) {
        // Only positions below getItemCount reach here, so children is non-null whenever this
        // runs.
        holder.setData(item.children[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recommend_brand_item, parent, false)
        // The shared helper prepares each inflated card before a holder wraps it.
        imageFilterHelper.initImageFilter(view)
        return BrandItemHolder(view)
    }

    interface ItemHolderSetter {
        fun setData(item: RecommendTabBaseData, position: Int)
    }

    /**
     * Inner, so holders can use the adapter's imageFilterHelper and bindTag.
     */
    inner class BrandItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemHolderSetter {
        private val image = itemView.findViewById<AsyncImageView>(R.id.imageview)
        private val brandTextView = itemView.findViewById<CharacterWrapTextView>(R.id.textview_brand)
        private val brandDescTextView = itemView.findViewById<CharacterWrapTextView>(R.id.textview_desc)
        private val tagTextView = itemView.findViewById<TextView>(R.id.textview_tag)

        override fun setData(item: RecommendTabBaseData, position: Int) {
            // The brand's deal, as the item's view data holds it.
            val dataItem = item.viewInfo?.let { Tmon.getJsonMapper().treeToValue(it, DealItem::class.java) }
            // Without viewInfo, the image is hidden and the texts and tag are cleared.
            if (dataItem != null) {
                image.visibility = View.VISIBLE
                imageFilterHelper.decorateOverlayImage(dataItem, image)
                brandTextView.text = dataItem.brandName
                brandDescTextView.text = dataItem.description
                bindTag(tagTextView, dataItem.tagText, dataItem.tagColor)
            } else {
                // INVISIBLE rather than GONE keeps the image's space. The texts and tag are
                // cleared so a recycled holder does not show the previous card's values.
                image.visibility = View.INVISIBLE
                brandTextView.text = null
                brandDescTextView.text = null
                bindTag(tagTextView, null, null)
            }

            // The listener is set again on every bind, so it captures this binding's item, deal
            // and position. Without a deal, target and linktext are sent as empty strings.
            itemView.setOnClickListener {
                HomeLandingUtil.moveByLandingType(itemView.context, item)
                val dealNo = dataItem?.dealNoStr.orEmpty()
                val dimens = HashMap<String, String>().apply {
                    put("target", dealNo)
                    put("linktext", dataItem?.brandName.orEmpty())
                }
                // setOrd gets position + 1, so the first card is sent as 1.
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.BRAND)
                        .addEventDimensions(dimens)
                        .setArea("브랜드관")
                        .setOrd(position + 1)
                )
            }
        }
    }

}
