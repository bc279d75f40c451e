/*
 * Shows a list of banners that slide up into place the first time each is bound, and sends taps to
 * a banner landing plus an analytics click. The adapter numbers every banner when it is
 * constructed. It also keeps a reference to its RecyclerView between attach and detach, which
 * animateEntry needs to read the previous row's offset. Each BannerData's isAnimated flag is the
 * shared state that stops the entry animation from replaying when a row is rebound.
 */
package com.veltevik.home.recommend.adapter

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.movement.MoverUtil
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.todaypicks.BannerData
import com.veltevik.view.AsyncImageView

class RecommendBannerListAdapter(val banners: List<BannerData>, val tabAlias: String, val onClickBanner: () -> Unit) : RecyclerView.Adapter<RecommendBannerListAdapter.RecommendBannerViewHolder>() {

    private var recyclerView: RecyclerView? = null

    init {
        // Stores a 1-based position on each BannerData object, so the objects passed in are
        // changed in place.
        banners.forEachIndexed { index, bannerData -> bannerData.indexOfList = index + 1 }
    }

    private fun animateEntry(itemView: View, position: Int) {
        // Without an attached RecyclerView no animation runs and the flag stays unset, so a later
        // bind tries again.
        val recyclerView = this.recyclerView ?: return
        var initial = DIPManager.dp2px(itemView.context, 50f)
        val lm = recyclerView.layoutManager
        if (lm is LinearLayoutManager) {
            // Adds the previous row's current offset, so rows bound in sequence start
            // progressively lower. For example, if 50dp is 150px and the row above is still 100px
            // down, this row starts 250px down. When no view is found for that position, only the
            // base offset is used.
            val child = lm.findViewByPosition(position - 1)
            if (child != null) {
                initial += child.translationY.toInt()
            }
        }
        itemView.translationY = initial.toFloat()
        // Slides back to zero over the platform's long animation time, slowing toward the end.
        itemView.animate().translationY(0f).setInterpolator(DecelerateInterpolator()).setDuration(itemView.context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()).setListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator) {
                // Every callback except start marks the banner as animated, so a rebind does not
                // replay the slide.
                banners[position].isAnimated = true
            }

            override fun onAnimationEnd(animation: Animator) {
                banners[position].isAnimated = true
            }

            override fun onAnimationCancel(animation: Animator) {
                banners[position].isAnimated = true
                // Resetting here keeps a cancelled slide from leaving the row displaced.
                itemView.translationY = 0f
            }

            override fun onAnimationStart(animation: Animator) {
            }

        }).start()
    }

    override fun onAttachedToRecyclerView(recycler: RecyclerView) {
        // Kept only so animateEntry can reach the layout manager; it is cleared on detach.
        recyclerView = recycler
    }

    override fun onDetachedFromRecyclerView(recycler: RecyclerView) {
        recyclerView = null
    }


    override fun onBindViewHolder(holderRecommend: RecommendBannerViewHolder, position: Int) {
        holderRecommend.setItem(banners[position])
        if (!banners[position].isAnimated) {
            animateEntry(holderRecommend.itemView, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recommend_banner_list_item, parent, false)
        return RecommendBannerViewHolder(view, tabAlias, onClickBanner)
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    class RecommendBannerViewHolder(itemView: View, val tabAlias: String, val onClickBanner: () -> Unit) : RecyclerView.ViewHolder(itemView) {

        val bannerImage: AsyncImageView = itemView.findViewById(R.id.banner_img)

        fun setItem(planBanner: BannerData) {
            bannerImage.setUrl(planBanner.image)
            // The listener is replaced on every bind, so a recycled holder always acts on its
            // current banner.
            itemView.setOnClickListener { onBannerClick(planBanner, this, it) }

            // Falls back to the title when no alt text is set.
            val acc: String = if (planBanner.imageAlt == null) planBanner.title else planBanner.imageAlt
            itemView.contentDescription = itemView.context.resources.getString(R.string.acces_img_main_banner, acc)
        }

        private fun onBannerClick(planBanner: BannerData, holder: RecommendBannerViewHolder, view: View) {
            // The order is: navigate, record the click, then notify the owner through
            // onClickBanner.
            MoverUtil.moveByBanner(view.context, planBanner, MoverUtil.getReferInfo(holder.tabAlias))
            holder.trackClick(planBanner)
            holder.onClickBanner()
        }

        fun trackClick(data: BannerData) {
            val type = HomeLandingUtil.getEventTypeFrom(LandingType.create(data.type))
            val key = TmonAnalystEventType.getEventDimensionKey(type)
            val target = data.moverBannerTarget
            // The holder's layout position, converted to 1-based.
            val ord = layoutPosition + 1
            val obj = TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(type)
                .addEventDimension(key, target)
                .setOrd(ord)
                .setArea("메인_빅배너")
            // The title dimension uses the alt text only, not the title fallback used for the
            // description.
            obj.addEventDimension("title", data.imageAlt)
            TmonAnalystHelper.tracking(obj)
        }
    }
}
