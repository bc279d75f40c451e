/*
 * Binds the header of a Recommend-tab item container: a title with an optional hashtag chip, an
 * optional main image, a "more" button and an ad-info tag. setData converts the item's
 * viewInfoNode JSON into ViewInfo with the shared Tmon mapper, then sets each part in turn. The
 * image and "more" clicks both call HomeLandingUtil.moveByLandingType with the container data.
 * Creator inflates the binding for the adapter's holder factory.
 */
package com.veltevik.home.recommend.holderset

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.ViewInfo
import com.veltevik.api.recommend.data.type.ViewType
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.RecommendItemContainerHolderBinding
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.AccessibilityHelper

import kotlin.text.Regex

class RecommendItemContainerHolder(val binding: RecommendItemContainerHolderBinding): ItemViewHolder(binding) {

    /**
     * Converts only the first child's viewInfoNode into a DealItem, just to read its features.
     * Returns null when there are no children.
     */
    private fun getFirstChildFeatures(data: RecommendTabItemContainerBaseData): List<String?>? {
        val itemContainerChildren = data.itemContainerChildren
        if (itemContainerChildren.isNullOrEmpty()) return null
        return Tmon.getJsonMapper().treeToValue(itemContainerChildren[0].viewInfoNode, DealItem::class.java).features
    }

    override fun setData(item: Item<*>) {
        val data = item.data
        // Data of any other type returns without touching the views, so they keep what the last
        // bind set.
        if(data == null || data !is RecommendTabItemContainerBaseData) return

        val viewInfo: ViewInfo = Tmon.getJsonMapper().treeToValue(data.viewInfoNode, ViewInfo::class.java)

        val title = viewInfo.title
        // A null or empty title clears the title view and hides the hashtag view.
        if (title != null && title.length > 0) {
            // 제목과 해시태그를 줄바꿈 기준으로 분리
            val regex = "(.*)\\n(#.*)"
            // (.*) does not cross newlines, so the match is the line just before a line starting
            // with "#": "A\nB\n#c" gives title "B" and hashtag "#c".
            val matchResult = Regex(regex).find(title)

            if (matchResult != null) {
                val (title, hashTag) = matchResult.destructured

                binding.title.text = title
                binding.titleHashtag.text = hashTag

                // Both highlight colors are force-unwrapped and parsed, so a hashtag title needs
                // both colors set in a form parseColor accepts.
                val bg = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor(viewInfo.highlightStartColor!!),
                        Color.parseColor(viewInfo.highlightEndColor!!))
                )
                bg.cornerRadius = DIPManager.dp2px(itemView.context, 2F).toFloat()
                binding.titleHashtag.background = bg
                binding.titleHashtag.visibility = View.VISIBLE
            } else {
                // Without a match the whole title, including any newlines, goes into the title
                // view.
                binding.title.text = viewInfo.title
                binding.titleHashtag.visibility = View.GONE
            }

        } else {
            binding.title.text = ""
            binding.titleHashtag.visibility = View.GONE
        }

        // The main image is shown, and made clickable, only for the
        // RT_ITEM_CONTAINER_WITH_IMG_TITLE view type.
        if(data.viewType == ViewType.RT_ITEM_CONTAINER_WITH_IMG_TITLE.type) {
            binding.mainImage.setUrl(viewInfo.imageUrl)
            binding.mainImageContainer.visibility = View.VISIBLE
            binding.mainImage.setOnClickListener {
                HomeLandingUtil.moveByLandingType(itemView.context, data, null)
            }
        } else {
            binding.mainImageContainer.visibility = View.GONE
        }

        // A null useMore counts as false.
        if(viewInfo.useMore == true) {
            binding.more.visibility = View.VISIBLE
            binding.more.setOnClickListener {
                HomeLandingUtil.moveByLandingType(itemView.context, data, null)
            }
        } else {
            binding.more.visibility = View.GONE
        }

        // For these two content areas the ad tag replaces "more", hiding it even when useMore set
        // it visible. This works only because this step runs after the "more" step.
        if (viewInfo.contentsArea == "PERSONALIZED_RECOMMEND_DEAL" || viewInfo.contentsArea == "AI_PICK_DEAL") {
            binding.admonTag.visibility = View.VISIBLE
            binding.admonTag.setFeatureType(getFirstChildFeatures(data))
            binding.admonTag.setTwoColumnHolder(false)
            binding.more.visibility = View.GONE
            binding.admonTag.setOnClickListener {
                binding.admonTag.showPopupWindow()
                binding.admonTag.initClick()
            }
        } else {
            binding.admonTag.visibility = View.GONE
        }

        // Runs after every view is set.
        AccessibilityHelper.update(this, data)
    }

    class Creator: HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = RecommendItemContainerHolderBinding.inflate(inflater, parent, false)
            return RecommendItemContainerHolder(binding)
        }
    }
}
