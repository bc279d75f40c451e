/*
 * Binding adapters for the followed-channel list: one loads a circular avatar with a thin
 * fixed-color border, and the other styles the follow button from the follow state. The avatar
 * path is the same as ChannelHomeBindingAdapter.setProfileImage, except that the border color here
 * is a hard-coded ARGB string rather than a color resource.
 */
package com.veltevik.channel.bindingadapter

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.databinding.BindingAdapter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.veltevik.R
import com.veltevik.glide.GlideApp
import com.veltevik.tmoncommon.util.DIPManager

object MyTmonChannelFollowBindingAdapter{
    @JvmStatic
    @BindingAdapter("followImgUrl")
    fun setMyTmonFollowImg(ivImg: ImageView, url:String?){
        GlideApp.with(ivImg.context).asBitmap().load(url)
            .apply(RequestOptions().circleCrop())
            .into(object : BitmapImageViewTarget(ivImg) {
                override fun setResource(resource: Bitmap?) {
                    // When the load yields no bitmap, drawable is null and the image is cleared.
                    val drawable = resource?.let {
                        RoundedBitmapDrawableFactory.create(
                            ivImg.resources,
                            it.createBitmapWithBorder(
                                borderSize = DIPManager.dp2px(
                                    ivImg.context,
                                    0.5f
                                ).toFloat(),
                                borderColor = Color.parseColor("#66BDBDBD"),
                            )
                        ).apply {
                            isCircular = true
                        }
                    }
                    ivImg.setImageDrawable(drawable)
                }
            })
    }

    @JvmStatic
    @BindingAdapter("followBtn")
    fun setFollowBtn(followView: TextView, type:Boolean?){
       // Only true selects the following style; false and null both give the follow style. Each
       // branch sets the text, background and text color together, so a reused view never keeps
       // part of the other state.
       if(type == true){
           followView.text = followView.context.getString(R.string.channel_mytmon_follow_title)
           followView.background = ContextCompat.getDrawable(followView.context, R.drawable.bg_channel_following_btn)
           followView.setTextColor(ContextCompat.getColor(followView.context,R.color.channel_following_btn))
       }else {
           followView.text = followView.context.getString(R.string.channel_mytmon_follow)
           followView.background = ContextCompat.getDrawable(followView.context, R.drawable.bg_channel_follow_btn)
           followView.setTextColor(ContextCompat.getColor(followView.context,R.color.channel_follow_btn))
       }
    }
}
