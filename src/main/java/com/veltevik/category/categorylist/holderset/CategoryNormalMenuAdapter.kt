/*
 * Shows a list of CategoryUIChild entries as clickable rows, each with a title and an icon loaded
 * from a URL. onCreateViewHolder inflates a row and NormalMenuHolder registers itself as the click
 * listener for the whole row. onBindViewHolder passes each entry to setData, which stores it in
 * mChildData for a later click. A click first navigates through CategoryTabMenuMover and then
 * sends an analytics event chosen by the entry's group type. setData also passes the title to
 * AccessibilityHelper.
 */
package com.veltevik.category.categorylist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.category.util.CategoryTabMenuMover
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.CategoryUIChild
import com.veltevik.type.CategoryUIGroup
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.AsyncImageView
import com.veltevik.view.bindView

class CategoryNormalMenuAdapter(itemList: List<CategoryUIChild>) : RecyclerView.Adapter<CategoryNormalMenuAdapter.NormalMenuHolder>() {
    /**
     * The owning holder replaces this list as a whole. The adapter does not notify itself, so
     * whoever assigns it must call notifyDataSetChanged afterwards.
     */
    var itemList = itemList


    /**
     * position indexes itemList directly, so it must be below getItemCount.
     */
    override fun onBindViewHolder(holder: NormalMenuHolder, position: Int) {
        holder.setData(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalMenuHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_normal_menu_item, parent, false)
        return NormalMenuHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    inner class NormalMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, AccessibilityHelper.AccessibilitySupport {
        /**
         * Only setData assigns this. Reading it before any bind throws
         * UninitializedPropertyAccessException, which the catch in onClick absorbs.
         */
        lateinit var mChildData: CategoryUIChild
        private val logTag = javaClass.simpleName

        private val iconView: AsyncImageView by bindView(R.id.icon)
        private val titleView: TextView by bindView(R.id.category_title)

        /**
         * Runs once per holder, not per bind, so the listener stays attached across rebinds and
         * reads whatever mChildData holds at click time.
         */
        init {
            iconView.setDefaultScaleType(ImageView.ScaleType.CENTER_INSIDE)
            itemView.setOnClickListener(this)
        }

        /**
         * NORMAL logs a category click and SPECIAL logs by landing type. NONE only writes an error
         * log, and any other type sends nothing.
         */
        fun trackByGroupType(data: CategoryUIChild) {
            when(data.groupType) {
                CategoryUIGroup.Type.NORMAL -> {
                    trackCategoryClick(data)
                }
                CategoryUIGroup.Type.SPECIAL -> {
                    trackLandingClick(data)
                }
                CategoryUIGroup.Type.NONE -> {
                    Log.e(logTag, "UI group type is not defined. [info] : $data")
                }
                else -> {}
            }
        }

        fun trackCategoryClick(data: CategoryUIChild) {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("category")
                    .addEventDimension("cat_srl", data.target)
                    .setArea("카테고리")
            )
        }

        /**
         * Example: landingType "CATEGORY" with target 12 gives event type category with
         * cat_srl=12. Any other landing type, including null, gives event type plan with
         * plan_id=12.
         */
        fun trackLandingClick(data: CategoryUIChild) {
            val event = TmonAnalystEventObject()
                .setEvent("click")
                .setArea("카테고리")

            if ("CATEGORY" == data.landingType) {
                event.setEventType("category").addEventDimension("cat_srl", data.target)
            } else {
                event.setEventType("plan").addEventDimension("plan_id", data.target)
            }

            TmonAnalystHelper.tracking(event)
        }

        override fun onClick(v: View?) {
            try {
                // Navigation runs first, so if moveToTarget throws, no analytics event is sent. v
                // may be null, in which case a null context is passed on.
                CategoryTabMenuMover.moveToTarget(v?.context, mChildData)
                trackByGroupType(mChildData)
            } catch (e: Exception) {
                e.printStackTrace()
                // Only exceptions that carry a non-null message are logged to TmonCrashlytics.
                e.message?.let {
                    TmonCrashlytics.log(it)
                }
            }
        }

        fun setData(data: CategoryUIChild) {
            mChildData = data
            titleView.text = data.name
            iconView.setUrl(data.imageUrl, false)

            // Hands this holder and the title to AccessibilityHelper. updateAccessibility below
            // reads the title as objs[0] when it is called.
            AccessibilityHelper.update(this, data.name)
        }

        /**
         * With no objs nothing happens. Otherwise the first argument's string form is set on
         * itemView with the CATEGORY state type. helper is force-unwrapped, so a null helper
         * throws here.
         */
        override fun updateAccessibility(helper: AccessibilityHelper?, vararg objs: Any) {
            if (objs.isNotEmpty()) {
                helper!!.setSelectedState(itemView, objs[0].toString(), AccessibilityHelper.StateType.CATEGORY, false)
            }
        }
    }

}
