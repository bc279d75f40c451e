/*
 * Binds one replay video card: the profile avatar and name, a thumbnail in either a landscape or a
 * portrait frame, the title and the playback time. Each bind first wipes the card, then fills it
 * only when the item is a ReplayItem.VodContent with profile info. Clicks on the card or play
 * button log an analytics event and open the replay player for the video number. Clicks on the
 * avatar or name log a profile event and pass the stored profile id to the optional Callback.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.IVodContent
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.entities.LikeState
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView

class TvonReplayVodItemViewHolder: BaseViewHolder2<MediaCommonItem> {
    private val vodContainer: ConstraintLayout
    private val profileImage: AsyncImageView
    private val profileName: TextView
    private val rowView: AspectRatioFrameLayout
    private val thumnailImageRow: AsyncImageView
    private val colView: AspectRatioFrameLayout
    private val thumbnailImageColumn: AsyncImageView
    private val vodTitle: TextView
    private val timerText: TextView
    /**
     * May be null, so profile taps still log analytics but notify no one.
     */
    private val callback: Callback?
    private val playBtn: ImageView

    /**
     * Set on each bind and reset to "" by clearViews. The profile click handlers read it when the
     * tap happens, so they use the id of the item bound at that moment.
     */
    private var profileId: String = ""

    /**
     * JvmOverloads generates a one-argument constructor as well, so Java callers can omit the
     * callback and get null.
     */
    @JvmOverloads
    constructor(parent: ViewGroup, callback: Callback?=null): super(
        (LayoutInflater.from(parent.context).inflate(R.layout.tvon_replay_vod_item_view_holder, parent, false))
    ){
        this.callback = callback

        vodContainer = itemView.findViewById(R.id.video_container)
        profileImage = itemView.findViewById(R.id.profile_image)
        profileName = itemView.findViewById(R.id.profile_name)
        rowView = itemView.findViewById(R.id.row_view)
        thumnailImageRow = itemView.findViewById(R.id.row_imageview)
        colView = itemView.findViewById(R.id.column_view)
        thumbnailImageColumn = itemView.findViewById(R.id.column_imageview)
        vodTitle = itemView.findViewById(R.id.desc)
        timerText = itemView.findViewById(R.id.timer_text)
        playBtn = itemView.findViewById(R.id.play_btn)
    }

    override fun onBind(item: MediaCommonItem) {
        // Views are reset first, so items that are not IVodContent, and items that are not
        // ReplayItem.VodContent with a non-null profileInfo, leave a blank card rather than the
        // text, images and listeners from a previous bind.
        clearViews()
        // Items that do not implement IVodContent stop here, after clearViews, leaving the card
        // blank.
        val content = item as? IVodContent ?: return
        val vodContent = item as? ReplayItem.VodContent
        if (vodContent != null){
            vodContent.profileInfo?.let { profileInfo ->
                this.profileId = profileInfo.profileId ?: ""
                // The card and the play button have identical handlers, so a tap on either logs
                // the same vodplayer event and opens the same video.
                vodContainer.setOnClickListener {
                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("vodplayer")
                            .setArea("tvon피드_보고또보는TVON페이지_하단_VOD")
                            .setOrd(absoluteAdapterPosition + 1)
                            .addEventDimension("vodNo", content.vodNo.toString())
                            .addEventDimension("vodTitle", content.vodTitle)
                            .addEventDimension("profileID", profileInfo.profileId)
                    )
                    TvonLandingUtil.moveToReplayPlayer(itemView.context, content.vodNo)
                }

                playBtn.setOnClickListener {
                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("vodplayer")
                            .setArea("tvon피드_보고또보는TVON페이지_하단_VOD")
                            .setOrd(absoluteAdapterPosition + 1)
                            .addEventDimension("vodNo", content.vodNo.toString())
                            .addEventDimension("vodTitle", content.vodTitle)
                            .addEventDimension("profileID", profileInfo.profileId)
                    )
                    TvonLandingUtil.moveToReplayPlayer(itemView.context, content.vodNo)
                }

                // Landscape videos use the column layout, everything else the row layout
                if (vodContent.vodHeight != -1 && vodContent.vodWidth != -1 && vodContent.vodHeight < vodContent.vodWidth){
                    // Column is chosen only when both sizes are known (not -1) and the width
                    // exceeds the height. 1920x1080 goes to the column frame. 1080x1920, a square
                    // video, or any -1 size goes to the row frame.
                    colView.visibility = View.VISIBLE
                    rowView.visibility = View.GONE
                    thumbnailImageColumn.setUrl(content.vodImg)

                }else{
                    colView.visibility = View.GONE
                    rowView.visibility = View.VISIBLE
                    thumnailImageRow.setUrl(content.vodImg)
                }

                // Shown again here because clearViews hides it on every bind.
                profileImage.visibility = View.VISIBLE
                profileImage.setUrl(profileInfo.profileImageUrl)
                profileImage.setOnClickListener {
                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("profile")
                            .setArea("tvon피드_보고또보는TVON페이지_하단_프로필계정")
                            .setOrd(absoluteAdapterPosition + 1)
                            .addEventDimension("vodNo", content.vodNo.toString())
                            .addEventDimension("vodTitle", content.vodTitle)
                            .addEventDimension("profileID", profileInfo.profileId)
                    )
                    // Uses the stored profileId, which is "" when the item had none, rather than
                    // profileInfo.profileId, which may be null.
                    callback?.profileClick(this.profileId)
                }

                profileName.text = profileInfo.profileName
                profileName.setOnClickListener {
                    TmonAnalystHelper.tracking(
                        TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("profile")
                            .setArea("tvon피드_보고또보는TVON페이지_하단_프로필계정")
                            .setOrd(absoluteAdapterPosition + 1)
                            .addEventDimension("vodNo", content.vodNo.toString())
                            .addEventDimension("vodTitle", content.vodTitle)
                            .addEventDimension("profileID", profileInfo.profileId)
                    )
                    callback?.profileClick(this.profileId)
                }

                // Null and empty titles both hide the title view. The analytics dimension above
                // still receives the raw title.
                if (content.vodTitle != null && content.vodTitle != "") {
                    vodTitle.visibility = View.VISIBLE
                    vodTitle.text = content.vodTitle
                }else{
                    vodTitle.visibility = View.GONE
                }

                // Set without a null or empty check, unlike the title.
                timerText.text = content.playbackTime
            }
        }
    }

    /**
     * Resets ids, listeners and texts, and hides the avatar, both thumbnail frames and the title.
     * Thumbnail and avatar URLs are left as they were, so the hidden frames are what keep an old
     * image from showing.
     */
    private fun clearViews() {
        profileId = ""
        vodContainer.setOnClickListener(null)
        playBtn.setOnClickListener(null)
        profileImage.setOnClickListener(null)
        profileName.setOnClickListener(null)
        profileImage.visibility = View.GONE
        colView.visibility = View.GONE
        rowView.visibility = View.GONE
        profileName.text = ""
        vodTitle.visibility = View.GONE
        timerText.text = ""
    }

    /**
     * Implemented by the owner of the list. Within this holder, only profileClick is called, from
     * both the avatar and the name taps.
     */
    interface Callback{
        fun onLikeClick(likeState: LikeState, content: IVodContent?, position: Int)
        fun profileClick(profileId: String)
    }
}
