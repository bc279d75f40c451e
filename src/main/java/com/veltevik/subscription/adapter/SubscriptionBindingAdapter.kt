/*
 * Data-binding setters for subscription layouts. imageUrl loads the URL into an ImageView through
 * Glide, center-cropped. subsTextStyle switches a label between a discounted-price style and a
 * plain style.
 */
package com.veltevik.subscription.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.veltevik.glide.GlideApp

object SubscriptionBindingAdapter {

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImage(ivImg: ImageView, url: String) {
        GlideApp.with(ivImg.context)
            .load(url)
            .centerCrop()
            .into(ivImg)
    }

    @JvmStatic
    @BindingAdapter("subsTextStyle")
    fun setTextStyle(textView: TextView, discountPrice: Boolean) {
        if (discountPrice) {
            textView.setTypeface(null, Typeface.BOLD)
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the sizes are in sp. The colour -1 is
            // 0xFFFFFFFF, opaque white.
            textView.setTextSize(2, 14f)
            textView.setTextColor(-1)
        } else if (!discountPrice) {
            textView.setTypeface(null, Typeface.NORMAL)
            textView.setTextSize(2, 11f)
            textView.setTextColor(Color.parseColor("#d0d5d9"))
        }
    }
}
