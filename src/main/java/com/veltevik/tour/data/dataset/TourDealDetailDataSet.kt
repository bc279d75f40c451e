/*
 * Builds the rows of a deal detail screen: description and image rows appended to the inherited
 * mItems in call order, plus a page loading row that stays last. The loading row carries no data,
 * and removing it looks only at kind codes.
 */
package com.veltevik.tour.data.dataset

import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.tour.data.holderset.TourDealDetailDescHolder
import com.veltevik.tour.data.holderset.TourDealDetailImageHolder
import com.veltevik.tour.type.TourCViewDiscountPrice
import com.veltevik.tour.type.TourCustomOption
import com.veltevik.tour.type.TourCustomOptionImage

class TourDealDetailDataSet : SubItemDataSetImpl() {
    fun addDealDetailDesc(
        customOption: TourCustomOption?,
        discountPrice: TourCViewDiscountPrice?,
        reservationStartDate : String?,
        reservationEndDate : String?,
        priceNo : Int) {
        val holderParams = TourDealDetailDescHolder.Parameters(customOption, discountPrice, reservationStartDate, reservationEndDate, priceNo)

        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_DETAIL_DESC_ITEM, holderParams))
    }

    fun addDealDetailImage(optionImage: TourCustomOptionImage?, height : Int){

        // The image parameters are filled in through properties after construction rather than
        // through constructor arguments.
        val holderParams = TourDealDetailImageHolder.Parameters()
        holderParams.mOptionImage = optionImage
        holderParams.mHeight = height

        mItems.add(SubItem(SubItemKinds.ID.TOUR_DEAL_DETAIL_IMAGE_ITEM, holderParams))
    }

    fun addLoadingItem(){
        removeLoadingItem()

        // Inserting at index mItems.size appends, so once removeLoadingItem has cleared any
        // earlier loading row, the new one sits last.
        mItems.add(mItems.size, SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM))
    }

    fun removeLoadingItem(){
        for (item in mItems) {
            if((item.kind as SubItemKinds.ID).code == SubItemKinds.ID.PAGE_LOADING_ITEM.code){
                // Only the first loading row is removed, and returning right after the removal
                // keeps the for loop from going on over a changed list.
                mItems.remove(item)
                return
            }
        }
    }
}
