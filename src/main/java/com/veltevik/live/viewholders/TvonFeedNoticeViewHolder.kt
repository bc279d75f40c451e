/*
 * Shows a feed item's notices in a ViewPager2, one title per page, and moves to the next page on
 * its own every three seconds. onBind keeps at most the first three notices, makes the whole area
 * open the notice web page, gives the pager a new NoticeAdapter and registers one page-change
 * callback per holder. Each page selection restarts a coroutine that waits 3000 ms, then calls
 * setCurrentItem to fake-drag one page forward over 500 ms. NoticeAdapter appends the original
 * notices again as binding nears the end of its list, so there is always a next page to move to.
 */
package com.veltevik.live.viewholders

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.data.model.api.TvonFeedNotice
import com.veltevik.live.feed.TvonFeedAdapterItem
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.util.MyTmonUrlUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TvonFeedNoticeViewHolder(parent: ViewGroup) : BaseViewHolder2<TvonFeedAdapterItem>(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.tvon_feed_notice_item, parent, false)
) {
    private val tvonFeedNoticeArea: LinearLayout = itemView.findViewById(R.id.tvon_feed_notice_area)
    internal val tvonFeedNoticePager: ViewPager2 = itemView.findViewById(R.id.tvon_feed_notice_pager)

    /**
     * Set by onBind to the trimmed list's size: 3 at most, and 0 for a null list.
     */
    private var noticeListSize = 3

    /**
     * Becomes true after the first bind, so rebinding this holder to another item reuses the one
     * callback already registered on the pager.
     */
    private var pageChangeCallbackRegistered = false

    /**
     * Keeps items so they can be appended again later, and holds viewPager so it can post the
     * append.
     */
    class NoticeAdapter(var items: List<TvonFeedNotice>, var viewPager: ViewPager2) :
        RecyclerView.Adapter<NoticeAdapter.NoticeItemViewHolder>() {

        /**
         * Starts as a copy of items and grows by items.size on each append; with 3 items it goes
         * 3, 6, 9 as the user pages on.
         */
        private val noticeList: ArrayList<TvonFeedNotice> = ArrayList()

        init {
            noticeList.addAll(items)
        }

        class NoticeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val noticeTitle: TextView =
                itemView.findViewById(R.id.tvon_feed_notice_title)

            fun setData(data: TvonFeedNotice) {
                noticeTitle.text = data.title
                noticeTitle.setOnClickListener {
                    // The click's position is sent to the analytics helper as the order value.
                    TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("page").setArea("tvon피드_공지사항"). setOrd(absoluteAdapterPosition))

                    // If Mover throws MoverException, it is caught and nothing happens, so the
                    // user stays on the feed.
                    try {
                        Mover.Builder(itemView.context)
                            .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                            .setLaunchId(MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_NOTICE.type))
                            .setParams(
                                mapOf(
                                    "title" to "쇼핑소식",
                                    "loginRequired" to false
                                )
                            )
                            .build()
                            .move()
                    } catch (e: Mover.MoverException) {
                    }
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): NoticeItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.tvon_feed_notice_text_layout, parent, false)
            return NoticeItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: NoticeItemViewHolder, position: Int) {
            holder.setData(noticeList[position])

            // With 3 items, binding position 1 starts the append. With 1 item the target is -1, so
            // the list never grows. Posting to the pager runs notifyDataSetChanged after the
            // current bind instead of during it.
            if (position == noticeList.size - 2) {
                viewPager.post(runnable)
            }
        }

        override fun getItemCount(): Int {
            return noticeList.size
        }

        // Appends another copy of the items so the pager keeps scrolling
        val runnable = Runnable {
            noticeList.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Scrolls with a fake drag so the duration and interpolator can be chosen. The distance is the
     * page size times the page difference: 1000 px wide, from page 2 to 3, drags 1000 px.
     */
    fun setCurrentItem(
        viewPager: ViewPager2,
        item: Int,
        duration: Long,
        interpolator: TimeInterpolator = AccelerateDecelerateInterpolator(),
        pagePxWidth: Int = viewPager.width,    // take height if viewPager.orientation == ViewPager.VERTICAL
        pagePxHeight: Int = viewPager.height
    ) {
        val pxToDrag: Int =
            if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) pagePxWidth * (item - viewPager.currentItem) else pagePxHeight * (item - viewPager.currentItem)

        val animator = ValueAnimator.ofInt(0, pxToDrag)

        // fakeDragBy takes relative offsets, so each update drags only the change since the last
        // frame. For example, 0→300→1000 becomes drags of 300, then 700.
        var previousValue = 0

        animator.addUpdateListener { valueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            val currentPxToDrag = (currentValue - previousValue).toFloat()
            // The value is negated because a negative drag offset moves the pager toward the next
            // page.
            viewPager.fakeDragBy(-currentPxToDrag)
            previousValue = currentValue
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Starting and ending the fake drag inside the animator's callbacks puts every
                // fakeDragBy call between beginFakeDrag and endFakeDrag.
                viewPager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                // After endFakeDrag the pager settles on the nearest page.
                viewPager.endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {} // Ignored.
            override fun onAnimationRepeat(animation: Animator) {} // Ignored.
        })

        animator.interpolator = interpolator
        animator.duration = duration
        animator.start()
    }

    override fun onBind(item: TvonFeedAdapterItem) {
        // Any other item type fails here with a ClassCastException.
        val data = item as TvonFeedAdapterItem.TvonFeedNoticeData

        // Five notices become the first three; zero to two notices, or null, pass through
        // unchanged.
        val noticeList = if (!data.tvonFeedBoardNoticeList.isNullOrEmpty() && data.tvonFeedBoardNoticeList!!.size >= 3) {
            ArrayList<TvonFeedNotice>(3).apply {
                repeat(3) {  add(data.tvonFeedBoardNoticeList!![it]) }
            }
        } else {
          data.tvonFeedBoardNoticeList
        } 
        noticeListSize = noticeList?.size ?: 0

        tvonFeedNoticeArea.setOnClickListener {
            try {
                Mover.Builder(itemView.context)
                    .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                    .setLaunchId(MyTmonUrlUtil.makeUrl(MyTmonMenuType.MENU_NOTICE.type))
                    .setParams(
                        mapOf(
                            "title" to "쇼핑소식",
                            "loginRequired" to false
                        )
                    )
                    .build()
                    .move()
            } catch (e: Mover.MoverException) {
            }
        }

        with(tvonFeedNoticePager) {
            // Every bind sets a new adapter for this item's notices. With a null list no adapter is
            // set, so the pager stays empty.
            adapter = noticeList?. let { NoticeAdapter(noticeList, this) }
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
            // Child 0 is the pager's internal RecyclerView; this turns off its overscroll effect
            // at the ends.
            getChildAt(0).overScrollMode = RecyclerView.OVER_SCROLL_NEVER

            val compositePageTransformer = CompositePageTransformer()
            // Leaves a 1 px margin between pages.
            compositePageTransformer.addTransformer(MarginPageTransformer(1))
            setPageTransformer(compositePageTransformer)

            if (!pageChangeCallbackRegistered) registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                var job: Job? = null
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Cancels any pending advance, so only one is waiting at a time and a manual
                    // swipe restarts the three-second timer.
                    with(job) {
                        if (this?.isActive == true) {
                            this.cancel()
                        }
                    }

                    // If the view tree has no lifecycle owner, job is null and the pager does not
                    // advance on its own; otherwise the wait is cancelled with that lifecycle.
                    job = ViewTreeLifecycleOwner.get(itemView)?.lifecycleScope?.launch {
                        delay(3000)
                        // currentItem is read when the delay ends, so the target is always one
                        // page past where the pager is at that moment.
                        setCurrentItem(tvonFeedNoticePager, tvonFeedNoticePager.currentItem + 1, 500)
                    }
                }
            })
            pageChangeCallbackRegistered = true
        }
    }
}
