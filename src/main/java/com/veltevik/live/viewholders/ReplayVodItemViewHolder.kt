/*
 * Fills a video list row with a thumbnail, title, playback time and like button from an
 * IVodContent item. The click listeners are set once in init and read the content stored by the
 * latest onBind, so clicks before any such bind do nothing. An image click opens the replay player
 * and logs an event whose area depends on vodItemType. A like click records the new state in
 * ReplayLikeManager, passes it to the callback with the row's position, and logs it. One rounded
 * placeholder is built per holder and reused for every image load.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.glide.GlideApp
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.IVodContent
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.entities.LikeState
import com.veltevik.live.notification.ReplayLikeManager
import com.veltevik.live.utils.getTextViewWidth
import com.veltevik.live.widget.LikeButtonView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.bindView

/**
 * layoutId is inflated as given, so either companion constant or any layout with the same view ids
 * can be passed.
 */
class ReplayVodItemViewHolder(
    parent: ViewGroup,
    layoutId: Int,
    private val callback: Callback? = null,
    private val vodItemType: VodItemType = VodItemType.CURATION
) : BaseViewHolder2<MediaCommonItem>(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {

    enum class VodItemType {
        CURATION, VOD_TAB
    }

    companion object {
        @JvmField
        val HORIZONTAL_LAYOUT: Int = R.layout.replay_vod_list_horizontal_item_holder

        @JvmField
        val VERTICAL_LAYOUT: Int = R.layout.replay_vod_list_vertical_item_holder
    }

    /**
     * Null until onBind receives an IVodContent; both click listeners skip their work while it is
     * null.
     */
    private var vodContent: IVodContent? = null

    private val image by bindView<ImageView>(R.id.vod_img)
    private val title by bindView<TextView>(R.id.vod_title)
    /**
     * Declared nullable, so every use goes through a safe call and like handling is skipped when
     * it is null.
     */
    val likeBtn by bindView<LikeButtonView?>(R.id.vod_like)
    private val playTime by bindView<TextView>(R.id.play_time)
    /**
     * Has no initializer, so init must assign it before construction ends.
     */
    private val roundedBitmapDrawable: RoundedBitmapDrawable

    interface Callback {
        fun onLikeClick(likeState: LikeState, content: IVodContent?, position: Int)
    }

    init {
        image.setOnClickListener {
            vodContent?.let { content ->
                TvonLandingUtil.moveToReplayPlayer(itemView.context, content.vodNo)
                // The ordinal is one-based: an item with listIndex 0 is reported as 1.
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("vodplayer")
                        .addEventDimension("vodNo", content.vodNo.toString())
                        .addEventDimension("vodTitle", content.vodTitle)
                        .setArea(getAreaName())
                        .setOrd(content.listIndex + 1)
                )
            }
        }

        likeBtn?.setOnSubscribeClick { likeState ->
            vodContent?.let { content ->
                ReplayLikeManager.updateLikeContentInfo(content.vodNo.toLong(), likeState)
                // adapterPosition is read at click time, so it reflects where the holder sits in
                // the adapter at that moment.
                callback?.onLikeClick(likeState, content, adapterPosition)
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("button")
                        .addEventDimension("vodNo", content.vodNo.toString())
                        .addEventDimension("vodTitle", content.vodTitle)
                        .setArea("vod_영상리스트_좋아요")
                        .setOrd(content.listIndex + 1)
                )
            }
        }

        // Built once here rather than per bind, so rebinding to new items does not redo the bitmap
        // conversion.
        val drawable = ContextCompat.getDrawable(context, R.drawable.home_tvon_thumbnail_dummy_v_55)
        val bitmap = drawable?.toBitmap()
        roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
        // The 8dp radius matches RoundedCorners in onBind, so the placeholder and the loaded image
        // have the same corners.
        roundedBitmapDrawable.cornerRadius = DIPManager.dp2px(8f).toFloat()
        roundedBitmapDrawable.setAntiAlias(true)
    }

    private fun getAreaName(): String {
        return when (vodItemType) {
            VodItemType.CURATION -> "vod_큐레이션_vod콘텐츠"
            VodItemType.VOD_TAB -> "vod_영상리스트_vod콘텐츠"
        }
    }

    override fun onBind(item: MediaCommonItem) {
        // Other item types return without touching the views or the stored vodContent.
        if (item !is IVodContent) return

        vodContent = item

        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view.
        GlideApp.with(context).load(item.vodImg).placeholder(roundedBitmapDrawable).transforms(CenterCrop(), RoundedCorners(DIPManager.dp2px(8f))).into(image)
        title.setText(item.vodTitle)
        val playbackTime = item.playbackTime
        getTextViewWidth(playbackTime, playTime, DIPManager.dp2px(12f))
        playTime.text = playbackTime
        var likeState = item.likeState

        // A liked state is not shown to logged-out users
        if(likeState == LikeState.LIKE && !UserPreference.isLogined()) {
            // Written back to the item as well, so the model itself holds UNLIKE after this bind.
            item.likeState = LikeState.UNLIKE
            likeState = LikeState.UNLIKE
        }
        likeBtn?.setLikeView(likeState)
    }
}
