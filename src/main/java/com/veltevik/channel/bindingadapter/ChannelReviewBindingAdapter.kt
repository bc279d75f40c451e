/*
 * A binding adapter that shows a review count in parentheses with grouped digits, so 1234 shows
 * "(1,234)".
 */
package com.veltevik.channel.bindingadapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.text.DecimalFormat

object ChannelReviewBindingAdapter {
    @JvmStatic
    @BindingAdapter("reviewCount")
    fun setReviewCount(countView: TextView, count:Int?){
        // A null count leaves the existing text untouched.
        count?.let {
            countView.text = "(" + DecimalFormat("#,###,###").format(count)+")"
        }
    }
}
