/*
 * Binds a list row that shows a separator either as a text label or as a remotely loaded image,
 * chosen by the row's Parameter type. For image rows the height is scaled from a 1080-pixel design
 * width to the current screen width before Glide loads the URL. Creator inflates the binding with
 * attachToParent false and wraps it in this holder.
 */
package com.veltevik.plan.holder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.PlanItgSeparatorBannerBinding
import com.veltevik.plan.data.PlanItgInfo
import com.veltevik.util.UIUtils

class TodayPlanItgSeparatorBannerHolder(val binding: PlanItgSeparatorBannerBinding) : ItemViewHolder(binding) {

    data class Parameter (
        val type: String,
    ){
        /**
         * Set after construction, so rows built with only a type have no separator until a caller
         * assigns one.
         */
        var separator : PlanItgInfo.Separator? = null
    }

    override fun setData(item: Item<*>) {
        val data = item.data as? Parameter ?: return
        // Only the exact string "IMAGE" picks the image path; any other type, including lowercase,
        // shows the text view.
        val isImage = data.type == "IMAGE"
        binding.text.visibility = if (!isImage) View.VISIBLE else View.GONE
        binding.image.visibility = if (!isImage) View.GONE else View.VISIBLE

        if (isImage) {
            data.separator?.let {
                // Scale the image height from the 1080px design width to the screen width
                val ratio = UIUtils.getScreenWidth(itemView.context as Activity) / BANNER_WIDTH
                // Example: on a 1440-pixel-wide screen the ratio is 1440 / 1080 ≈ 1.333, so a
                // 300-pixel design height becomes 400 pixels.
                binding.image.layoutParams.height = (it.separatorImageHeightForApp!!.toInt() * ratio).toInt()
                // Needed so the changed height takes effect, since editing layoutParams alone does
                // not trigger a new layout pass.
                binding.image.requestLayout()
                Glide.with(itemView)
                    .load(it.separatorImageUrlForApp)
                    .into(binding.image)
            }
        } else {
            binding.text.text = data.separator?.separatorName
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            val holder =
                PlanItgSeparatorBannerBinding.inflate(inflater, parent, false)
            return TodayPlanItgSeparatorBannerHolder(holder)
        }
    }

    companion object {
        /**
         * A Double, so dividing the screen width by it gives a fractional ratio rather than an
         * integer quotient.
         */
        const val BANNER_WIDTH = 1080.0
    }
}
