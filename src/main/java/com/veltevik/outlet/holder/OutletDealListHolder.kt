/*
 * Binds one deal into a two-column outlet list cell and adds a shop-info strip that opens the
 * deal's store, while other taps open the deal itself. setData lets the base holder bind first. It
 * then hides the shop views, shows the container again through showLandingInfo, builds a price
 * block from the deal's sale price when none exists, and attaches the store click. onItemClick
 * runs later, on touch. It hands a tap on the visible shop container to that container's own
 * listener; any other tap moves to the deal and then logs it. Creator supplies the background
 * color and the dp margins.
 */
package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.cpclog.CpcLogManager
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.PriceDiscountName
import com.veltevik.common.data.PriceInfo
import com.veltevik.databinding.ListDealItemOutlet2columnBinding
import com.veltevik.movement.Mover
import com.veltevik.store.StoreActivity
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class OutletDealListHolder : DealItem2ColumnViewHolder {

    val binding : ListDealItemOutlet2columnBinding

    /**
     * The binding is kept so setData and onItemClick can reach the shop views directly, and the
     * layout values go on to the base holder.
     */
    constructor(binding: ListDealItemOutlet2columnBinding, color : Int, sideMargin : Int, centerMargin : Int , bottomMargin : Int) : super(binding.root, color, sideMargin, centerMargin, bottomMargin){
        this.binding = binding
    }

    override fun decorateBuyCount() {

        // Only an explicit false hides the count; null data or a null flag leaves the visibility
        // as it was set elsewhere.
        if(mIDealData?.isShowBuyCount?.not() == true){
            mBuyCount?.visibility = View.GONE
        }
    }


    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {

        val activity = touchContext.containingActivity
        val fragment = touchContext.containingFragment
        // Returning false reports the touch as unhandled when there is no deal, or no host
        // activity or fragment to navigate from and log against.
        if (mDeal == null || activity == null || fragment == null) {
            return false
        }

        val shopInfo = binding.shopInfoContainer

        val cliekedView = touchContext.selectedView

        // 1. 터치된 뷰가 샵인포이고 2. 샵인포가 보이면 그냥 터치를 날려보낸다.
        if (cliekedView != null && shopInfo.id == cliekedView.id && touchContext.selectedView?.visibility == View.VISIBLE) {
            // performClick fires the listener that setData put on the shop container, so this tap
            // opens the store rather than the deal.
            cliekedView.performClick()
            return true
        }

        // Failures while building or moving are swallowed, so the tracking call below still runs
        // and the touch still counts as handled.
        try {
            val deal: DealItem? = mDeal
            if (deal != null) {
                // The same deal fills both the daily-deal and CPC slots, and list_area and
                // list_index give the deal's place in the list.
                Mover.Builder(activity)
                    .setDailyDeal(deal)
                    .setCpcDeal(deal)
                    .setRefMessage(SalesLog.getRefMessage(fragment))
                    .setDealPan(deal.storeName)
                    .setDealArea(SalesLog.getDealArea(fragment, deal.list_area))
                    .setLinkOrder(deal.list_index)
                    .setRcId(deal.admonRequestId)
                    .build().move()

                // Runs only after move() returned without throwing.
                CpcLogManager.sendCpcLogClick(deal)
            }
        }
        catch (e : Exception){

        }

        sendTAEventTracking(fragment, mDeal)

        return true

    }

    override fun setData(item: Item<*>) {
        super.setData(item)
        binding.let { itemBinding ->

            itemBinding.shopInfoDummy.visibility = View.GONE
            // Both views are hidden first so that a recycled cell does not keep the shop views of
            // its previous item; showLandingInfo shows the container again only for DealItem data.
            itemBinding.shopInfoContainer.visibility = View.GONE

            try{

                if (item.data is DealItem) {

                    // 랜딩용
                    showLandingInfo()

                    // When no price info is present, one is built from price.salePriceName and
                    // price.discountPrice and stored on the deal, then decoratePriceInfo draws it.
                    if (mIDealData?.priceInfo == null) {
                        (item.data as DealItem).priceInfo =
                            PriceInfo().apply {
                                val name = PriceDiscountName()
                                name.name = (item.data as DealItem).price.salePriceName
                                price = (item.data as DealItem).price.discountPrice
                                discountName = name
                            }

                        decoratePriceInfo()
                    }

                    val params = itemBinding.shopName.layoutParams as RelativeLayout.LayoutParams
                    // The 15 dp left margin is converted to pixels against this cell's context,
                    // e.g. 45 px at density 3.
                    params.leftMargin = DIPManager.dp2px(itemBinding.root.context, 15F)

                    itemBinding.shopName.text = (item.data as DealItem).storeName

                    // item.data is read again at click time; a deal with no storeId makes the
                    // click do nothing.
                    itemBinding.shopInfoContainer.setOnClickListener {
                        val deal: DealItem? = item.data as? DealItem
                        if (deal != null && deal.storeId != null) {
                            StoreActivity.mover(itemView.context, deal.storeId ?: "")
                                .move()
                        }
                    }


                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Makes the shop strip visible; setData calls it for every DealItem, so each such cell shows
     * the strip with its image area hidden.
     */
    fun showLandingInfo() {

        val shopInfoContainer = binding.shopInfoContainer
        shopInfoContainer.visibility = View.VISIBLE

        // 일단 이미지는 무조건 숨겨버린다.
        shopInfoContainer.findViewById<View>(R.id.shop_image_container).visibility = View.GONE
    }

    class Creator : HolderCreator {

        private var color = R.color.ux_std_bg_lightgray_02
        /**
         * Converted once, when Creator is constructed, using the application context, e.g. 10 dp
         * becomes 30 px at density 3.
         */
        private var sideMargin = DIPManager.dp2px(TmonApp.getApp(), 10F)
        private var bottomMargin = DIPManager.dp2px(TmonApp.getApp(), 8F)

        constructor()
        constructor(color : Int){
            this.color = color
        }
        override fun newInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): ItemViewHolder {
            // bottomMargin is passed twice, so it fills the centerMargin parameter too: the side
            // margin is 10 dp and the center and bottom margins are 8 dp.
            return OutletDealListHolder(ListDealItemOutlet2columnBinding.inflate(inflater, parent, false), color, sideMargin, bottomMargin, bottomMargin)
        }
    }
}
