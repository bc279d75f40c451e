/*
 * A header bar for a plan list, built as a LinearLayout around one inflated layout: an optional
 * subtitle and period line, a wish toggle, a share button and a horizontal row of filter tabs. The
 * init block runs initView, so every lateinit view is bound before any other call. setData then
 * builds the tab adapter and applies the parameter fields through setWish. updateWishInfo
 * refreshes the toggle as a wish listener. The nested adapter marks the chosen tab through the
 * checked flag of each TabFilterInfo and its own selectedPosition. Before forwarding a click, it
 * tags the clicked view with the tab's position.
 */
package com.veltevik.plan.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.cart.wish.IWishInfoUpdateListener
import com.veltevik.cart.wish.WishInfo
import com.veltevik.plan.data.TabFilterInfo
import com.veltevik.plan.parameter.WishShareHolderParameter
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.LikeForWishCountView

class PlanListTopFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr), IWishInfoUpdateListener {

    lateinit var period: TextView
    lateinit var subTitle : TextView
    lateinit var toggleContainer : LikeForWishCountView
    lateinit var topArea: View
    lateinit var share : View
    lateinit var filterRecyclerview: RecyclerView
    private var adapter: HorizontalRecyclerAdapter? = null

    init {
        initView(context)
    }
    private fun setWish(param : WishShareHolderParameter) {
        // Margins are reset to zero on every call, so a 1dp top margin from an earlier bind does
        // not carry over. The same params object is reused below.
        val params = (period.layoutParams as MarginLayoutParams).apply {
            setMargins(0,0,0,0)
            period.layoutParams = this
        }

        if(!TextUtils.isEmpty(param.subTitle)) {
            subTitle.visibility = View.VISIBLE
            subTitle.text = param.subTitle
        }
        else {
            subTitle.visibility = View.GONE
        }

        if(!TextUtils.isEmpty(param.period)) {
            // The 1dp gap above the period appears only when the subtitle is shown. Subtitle
            // visibility has just been decided above.
            if(subTitle.visibility == View.VISIBLE) {
                params.setMargins(0,DIPManager.dp2px(context, 1f), 0, 0)
                period.layoutParams = params
            }

            period.visibility = View.VISIBLE
            period.text = param.period
        }
        else {
            period.visibility = View.GONE
        }

        // The whole top area is hidden only when both text lines are GONE.
        if((subTitle.visibility == View.GONE) && (period.visibility == View.GONE)) {
            topArea.visibility = View.GONE
        }
        else {
            topArea.visibility = View.VISIBLE
        }

        if(param.showLikeBtn) {
            toggleContainer.setOnClickListener(param.wishBtnOnClickListener)
            toggleContainer.isEnabled = true
            toggleContainer.visibility = View.VISIBLE
        }
        else {
            toggleContainer.visibility = View.GONE
        }

        // The spoken label joins the plan title, a space and the localized share string.
        share.contentDescription = param.title + " " + share.context.getString(R.string.do_share)
        share.setOnClickListener(param.shareBtnOnClickListener)
    }

    fun initView(context: Context) {
        // The layout is inflated without a parent, so its root's layout attributes are not
        // applied. addView then attaches it with this LinearLayout's default params.
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.plan_itg_top_filter,
            null, false)

        toggleContainer = view.findViewById(R.id.toggle_container)
        period = view.findViewById(R.id.period)
        subTitle = view.findViewById(R.id.sub_title)
        topArea = view.findViewById(R.id.top_area)
        share = view.findViewById(R.id.share)
        filterRecyclerview = view.findViewById(R.id.filter_recyclerview)
        toggleContainer.getLikeForWishView().setLottieClickLandingTarget("PLAN")
        addView(view)
    }

    fun setData(params : WishShareHolderParameter, list : List<TabFilterInfo>?, onClickListener : View.OnClickListener?, position : Int) {

        // The row is VISIBLE whenever the list is non-null, even if the listener is null. In that
        // case no new adapter is set and any earlier adapter stays. A null list hides the row. The
        // wish and share fields are applied afterwards in either case.
        filterRecyclerview.visibility = list?.let {
            onClickListener?.let { listener ->
                adapter = HorizontalRecyclerAdapter(it, listener, position)
                filterRecyclerview.setAdapter(adapter)
            }
            View.VISIBLE
        } ?: View.GONE
        setWish(params)
    }

    override fun updateWishInfo(wishInfo: WishInfo?) {
        // A null update leaves the toggle as it was.
        wishInfo ?: return
        toggleContainer.apply {
            setToggleCheck(wishInfo.alreadyDibsItem, wishInfo.formatCount, wishInfo.isPlayAnimation)
            isEnabled = true
        }
    }

    /**
     * Shows or hides the tab row apart from setData, and leaves the adapter untouched.
     */
    fun setFilterViewVisible(visibility : Int) {
        filterRecyclerview.visibility = visibility
    }

    class HorizontalRecyclerAdapter(val items: List<TabFilterInfo>, val clickListener : View.OnClickListener,
                                    position : Int) : RecyclerView.Adapter<HorizontalRecyclerAdapter.ViewHolder>() {
        /**
         * -1 matches no adapter position, so the first click on any tab counts as a change.
         */
        var selectedPosition : Int = -1
        init {
            // An out-of-range position leaves every item unchecked and selectedPosition matches no item.
            if (position< items.size){
                // The checked flag is written on the TabFilterInfo objects passed in, so the
                // caller's items are changed too.
                items[position].checked = true
                selectedPosition = position
            }
        }

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val titleTextView : TextView
            var rootView : View
            init {
                rootView = v
                titleTextView = v.findViewById(R.id.title)
            }

            fun bind(listener: View.OnClickListener, item: TabFilterInfo) {
                rootView.setOnClickListener(listener)
                titleTextView.text = item.name
                // Selection shows both as the selected state and as a bold typeface. Other tabs
                // get normal weight, because rows are recycled.
                titleTextView.isSelected = item.checked
                if (item.checked) {
                    titleTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    titleTextView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        }

        /**
         * Every flag is rewritten, leaving only the item at position checked, or none if position
         * is outside the list. notifyDataSetChanged then rebinds all rows, because two rows
         * change.
         */
        fun selectItem(position: Int) {
            for (index in 0 until items.size) {
                items[index].checked = index == position
            }
            notifyDataSetChanged()
            selectedPosition = position
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val inflatedView = LayoutInflater.from(parent.context)
                .inflate(R.layout.plan_itg_top_filter_item, parent, false)
            return HorizontalRecyclerAdapter.ViewHolder(inflatedView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A tap on the tab that is already selected is ignored. Otherwise, for example with
            // tab 0 selected and tab 2 tapped, item 2 becomes the only checked item and
            // selectedPosition becomes 2. The view is tagged with 2 under plan_itg_top_filter_pos,
            // and the outer listener gets the tagged view.
            holder.bind(onItemClick@{
                if(selectedPosition == position) {
                    return@onItemClick
                }
                selectItem(position)
                (it as View).setTag(R.id.plan_itg_top_filter_pos, position)
                clickListener.onClick(it)
            }, items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
