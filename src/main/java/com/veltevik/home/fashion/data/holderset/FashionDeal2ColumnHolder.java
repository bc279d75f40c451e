/*
 * Shows a fashion deal as a two-column list cell and handles a tap on it by opening the deal and
 * logging the click. On each bind, setData lets the parent bind the deal, copies the gender from a
 * FashionDeal, and then hides both shop info panels. A tap first checks the deal and its hosts,
 * then passes taps on a visible landing panel to that panel's own click handling. Otherwise it
 * works out a deal pan label, navigates through Mover and sends a CPC click log, and for a
 * FashionDeal also sends an analytics click event. Creator inflates the layout and converts the
 * margins from dp.
 */
package com.veltevik.home.fashion.data.holderset;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HolderCreator;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.api.cpclog.CpcLogManager;
import com.veltevik.home.fashion.data.dataset.FashionDataSet;
import com.veltevik.home.fashion.data.model.FashionDeal;
import com.veltevik.movement.Mover;
import com.veltevik.outlet.fragment.HomeSubTabOutletFragment;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.tracking.SalesLog;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

public class FashionDeal2ColumnHolder extends DealItem2ColumnViewHolder {

    /**
     * Looked up once in initLayout, so either panel is null when the inflated layout lacks its id.
     */
    public RelativeLayout shopInfoDummy;
    public RelativeLayout mSohoLandingInfo;
    public AsyncImageView shopImage;
    public TextView shopName;
    /**
     * Set only when the bound deal is a FashionDeal, so a reused holder keeps the previous gender
     * for other deal types.
     */
    public int gender;

    public FashionDeal2ColumnHolder(View root, int bgColor, int side_margin, int center_margin, int vertical_margin) {
        super(root, bgColor, side_margin, center_margin, vertical_margin);
        // View references are resolved after the parent constructor, so the parent's setup never
        // sees these fields.
        initLayout(root);
    }

    public void callSuperdecorateTitleDesc() {
        super.decorateTitleDesc();
    }

    public void decorateItem() {

        // Any exception while resetting is logged under the class tag and swallowed, so binding
        // still completes.
        try {
            // gone
            initItem();
        } catch(Exception e) { Log.d("FashionDeal2ColumnHolder", "Exception: " + e.toString());}
    }

    public void initItem() {
        // Both panels start hidden on every bind, so a recycled cell never shows panel state left
        // from another deal.
        if (shopInfoDummy != null) {
            shopInfoDummy.setVisibility(View.GONE);
        }

        if (mSohoLandingInfo != null) {
            mSohoLandingInfo.setVisibility(View.GONE);
        }

    }

    public void showLandingInfo() {
        // Needs mSohoLandingInfo to be present, because there is no null check here, and hides
        // only the shop image container inside the shown panel.
        mSohoLandingInfo.setBackground(itemView.getResources().getDrawable(R.drawable.outlet_deallist_bg));
        mSohoLandingInfo.setVisibility(View.VISIBLE);
        mSohoLandingInfo.findViewById(R.id.shop_image_container).setVisibility(View.GONE);
    }

    public void initLayout(View root) {
        shopInfoDummy = (RelativeLayout) root.findViewById(R.id.shop_info_dummy);
        mSohoLandingInfo = (RelativeLayout) root.findViewById(R.id.shop_info_container);
        shopImage = (AsyncImageView) root.findViewById(R.id.shop_image);
        shopName = (TextView) root.findViewById(R.id.shop_name);
    }

    @Override
    public boolean onItemClick(HeteroItemTouchListener.TouchContext cont) {

        Activity act = cont.containingActivity;
        Fragment frag = cont.containingFragment;

        // Returns false without navigating when there is no deal or no hosting activity or
        // fragment.
        if (mDeal == null || act == null || frag == null) {
            return false;
        }

        // A tap on the visible landing panel is passed to that view's own click handler, and deal
        // navigation is skipped.
        if (cont.selectedView != null && cont.selectedView.getId() == mSohoLandingInfo.getId() && cont.selectedView.getVisibility() == View.VISIBLE) {
            cont.selectedView.performClick();
            return true;
        }

        // Default label: "ADACAT" when the ad view is shown, otherwise the fragment's own pan.
        String dealPan = mIsAdmonViewShow ? "ADACAT" : SalesLog.getDealPan(frag);

        if (mDeal instanceof FashionDeal) {
            try {
                // For example, TODAYHOT gives "popular", BEST with category serial 12 gives
                // "best_12", and SOHO gives "list_SOHO". An unknown name makes valueOf throw and a
                // null view type throws NPE; both are caught, so the default label is kept.
                dealPan = mDeal.getViewType().equals(FashionDataSet.DealViewType.TODAYHOT.name()) ? "popular" :
                        (mDeal.getViewType().equals(FashionDataSet.DealViewType.BEST.name()) ? "best_" + mDeal.getCategorySerial() : "list_" + FashionDataSet.DealViewType.valueOf(mDeal.getViewType())) ;
            } catch (IllegalArgumentException e) {

            } catch (NullPointerException e) {

            }
        } else if (frag instanceof HomeSubTabOutletFragment) {
            // Outlet sub-tab cells label the click with the deal's store name instead.
            dealPan = mDeal.getStoreName();
        }

        try {
            // Navigation and the CPC click log share one try block, so a failure in move() skips
            // the CPC log. The method still goes on to the analytics event and returns true.
            new Mover.Builder(act)
                    .setDailyDeal(mDeal)
                    .setCpcDeal(mDeal)
                    .setRefMessage(SalesLog.getRefMessage(frag))
                    .setDealPan(dealPan)
                    .setDealArea(SalesLog.getDealArea(frag, mDeal.list_area))
                    .setLinkOrder(mDeal.list_index)
                    .setRcId(mDeal.getAdmonRequestId())
                    .build()
                    .move();
            CpcLogManager.INSTANCE.sendCpcLogClick(mDeal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDeal instanceof FashionDeal) {
            TmonAnalystEventObject eventObject = new TmonAnalystEventObject();
            // A deal number of 0 counts as absent and falls back to the main deal number.
            long dealNo = mDeal.getDealNo() != 0 ? mDeal.getDealNo() : mDeal.getMainDealNo();
            eventObject.setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("main_deal_srl", String.valueOf(dealNo))
                    .setOrd(mDeal.list_index);
            // String.valueOf turns a null view type into "null", which matches no case, so the
            // event is sent without an area. An unlisted type also leaves the area unset.
            switch (String.valueOf(mDeal.getViewType())) {
                case "TODAYHOT" : {
                    eventObject.setArea("\uc778\uae30\ud328\uc158\ubdf0\ud2f0");
                    break;
                }
                case "BEST" : {
                    eventObject.setArea("BEST\ub51c");
                    break;
                }
                case "DESIGNER" : {
                    eventObject.setArea("\ub514\uc790\uc774\ub108\ub51c");
                    break;
                }
                case "LOTTE" : {
                    eventObject.setArea("\ub86f\ub370\ubc31\ud654\uc810\ub51c");
                    break;
                }
                case "BRAND" : {
                    eventObject.setArea("\ube0c\ub79c\ub4dc\ub51c");
                    break;
                }
                case "SOHO" : {
                    eventObject.setArea("\uc18c\ud638\ub51c");
                    break;
                }
            }
            // Sent for every FashionDeal tap that gets this far, even if navigation threw.
            TmonAnalystHelper.tracking(eventObject);
        }

        return true;
    }

    @Override
    public void setData(Item data) {
        super.setData(data);

        if (mDeal instanceof FashionDeal) {
            gender = ((FashionDeal) mDeal).getGender();
        }

        // Runs after super.setData so hiding the panels happens after the parent's binding.
        decorateItem();
    }

    public static class Creator implements HolderCreator {
        /**
         * Stays transparent when the no-argument constructor is used.
         */
        protected int mBGColor = android.R.color.transparent;
        /**
         * Pixel values converted once per creator: 10 dp for the sides and 8 dp for the center,
         * and the center value is also passed as the vertical margin.
         */
        protected int sideMargin, centerMargin;

        public Creator() {
            DIPManager dm = DIPManager.INSTANCE;
            sideMargin = dm.dp2px(TmonApp.getApp(), 10f);
            centerMargin = dm.dp2px(TmonApp.getApp(), 8f);
        }

        public Creator(int bgColor) {
            DIPManager dm = DIPManager.INSTANCE;
            sideMargin = dm.dp2px(TmonApp.getApp(), 10f);
            centerMargin = dm.dp2px(TmonApp.getApp(), 8f);
            mBGColor = bgColor;
        }

        @Override
        public ItemViewHolder newInstance(LayoutInflater inflater, ViewGroup container) {
            // attachToRoot is false because the list attaches the holder's view itself.
            View root = inflater.inflate(R.layout.list_deal_item_fashion_2column, container, false);
            return new FashionDeal2ColumnHolder(root, mBGColor, sideMargin, centerMargin, centerMargin);
        }
    }
}
