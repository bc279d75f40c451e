/*
 * Shows recommended plan banners as a horizontally scrolling strip that ends with a "more" arrow,
 * as one row of a generic list. On the first bind, setData builds PlanBannerAdapter, a horizontal
 * LinearLayoutManager and a CustomFitLinearSnapHelper. Later binds only swap the list and notify.
 * The adapter reports one slot past the banners, and getItemViewType turns that slot into
 * MoreButtonViewHolder, whose click goes to openPlanList just as btn_more does. A banner click
 * navigates through CategoryTabMenuMover and then logs an event carrying the banner's 1-based
 * position.
 */
package com.veltevik.category.categorylist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.category.util.CategoryTabMenuMover
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.CategoryUIChild
import com.veltevik.view.AsyncImageView
import com.veltevik.view.bindView

class CategoryPlanBannersHolder(itemView: View) : ItemViewHolder(itemView) {
    data class Parameter(val planBannerList: List<CategoryUIChild>)

    private val recyclerView: RecyclerView by bindView(R.id.recycler_view)
    private val moreButton: View by bindView(R.id.btn_more)

    private var planAdapter: PlanBannerAdapter? = null

    init {
        // The label nests the show_more_plans string inside the acces_s_btn format string.
        moreButton.contentDescription =
            itemView.context.getString(R.string.acces_s_btn, itemView.context.getString(R.string.show_more_plans))
        moreButton.setOnClickListener { openPlanList() }
    }

    /**
     * Both "more" controls use this method. Tracking runs only if the move succeeds, and any
     * exception is logged.
     */
    fun openPlanList() {
        try {
            // Requests the PLAN launch type, tagged with the alias of the category menu type.
            Mover.Builder(itemView.context)
                .setLaunchType(LaunchType.PLAN)
                .setAlias(TmonMenuType.CATEGORY.alias)
                .build()
                .move()
            trackMoreClick()
        } catch (e: Exception) {
            Log.e("Category Plan More Click Exception : ${e.message}")
        }
    }

    fun trackMoreClick() {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
            .setEvent("click")
            .setEventType("button")
            .setArea("추천 기획전 더보기")
        )
    }

    override fun setData(item: Item<*>) {
        // Non-Parameter data returns early. Unlike the normal menus holder, an empty list is still
        // applied, which leaves only the more button in the strip.
        val data = item.data as? Parameter ?: return
        val items = data.planBannerList
        planAdapter?.let {
            it.categoryPlanList = items
            it.notifyDataSetChanged()
        }
        ?: run {
            // The layout manager and snap helper are set up only on this first bind. A second
            // SnapHelper attached to the same RecyclerView would fail because a fling listener is
            // already set.
            planAdapter = PlanBannerAdapter(items)
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            val snapHelper = CustomFitLinearSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.adapter = planAdapter
        }
    }

    inner class PlanBannerAdapter(categoryPlanList: List<CategoryUIChild>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View type ids: 1 marks a banner and 2 marks the trailing more slot.
         */
        val viewTypeBanner = 1
        val viewTypeMore = 2

        /**
         * setData assigns this and calls notifyDataSetChanged itself.
         */
        var categoryPlanList = categoryPlanList

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The slot at categoryPlanList.size is the more button, which needs no data, so it is
            // skipped.
            if (position < categoryPlanList.size) {
                (holder as? PlanBannerViewHolder)?.let {
                    it.setData(categoryPlanList[position])
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Any view type other than viewTypeBanner gets a more button built in code from a bare
            // ImageView rather than an inflated layout.
            return if (viewType == viewTypeBanner) {
                PlanBannerViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.category_plan_banner_item, parent, false)
                )
            } else {
                MoreButtonViewHolder(ImageView(parent.context))
            }
        }

        // one extra slot for the trailing "more" button
        override fun getItemCount(): Int {
            return categoryPlanList.size+1
        }

        override fun getItemViewType(position: Int): Int {
            // Example: with 3 banners, positions 0 to 2 are banners and position 3 is the more
            // button.
            return if (position < categoryPlanList.size)
                viewTypeBanner
            else
                viewTypeMore
        }

        inner class PlanBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The root of category_plan_banner_item must be an AsyncImageView, or this cast throws
             * when the holder is created.
             */
            private val bannerImage = itemView as AsyncImageView
            private var planData: CategoryUIChild? = null

            init {
                bannerImage.setOnClickListener {
                    // planData stays null until setData runs, so a click on an unbound banner does
                    // nothing.
                    planData?.let { plan ->
                        try {
                            CategoryTabMenuMover.moveToTarget(bannerImage.context, plan)
                            trackPlanClick(plan)
                        } catch (e: Exception) {
                            Log.e("Category Plan Click Exception : ${e.message}")
                        }
                    }
                }
            }

            fun trackPlanClick(data: CategoryUIChild) {
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("plan")
                        .addEventDimension("plan_id", data.target)
                        .setArea("추천 기획전 배너")
                        .setOrd(adapterPosition + 1)
                )
            }

            fun setData(categoryPlan: CategoryUIChild) {
                planData = categoryPlan
                bannerImage.setUrl(categoryPlan.imageUrl)
                // The accessibility text is built from the plan's name through a format string.
                bannerImage.contentDescription =
                    bannerImage.context.getString(R.string.acces_s_category_plan_detail, categoryPlan.name)
            }
        }

        inner class MoreButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            init {
                (itemView as ImageView).run {
                    // Width is 85dp converted to pixels. Height -1 is MATCH_PARENT, so the arrow
                    // spans the strip's full height.
                    layoutParams = ViewGroup.LayoutParams(DIPManager.dp2px(85f), -1)
                    setPadding(DIPManager.dp2px(27f), 0, DIPManager.dp2px(18f), 0)
                    scaleType = ImageView.ScaleType.CENTER
                    setImageResource(R.drawable.category_arrow_more_v_48)
                    // This calls openPlanList on the enclosing CategoryPlanBannersHolder, which is
                    // reachable because both the adapter and this holder are inner classes.
                    itemView.setOnClickListener { openPlanList() }
                }
            }
        }
    }

    /**
     * Inflates category_plan_banners_holder without attaching it, so the list can add the view
     * itself.
     */
    class Creator : HolderCreator {
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            return CategoryPlanBannersHolder(
                inflater.inflate(
                    R.layout.category_plan_banners_holder,
                    parent, false
                )
            )
        }
    }
}
