/*
 * Binds one plan-list row: setData unpacks a Parameters object into the list type, the child data
 * and the home flag, fills the tag views, hides the info area for MART lists and sizes the image.
 * Taps arrive through HeteroItemTouchListener's onItemClick, not the view's own listener, and read
 * the fields setData stored, so a row must be bound before it is tapped. MART rows open the
 * integrated plan screen and log a plan click. Other types build a Mover launch whose type depends
 * on the landing type, and only LOTTE_DEPARTMENT rows log a deal click. Creator inflates the row
 * layout.
 */
package com.veltevik.adapter.common.holderset

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.adapter.CommonPlanListTag
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.CommonPlanChildData
import com.veltevik.adapter.common.dataset.CommonPlanListType
import com.veltevik.adapter.common.dataset.CommonPlanType
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.movement.LaunchFromType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.plan.activity.IntegratedPlanActivity
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.AspectRatioTool
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.AsyncImageView
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class CommonPlanListHolder(itemView: View) : ItemViewHolder(itemView), HeteroItemTouchListener.OnItemTapListener {
    private val context: Context = itemView.context
    private val image: AsyncImageView = itemView.findViewById(R.id.image)
    private val planInfoArea: View = itemView.findViewById(R.id.plan_info_area)
    /**
     * The tag helper is bound to this item view and layout and is refilled from the data on each
     * setData.
     */
    private val tag: CommonPlanListTag = CommonPlanListTag(itemView, R.layout.common_plan_list_item)

    var listType: CommonPlanListType? = null
    var data: CommonPlanChildData? = null
    /**
     * The home flag is used only on the MART path, to pick LaunchFromType.
     */
    private var fromHome = false

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        val activity: Activity? = touchContext.containingActivity
        val fragment: Fragment? = touchContext.containingFragment
        // The tap is handled only with both a containing activity and a fragment. Returning false
        // leaves the touch unconsumed.
        if (activity != null && fragment != null) {
            // The holder's context must be an Activity, or this cast throws. A missing extra
            // yields null, which later selects the CATEGORY alias.
            val fromType = (context as Activity).intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE")
            if (CommonPlanListType.MART == listType) {
                // If the key or the content is missing, the tap is reported as unhandled.
                if (data?.landingKey == null || data?.landingContent == null) {
                    return false
                }

                val planType: CommonPlanType = data?.landingKey ?: return true
                // Only PLAN and CATEGORY keys navigate. Any other key consumes the tap without
                // moving.
                if (planType != CommonPlanType.PLAN && planType != CommonPlanType.CATEGORY) {
                    return true
                }

                IntegratedPlanActivity.Builder(itemView.context)
                        .setTitle(data?.title)
                        .setPlanId(data?.landingContent)
                        .setFromType(if (fromHome) LaunchFromType.HOME else LaunchFromType.NONE)
                        .build().move()

                // The order is one-based: index 0 logs 1, and a null index also logs 1.
                TmonAnalystHelper.tracking(TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("plan")
                        .addEventDimension("plan_id", data?.landingContent)
                        .setArea("기획전")
                        .setOrd((data?.index ?: 0) + 1))
            } else {
                // Any failure while building or moving is logged, and the tap is still reported as
                // handled.
                try {
                    val params = HashMap<String, Any>()
                    val builder = Mover.Builder(itemView.context)
                            .setLaunchId(data?.getDetailTarget(listType?.listType))

                    if (data?.landingType != null) {
                        val landingType = data?.landingType
                        // The match ignores case, so "plan" also matches. Any other landing type
                        // leaves the launch type unset.
                        if (landingType.equals("PLAN", true)) {
                            builder.setLaunchType(LaunchType.PLAN_INTEGRATION)
                        } else if (landingType.equals("DEAL", true)) {
                            builder.setLaunchType(LaunchType.DAILY_DEAL)
                            builder.setRefMessage(SalesLog.getRefMessage(fragment))
                            builder.setDealArea(SalesLog.getDealArea(fragment, ""))
                            // The link order is one-based, like the MART tracking.
                            builder.setLinkOrder((data?.index ?: 0) + 1)
                        }
                    }
                    builder.setParams(params)

                    // A screen launched from HOME passes the HOME alias, and any other origin
                    // passes CATEGORY.
                    builder.setAlias(if (LaunchFromType.HOME.type == fromType) TmonMenuType.HOME.alias else TmonMenuType.CATEGORY.alias)
                    builder.build().move()

                    // This order uses adapterPosition as it stands: zero-based, and NO_POSITION
                    // (-1) when the holder is not bound to a position.
                    if (CommonPlanListType.LOTTE_DEPARTMENT == listType) {
                        TmonAnalystHelper.tracking(TmonAnalystEventObject()
                                .setEvent("click")
                                .setEventType("deal")
                                .addEventDimension("main_deal_srl", data?.target)
                                .setArea("딜리스트")
                                .setOrd(adapterPosition))
                    }
                } catch (e: Exception) {
                    Log.e(e)
                }
            }
            return true
        }
        return false
    }

    override fun setData(item: Item<*>) {
        val data = item.data
        // Any payload other than Parameters returns early and leaves the previous binding in
        // place.
        val param: Parameters = (if (data is Parameters) data else null) ?: return
        listType = param.listType
        this.data = param.data
        fromHome = param.isFromHome
        tag.set(this.data)
        if (CommonPlanListType.MART == listType) {
            planInfoArea.visibility = View.GONE
        } else {
            planInfoArea.visibility = View.VISIBLE
        }
        image.setDefaultScaleType(ImageView.ScaleType.FIT_XY)
        val imageLayoutParams = image.layoutParams
        // The image height comes from a 340 by 174 dp reference size scaled against the screen
        // width.
        imageLayoutParams.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(context, DIPManager.dp2px(itemView.context, 340f), DIPManager.dp2px(itemView.context, 174f))
        // empty listener; only marks the item as clickable
        itemView.setOnClickListener { }
    }

    /**
     * Parameters is the payload setData expects inside Item; every field may be null except the
     * home flag.
     */
    class Parameters(val listType: CommonPlanListType?, val data: CommonPlanChildData?, val isFromHome: Boolean)

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.common_plan_list_item, parent, false)
            return CommonPlanListHolder(view)
        }

        companion object {
            /**
             * LAYOUT_ID names the same layout that newInstance inflates.
             */
            const val LAYOUT_ID = R.layout.common_plan_list_item
        }
    }
}
