/*
 * Fills feed cards from a list of VodContent, one card per item, each showing a thumbnail,
 * playback time, profile, title and up to three deals. The adapter inflates one layout per card
 * and hands binding to the holder's setData. setData picks the thumbnail frame by media shape,
 * sets the texts and images, wires three click listeners and chooses which deal lists appear.
 * Every click first sends a TmonAnalystHelper tracking event whose ord is the card's 1-based
 * adapter position. A profile click then goes to the shared Callback, and a video click opens the
 * shorts player on the whole list at the tapped index.
 */
package com.veltevik.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.tvon.util.TvonLandingUtil
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.data.model.api.VodContent
import com.veltevik.live.utils.TimeFormatUtil
import com.veltevik.view.AspectRatioFrameLayout
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView

/**
 * data and callback are public vars, and the default setter does not notify the RecyclerView, so
 * the item count and bound cards only follow a change after a notify call.
 */
class TvonFeedReplayVodAdapter(var data: List<VodContent>, var callback: TvonFeedAdapter.Callback?) :
    RecyclerView.Adapter<TvonFeedReplayVodAdapter.TvonFeedReplayVodViewVolder>() {

    override fun onBindViewHolder(
        holder: TvonFeedReplayVodViewVolder,
        position: Int
    ) {
        // With a null callback, setData is skipped entirely, so a recycled holder keeps the
        // images, texts and listeners of whatever item it showed before.
        callback?.let {
            holder.setData(data, position, it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TvonFeedReplayVodViewVolder {

        // attachToRoot is false because RecyclerView adds the returned item view to the parent
        // itself; passing parent still lets the layout root's params be resolved against it.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tvon_feed_review_vod_holder_item, parent, false)
        return TvonFeedReplayVodViewVolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Looks up all views once at construction and setData rebinds them per item, so every field
     * setData touches has to be reset on each bind or a recycled card shows the previous item's
     * state.
     */
    class TvonFeedReplayVodViewVolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val videoContainer: ConstraintLayout = itemView.findViewById(R.id.video_container)
        val rowView: AspectRatioFrameLayout = itemView.findViewById(R.id.row_view)
        val rowImage: AsyncImageView = itemView.findViewById(R.id.row_imageview)
        val columnView: AspectRatioFrameLayout = itemView.findViewById(R.id.column_view)
        val columnImage: AsyncImageView = itemView.findViewById(R.id.column_imageview)
        val timerText: TextView = itemView.findViewById(R.id.timer_text)
        val playButton: ImageView = itemView.findViewById(R.id.play_btn)
        val profileArea: ConstraintLayout = itemView.findViewById(R.id.vod_profile_area)
        val profileImage: AsyncImageView = itemView.findViewById(R.id.profile_image)
        val profileName: TextView = itemView.findViewById(R.id.profile_name)
        val vodTitle: TextView = itemView.findViewById(R.id.vod_title)
        val dealRecyclerView: TouchHandleRecyclerView = itemView.findViewById(R.id.deal_recyclerview)
        val recommendDealListTitle: TextView = itemView.findViewById(R.id.recommend_deal_list_title)
        val recommendDealRecyclerView: TouchHandleRecyclerView = itemView.findViewById(R.id.recommend_deal_recyclerview)

        /**
         * The event is tracked before the callback, so it is sent even when profileInfo or
         * profileId is null; in that case the return on the last line skips callback.profileClick.
         */
        private fun onProfileClick(data: VodContent, callback: TvonFeedAdapter.Callback, view: View) {
            val trackingObject: TmonAnalystEventObject = TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("profile")
                .setArea("tvon피드_보고또보는TVON_프로필계정")
                .setOrd(absoluteAdapterPosition + 1)
                .addEventDimension("vodNo", "${data.vodNo}")
                .addEventDimension("vodTitle", data.vodTitle)
                .addEventDimension("profileID", data.profileInfo?.profileId)
            TmonAnalystHelper.tracking(trackingObject)
            callback.profileClick(data.profileInfo?.profileId ?: return)
        }

        /**
         * Sends the same event as onPlayButtonClick and opens the shorts player with the full list
         * and the bound index, so the player can page through neighbouring items.
         */
        private fun onVodAreaClick(data: VodContent, vodList: List<VodContent>, position: Int, view: View) {
            val trackingObject: TmonAnalystEventObject = TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("vodplayer")
                .setArea("tvon피드_보고또보는TVON_VOD")
                .setOrd(absoluteAdapterPosition + 1)
                .addEventDimension("vodNo", "${data.vodNo}")
                .addEventDimension("vodTitle", data.vodTitle)
                .addEventDimension("profileID", data.profileInfo?.profileId)
            TmonAnalystHelper.tracking(trackingObject)
            TvonLandingUtil.moveToShortsPlayer(itemView.context, vodList, position)
        }

        private fun onPlayButtonClick(data: VodContent, vodList: List<VodContent>, position: Int, view: View) {
            val trackingObject: TmonAnalystEventObject = TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("vodplayer")
                .setArea("tvon피드_보고또보는TVON_VOD")
                .setOrd(absoluteAdapterPosition + 1)
                .addEventDimension("vodNo", "${data.vodNo}")
                .addEventDimension("vodTitle", data.vodTitle)
                .addEventDimension("profileID", data.profileInfo?.profileId)
            TmonAnalystHelper.tracking(trackingObject)
            TvonLandingUtil.moveToShortsPlayer(itemView.context, vodList, position)
        }

        /**
         * position indexes vodList directly and must be in range; the same list and index are
         * captured by the click listeners for navigation.
         */
        fun setData(vodList: List<VodContent>, position: Int, callback: TvonFeedAdapter.Callback) {
            val data = vodList[position]

            // -1 marks a missing dimension and is not a real size.
            val height = data.resourceInfo?.height ?: -1
            val width = data.resourceInfo?.width ?: -1

            // Only a known landscape shape uses the column frame, e.g. 1920x1080 gives height 1080
            // < width 1920. Portrait, square or any missing dimension falls to the row frame, and
            // the unused frame is set GONE.
            if(height != -1 && width != -1 && height < width) {
                columnView.visibility = View.VISIBLE
                rowView.visibility = View.GONE
                columnImage.setUrl(data.resourceInfo?.fileUrl)
            }
            else {
                columnView.visibility = View.GONE
                rowView.visibility = View.VISIBLE
                rowImage.setUrl(data.resourceInfo?.fileUrl)
            }

            timerText.text = TimeFormatUtil.ms2strFlexible(data.playbackTime)
            profileImage.setUrl(data.profileInfo?.profileImageUrl)
            profileName.text = data.profileInfo?.profileName
            vodTitle.text = data.vodTitle

            // Listeners are replaced on each bind so a recycled holder captures the current item,
            // list and position.
            profileArea.setOnClickListener {
                onProfileClick(data, callback, it)
            }

            videoContainer.setOnClickListener {
                onVodAreaClick(data, vodList, position, it)
            }

            playButton.setOnClickListener {
                onPlayButtonClick(data, vodList, position, it)
            }

            //딜 영역 셋팅
            //딜 영역을 가져온다
            //해당 딜 영역이 없으면, 추천 딜을 가져온다
            val dealList = data.dealList
            //리뷰 딜이 없으면
            if(dealList.isNullOrEmpty()) {
                dealRecyclerView.visibility = View.GONE
                recommendDealListTitle.visibility = View.VISIBLE
                recommendDealRecyclerView.visibility = View.VISIBLE
                var recommendDealList: List<DealSummary?>? = data.recommendDealList
                //추천 아이템이 3개가 넘으면 3개만 출력
                if(recommendDealList != null && recommendDealList.size >= 3) {
                    recommendDealList = recommendDealList.subList(0, 3)
                }
                //안내 영역
                if(recommendDealList.isNullOrEmpty()) {
                    recommendDealListTitle.visibility = View.GONE
                    recommendDealRecyclerView.visibility = View.GONE
                }
                else {
                    // filterNotNull can leave fewer items than the trimmed count. A null vodTitle
                    // returns from setData before the adapter is set, leaving the lists visible
                    // with any adapter from a previous bind.
                    recommendDealRecyclerView.adapter = TvonFeedDealAdapter(recommendDealList.filterNotNull(), data.vodNo.toString(), data.vodTitle?: return)
                }
            }
            //리뷰 딜이 있으면
            else {
                //리뷰가 3개보다 작으면
                //리뷰를 출력하고, 나머지는 추천으로 채워 3개를 출력한다.
                if(dealList.size < 3) {
                    dealRecyclerView.visibility = View.VISIBLE
                    recommendDealListTitle.visibility = View.VISIBLE
                    recommendDealRecyclerView.visibility = View.VISIBLE

                    val dealSize = dealList.size
                    val recommendDealSize = data.recommendDealList?.size ?: 0

                    // Counts the slots left after the review deals: 1 review deal leaves 2
                    // recommendation slots, and 2 leave 1.
                    val displayDealCount = (3 - dealSize)
                    var recommendDealList: List<DealSummary?>? = data.recommendDealList
                    // Trims only when enough recommendations exist. With 1 review deal and 5
                    // recommendations the first 2 are kept; with only 1 recommendation it is kept
                    // whole and the card shows 2 deals.
                    if(recommendDealList != null && recommendDealSize >= displayDealCount) {
                        recommendDealList = recommendDealList.subList(0,  (3 - dealSize))
                    }
                    if(recommendDealList.isNullOrEmpty()) {
                        recommendDealListTitle.visibility = View.GONE
                        recommendDealRecyclerView.visibility = View.GONE
                    }
                    else {
                        recommendDealRecyclerView.adapter = TvonFeedDealAdapter(recommendDealList.filterNotNull(), data.vodNo.toString(), data.vodTitle?: return)
                    }

                    // The recommendation adapter is set first, so a return at the line above
                    // leaves this adapter unset.
                    dealRecyclerView.adapter = TvonFeedDealAdapter(data.dealList?: return, data.vodNo.toString(), data.vodTitle?: return)
                }
                //리뷰가 3개보다 크거나 같으면
                //리뷰 3개만 출력한다.
                else {
                    dealRecyclerView.visibility = View.VISIBLE
                    recommendDealListTitle.visibility = View.GONE
                    recommendDealRecyclerView.visibility = View.GONE

                    // Keeps indexes 0 to 2, and filterNotNull below can shrink the list further,
                    // e.g. [a, null, b, c] becomes [a, null, b] and then [a, b].
                    var newDealList: List<DealSummary?> = dealList.filterIndexed { index, item -> return@filterIndexed index < 3  }

                    dealRecyclerView.adapter = TvonFeedDealAdapter(newDealList.filterNotNull(), data.vodNo.toString(), data.vodTitle?: return)
                }
            }

        }

    }



}
