/*
 * Builds and edits the ordered list of SubItem rows (mItems, inherited from SubItemDataSetImpl)
 * behind the wish-list screen. Each add method appends one row of a given kind, carrying that
 * holder's parameter, to the end. Rows are found again by walking mItems and comparing kind codes.
 * A category filter row is added at most once. Each day-of-week header is a sticky head with a gap
 * row above it, and the rows below it, up to the next header, form that day's section.
 */
package com.veltevik.adapter.wishlist.dataset

import androidx.lifecycle.LifecycleOwner
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.wishlist.holderset.WishListCategoryFilterHolder
import com.veltevik.adapter.wishlist.holderset.WishListDayOfWeekHolder
import com.veltevik.adapter.wishlist.holderset.WishListEmptyHolder
import com.veltevik.adapter.wishlist.holderset.WishListGapDummyHolder
import com.veltevik.adapter.wishlist.holderset.WishListItemCounterHolder
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.wishlist.common.IFWishCategorySelectListener
import com.veltevik.wishlist.common.IFWishDibsResultListener
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.common.IFWishListCloseDayofWeekListener
import com.veltevik.wishlist.data.NavigationInfoChild
import com.veltevik.wishlist.data.RecentViewItem
import com.veltevik.wishlist.data.WishListCommonParameter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WishListCommonDataSet : SubItemDataSetImpl() {

    public fun removeDataItemOnly() {
        try {
            // Keeps the first row, whatever its kind, and drops the rest: with 5 rows, indices
            // 1..4 are cleared; with 0 rows the range is 0..0 and nothing changes.
            mItems.subList(minOf(1, mItems.size), mItems.size).clear()
        }catch (e :IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    public fun getItemCount():Int {
        return mItems.size
    }

    public fun removeAllItem() = mItems.clear()

    /**
     * Item 추가
     */
    public fun addPartnerItemHolder(tab:String, owner:LifecycleOwner, accountListener:IFWishListAccountListener?, data: RecentViewItem, categoryTab: String, dibsResultListener:IFWishDibsResultListener?) {
        // A partner row is added only when contents exists and its dealList is non-empty;
        // otherwise the call appends nothing.
        data.contents?.let {
            if(it.dealList != null && it.dealList.isNotEmpty()) {
                // Stamps each deal with its position in its own list, so three deals get listIndex
                // 0, 1 and 2.
                for ((index, item) in it.dealList!!.withIndex()) {
                    item.listIndex = index
                }

                var parameter = WishListCommonParameter(tab, owner, accountListener, data, categoryTab, dibsResultListener)
                mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_PARTNER_ITEM, parameter))
            }
        }
    }

    public fun addStoreItemHolder(tab:String, owner:LifecycleOwner, data: RecentViewItem, categoryTab: String) {
        // Store rows carry no account listener.
        var parameter = WishListCommonParameter(tab, owner, null, data, categoryTab)
        mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_STORE_ITEM, parameter))
    }

    public fun addPlanItemHolder(tab:String, owner:LifecycleOwner, accountListener:IFWishListAccountListener?, data: RecentViewItem, categoryTab: String) {
        var parameter = WishListCommonParameter(tab, owner, accountListener, data, categoryTab)
        mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_PLAN_ITEM, parameter))
    }

    public fun addDealItemHolder(tab:String, owner:LifecycleOwner, accountListener:IFWishListAccountListener?, data: RecentViewItem, categoryTab: String) {
        var parameter = WishListCommonParameter(tab, owner, accountListener, data, categoryTab)
        mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_DEAL_ITEM, parameter))
    }

    public fun addCategoryItemHolder(tab:String, owner:LifecycleOwner, data: RecentViewItem, categoryTab: String) {
        // Category display rows carry no account listener either, but makeRemoveParameterByDate
        // still reads them as WishListCommonParameter.
        var parameter = WishListCommonParameter(tab, owner, null, data, categoryTab)
        mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_CATEGORY_DISPLAY, parameter))
    }

    /**
     * 카테고리 필터의 선택 인덱스를 갱신하고 그 위치를 반환한다. 없으면 -1.
     */
    public fun updateCategoryFilter(categoryIndex:Int): Int {
        val size = mItems.size

        // Stops at the first filter row, so only that one is updated and its index is returned for
        // the caller to refresh.
        for(i in 0 until size) {
            if(mItems[i]?.kind?.code == SubItemKinds.ID.WISH_LIST_CATEGORY_FILTER.code) {
                // The cast holds because filter rows are only created by addTabCategoryFilter with
                // this parameter type.
                var parameter = mItems[i]?.data as WishListCategoryFilterHolder.Parameter
                parameter.forceIndex = categoryIndex
                mItems[i].data = parameter
                return i
            }
        }

        return -1
    }

    public fun addTabCategoryFilter(categoryList:ArrayList<NavigationInfoChild>, selectListener:IFWishCategorySelectListener, index:Int) {
        val size = mItems.size

        // If a filter row already exists, the call does nothing, so the first category list,
        // listener and index stay in place.
        for(i in 0 until size) {
            if(mItems[i]?.kind?.code == SubItemKinds.ID.WISH_LIST_CATEGORY_FILTER.code) {
                return
            }
        }

        val parameter =  WishListCategoryFilterHolder.Parameter(categoryList, selectListener, index)
        mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_CATEGORY_FILTER, parameter))
    }

    public fun isAddedCategoryFilter():Boolean {
        if(mItems.isEmpty()) {
            return false
        }

        // Only index 0 is checked, so a filter appended after other rows reports false.
        return mItems[0]?.kind?.code == SubItemKinds.ID.WISH_LIST_CATEGORY_FILTER.code
    }

    public fun checkDate(date:String?): String {
        var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA)
        // The input must be in yyyy-MM-dd form; the parsed date is midnight of that day.
        val compareDate = simpleDateFormat.parse(date)

        var cal = Calendar.getInstance()
        cal.time = compareDate

        // Full label, such as year, month (Calendar months start at 0, hence +1), day and weekday
        // name; it is kept only when the date is 7 or more days ago.
        var ret = cal.get(Calendar.YEAR).toString() + "년 " + (cal.get(Calendar.MONTH) + 1) + "월 " + cal.get(Calendar.DATE) + "일 " + getDayOfWeekName(cal.get(
            Calendar.DAY_OF_WEEK))


        val now = System.currentTimeMillis()
        // Today is formatted and parsed back so it also lands on midnight, which makes the
        // difference count whole calendar days.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(Date(now))
        val d2 = SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(sdf)
        val beforeTime = compareDate.time
        val afterTime = d2.time
        // Milliseconds divided by one day with integer division: a date 3 days before today gives
        // 3 and the label "3일 전"; today or any future date gives 0 or less and becomes "오늘".
        val diffTime = (afterTime - beforeTime) / (24 * 60 * 60 * 1000)

        if(diffTime <= 0 ) {
            ret = "오늘"
        } else if(diffTime in 1..6) {
            ret = "${diffTime}일 전"
        }

        return ret
    }

    public fun getDayOfWeekName(dayNum:Int):String {
        var dayOfWeek = ""
        // Any value outside Calendar's seven weekday constants leaves the result empty.
        when(dayNum) {
            Calendar.MONDAY -> dayOfWeek = "월요일"
            Calendar.TUESDAY -> dayOfWeek = "화요일"
            Calendar.WEDNESDAY -> dayOfWeek = "수요일"
            Calendar.THURSDAY -> dayOfWeek = "목요일"
            Calendar.FRIDAY -> dayOfWeek = "금요일"
            Calendar.SATURDAY -> dayOfWeek = "토요일"
            Calendar.SUNDAY -> dayOfWeek = "일요일"
        }

        return dayOfWeek
    }

    /**
     * 특정 item의 요일 아래에 추가할수도 있지만, 현재는 맨아래로 쌓는다.
     */
    public fun addDayOfWeekHolder(dayOfWeek:String, closeListener:IFWishListCloseDayofWeekListener, mTabType:String) {
        // Every header gets a 20dp gap row before it, so a header added here never sits at index
        // 0.
        val gapDummyParameter = WishListGapDummyHolder.Parameter(DIPManager.dp2px(20f))
        mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_GAP_DUMMY, gapDummyParameter))

        val parameter = WishListDayOfWeekHolder.Parameter(dayOfWeek, closeListener, mTabType)
        val item = SubItem(SubItemKinds.ID.WISH_LIST_DAYOFWEEK, parameter)
        // holder를 sticky head로 지정한다.
        (item.kind as SubItemKinds.ID).isStickyHeadHolder = true
        mItems.add(item)
    }


    public fun addItemCountHolder(count:String) {
        var parameter = WishListItemCounterHolder.Parameter(count)
        mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_COUNTER, parameter))
    }

    @JvmOverloads
    public fun addEmptyHolder(tab:String, type:String, accountListener:IFWishListAccountListener? = null) {
        var parameter = WishListEmptyHolder.Parameter(tab, type, accountListener)
        mItems.add(SubItem(SubItemKinds.ID.WISH_LIST_DATA_EMPTY, parameter))
    }

    /**
     * 해당 날짜의 요일 holder 위치를 구한다. 못찾으면 0.
     */
    public fun findDayOfWeekIndex(date:String):Int {
        // Only the first header whose date matches counts; if none matches, 0 is returned, which
        // callers read as "not found" because headers follow a gap row.
        var result = -1
        for ((index, item) in mItems.withIndex()) {
            if(item.kind.code == SubItemKinds.ID.WISH_LIST_DAYOFWEEK.code) {
                val parameter = item.data as WishListDayOfWeekHolder.Parameter

                if (parameter.date == date) {
                    result = index
                    break
                }
            }
        }

        return if (result >= 0) result else 0
    }

    /**
     * Index Exception을 방지한다.
     */
    public fun checkDateSetRange(position:Int):Boolean {
        // On an empty list every position is out of range and the result is false.
        if(position in 0 until mItems.size) {
            return true
        } else {
            return false
        }
    }

    public fun makeRemoveParameterByDate(date:String):String? {
        // The last valid index, which is the upper bound of the section scan below.
        val itemCount = mItems.size - 1
        val parameterIndex = findDayOfWeekIndex(date)
        // 못찾았을경우
        if(parameterIndex == 0) {
            return null
        }

        val builder = StringBuilder()
        // 날짜를 찾고 해당 날짜의 item 정보를 구한다.
        for (i in parameterIndex + 1..itemCount) {
            if(mItems[i].kind.code == SubItemKinds.ID.WISH_LIST_DAYOFWEEK.code) {
                break;
            } else {
                // Only deal, plan and category display rows contribute; gap, counter, partner and
                // store rows are passed over.
                if(mItems[i].kind.code == SubItemKinds.ID.WISH_LIST_DEAL_ITEM.code || mItems[i].kind.code == SubItemKinds.ID.WISH_LIST_PLAN_ITEM.code || mItems[i].kind.code == SubItemKinds.ID.WISH_LIST_CATEGORY_DISPLAY.code) {
                    val obj = mItems[i].data as WishListCommonParameter
                    if(builder.isNotEmpty()) {
                        builder.append("," )
                    }

                    // Entries are joined by commas, e.g. two rows give "A:1,B:2" in list order.
                    builder.append(obj.data.contentsType + ":" + obj.data.value)

                }

                if (i == itemCount) {
                    break;
                }
            }
        }
        // A found header whose section has no matching rows yields an empty string, unlike the
        // null returned when no header matches.
        return builder.toString()
    }
}
