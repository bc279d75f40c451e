/*
 * Builds the rows for tour option and deal-list filter screens by appending SubItem entries to the
 * inherited mItems list. Each entry pairs a SubItemKinds.ID with a holder-specific Parameters
 * object that the matching view holder reads. The add methods only append, so rows appear in the
 * order they are added. The read and reset methods walk mItems, match rows by comparing kind
 * codes, and read or change mutable fields (people, isChecked) on the data held in those
 * parameters. Every kind check hard-casts kind to SubItemKinds.ID, so a row whose kind is another
 * type throws ClassCastException.
 */
package com.veltevik.tour.data.dataset

import android.view.View
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.tour.data.holderset.TourCViewActivityOptionHolder
import com.veltevik.tour.data.holderset.TourCViewActivityPeopleHolder
import com.veltevik.tour.data.holderset.TourCViewActivityTimeHolder
import com.veltevik.tour.data.holderset.TourCViewActivityWarnHolder
import com.veltevik.tour.data.holderset.TourCViewCheckinTimeHolder
import com.veltevik.tour.data.holderset.TourCViewRentCarFilterHolder
import com.veltevik.tour.data.holderset.TourCViewRentCarInsHolder
import com.veltevik.tour.data.holderset.TourCViewRentCarPopupHolder
import com.veltevik.tour.data.holderset.TourCustomViewOptionHolder
import com.veltevik.tour.data.holderset.TourDealOptionLoadingHolder
import com.veltevik.tour.data.holderset.TourDeallistFilter1ColHolder
import com.veltevik.tour.data.holderset.TourDeallistFilter2ColHolder
import com.veltevik.tour.data.holderset.TourDeallistFilter3ColHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterHeaderHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterHotelGradeHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterLandFooterHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterPriceHolder
import com.veltevik.tour.data.holderset.TourDeallistFilterSwitchHolder
import com.veltevik.tour.data.holderset.TourTextOnlyHolder
import com.veltevik.tour.data.holderset.TourUnderlineHolder
import com.veltevik.tour.type.TourCViewDepth
import com.veltevik.tour.type.TourCViewDiscountPrice
import com.veltevik.tour.type.TourCViewOption
import com.veltevik.tour.type.TourCustomOption
import com.veltevik.tour.type.TourCustomRentCarOption
import com.veltevik.tour.type.TourDealFilterSpec

class TourCViewOptionDataSet: SubItemDataSetImpl() {
    /**
     * Packs the option, reservation start and end dates, price number, discount and click listener
     * into one parameter object and appends it as a deal option row; null arguments are stored as
     * given.
     */
    fun addDealOptionItem(data:TourCustomOption?, startDate : String?, endDate : String?, priceNo:Int, cviewDiscountPrice : TourCViewDiscountPrice?, onClickListener: View.OnClickListener?){
        var params = TourCustomViewOptionHolder.Parameters(data ,startDate ,  endDate, priceNo, cviewDiscountPrice, onClickListener)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_OPTION_LIST_ITEM).also { it.data = params })
    }

    fun addLoadingItem(height: Int){
        // Clearing any earlier loading row first means repeated calls do not stack loading rows,
        // and the new row always lands at the end with the given height.
        removeLoadingItem()

        var params = TourDealOptionLoadingHolder.Parameters(height)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_OPTION_LOADING_ITEM, params))
    }

    override fun addPaddingItem(paddingHeight: Int) {
        // Stores the raw height Int as the row data instead of a Parameters object, so code
        // reading DUMMY_ITEM rows must expect an Int.
        mItems.add(SubItem(SubItemKinds.ID.DUMMY_ITEM, paddingHeight))
    }

    fun removeLoadingItem(){
        for (item in mItems) {
            if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_OPTION_LOADING_ITEM.code){
                // Removing inside the for loop is safe here only because the method returns at
                // once, so the loop never steps past a changed list; only the first loading row is
                // removed.
                mItems.remove(item)
                return
            }
        }
    }

    fun addCheckinTimeItem(checkinTime : String?, onClickListener: View.OnClickListener?){
        var params = TourCViewCheckinTimeHolder.Parameters(checkinTime, onClickListener)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_CHECKIN_TIME_LIST_ITEM).also { it.data = params })
    }

    fun addActivityOptionItem(actData : TourCViewOption?, onClickListener: View.OnClickListener?){
        var params = TourCViewActivityOptionHolder.Parameters(actData, onClickListener)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_ACTIVITY_OPTION_LIST_ITEM).also { it.data = params })
    }

    fun addActivityTimeItem(actData : TourCViewDepth?, onClickListener: View.OnClickListener?){
        var params = TourCViewActivityTimeHolder.Parameters(actData, onClickListener)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_ACTIVITY_TIME_LIST_ITEM).also { it.data = params })
    }

    fun addActivityPeopleItem(actData : TourCViewDepth?, onClickListener: View.OnClickListener?){
        var params = TourCViewActivityPeopleHolder.Parameters(actData, onClickListener)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_ACTIVITY_PEOPLE_LIST_ITEM).also { it.data = params })
    }

    /**
     * Collects the people data of every people row in row order and skips rows whose parameters or
     * data are null; when no such row is null, index n of the result is the row that
     * updateActivityPeopleItem(n, ...) changes.
     */
    fun getActivityPeopleItem(): ArrayList<TourCViewDepth?>{
        var result = arrayListOf<TourCViewDepth?>()

        for (item in mItems) {
            if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_CVIEW_ACTIVITY_PEOPLE_LIST_ITEM.code){
                // This is a hard cast, so a people row holding parameters of another type throws
                // ClassCastException, unlike the safe cast used for the rent car filter rows.
                var actData = (item.data as TourCViewActivityPeopleHolder.Parameters?)?.data
                actData?.let {
                    result.add(it)
                }
            }
        }

        return result
    }

    /**
     * Example: for rows [option, peopleA, time, peopleB] and pos 1, the option and time rows are
     * skipped, peopleA has i 0 so i becomes 1, then peopleB matches and its people field is set. A
     * negative pos, or one past the last people row, changes nothing.
     */
    fun updateActivityPeopleItem(pos : Int, people: Int){
        // pos counts only the people items
        var i = 0
        for (item in mItems) {
            if((item.kind as SubItemKinds.ID).code != SubItemKinds.ID.TOUR_CVIEW_ACTIVITY_PEOPLE_LIST_ITEM.code){
                continue
            }
            if(pos != i) {
                i++
                continue
            }
            (item.data as TourCViewActivityPeopleHolder.Parameters?)?.data?.apply {
                this.people = people
            }
            // The method returns after the matched row even when its data is null, so no later
            // people row is touched.
            return
        }
    }

    fun addRentCarPopupItem(onClickListener: View.OnClickListener?){
        var params = TourCViewRentCarPopupHolder.Parameters(onClickListener)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_RENTCAR_POPUP_ITEM).also { it.data = params })
    }

    fun addRentCarInsItem(data : TourCustomRentCarOption?, onClickListener: View.OnClickListener?){
        var params = TourCViewRentCarInsHolder.Parameters(data, onClickListener)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_RENTCAR_INS_ITEM).also { it.data = params })
    }

    fun addRentCarFilterItem(data : TourCustomRentCarOption?){
        var params = TourCViewRentCarFilterHolder.Parameters(data)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_RENTCAR_FILTER_ITEM).also { it.data = params })
    }

    /**
     * Returns only the checked rent car filter options, in row order. Rows whose parameters are
     * missing or of another type are dropped by the safe cast.
     */
    fun getRentCarFilterItems(): ArrayList<TourCustomRentCarOption?>{
        var result = arrayListOf<TourCustomRentCarOption?>()

        for (item in mItems) {
            if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_CVIEW_RENTCAR_FILTER_ITEM.code){
                var actData = (item.data as? TourCViewRentCarFilterHolder.Parameters)?.data
                actData?.let {
                    if(it.isChecked)
                        result.add(it)
                }
            }
        }

        return result
    }

    /**
     * Clears isChecked on each rent car filter option in place. The rows stay in mItems, so
     * getRentCarFilterItems returns an empty list until something is checked again.
     */
    fun resetRentCarFilterItems(){
        for (item in mItems) {
            if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_CVIEW_RENTCAR_FILTER_ITEM.code){
                (item.data as? TourCViewRentCarFilterHolder.Parameters)?.data?.apply {
                    this.isChecked = false
                }
            }
        }
    }

    fun addTextOnly(style : Int, title: String?){
        var params = TourTextOnlyHolder.Parameters(style, title)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_TEXT_ONLY_ITEM, params))
    }

    fun addWarning(icon : Int, title: String?){
        var params = TourCViewActivityWarnHolder.Parameters(icon, title)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_ACTIVITY_WARN_ITEM, params))
    }

    /**
     * The background color, height and line color are passed on as plain Ints in this order, so a
     * caller that swaps the two colors gets no error.
     */
    fun addUnderLine(color : Int, height: Int, lineColor : Int){
        var params = TourUnderlineHolder.Parameters(color, height, lineColor)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_UNDERLINE, params))
    }

    ////////// filter
    fun addFilterHeader(title: String?) {
        val holderParams = TourDeallistFilterHeaderHolder.Parameters(title)

        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_HEADER_ITEM).also { it.data = holderParams })
    }

    fun addFilterSwitch(pos: Int, info: TourDealFilterSpec?) {
        // pos is stored beside the spec as given, and nothing here checks it against the row's
        // actual index in mItems.
        val holderParams = TourDeallistFilterSwitchHolder.Parameters(pos, info)

        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_SWITCH_ITEM).also { it.data = holderParams })
    }

    fun addFilter1Col(
        pos: Int,
        info: TourDealFilterSpec?,
        engName: String?,
        mOnClickListener: View.OnClickListener?
    ) {
        // Only the one-column filter row carries a click listener; the three-column, price and
        // hotel grade rows are built from pos, spec and engName alone.
        val holderParams =
            TourDeallistFilter1ColHolder.Parameters(pos, info, engName, mOnClickListener)

        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_1COL_ITEM).also { it.data = holderParams })
    }

    fun addFilter3Col(pos: Int, info: TourDealFilterSpec?, engName: String?) {
        val holderParams = TourDeallistFilter3ColHolder.Parameters(pos, info, engName)

        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_3COL_ITEM).also { it.data = holderParams })
    }

    fun addFilterPriceItem(pos: Int, info: TourDealFilterSpec?, engName: String?) {
        val holderParams = TourDeallistFilterPriceHolder.Parameters(pos, info, engName)

        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_PRICE_ITEM).also { it.data = holderParams })
    }

    fun addFilterHotelGradeItem(pos: Int, info: TourDealFilterSpec?, engName: String?) {
        val holderParams = TourDeallistFilterHotelGradeHolder.Parameters(pos, info, engName)

        mItems.add(
            SubItem(
                SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_HOTEL_GRADE_ITEM
            ).also { it.data = holderParams }
        )
    }

    fun addFilterLandmarkFooter(isExpend: Boolean, onClick: View.OnClickListener?) {

        // isExpend is stored as the footer's state; this class does not toggle it, so a new footer
        // row is needed to show a different state.
        val holderParams = TourDeallistFilterLandFooterHolder.Parameters(isExpend, onClick)
        mItems.add(
            SubItem(
                SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_LAND_FOOTER_ITEM
            ).also { it.data = holderParams }
        )

    }

    /**
     * Unchecks the spec of each filter row kind and leaves the rows in place. The first branch
     * covers two kinds, so both parameter types are tried with safe casts, and only the one that
     * matches the row's real parameters has an effect. Header and landmark footer rows fall
     * through untouched.
     */
    fun resetFilterItems(){
        for (item in mItems) {
            if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_2COL_ITEM.code
                || (item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_SWITCH_ITEM.code){
                (item.data as? TourDeallistFilter2ColHolder.Parameters)?.data?.apply {
                    this.isChecked = false
                }

                (item.data as? TourDeallistFilterSwitchHolder.Parameters)?.data?.apply {
                    this.isChecked = false
                }

            }else if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_HOTEL_GRADE_ITEM.code){
                (item.data as? TourDeallistFilterHotelGradeHolder.Parameters)?.data?.apply {
                    this.isChecked = false
                }
            }else if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_PRICE_ITEM.code){
                (item.data as? TourDeallistFilterPriceHolder.Parameters)?.data?.apply {
                    this.isChecked = false
                }
            }else if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_1COL_ITEM.code){
                (item.data as? TourDeallistFilter1ColHolder.Parameters)?.data?.apply {
                    this.isChecked = false
                }
            }else if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_3COL_ITEM.code){
                (item.data as? TourDeallistFilter3ColHolder.Parameters)?.data?.apply {
                    this.isChecked = false
                }
            }
        }
    }

    /**
     * Removes every one-column filter row and every landmark footer, not just the first. The
     * iterator's own remove keeps the loop valid while the list shrinks, which allows more than
     * one removal in a single pass.
     */
    fun removeFilterLandmark(){
        val iterator = mItems.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_1COL_ITEM.code
                || (item.kind as SubItemKinds.ID).code == SubItemKinds.ID.TOUR_DEAL_LIST_FILTER_LAND_FOOTER_ITEM.code){
                // Rows before and after the removed ones keep their relative order, so later
                // filter rows move up without being rebuilt.
                iterator.remove()
            }
        }
    }
}
