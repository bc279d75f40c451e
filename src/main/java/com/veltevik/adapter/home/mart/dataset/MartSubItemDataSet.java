package com.veltevik.adapter.home.mart.dataset;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.DataSetChangedListener;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.adapter.home.mart.holderset.MartBestPlanBanner;
import com.veltevik.adapter.home.mart.holderset.MartBestTopBanner;
import com.veltevik.adapter.home.mart.holderset.MartDealOptionHolder;
import com.veltevik.adapter.home.mart.holderset.MartSuperPriceDealHolder;
import com.veltevik.adapter.home.mart.holderset.MartDealViewHolder;
import com.veltevik.adapter.home.mart.holderset.MartTopBanner;
import com.veltevik.data.mart.MartBanner;
import com.veltevik.data.mart.MartDealData;
import com.veltevik.data.mart.MartHomeDeliveryNotiData;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.type.Category;
import com.veltevik.type.DealLaunchType;
import com.veltevik.type.MartCategory;

import java.util.List;

/**
 * The rows of a mart deal list: the deals, the options a deal opens under itself, the count title
 * and the footer message.
 */
public class MartSubItemDataSet extends HomeCommonDataSet {

    /** The deals, each opening its options through the listener. */
    public void addDealItem(List<MartDealItem> deals, DataSetChangedListener listener, Refreshable refreshable, boolean fromCategory) {
        if (deals == null) {
            return;
        }
        for (int i = 0; i < deals.size(); i++) {
            MartDealItem deal = deals.get(i);
            deal.list_index = i + 1;
            mItems.add(new SubItem(SubItemKinds.ID.MART_DEAL,
                    new MartDealViewHolder.Parameters(deal, listener, refreshable, null, fromCategory, i == 0)));
        }
    }

    /** The deals of a list that opens from no category. */
    public void addDealItem(List<MartDealItem> deals, DataSetChangedListener listener, Refreshable refreshable) {
        addDealItem(deals, listener, refreshable, false);
    }

    /** The super price deals, three a row; the last row's third place is the more button. */
    public void addSuperPriceDealItems(List<MartDealData> deals, boolean fromCategory) {
        for (int page = 0; deals != null && page * 3 < deals.size(); page++) {
            mItems.add(new SubItem(SubItemKinds.ID.MART_SUPER_PRICE_DEAL,
                    new MartSuperPriceDealHolder.Parameters(deals, (page + 1) * 3 >= deals.size(), page, fromCategory)));
        }
    }

    /** Each mart category as a header over its children, four to a line. */
    public void addCategoryItem(List<MartCategory> categories) {
        for (int i = 0; categories != null && i < categories.size(); i++) {
            mItems.add(new SubItem(SubItemKinds.ID.MART_CATEGORY_HEADER, categories.get(i)));
            for (int j = 0; categories.get(i).children != null && j < categories.get(i).children.size(); j++) {
                categories.get(i).children.get(j).index = j;
                mItems.add(new SubItem(SubItemKinds.ID.MART_CATEGORY_CHILD, categories.get(i).children.get(j)));
            }
        }
    }

    /** The best tab's sliding banners; in the mart activity they sit under the top padding. */
    public void addBestTopBanner(List<MartBanner> banners, AbsSlidePagerAdapter.PagerItemClickListener listener, boolean inMartActivity, SwipeRefreshLayout refreshLayout) {
        mItems.add(new SubItem(SubItemKinds.ID.MART_BEST_TOP_BANNER, new MartBestTopBanner.Parameters(banners, listener, refreshLayout)));
    }

    /** The plan banners of the best tab. */
    public void addBestPlanBanner(List<MartBanner> banners, AbsSlidePagerAdapter.PagerItemClickListener listener, SwipeRefreshLayout refreshLayout) {
        mItems.add(new SubItem(SubItemKinds.ID.MART_BEST_PLAN_BANNER, new MartBestPlanBanner.Parameters(banners, listener, refreshLayout)));
    }

    /** The delivery notice, right under the best tab's top banners (its answer comes after the list is built). */
    public void addBestDeliveryText(boolean inMartActivity, MartHomeDeliveryNotiData notiData) {
        int banner = getPositionByType(SubItemKinds.ID.MART_BEST_TOP_BANNER);
        mItems.add(banner >= 0 ? banner + 1 : (inMartActivity ? 1 : 0), new SubItem(SubItemKinds.ID.MART_DELIVERY_TEXT, notiData));
    }

    /** The title over the deals with their count. */
    public void addSuperPriceTitle(int dealCount) {
        mItems.add(new SubItem(SubItemKinds.ID.MART_SUPER_PRICE_TITLE, dealCount));
    }

    /** The options of the deal at startIndex, right under it. */
    public void addDealOption(int startIndex, List<? extends MartOption> options, Refreshable refreshable, boolean cartMode) {
        int position = startIndex + 1;
        for (MartOption option : options) {
            mItems.add(position++, new SubItem(SubItemKinds.ID.MART_DEAL_OPTION, new MartDealOptionHolder.Parameters(option, refreshable, cartMode)));
        }
    }

    public void addDealOption(int startIndex, List<? extends MartOption> options, DealLaunchType launchType, Refreshable refreshable, boolean cartMode) {
        int position = startIndex + 1;
        for (MartOption option : options) {
            mItems.add(position++, new SubItem(SubItemKinds.ID.MART_DEAL_OPTION, new MartDealOptionHolder.Parameters(option, launchType, refreshable, cartMode)));
        }
    }

    /** Closes the options of the deal at startIndex. */
    public void removeDealOption(int startIndex, List<? extends MartOption> options) {
        removeRange(startIndex + 1, Math.min(startIndex + 1 + options.size(), mItems.size()));
    }

    /** The row that shows the next page is on its way, at the end. */
    public void addLoadingItem() {
        mItems.add(new SubItem(SubItemKinds.ID.PAGE_LOADING_ITEM));
    }

    /** The category's menu: its sub-categories, each opening its own list. */
    public void addCategoryMenuView(Category category) {
        mItems.add(new SubItem(SubItemKinds.ID.MART_CATEGORY_MENU, category));
    }

    /** The sliding banners over the list; the refresh layout keeps still while they slide. */
    public void addTopBanner(List<com.veltevik.home.supermart.data.model.MartBanner> banners, AbsSlidePagerAdapter.PagerItemClickListener listener, SwipeRefreshLayout refreshLayout) {
        mItems.add(new SubItem(SubItemKinds.ID.MART_TOP_BANNER, new MartTopBanner.Parameters(banners, listener, refreshLayout)));
    }

    /** A view the screen built itself (a header), shown as a row. */
    public void addWindowItem(View view) {
        mItems.add(new SubItem(SubItemKinds.ID.WINDOW_ITEM, view));
    }

    /** The message under the list; null shows an empty one. */
    public void addFooterMsg(String message) {
        mItems.add(new SubItem(SubItemKinds.ID.FOOTER_MSG_HOLDER, message));
    }
}
