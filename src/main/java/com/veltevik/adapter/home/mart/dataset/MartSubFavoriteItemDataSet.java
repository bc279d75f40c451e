/*
 * Appends the mart favourite buy page's rows in call order. addFavoriteBuyDeals wraps its deals
 * between a header and a footer, while addFavoriteBuyEmptyDeals adds a single empty row instead.
 * The recommend and best calls each add a header followed by deal rows built by addFavoriteDeals.
 */
package com.veltevik.adapter.home.mart.dataset;

import android.content.Context;

import com.veltevik.adapter.common.DataSetChangedListener;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.mart.OnItemCheckUpdateListener;
import com.veltevik.adapter.home.mart.holderset.MartDealViewHolder;
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyDealViewHolder;
import com.veltevik.adapter.home.mart.holderset.MartFavoriteBuyHeaderHolder;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.supermart.data.model.MartFavoriteItem;

import java.util.List;

/**
 * The rows of the mart "favourite buy" page: the deals bought before (with their check boxes, the
 * header that buys or carts the checked ones, and the footer), or the empty notice; then the
 * recommended and best deals.
 */
public class MartSubFavoriteItemDataSet extends MartSubItemDataSet {

    public MartSubFavoriteItemDataSet(Context context) {
    }

    public MartSubFavoriteItemDataSet() {
    }

    public void addFavoriteBuyDeals(List<MartFavoriteItem> items, Refreshable refreshable, boolean fromCategory, OnItemCheckUpdateListener listener) {
        // The header gets the whole list and the same listener as every deal row below it.
        mItems.add(new SubItem(SubItemKinds.ID.MART_FAVORITE_BUY_HEADER, new MartFavoriteBuyHeaderHolder.ViewParameters(items, listener)));
        // A null list throws here; an empty one still adds the header and footer.
        for (MartFavoriteItem item : items) {
            mItems.add(new SubItem(SubItemKinds.ID.MART_FAVORITE_BUY_DEAL,
                    new MartFavoriteBuyDealViewHolder.DealParameters(item, refreshable, fromCategory, listener)));
        }
        mItems.add(new SubItem(SubItemKinds.ID.MART_FAVORITE_BUY_FOOTER));
    }

    public void addFavoriteBuyEmptyDeals() {
        mItems.add(new SubItem(SubItemKinds.ID.MART_FAVORITE_BUY_EMPTY));
    }

    public void addFavoriteRecommendDeals(List<MartFavoriteItem> items, DataSetChangedListener listener, Refreshable refreshable, boolean fromCategory) {
        mItems.add(new SubItem(SubItemKinds.ID.MART_FAVORITE_RECOMMEND_HEADER));
        addFavoriteDeals(items, listener, refreshable, fromCategory);
    }

    public void addFavoriteBestDeals(List<MartFavoriteItem> items, DataSetChangedListener listener, Refreshable refreshable, boolean fromCategory) {
        mItems.add(new SubItem(SubItemKinds.ID.MART_FAVORITE_BEST_HEADER));
        addFavoriteDeals(items, listener, refreshable, fromCategory);
    }

    private void addFavoriteDeals(List<MartFavoriteItem> items, DataSetChangedListener listener, Refreshable refreshable, boolean fromCategory) {
        // Numbers each item in place from 1 within its own section, so a recommend list and a best
        // list of three both read 1, 2, 3; only the first row gets a true first flag.
        for (int i = 0; i < items.size(); i++) {
            MartFavoriteItem item = items.get(i);
            item.list_index = i + 1;
            mItems.add(new SubItem(SubItemKinds.ID.MART_FAVORITE_DEAL,
                    new MartDealViewHolder.Parameters(item, listener, refreshable, null, fromCategory, i == 0)));
        }
    }
}
