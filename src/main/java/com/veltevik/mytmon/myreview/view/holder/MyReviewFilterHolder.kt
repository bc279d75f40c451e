/*
 * Renders one dropdown-style filter chip, either for review type or for period, and opens a popup
 * list of choices when it is tapped. Parameter holds the current selection for both kinds plus the
 * listener to notify. setData looks up the label whose tag matches either selection within this
 * holder's FilterType, shows it, and wires a click that calls showFilterPopup. The popup stacks a
 * copy of the chip with its arrow flipped, then a divider and a row for each option built by
 * createFilterItemView. It sizes itself from the summed heights and sits exactly over the chip.
 * Picking a different option closes the popup and reports the FilterType and tag to the listener.
 */
package com.veltevik.mytmon.myreview.view.holder

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.databinding.BgMyreviewFilterBinding
import com.veltevik.mytmon.myreview.fragment.subs.SubWrittenByMeFragment
import com.veltevik.tmoncommon.util.DIPManager

class MyReviewFilterHolder(private val filterKind: FilterType, val binding: BgMyreviewFilterBinding) :
    ItemViewHolder(binding) {
    data class Parameter(val filterSelectedListener: SubWrittenByMeFragment.FilterSelectedListener) {
        /**
         * Defaults are items[0] of REVIEW_TYPE ("ALL") and items[3] of PERIOD ("YEAR").
         * isFilterSelected is true when either selection differs from its default, so
         * selectedPeriod = "MONTH" alone gives true, and resetFilter returns both to these
         * defaults.
         */
        var selectedReviewType: String = FilterType.REVIEW_TYPE.items[0].second
        var selectedPeriod: String = FilterType.PERIOD.items[3].second

        fun isFilterSelected(): Boolean =
            selectedReviewType != FilterType.REVIEW_TYPE.items[0].second ||
                selectedPeriod != FilterType.PERIOD.items[3].second

        fun resetFilter() {
            selectedReviewType = FilterType.REVIEW_TYPE.items[0].second
            selectedPeriod = FilterType.PERIOD.items[3].second
        }
    }

    class Creator(private val filterKind: FilterType) : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = BgMyreviewFilterBinding.inflate(inflater, parent, false)
            return MyReviewFilterHolder(filterKind, binding)
        }
    }

    /**
     * Inflates the same layout as the chip, so margins, background and arrow are stripped to turn
     * it into a plain popup row. Only the text colour marks the selected option: the main orange
     * colour when selected, the sub black colour otherwise.
     */
    fun createFilterItemView(parent: ViewGroup, filterName: String, isSelected: Boolean): View {
        val view = LayoutInflater.from(itemView.context).inflate(R.layout.bg_myreview_filter, parent, false)

        // 드롭다운 아이템의 마진 초기화
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, 0, 0, 0)
        }.run {
            view.layoutParams = this
        }

        view.background = null

        // 드롭다운 아이템엔 화살표 이미지 노출 불필요
        val arrowImage: View = view.findViewById(R.id.arrow)
        arrowImage.visibility = View.GONE

        val nameView = view.findViewById<TextView>(R.id.name)
        nameView.text = filterName
        nameView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                if (isSelected) R.color.ux_std_tmon_main_orange_01 else R.color.ux_std_tmon_sub_black_01
            )
        ) // 12_TMON-main_orange-01

        return view
    }

    fun showFilterPopup(selectedFilterText: String, filterSelectedListener: SubWrittenByMeFragment.FilterSelectedListener) {
        val parentContext = itemView.context

        val popup = PopupWindow()

        // Every row is assumed to be as tall as the chip itself, and dividers are 0.5dp converted
        // to pixels. If the chip is 120px and a divider converts to 2px, PERIOD with four options
        // gives 120 + 4 × (2 + 120) = 608px as the popup height.
        val vHeight = itemView.height
        val vLineHeight = DIPManager.dp2px(itemView.context, 0.5f)
        var vTotHeight = 0

        FrameLayout(parentContext).apply {
            setBackgroundResource(R.drawable.bg_photoreview_outline_sub_gray04)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // 드롭다운 아이템 리스트 준비
            val list = LinearLayout(itemView.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                orientation = LinearLayout.VERTICAL

                // 드롭다운 리스트의 상단 선택 아이템 추가
                val selectedFilterView = createFilterItemView(this, selectedFilterText, false)
                val selectedFilterArrowImageView = selectedFilterView.findViewById<View>(R.id.arrow)
                selectedFilterArrowImageView.visibility = View.VISIBLE
                selectedFilterArrowImageView.rotation = 180f // 화살표 방향 조정
                selectedFilterView.setOnClickListener {
                    // 닫기 액션
                    popup.dismiss()
                }
                vTotHeight += vHeight
                addView(selectedFilterView)
                for ((filterStrId, filterValueString) in filterKind.items) {
                    // 구분선
                    val splitLine = View(parentContext).apply {
                        setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ux_std_line_gray_01))
                    }
                    vTotHeight += vLineHeight
                    addView(splitLine, ViewGroup.LayoutParams.MATCH_PARENT, vLineHeight)

                    val filterName = parentContext.getString(filterStrId)
                    // Selection is decided by comparing the localized label with the chip's
                    // current text, not by comparing tags.
                    val isSelected = (filterName == selectedFilterText)
                    val filterItemView = createFilterItemView(this, filterName, isSelected)
                    vTotHeight += vHeight
                    filterItemView.setOnClickListener {
                        popup.dismiss()
                        // Tapping the option that is already selected just closes the popup
                        // without notifying the listener.
                        if (!isSelected) {
                            filterSelectedListener.onFilterSelected(filterKind, filterValueString)
                        }
                    }

                    addView(filterItemView)
                }
            }

            addView(list)

        }.let { drop ->
            val loc = intArrayOf(0, 0)
            // getLocationInWindow yields the chip's top-left in window coordinates. showAtLocation
            // with NO_GRAVITY places the popup's top-left there, so the header row covers the
            // chip.
            itemView.getLocationInWindow(loc)

            popup.apply {
                isOutsideTouchable = true
                isTouchable = true
                // A background drawable is set alongside isOutsideTouchable so that a touch
                // outside the popup can dismiss it.
                setBackgroundDrawable(ColorDrawable())

                contentView = drop
                width = itemView.width
                height = vTotHeight

                showAtLocation(itemView, Gravity.NO_GRAVITY, loc[0], loc[1])
            }
        }
    }

    override fun setData(item: Item<*>) {
        val data = item.data as? Parameter ?: return
        // One Parameter carries both selections, so the lookup matches either tag. Because the two
        // kinds use different tags, only this holder's kind matches. If nothing matches, the title
        // and click listener stay as they were.
        val findLabelWithTag =
            filterKind.items.find { it.second == data.selectedReviewType || it.second == data.selectedPeriod }// pair label, tag

        if (findLabelWithTag != null) {
            val labelResId = findLabelWithTag.first

            // set title
            binding.name.text = itemView.context.getString(labelResId)
            itemView.setOnClickListener {
                showFilterPopup(binding.name.text.toString(), data.filterSelectedListener)
            }
        }
    }

    /**
     * In each pair, the first value is the label's string resource. The second is the tag stored
     * in Parameter and sent to the listener.
     */
    enum class FilterType(val items: Array<Pair<Int, String>>) {
        REVIEW_TYPE(arrayOf(R.string.myreview_all to "ALL", R.string.myreview_photo to "PHOTO")),
        PERIOD(
            arrayOf(
                R.string.myreview_period_week to "WEEK",
                R.string.myreview_period_month to "MONTH",
                R.string.myreview_period_six_month to "SIX_MONTH",
                R.string.myreview_period_year to "YEAR"
            )
        );
    }
}
