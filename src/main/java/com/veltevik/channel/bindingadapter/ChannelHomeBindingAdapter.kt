/*
 * Binding adapters for the channel home screen: raw layout height, async image URLs, compact
 * counts, discount label sizing, zero-based hiding, bordered circular profile images, and ranking
 * backgrounds tinted from each item's key color. The profile image path crops with Glide, adds a
 * border through createBitmapWithBorder, and then wraps the result in a circular drawable.
 */
package com.veltevik.channel.bindingadapter

import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.BindingAdapter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.veltevik.R
import com.veltevik.channel.holder.home.ChannelBestItem
import com.veltevik.glide.GlideApp
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.AsyncImageView
import java.text.DecimalFormat

object ChannelHomeBindingAdapter {
    @JvmStatic
    @BindingAdapter("android:layout_height")
    fun setLayoutHeight(view: View, height: Int){
        // The height is applied as a raw pixel value, without any dp conversion.
        view.layoutParams.height = height
    }

    @JvmStatic
    @BindingAdapter("url")
    fun setImageUrl(imageView: AsyncImageView, url: String?){
        imageView.setUrl(url)
    }

    @JvmStatic
    @BindingAdapter("decorateCount")
    fun decorateCount(textView: TextView, count: Long){
        // Counts of 1000 or more are truncated to whole thousands: 1500 shows "1K", and 1234567
        // shows "1,234K".
        if(count >= 1000) {
            val thousandCount = count/1000
            textView.text = "${DecimalFormat("#,###K").format(thousandCount)}"
        } else {
            textView.text = "${DecimalFormat("#,###").format(count)}"
        }
    }

    @JvmStatic
    @BindingAdapter("decorateDiscountName")
    fun decorateDiscountName(textView: TextView, discountName: String) {
        textView.text = discountName
        // Unlike setDealPrice, which sets the size in the default sp unit, this size is given
        // explicitly in dip.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (discountName == "균일가") 16F else 18F)
    }

    @JvmStatic
    @BindingAdapter("hideIfZero")
    fun hideIfZero(view: View, number: Int) {
        view.visibility = if (number == 0) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("profileImageUrl")
    fun setProfileImage(imageView: ImageView, url: String?){
        // Glide crops the image to a circle, setResource adds a 0.5dp gray border, and the
        // circular drawable keeps the bordered bitmap round; a null resource clears the image.
        GlideApp.with(imageView.context).asBitmap().load(url)
            .apply(RequestOptions().circleCrop())
            .into(object : BitmapImageViewTarget(imageView) {
                override fun setResource(resource: Bitmap?) {
                    var roundedBitmapDrawable: RoundedBitmapDrawable? = null
                    resource?.apply {
                        roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(
                            imageView.resources, this.createBitmapWithBorder(
                                DIPManager.dp2px(imageView.context, 0.5f).toFloat(),
                                ContextCompat.getColor(imageView.context, R.color.ux_std_line_gray_05)
                            )
                        ).apply {
                            isCircular = true
                        }
                    }
                    imageView.setImageDrawable(roundedBitmapDrawable)
                }
            })
    }

    @JvmStatic
    @BindingAdapter("rankingBackground")
    fun setRankingBackground(view: View, item: ChannelBestItem) {
        try {
            // The first ranked item gets full opacity, the second 204 of 255, and all later ones
            // 153.
            val opacity = when(item.index) {
                0 -> 255
                1 -> 204
                else -> 153
            }
            val keyColorString = item.keyColor
            // A key color given without a leading "#" is prefixed, so "FF0000" and "#FF0000" parse
            // the same.
            val pureColorString = if (keyColorString.startsWith("#")) keyColorString else "#${keyColorString}"
            // parseColor throws on malformed strings; the catch below then falls through to the
            // default ranking color.
            val keyColor = Color.parseColor(pureColorString)
            val bgColor = Color.argb(opacity, Color.red(keyColor), Color.green(keyColor), Color.blue(keyColor))
            view.setBackgroundColor(bgColor)
            return
        } catch (e: Exception) {
            // do nothing
        }
        // Reached only when building the color failed, because the success path returns early.
        view.setBackgroundResource(R.color.channel_home_best_ranking)
    }
}
