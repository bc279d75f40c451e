/*
 * Binding adapters for deal items: one loads a deal image with Glide, and the other shows or hides
 * the discount label and adjusts its size and top margin from the price info.
 */
package com.veltevik.channel.bindingadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.veltevik.channel.data.ChannelDealData
import com.veltevik.glide.GlideApp
import com.veltevik.tmoncommon.util.DIPManager

object ChannelDealBindingAdapter {
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(ivImg: ImageView, url: String?) {
        // The image is center-cropped to fill the view; a null url is passed straight to Glide.
        GlideApp.with(ivImg.context)
            .load(url)
            .centerCrop()
            .into(ivImg)
    }

    @JvmStatic
    @BindingAdapter("dealPrice")
    fun setDealPrice(discountView: TextView, discountName: ChannelDealData.ChannelDealDataItem.DealItem.PriceInfo.DiscountName?) {
        if (discountName != null) {
            discountView.visibility = View.VISIBLE
            discountView.text = "${discountName.name}${discountName.unit ?: ""}"

            // Only the name "균일가" gets the smaller 16 text size and a 2dp top margin; every other
            // name gets 18 and no margin.
            val isSpecialDiscount = discountName.name == "균일가"
            discountView.textSize = if (isSpecialDiscount) 16F else 18F
            (discountView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                DIPManager.dp2px(discountView.context, if (isSpecialDiscount) 2F else 0F)
        } else {
            discountView.visibility = View.GONE
        }
    }
}
