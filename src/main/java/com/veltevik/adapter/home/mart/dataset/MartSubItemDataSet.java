package com.veltevik.adapter.home.mart.dataset;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.veltevik.adapter.AbsSlidePagerAdapter;
import com.veltevik.adapter.common.DataSetChangedListener;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.HomeCommonDataSet;
import com.veltevik.adapter.home.mart.holderset.MartDealOptionHolder;
import com.veltevik.adapter.home.mart.holderset.MartDealViewHolder;
import com.veltevik.adapter.home.mart.holderset.MartTopBanner;
import com.veltevik.data.mart.MartBanner;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.type.Category;
import com.veltevik.type.DealLaunchType;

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
    public void addTopBanner(List<MartBanner> banners, AbsSlidePagerAdapter.PagerItemClickListener listener, SwipeRefreshLayout refreshLayout) {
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
