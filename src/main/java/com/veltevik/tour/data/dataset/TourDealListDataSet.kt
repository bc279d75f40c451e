/*
 * Builds the row list for tour deal screens by appending SubItem entries onto the inherited
 * mItems, each pairing a kind ID with the parameters its holder binds. Paged loads follow one
 * pattern. addDeal, addDealMeta, addRentCarDeal and addFooter first drop a trailing
 * TOUR_PAGE_LOADING_ITEM and then append their new rows. addDeal and addRentCarDeal also end by
 * appending a fresh loading row, so it stays last. listIndexCounter numbers deal rows continuously
 * across pages and is reset only by clear, while banners, best-deal rows, padding, underlines and
 * order-count rows are added alongside.
 */
package com.veltevik.tour.data.dataset

import android.graphics.Color
import android.view.View

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.common.data.DealItem
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tour.data.holderset.TourDealItemWideHolder
import com.veltevik.tour.data.holderset.TourDealItemWideMetaHolder
import com.veltevik.tour.data.holderset.TourDealListBannerHolder
import com.veltevik.tour.data.holderset.TourHomeHrznBestDealHolder
import com.veltevik.tour.data.holderset.TourOrderCountHolder
import com.veltevik.tour.data.holderset.TourPaddingHolder
import com.veltevik.tour.data.holderset.TourPageMetaLoadingHolder
import com.veltevik.tour.data.holderset.TourRentCarDealItemWideHolder
import com.veltevik.tour.data.holderset.TourRentCarOptionHolder
import com.veltevik.tour.data.holderset.TourUnderlineHolder
import com.veltevik.tour.type.TourCustomRentCarItem
import com.veltevik.tour.type.TourHomeBanner
import com.veltevik.tour.type.TourHomeDealData

class TourDealListDataSet : SubItemDataSetImpl() {

    /**
     * Last list_index handed out. Each deal, meta deal, rent-car deal and rent-car option takes
     * the next value, so later pages continue the count instead of restarting at 1.
     */
    @JvmField
    var listIndexCounter = 0

    fun addBandBanner(
        bannerContents: ArrayList<TourHomeBanner>?,
        isCompleted: Boolean
    ) {
        // isCompleted goes into the constructor and the banner list, which may be null, is set
        // afterwards; the banner row is always appended at the end.
        val parameters = TourDealListBannerHolder.Parameters(isCompleted)
        parameters.bannerContents = bannerContents
        mItems.add(
            SubItem(
                SubItemKinds.ID.TOUR_DEAL_LIST_BANNER,
                parameters
            )
        )
    }

    fun addBestDeal(
        dealList: ArrayList<DealItem>,
        more: TourHomeBanner?,
        rowIndex: Int
    ) {

        // Best deals are numbered from 1 within their own row, apart from listIndexCounter. For
        // example, three best deals get 1, 2 and 3 whichever page they arrive with.
        var bestIndex = 1
        for (item in dealList) {
            item.list_index = bestIndex++
        }
        val parameters = TourHomeHrznBestDealHolder.Parameters("", "", dealList, more, 0, "", "")

        // A positive rowIndex inserts the row at that absolute position in mItems, shifting later
        // rows down. A rowIndex of 0 or a negative value appends it instead.
        if (rowIndex > 0) {
            mItems.add(rowIndex, SubItem(SubItemKinds.ID.TOUR_HORIZONTAL_BEST_LIST, parameters))
        } else {
            mItems.add(SubItem(SubItemKinds.ID.TOUR_HORIZONTAL_BEST_LIST, parameters))
        }
    }

    fun addDeal(
        id: SubItemKinds.ID,
        deals: List<TourHomeDealData>,
        listener: View.OnClickListener?
    ) {

        // needAddLoading becomes true when the current last row is the tour loading row. That row
        // is removed before the new deals go in, so it never ends up between pages.
        var needAddLoading = false
        var removeItem: Item<*>? = null

        if (this.size() > 0) {
            removeItem = this[this.size() - 1]

            if (removeItem != null) {
                val kind = removeItem.kind

                if (kind != null) {
                    if (kind.code == SubItemKinds.ID.TOUR_PAGE_LOADING_ITEM.code) {
                        needAddLoading = true
                    }
                }
            }
        }

        if (needAddLoading) {
            if (removeItem != null)
                mItems.remove(removeItem)
        }

        // Only TOUR_DEAL_LIST_WIDE_ITEM produces rows here, but the counter advances for every
        // deal in the batch.
        for (deal in deals) {
            deal.list_index = ++listIndexCounter

            if (id == SubItemKinds.ID.TOUR_DEAL_LIST_WIDE_ITEM) {

                val parameters = TourDealItemWideHolder.Parameters(deal, listener)
                addItem(id, parameters)
            }
        }

        // Re-appended after the new rows so the loading row is last again for the next page.
        addLoadingItem()
    }

    /**
     * Meta counterpart of addDeal. Rows are made only for TOUR_DEAL_LIST_WIDE_META_ITEM and carry
     * isCompleted and isFirstPage. Like addDeal it removes a trailing loading row first, but it
     * appends no new one, so the list ends with the last meta deal.
     */
    fun addDealMeta(
        id: SubItemKinds.ID,
        deals: List<TourHomeDealData>,
        listener: View.OnClickListener?,
        isCompleted: Boolean,
        isTopResult: Boolean,
        isFirstPage: Boolean
    ) {

        var needAddLoading = false
        var removeItem: Item<*>? = null

        if (mItems.size > 0) {
            removeItem = this[mItems.size - 1]

            if (removeItem != null) {
                val kind = removeItem.kind

                if (kind != null) {
                    if (kind.code == SubItemKinds.ID.TOUR_PAGE_LOADING_ITEM.code) {
                        needAddLoading = true
                    }
                }
            }
        }

        if (needAddLoading) {
            if (removeItem != null)
                mItems.remove(removeItem)
        }

        deals.forEach {
            it.list_index = ++listIndexCounter

            if (id == SubItemKinds.ID.TOUR_DEAL_LIST_WIDE_META_ITEM) {

                val parameters =
                    TourDealItemWideMetaHolder.Parameters(it, listener, isCompleted, isFirstPage)
                mItems.add(SubItem(id, parameters))
            }
        }

    }

    /**
     * Closes the paged list: a trailing loading row, if present, is dropped and an 8 dp gray
     * padding row is appended in its place.
     */
    fun addFooter(msg: String?) {

        var needAddLoading = false
        var removeItem: Item<*>? = null

        removeItem = this[mItems.size - 1]

        if (removeItem != null) {
            val kind = removeItem.kind

            if (kind != null) {
                if (kind.code == SubItemKinds.ID.TOUR_PAGE_LOADING_ITEM.code) {
                    needAddLoading = true
                }
            }
        }

        if (needAddLoading) {
            if (removeItem != null)
                mItems.remove(removeItem)
        }

        // Color.GRAY is a color int passed through the colorRes parameter, and the 8 dp height is
        // converted to pixels using the app context.
        addPaddingItem(Color.GRAY, DIPManager.dp2px(TmonApp.getApp(), 8f))
    }

    /**
     * Appends one rent-car row per deal for whatever id is given. When best deals are present it
     * then places one horizontal best-deal row, and it finally appends a new loading row at the
     * end.
     */
    fun addRentCarDeal(
        id: SubItemKinds.ID,
        deals: List<TourHomeDealData>,
        listener: View.OnClickListener?,
        bestDeals: ArrayList<DealItem>?,
        more: TourHomeBanner?
    ) {

        var needAddLoading = false
        var removeItem: Item<*>? = null

        if (mItems.size > 0) {
            removeItem = this[mItems.size - 1]

            if (removeItem != null) {
                val kind = removeItem.kind

                if (kind != null) {
                    if (kind.code == SubItemKinds.ID.TOUR_PAGE_LOADING_ITEM.code) {
                        needAddLoading = true
                    }
                }
            }
        }

        if (needAddLoading) {
            if (removeItem != null)
                mItems.remove(removeItem)
        }

        for (deal in deals) {
            deal.list_index = ++listIndexCounter
            val parameters =
                TourRentCarDealItemWideHolder.Parameters(deal, listener)
            mItems.add(SubItem(id, parameters))
        }

        if (bestDeals != null && bestDeals.isNotEmpty()) {

            // With more than AD_POSITION_DEVICE (5) deals in the batch, the best row goes to
            // absolute index 5 of mItems. On a list that held only a loading row and receives 8
            // deals, that lands it right after the fifth deal. With 5 or fewer deals it is
            // appended after the batch.
            if (deals.size > AD_POSITION_DEVICE) {
                addBestDeal(bestDeals, more, AD_POSITION_DEVICE)
            } else {
                addBestDeal(bestDeals, more, 0)
            }
        }

        addLoadingItem()
    }

    /**
     * Each option row is followed by its own 0.5 dp underline in #d0d5d9, so n options add 2n
     * rows.
     */
    fun addRentCarOptions(rentCars: List<TourCustomRentCarItem>, listener: View.OnClickListener?) {

        for (rentCar in rentCars) {

            rentCar.list_index = ++listIndexCounter

            val parameters = TourRentCarOptionHolder.Parameters()
            parameters.item = rentCar
            parameters.listener = listener
            mItems.add(SubItem(SubItemKinds.ID.TOUR_CVIEW_RENTCAR_OPTION_ITEM, parameters))

            addUnderLine(
                -1,
                DIPManager.dp2px(0.5f), Color.parseColor("#d0d5d9")
            )
        }

    }

    /**
     * Inserting at index mItems.size appends, and the trailing-row checks in this class rely on
     * this row being last when they look for it.
     */
    fun addLoadingItem() {

        val loadingItem = SubItem(SubItemKinds.ID.TOUR_PAGE_LOADING_ITEM)
        mItems.add(mItems.size, loadingItem)
    }

    /**
     * The five loading logo drawables are passed in this fixed order together with isCompleted,
     * diffDate and totalCnt, and the row is appended at the end.
     */
    fun addMetaLoadingItem(
        isCompleted: Boolean, diffDate: Long, totalCnt: Int
    ) {

        val resIds = intArrayOf(
            R.drawable.tour_img_logo_meta_tmon_loading,
            R.drawable.tour_img_logo_meta_booking_loading,
            R.drawable.tour_img_logo_meta_expedia_loading,
            R.drawable.tour_img_logo_meta_hanatour_loading,
            R.drawable.tour_img_logo_meta_hotelpass_loading
        )

        val parameters = TourPageMetaLoadingHolder.Parameters(
            resIds,
            isCompleted,
            diffDate,
            totalCnt
        )

        val loadingItem =
            SubItem(SubItemKinds.ID.TOUR_PAGE_META_LOADING_ITEM, parameters)
        mItems.add(loadingItem)
    }

    /**
     * Despite its name, colorRes receives color ints here, such as Color.GRAY from addFooter; the
     * holder parameters take the height first and then the color.
     */
    fun addPaddingItem(colorRes: Int, paddingHeight: Int) {

        val parameters =
            TourPaddingHolder.Parameters(
                paddingHeight,
                colorRes
            )

        val paddingItem = SubItem(SubItemKinds.ID.TOUR_PADDING, parameters)
        mItems.add(paddingItem)
    }

    fun addOrderItem(
        count: Int,
        order: String?,
        listener: View.OnClickListener?
    ) {

        val orderParameters = TourOrderCountHolder.Parameters(count, order, listener)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_LIST_ORDER_COUNT_ITEM, orderParameters))
    }

    /**
     * addRentCarOptions calls this after every option with -1, a 0.5 dp height and a color parsed
     * from a hex string.
     */
    fun addUnderLine(colorRes: Int, height: Int, underline_colorRes: Int) {

        val parameters =
            TourUnderlineHolder.Parameters(colorRes, height, underline_colorRes)
        mItems.add(SubItem(SubItemKinds.ID.TOUR_UNDERLINE, parameters))
    }

    /**
     * The numbering resets together with the rows, so the first deal added after clear gets
     * list_index 1.
     */
    override fun clear() {
        super.clear()
        listIndexCounter = 0
    }

    /**
     * Removes the last row only when it is the tour loading row; any other last row is left in
     * place.
     */
    fun removeLoadingItem() {

        var removeItem: Item<*>? = null

        removeItem = this[mItems.size - 1]

        val kind = removeItem?.kind

        if (removeItem != null && kind != null) {
            if (kind.code == SubItemKinds.ID.TOUR_PAGE_LOADING_ITEM.code) {
                mItems.remove(removeItem)
            }
        }
    }

    companion object {

        /**
         * Absolute mItems index where addRentCarDeal inserts the best-deal row when a batch has
         * more deals than this.
         */
        private const val AD_POSITION_DEVICE = 5
    }
}
