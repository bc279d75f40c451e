/*
 * Shows one shop's deals as a paged two-column list, filtered by a category menu and sorted by a
 * sort menu. The base fragment sends the first request from getApi and passes the result to
 * createDataSet, which calls setData; setData fills the banner, sets up the menus and adds the
 * first page. Each later page comes from onNext through loadNextPage, and two atomic flags gate
 * hasNextPage. Choosing a new category or order calls refresh, which resets paging through init
 * and reloads. initMenuState runs in createView and picks the sort order each request sends.
 */
package com.veltevik.category.soho.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.deallist.dataset.DealListDataSet;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.test.BusEventTestModeProvider;
import com.veltevik.category.soho.activity.SohoDealListActivity;
import com.veltevik.category.soho.api.GetSohoShopDealListApi;
import com.veltevik.category.soho.data.ProductList;
import com.veltevik.category.soho.data.ShopCategory;
import com.veltevik.category.soho.data.SohoShop;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.menu.CategoryMenuView;
import com.veltevik.view.menu.SortingMenu;
import com.veltevik.view.menu.SortingMenuView;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SohoDealListFragment extends TmonRecyclerViewFragment<SohoShop, DealListDataSet> {

    /**
     * Page size for every request; init copies it into itemsPerPage.
     */
    public final int defaultPageSize = 50;
    /**
     * Set only by finishLoading and cleared only by init, so once the last page arrives no more
     * pages load until a refresh.
     */
    public AtomicBoolean lastPageReached = new AtomicBoolean(false);
    /**
     * True while a next-page request is in flight; cleared by addDeals, finishLoading or a failed
     * request, and together with lastPageReached it makes hasNextPage false.
     */
    public AtomicBoolean loadingNextPage = new AtomicBoolean(false);

    /**
     * Index of the page to request next; init sets it to 0 before any request, and addDeals moves
     * it one past the page the server reports.
     */
    public int pageIndex = -1;
    public int totalCount = 0;
    public int itemsPerPage = -1;
    public long partnerSrl;
    public long categorySrl;
    public String categoryAlias;
    public String subCategoryAlias;
    public String parentCategoryAlias;
    public SortingMenu.ORDER order;
    public Category parentCategory;
    public GetSohoShopDealListApi dealListApi;
    public CategoryMenuView categoryMenuView;
    public SortingMenuView sortingMenuView;
    public AsyncImageView topImageView;

    public List categoryList;
    /**
     * -1 until initMenuState first runs; initMenuState compares it with categorySrl to tell
     * whether the category changed since the menus were last set up.
     */
    public long lastCategorySrl = -1;
    public SortingMenu.ORDER lastOrder = null;
    /**
     * Last sort order per category serial, keyed by boxed categorySrl values, so going back to a
     * category brings back the order used there.
     */
    public HashMap orderByCategory = new HashMap<Long, SortingMenu.ORDER>();

    public SohoDealListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the hosting activity's intent, so the fragment must already be attached to an
        // activity here.
        init();
        Bundle arg = getArguments();
        if (arg != null) {
            partnerSrl = arg.getLong("com.veltevik.PARTNER_SRL");
            categoryAlias = arg.getString("com.veltevik.CATEGORY");
            subCategoryAlias = arg.getString("com.veltevik.SUB_CATEGORY");
            parentCategoryAlias = arg.getString("com.veltevik.PARENT_CATEGORY");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.soho_deal_list_fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        setupRecyclerView();
        categoryMenuView = (CategoryMenuView) rootView.findViewById(R.id.category_menu);
        sortingMenuView  = (SortingMenuView) rootView.findViewById(R.id.sorting_menu);
        List<SortingMenu.ORDER> orderList = Arrays.asList(
                SortingMenu.ORDER.ORDER_BY_POPULAR,
                SortingMenu.ORDER.ORDER_BY_DATE);
        sortingMenuView.setup(orderList);
        // The banner belongs to the activity layout rather than this fragment's, so it is looked
        // up through the activity and may be null; setData checks for that.
        topImageView = (AsyncImageView) getActivity().findViewById(R.id.soho_main_img);
        return rootView;
    }

    @Override
    public String getRefKey() {
        return "fashion_soho";
    }

    @Override
    public String getDealArea() {
        return "fashion_soho_shop";
    }

    @Override
    public String getDealPan() {
        return "shop";
    }

    @Override
    public void createDataSet(SohoShop result) {
        // A null result shows the "data" error, a non-200 HTTP code shows the "server" error, and
        // only a 200 result is passed on to setData.
        if (result == null) {
            if (Log.DEBUG) Log.e(TAG, "createDataSet : result is null");
            showErrorView("data");
        } else {
            if (result.getHttpCode() != 200) {
                showErrorView("server");
            } else {
                setData(result.getData());
            }
        }
    }

    @Override
    public Api getApi() {
        // Builds the first-page request from the current paging and filter fields; it calls
        // order.getType(), so initMenuState must have set order before this runs.
        return new GetSohoShopDealListApi(partnerSrl, categorySrl, pageIndex, itemsPerPage, order.getType());
    }

    @Override
    public void onNext() {
        super.onNext();
        if (Log.DEBUG) Log.d(TAG, "onScrolled : get next items");
        loadNextPage();
    }

    @Override
    public DealListDataSet initDataSet() {
        return new DealListDataSet();
    }

    /**
     * Resets paging so the next request starts at page 0 with 50 items. A launch_path query
     * parameter in the activity's intent URI replaces the global launch path. Without one, a
     * default is written only if no launch path is set yet. If the intent has no URI, nothing
     * changes.
     */
    public final void init() {
        itemsPerPage = defaultPageSize;
        lastPageReached.set(false);
        pageIndex = 0;

        Uri uri = getActivity().getIntent().getData();
        if (uri != null) {
            String launchPath = uri.getQueryParameter("launch_path");
            if (!TextUtils.isEmpty(launchPath)) {
                ApiConfiguration.getInstance().setLaunchPath(launchPath);
            } else if (TextUtils.isEmpty(ApiConfiguration.getInstance().getLaunchPath())) {
                ApiConfiguration.getInstance().setLaunchPath("direct_deallist");
            }
        }
    }

    //for menu initialization(category, order)
    @Override
    public void createView() {
        super.createView();
        // Runs after the base view is built, so the sort order is chosen before any request reads
        // it.
        initMenuState();
    }

    public final void setupMenus(List<ShopCategory> categories) {
        // The menus are wired only while the fragment is added and the response carries
        // categories; otherwise the category button shows a fixed label and is disabled.
        if (isAdded() && categories != null) {
            // category menu is set up only once
            if (categoryList == null) {
                categoryList = categories;
                categoryMenuView.setup(categories);
            }

            // Subscriptions are added on every call; initMenuState clears earlier ones with
            // clearDisposable, which stops selection handlers from piling up.
            addDisposable(categoryMenuView.getMenu().subscribe(category -> onCategorySelected(category)));
            addDisposable(sortingMenuView.getMenu().subscribe(order -> onOrderSelected(order)));
        } else {
            categoryMenuView.setInitText("전체");
            categoryMenuView.setCategoryBtnEnable(false);

        }
    }

    @Override
    public void refresh() {
        // init must run before the base refresh so the reload starts from page 0 with
        // lastPageReached cleared.
        init();
        super.refresh();
    }

    private void onCategorySelected(ShopCategory category) {
        long srl = category.getSrl();
        // Selecting the category already shown does nothing, so no reload is made; onOrderSelected
        // does the same for the order.
        if (srl != categorySrl) {
            categorySrl = srl;
            refresh();
        }
    }

    private void onOrderSelected(SortingMenu.ORDER order) {
        if (this.order != order) {
            this.order = order;
            refresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        super.onErrorResponse(e);
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
    }

    @Override
    public void startLoadingProgress() {
        loadingView.show();
    }

    @Override
    public void stopLoadingProgress() {
        loadingView.close();
    }

    public final void addDeals(ProductList productList) {
        Log.d(TAG, "addDeals : list size = " + productList.getItemCount());
        // Example: a response for page 0 sets pageIndex to 1, so the next loadNextPage asks for
        // page 1.
        pageIndex = productList.getPageIndex() + 1;
        totalCount = productList.getTotalCount();
        dataSet.addDealItems(SubItemKinds.ID.DEAL_LIST_2COL_ITEM, productList.getItems());
        // Clearing the flag here lets hasNextPage report true again once this page has been added.
        loadingNextPage.set(false);
        updateViewForDataChanges();
    }

    public void setRefreshLayoutEnable(boolean enable) {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setEnabled(enable);
        }
    }

    public void setupRecyclerView() {
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(getRecyclerView());
        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
    }

    @Override
    public int getListTop() {
        return 0;
    }

    @Override
    public void showErrorView(@Common.Error.Type String errorType) {
        super.showErrorView(errorType);
        collapseAppbar();
    }

    public final void collapseAppbar() {
        // Only a SohoDealListActivity host has its app bar collapsed; other hosts are left as they
        // are.
        if (getActivity() instanceof SohoDealListActivity) {
            ((SohoDealListActivity)getActivity()).setAppbarExpand(false);
        }
    }

    public final void finishLoading() {
        lastPageReached.set(true);
        loadingNextPage.set(false);
        // A null footer is added after the last page, and lastPageReached stops further onNext
        // loads.
        dataSet.addFooter(null);
        updateViewForDataChanges();
    }

    @Override
    public boolean hasNextPage() {
        return !lastPageReached.get() && !loadingNextPage.get();
    }

    public final void loadNextPage() {
        // Set before the request is sent so hasNextPage turns false and no second request for the
        // same page starts while this one is in flight.
        loadingNextPage.set(true);
        // Kept in a field so clearApiCalled can cancel the request.
        dealListApi = new GetSohoShopDealListApi(partnerSrl, categorySrl, pageIndex, itemsPerPage, order.getType());
        dealListApi.setOnResponseListener(new OnResponseListener<SohoShop>() {
            @Override
            public void onErrorResponse(VolleyError err) {
                Log.e(TAG, "getNextPage : onErrorResponse " + err.toString());
                loadingNextPage.set(false);
                showErrorView(err);
            }

            @Override
            public void onResponse(SohoShop result) {
                Log.d(TAG, "getNextPage : onResponse");
                if (result != null && result.getData() != null &&
                        result.getData().getProductList() != null) {
                    ProductList productList = result.getData().getProductList();
                    // An empty page ends paging without adding items; a non-empty page is added
                    // first, and paging ends only if the server says no page follows.
                    if (ListUtils.isEmpty(productList.getItems())) {
                        Log.d(TAG, "getNextPage : onResponse - finishLoading");
                        finishLoading();
                    } else {
                        addDeals(productList);
                        if (!productList.isHasNextPage()) {
                            finishLoading();
                        }
                    }
                }
            }
        });
        // The fragment is passed as the request tag, and clearApiCalled cancels by that tag.
        dealListApi.send(this);
    }

    @Override
    public boolean isMultiPageList() {
        return true;
    }

    @Override
    public void clearApiCalled() {
        super.clearApiCalled();
        if (dealListApi != null) {
            // Also cancels next-page requests, which the base class did not send.
            dealListApi.cancelAll(this);
        }
    }

    public final void initMenuState() {
        // Drops menu subscriptions so setupMenus can subscribe again without duplicates.
        clearDisposable();

        CategorySet categorySet = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
        if (categorySet != null) {
            parentCategory = categorySet.getCategoryByAlias(parentCategoryAlias);
        }

        // With the menus present: the same category as last time keeps the order selected in the
        // sort menu; a changed category takes its remembered order from orderByCategory, or
        // popular if none is stored; the first run uses popular. Example: category 5 sorted by
        // date, then category 7, then back to 5 gives date again.
        if (categoryMenuView != null) {
            if (order != null && lastCategorySrl == categorySrl) {
                order = sortingMenuView.getMenu().getSelectedItem();
            } else if (order != null) {
                order = (SortingMenu.ORDER) orderByCategory.get(categorySrl);
                if (order == null) {
                    order = SortingMenu.ORDER.ORDER_BY_POPULAR;
                }
            } else {
                order = SortingMenu.ORDER.ORDER_BY_POPULAR;
            }
            orderByCategory.put(categorySrl, order);
            sortingMenuView.getMenu().update(order);
            lastCategorySrl = categorySrl;
            lastOrder = order;
        } else {
            // Without the menu views the category filter is reset to 0 and the order to popular.
            categorySrl = 0;
            lastCategorySrl = 0;
            order = SortingMenu.ORDER.ORDER_BY_POPULAR;
        }
    }

    public final void setData(SohoShop.SohoShopData shopData) {
        if (shopData == null) {
            return;
        }

        if (topImageView != null) {
            if (TextUtils.isEmpty(shopData.getTopImage())) {
                topImageView.setVisibility(View.GONE);
            } else {
                topImageView.setUrl(shopData.getTopImage());
                topImageView.setVisibility(View.VISIBLE);
            }
        }

        if (parentCategory != null && lastCategorySrl == -1) {
            long srl = parentCategory.srl;
        }

        setupMenus(shopData.getCategoryList());

        ProductList productList = shopData.getProductList();
        // An empty first page shows the "data" error and posts a ResponseEvent with code -1 on the
        // test-mode bus.
        if (productList == null || ListUtils.isEmpty(productList.getItems())) {
            showErrorView("data");
            ResponseEvent event = new ResponseEvent(-1);
            BusEventTestModeProvider.getInstance().post(event);
        } else {
            addDeals(productList);
            hideErrorView();

            // When the first page is also the last, paging ends right away, so onNext never asks
            // for a second page.
            if (!productList.isHasNextPage()) {
                Log.d(TAG, "setData : total count < item count per page - finishLoading.");
                finishLoading();
            }
        }
    }
}
