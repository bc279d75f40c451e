/*
 * Builds rows for tour search screens: recent and suggested flights and hotels in one- and
 * two-column forms, region groups and results, a header, an error row, padding, a loading row and
 * a bottom separator. The flight, hotel and region methods each wrap their possibly null data and
 * click listener into the matching holder's Parameters. They attach these to a SubItem of one
 * fixed kind and append it, so rows appear in call order. Only addFooter looks at existing rows
 * before adding.
 */
package com.veltevik.tour.data.dataset

import android.view.View

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.home.special.holderset.CommonSeparatorHolder
import com.veltevik.tour.data.holderset.TourErrorViewHolder
import com.veltevik.tour.data.holderset.TourPaddingHolder
import com.veltevik.tour.data.holderset.TourRecentFlightHolder
import com.veltevik.tour.data.holderset.TourRecentHotelHolder
import com.veltevik.tour.data.holderset.TourSearchFlight2ColHolder
import com.veltevik.tour.data.holderset.TourSearchFlightHolder
import com.veltevik.tour.data.holderset.TourSearchHeaderHolder
import com.veltevik.tour.data.holderset.TourSearchHotel2ColHolder
import com.veltevik.tour.data.holderset.TourSearchHotelHolder
import com.veltevik.tour.data.holderset.TourSubLocateGroupHolder
import com.veltevik.tour.data.holderset.TourSubLocateSearchHolder
import com.veltevik.tour.type.TourFlightPathData
import com.veltevik.tour.type.TourHotelPathData
import com.veltevik.tour.type.TourSearchCityData
import com.veltevik.tour.type.TourSearchFlightData
import com.veltevik.tour.type.TourSearchHotelAutoData
import com.veltevik.tour.type.TourSearchHotelCityData

class TourSearchDataSet : SubItemDataSetImpl() {
    /**
     * The parameters are set as the SubItem's data after construction rather than passed to the
     * constructor, and the same pattern repeats in the flight, hotel, region and header methods.
     */
    fun addRecentFlightItem(parameters: TourFlightPathData?, onClickListener: View.OnClickListener?) {

        val holderParameters = TourRecentFlightHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_RECENT_FLIGHT_ITEM)
        param.data = holderParameters
        mItems.add(param)
    }

    fun addSearchFlightItem(parameters: TourSearchFlightData?, onClickListener: View.OnClickListener?) {

        val holderParameters = TourSearchFlightHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_SEARCH_FLIGHT_ITEM)
        param.data = holderParameters
        mItems.add(param)
    }

    /**
     * Takes the same data type as addSearchFlightItem but uses the 2-column kind and holder, so
     * the caller picks the layout by choosing the method.
     */
    fun addSearchFlight2ColItem(parameters: TourSearchFlightData?, onClickListener: View.OnClickListener?) {

        val holderParameters = TourSearchFlight2ColHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_SEARCH_FLIGHT_2COL_ITEM)
        param.data = holderParameters
        mItems.add(param)
    }

    fun addRecentHotelItem(parameters: TourHotelPathData?, onClickListener: View.OnClickListener?) {

        val holderParameters = TourRecentHotelHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_RECENT_HOTEL_ITEM)
        param.data = holderParameters
        mItems.add(param)
    }

    fun addSearchHotelItem(parameters: TourSearchHotelAutoData?, onClickListener: View.OnClickListener?) {

        val holderParameters = TourSearchHotelHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_SEARCH_HOTEL_ITEM)
        param.data = holderParameters
        mItems.add(param)
    }

    /**
     * Takes TourSearchHotelCityData, a different type from addSearchHotelItem's, and pairs it with
     * the 2-column hotel kind.
     */
    fun addSearchHotel2ColItem(parameters: TourSearchHotelCityData?, onClickListener: View.OnClickListener?) {

        val holderParameters = TourSearchHotel2ColHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_SEARCH_HOTEL_2COL_ITEM)
        param.data = holderParameters
        mItems.add(param)
    }

    /**
     * addGroupItem and addSearchItem take the same TourSearchCityData and differ only in kind and
     * holder.
     */
    fun addGroupItem(parameters: TourSearchCityData?, onClickListener: View.OnClickListener?) {

        val holderParameters = TourSubLocateGroupHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_SUB_LOCATE_GROUP_ITEM)
        param.data = holderParameters
        mItems.add(param)

    }

    fun addSearchItem(parameters: TourSearchCityData?, onClickListener: View.OnClickListener?) {

        val holderParameters = TourSubLocateSearchHolder.Parameters(parameters, onClickListener)
        val param = SubItem(SubItemKinds.ID.TOUR_SUB_LOCATE_SEARCH_ITEM)
        param.data = holderParameters
        mItems.add(param)
    }

    /**
     * The description is passed to the holder as given, null included, through the SubItem
     * constructor rather than by setting data afterwards.
     */
    fun addErrorItem(desc: String?) {

        val parameters = TourErrorViewHolder.Parameters(desc)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_ERROR_ITEM, parameters))
    }

    fun addSearchHeader(parameters: String?) {

        val holderParameters = TourSearchHeaderHolder.Parameters(parameters)
        val param = SubItem(SubItemKinds.ID.TOUR_SEARCH_HEADER)
        param.data = holderParameters
        mItems.add(param)
    }

    /**
     * Adds a bottom separator whose height matches the tab bar, but returns early when the last
     * row already is a separator. Repeated calls therefore leave only one separator at the end.
     */
    fun addFooter() {

        val recentSize = mItems.size
        val item = this[recentSize - 1]
        val kind = item?.kind

        if (item != null && kind != null) {
            if (kind.code == SubItemKinds.ID.SEPARATOR.code)
                return
        }

        // getDimensionPixelSize converts the tab bar dimension into a whole number of pixels.
        val tabBarHeight = TmonApp.getApp().resources.getDimensionPixelSize(R.dimen.tabbar_height)
        mItems.add(SubItem(SubItemKinds.ID.SEPARATOR,
            CommonSeparatorHolder.Parameters(0, tabBarHeight)))
    }

    /**
     * Uses the general PAGE_LOADING_ITEM kind, not the tour loading kind that TourDealListDataSet
     * adds and removes; inserting at mItems.size appends.
     */
    fun addLoadingItem() {

        val loadingItem = SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM)
        mItems.add(mItems.size, loadingItem)
    }

    /**
     * Builds the same padding row as TourDealListDataSet.addPaddingItem, with the height first and
     * then the color value, and appends it.
     */
    fun addPaddingItem(colorRes: Int, paddingHeight: Int) {

        val parameters =
            TourPaddingHolder.Parameters(paddingHeight,
                colorRes)

        val paddingItem = SubItem(SubItemKinds.ID.TOUR_PADDING, parameters)
        mItems.add(paddingItem)
    }
}
