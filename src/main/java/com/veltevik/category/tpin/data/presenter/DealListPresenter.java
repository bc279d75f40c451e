/*
 * Loads a category's deal pages for the deal list view and, on a full reload, its banners and
 * shopping tips. requestDealList and refresh set the page to 0, raise a generation counter and
 * clear the loaded deals and groups before asking for page 0. requestNextDealList asks for the
 * following page. A page answer is dropped if a reload happened after it was sent; otherwise it
 * becomes a DealList and is appended to the loaded deals and groups that getGroupDeal searches.
 * The filter observer passes each filter change into requestDealList.
 */
package com.veltevik.category.tpin.data.presenter;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.veltevik.category.tpin.api.GetCategoryBannersApi;
import com.veltevik.category.tpin.api.GetHoneyTipsApi;
import com.veltevik.category.tpin.api.TpinDealListApi;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.category.tpin.data.model.data.TpinBannerList;
import com.veltevik.category.tpin.data.model.data.TpinDeal;
import com.veltevik.category.tpin.data.model.data.TpinDealList;
import com.veltevik.category.tpin.data.model.data.TpinFilter;
import com.veltevik.category.tpin.data.model.data.TpinGroupDeal;
import com.veltevik.category.tpin.data.model.data.TpinHoneyTipList;
import com.veltevik.category.tpin.data.presenter.data.BannerList;
import com.veltevik.category.tpin.data.presenter.data.DealList;
import com.veltevik.category.tpin.data.presenter.data.GroupDeal;
import com.veltevik.category.tpin.view.IDealListUpdate;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.tmoncommon.Tmon;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observer;

/**
 * Loads a category's deals for its deal list, a page at a time in the chosen order and with the
 * chosen filters (sent as the request body), and on the first page also its banners and tips.
 * A filter change from the filter presenter reloads the first page.
 */
public class DealListPresenter implements IDealListUserCommand {

    /** The kind of deal list a category asks for; type is its path on the server. */
    public enum TpinDealType {
        /**
         * requestPage sends only MAIN_DEAL.
         */
        MAIN_DEAL("deals"),
        OPTION_DEAL("groupDeals");

        public final String type;

        TpinDealType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Sent as the page size of every deal page request.
     */
    public static final int PAGE_SIZE = 20;

    private final long catNo;
    private final IDealListUpdate view;
    /**
     * These are the deals and group deals received since the last reload, in arrival order.
     * getGroupDeal looks up loadedDeals by position across all pages.
     */
    private final List<TpinDeal> loadedDeals = new ArrayList<>();
    private final List<TpinGroupDeal> loadedGroups = new ArrayList<>();
    private SortType sortType = SortType.SORT_POPULAR;
    /**
     * JSON body of the chosen filters, or null for none. It is set only by requestDealList and is
     * reused by refresh and next-page requests.
     */
    private byte[] filterBody;
    /**
     * Index of the newest page asked for; 0 is the first page.
     */
    private int page;
    /**
     * Raised by each reload so that answers to older requests are ignored. For example, a page
     * sent at generation 2 that arrives after refresh moved the counter to 3 is dropped.
     */
    private int generation;

    private final Observer filterObserver = (observable, arg) -> {
        @SuppressWarnings("unchecked")
        Map<Long, TpinFilter> filters = arg instanceof Map ? (Map<Long, TpinFilter>) arg : null;
        requestDealList(sortType, filters);
    };

    public DealListPresenter(long catNo, IDealListUpdate view) {
        this.catNo = catNo;
        this.view = view;
    }

    /** The banners of a category as a deal list shows them. */
    public static BannerList transformBannerList(TpinBannerList list) {
        // A null list or null data gives an empty BannerList, and mCatNo stays 0.
        BannerList bannerList = new BannerList();
        if (list != null && list.data != null) {
            bannerList.items.addAll(list.data);
        }
        return bannerList;
    }

    @Override
    public Observer getObserver() {
        return filterObserver;
    }

    @Override
    public void requestDealList(SortType sortType, Map<Long, TpinFilter> filters) {
        // A null sortType keeps the current order.
        if (sortType != null) {
            this.sortType = sortType;
        }
        filterBody = toBody(filters);
        page = 0;
        // Raised before requestPage so that answers still in flight from earlier requests are
        // dropped.
        generation++;
        loadedDeals.clear();
        loadedGroups.clear();
        requestPage();
        // Banners and tips are requested only here, never on refresh or next page.
        requestBanners();
        requestHoneyTips();
    }

    @Override
    public void requestNextDealList() {
        // The page is raised before sending. If the request fails, onErrorResponse steps it back
        // so the next call asks for the same page again.
        page++;
        requestPage();
    }

    @Override
    public void refresh(SortType sortType) {
        if (sortType != null) {
            this.sortType = sortType;
        }
        // Unlike requestDealList, this keeps filterBody and skips banners and tips.
        page = 0;
        generation++;
        loadedDeals.clear();
        loadedGroups.clear();
        requestPage();
    }

    @Override
    public GroupDeal getGroupDeal(int index) {
        // An index outside the deals loaded since the last reload gives null.
        if (index < 0 || index >= loadedDeals.size()) {
            return null;
        }
        long dealNo = loadedDeals.get(index).getDealNo();
        for (TpinGroupDeal group : loadedGroups) {
            // A group matches when its first deal has the deal number of the deal at index; empty
            // groups are skipped. The caller gets a copy of the group's list.
            if (group.deals != null && !group.deals.isEmpty() && group.deals.get(0).getDealNo() == dealNo) {
                return new GroupDeal(new ArrayList<>(group.deals));
            }
        }
        return null;
    }

    private static byte[] toBody(Map<Long, TpinFilter> filters) {
        // A null or empty map sends no body at all.
        if (filters == null || filters.isEmpty()) {
            return null;
        }
        try {
            // The body is a JSON array of the TpinFilter values in the map's iteration order.
            return Tmon.getJsonMapper().writeValueAsBytes(new ArrayList<>(filters.values()));
        } catch (JsonProcessingException e) {
            return null;
        }
    }

    private void requestPage() {
        // Captured so the callbacks can tell whether their answer still belongs to the newest
        // reload.
        final int requestedPage = page;
        final int requestedGeneration = generation;
        TpinDealListApi api = new TpinDealListApi(catNo, TpinDealType.MAIN_DEAL, filterBody);
        api.setSortBy(sortType);
        api.setPage(requestedPage);
        api.setPageSize(PAGE_SIZE);
        api.setOnResponseListener(new OnResponseListener<TpinDealList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (requestedGeneration != generation) {
                    return;
                }
                // Undoes the page bump only if no later page was asked for meanwhile. For example,
                // page 3 fails while page is still 3, so page becomes 2 and the next call asks for
                // 3 again. A failed page 0 leaves page at 0.
                if (requestedPage > 0 && page == requestedPage) {
                    page = requestedPage - 1;
                }
                view.updateDealList("network", null);
            }

            @Override
            public void onResponse(TpinDealList result) {
                if (requestedGeneration != generation) {
                    return;
                }
                if (result == null) {
                    // A null body is reported as a data error, not a network error.
                    view.updateDealList("data", null);
                    return;
                }
                // Only page 0 is marked isRefresh.
                view.updateDealList("noError", toDealList(result, requestedPage == 0));
            }
        });
        api.send(this);
    }

    private DealList toDealList(TpinDealList result, boolean isRefresh) {
        DealList dealList = new DealList();
        // Falls back to rankedDeals when deals is null or empty. For example, deals [] with
        // rankedDeals [a, b] gives a, b.
        List<TpinDeal> deals = result.deals != null && !result.deals.isEmpty() ? result.deals : result.rankedDeals;
        // A null list becomes an empty one; otherwise the list is copied.
        dealList.deals = deals == null ? new ArrayList<>() : new ArrayList<>(deals);
        if (result.groupDeals != null) {
            loadedGroups.addAll(result.groupDeals);
        }
        // Appended in the same order as handed to the view, so positions in loadedDeals follow the
        // pages shown.
        loadedDeals.addAll(dealList.deals);
        dealList.title = result.title;
        // A missing hasNextPage counts as false, which also sets isEndOfList.
        dealList.hasNextPage = Boolean.TRUE.equals(result.hasNextPage);
        dealList.itemCount = result.itemCount == null ? dealList.deals.size() : result.itemCount;
        // A missing pageIndex falls back to the current page field, which can already differ from
        // the requested page.
        dealList.pageIndex = result.pageIndex == null ? page : result.pageIndex;
        dealList.totalCount = result.totalCount == null ? 0 : result.totalCount;
        dealList.isEndOfList = !dealList.hasNextPage;
        dealList.isRefresh = isRefresh;
        return dealList;
    }

    private void requestBanners() {
        GetCategoryBannersApi api = new GetCategoryBannersApi(catNo);
        api.setOnResponseListener(new OnResponseListener<TpinBannerList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.updateBannerList("network", null);
            }

            @Override
            public void onResponse(TpinBannerList result) {
                // transformBannerList turns a null result into an empty list.
                view.updateBannerList("noError", transformBannerList(result));
            }
        });
        api.send(this);
    }

    private void requestHoneyTips() {
        GetHoneyTipsApi api = new GetHoneyTipsApi(catNo);
        api.setOnResponseListener(new OnResponseListener<TpinHoneyTipList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.updateHoneyTipList("network", null);
            }

            @Override
            public void onResponse(TpinHoneyTipList result) {
                // A null result passes null tips, still with noError.
                view.updateHoneyTipList("noError", result == null ? null : result.data);
            }
        });
        api.send(this);
    }
}
