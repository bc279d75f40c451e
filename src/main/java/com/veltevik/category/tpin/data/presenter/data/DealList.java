package com.veltevik.category.tpin.data.presenter.data;

import com.veltevik.category.tpin.data.model.data.TpinDeal;
import com.veltevik.category.tpin.data.model.data.TpinRankedDealsTitle;

import java.util.List;

/**
 * A page of a category's deals as the deal list shows it; isRefresh marks a first page.
 */
public class DealList {
    public List<TpinDeal> deals;
    public TpinRankedDealsTitle title;
    public boolean hasNextPage;
    public int itemCount;
    public int pageIndex;
    public long totalCount;
    public boolean isEndOfList;
    public boolean isRefresh;
}
