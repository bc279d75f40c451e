/*
 * Shows one category's deal list in a RecyclerView inside the pager of the fragment tagged
 * "1depth", with subclasses supplying how deals are appended and how loading ends. onCreate reads
 * the category from the arguments, computes the tab flags and builds a MenuController, whose mode
 * follows from those flags. requestApi refreshes the subcategory and sort order before each
 * request. createDataSet then adds top padding, banners, an optional special-hotel row and the
 * deals, and scrolling past half the list fetches further pages. The shared menuParam and the
 * banner counter tie the asynchronous banner callbacks to the header and menu shown above the
 * list.
 */
package com.veltevik.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.deallist.dataset.DealListDataSet;
import com.veltevik.adapter.deallist.holderset.TodayHotelListHolder;
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder;
import com.veltevik.api.GetTodayDealsApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.banner.BannerTourType;
import com.veltevik.event.ResponseEvent;
import com.veltevik.interfaces.ViewPagerChangeNotifier;
import com.veltevik.module.banner.BannerType;
import com.veltevik.module.banner.IBanner;
import com.veltevik.module.banner.IBannerCreator;
import com.veltevik.module.menuviewcontrol.MenuControlType;
import com.veltevik.module.menuviewcontrol.MenuController;
import com.veltevik.module.menuviewcontrol.MenuParam;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Banner;
import com.veltevik.type.Category;
import com.veltevik.type.DealGroup;
import com.veltevik.type.TodayDeals;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.view.MenuView;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 카테고리 메뉴를 사용하는 딜리스트 프래그먼트
 */
public abstract class CategoryMenuViewFragment extends TmonRecyclerViewFragment<TodayDeals, DealListDataSet> implements ViewPagerChangeNotifier {

    protected static final int MENU_REFRESH = 1;

    /**
     * Category this page lists. Most methods dereference it, so they must run only after onCreate
     * found it in the arguments.
     */
    protected Category targetCategory;
    /**
     * Category whose controller was injected through setMenuController. It is also read by
     * isSohoCategory.
     */
    protected Category parentCategory;
    protected boolean isFirstPage = true;
    private GetTodayDealsApi nextPageApi;
    /**
     * Set once no more pages exist. The scroll listener then stops requesting pages, and init
     * clears it again.
     */
    protected AtomicBoolean isLoadingFinished = new AtomicBoolean(false);
    /**
     * Set by loadNextPage. While true, scrolling starts no further page request.
     */
    protected AtomicBoolean isRefreshing = new AtomicBoolean(false);
    protected String cat;
    protected String categoryAlias;
    protected String subCategoryAlias;
    protected String order;
    protected String listOrderParam;
    protected LayoutInflater inflater;
    private SubItem tourBannerItem;
    private SubItem wholeTabBannerItem;
    private IBanner tourBanner;
    private IBanner wholeTabBanner;
    private int horizontalScrollPadding;
    /**
     * Banner and menu sub items collected for the list header. It is cleared each time the
     * whole-tab banner is requested.
     */
    private List<SubItem> headerItems = new ArrayList<>();

    /**
     * Subcategory serial used for the last request. It stays -1 until listDataUpdate first runs,
     * and getCurrentOrder compares against it.
     */
    protected int lastCategory = -1;
    protected int REQUEST_PAGE = 0;
    protected int TOTAL_COUNT = 0;
    /**
     * Read from Preferences in init. It stays -1 until then.
     */
    protected int PAGE_SIZE = -1;
    protected DisplayMetrics displayMetrics = new DisplayMetrics();
    protected int pagePosition;
    /**
     * Counts banner callbacks, successes and errors alike, until getTotalBannerCount is reached.
     */
    private int bannerLoadCount = 0;
    private MenuController menuController;
    private MenuParam menuParam = new MenuParam();
    /**
     * True once a parent supplied the menu controller. The menu then keys on parentCategory, and
     * updateMenuView leaves the menu alone.
     */
    protected boolean isParentReplaceable = false;
    protected boolean isOverallTab;
    protected int thirdCategorySrl;
    /**
     * Stays -1 until updateListTopPadding runs while the fragment is added.
     */
    private int listTopPadding = -1;
    /**
     * Remembers the chosen sort order per subcategory serial, so switching back to a subcategory
     * restores its order.
     */
    private SparseArray<String> orderBySubCategory = new SparseArray<>();

    public CategoryMenuViewFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init must run after the arguments are read, because it checks targetCategory and
        // finishes the activity when it is absent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryAlias = bundle.getString("0_depth_category");
            subCategoryAlias = bundle.getString("1_depth_category");
            targetCategory = (Category) bundle.getSerializable("target_category");
            listOrderParam = bundle.getString("list_order");
        }
        init();
        if (targetCategory == null) {
            return;
        }
        // This must be computed before initMenuController, because isOverallTab() picks the
        // controller's mode.
        isOverallTab = isOverallCategory();
        pagePosition = getDealListFragment().getCurrentPosition();
        // This replaces any serial init stored for a depth-3 category with the value the list
        // fragment derives.
        thirdCategorySrl = getDealListFragment().get3DepthCategorySrl(targetCategory);
        initMenuController();
        initOrder();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupRecyclerView();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The screen width must be known before any banner is built, because setBanners scales the
        // area banner height from it.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        updateMenuView();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check avoids getMenuView, which would create a controller just to finish it.
        if (menuController != null) {
            getMenuView().onFinish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPageSelected(int currentPosition, int movedPosition) {
        // The new position is stored first, because applyMenuParam passes pagePosition to the
        // controller.
        this.pagePosition = currentPosition;
        updateMenuView();
    }

    @Override
    public void onPageUnselected() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && targetCategory != null) {
            // Screen tracking runs only when the page becomes visible and a category is set.
            GAManager.getInstance().setScreenTrackingDealList(targetCategory.getSrl());
        }
    }

    @Override
    public int getCategorySerial() {
        return targetCategory.srl;
    }

    @Override
    public String getCategoryAlias() {
        return targetCategory.alias;
    }

    private boolean isOverallCategory() {
        String contentType = targetCategory.getContentType();
        return !TextUtils.isEmpty(contentType) && "overall".equalsIgnoreCase(contentType);
    }

    protected final DealListFragment getDealListFragment() {
        // This returns null if no fragment carries the "1depth" tag. Callers such as findMenuView
        // then dereference it.
        return (DealListFragment) getActivity().getSupportFragmentManager().findFragmentByTag("1depth");
    }

    protected boolean isOverallTab() {
        return isOverallTab;
    }

    protected final boolean isCurrentFragment(final Fragment fragment) {
        return getDealListFragment().isCurrentFragment(fragment);
    }

    /**
     * 투어 오버롤인지 아닌지 체크를 한다.
     *
     * @return 투어 오버롤 탭이면 true, 아니면 false
     */
    protected final boolean isTourOverallCategory() {
        // The tour list types are "DT" (domestic) and "IT" (international), compared
        // case-insensitively.
        return "DT".equalsIgnoreCase(targetCategory.getListType()) || "IT".equalsIgnoreCase(targetCategory.getListType());
    }


    protected final boolean isCategoryMenuView() {
        // A category menu is shown when the category has children and is neither the overall tab
        // nor a brand shop. An injected parent controller also forces it.
        return (targetCategory.hasChildren() && !isOverallTab() && !isBrandShopCategory()) || isParentReplaceable;
    }

    protected final boolean isSohoCategory() {
        if (parentCategory != null) {
            String contentType = parentCategory.getContentType();
            if (!TextUtils.isEmpty(contentType)) {
                return "soho".equalsIgnoreCase(contentType);
            }
        }
        return false;
    }

    protected final boolean isBrandShopCategory() {
        if (targetCategory != null) {
            String contentType = targetCategory.getContentType();
            if (!TextUtils.isEmpty(contentType)) {
                return "brandshop".equalsIgnoreCase(contentType);
            }
        }
        return false;
    }


    protected final int getTotalBannerCount() {
        // The tour check comes first, so a "DT" or "IT" category counts 2 banners (whole tab plus
        // tour), any other overall tab counts 1, and the rest count 0. onBannerLoaded waits for
        // this many callbacks.
        return (isTourOverallCategory()) ? 2 : (isOverallTab()) ? 1 : 0;
    }

    /**
     * This is also called from refresh, where it resets paging. REQUEST_PAGE returns to 0 and
     * PAGE_SIZE is reread from preferences.
     */
    protected final void init() {
        if (targetCategory == null) {
            if (Log.DEBUG) Log.e(TAG, "[init]: targetCategory is null. Finish activity");
            getActivity().finish();
        } else {
            if (targetCategory.getDepth() >= 3) {
                // targetCategory가 3depth일 경우에 srl을 가지고 있는다.
                thirdCategorySrl = targetCategory.getSrl();
            }

            isLoadingFinished.set(false);
            PAGE_SIZE = Preferences.getDeallistPageSize();
            REQUEST_PAGE = 0;
        }
    }

    protected final void initOrder() {
        // The sort order starts as the "list_order" argument and is later replaced by
        // getCurrentOrder in listDataUpdate.
        order = listOrderParam;
    }

    /**
     * 배너를 만든다.
     * 여기에서 처리후 RecyclerView Adapter에 추가해 준다.
     */
    protected void setBanners(final TodayDeals todayDeals) {
        // Overall-tab banners load asynchronously and reach the list through onBannerLoaded. Area
        // banners are added to the data set right away.
        if (isOverallTab()) {
            createWholeTabBanner();
            if (isTourOverallCategory()) {
                createTourBanner();
            }
        } else {
            // 지역 배너
            List<Banner> banners = todayDeals.getAreaBanners();
            // The height keeps a 720:144 ratio to the screen width, so 1080 px wide gives
            // 1080*144/720 = 216 px.
            final int bannerHeight = (displayMetrics.widthPixels * 144) / 720;
            final int horizontalSpacing = DIPManager.dp2px(10.0F);

            // A null or empty area banner list adds nothing.
            if (banners != null && banners.size() > 0) {
                BannerCommonHolder.Parameters bannerParams = new BannerCommonHolder.Parameters(banners, R.layout.banner_view_area, R.layout.slide_gallery_cache_item, bannerHeight, false, horizontalSpacing, horizontalSpacing);
                dataSet.addNormalBanner(bannerParams);
                updateViewForDataChanges();
            }
        }
    }

    private void createWholeTabBanner() {
        try {
            // Clearing here, before the request, stops header items from a previous load being
            // added twice.
            headerItems.clear();
            // The builder runs once. Later loads reuse the same IBanner and only call createBanner
            // again.
            if (wholeTabBanner == null) {
                wholeTabBanner = new IBanner.Builder(getActivity())
                        .setBannerType(BannerType.WHOLETAB)
                        .setBannerId(Integer.toString(targetCategory.srl))
                        .setBannerCallback(new IBannerCreator() {
                            @Override
                            public void onBannerItemCreated(SubItem subItem) {
                                wholeTabBannerItem = subItem;
                                onBannerLoaded();
                            }

                            @Override
                            public void onError(IBanner.BannerException e) {
                                // An error still counts as a finished banner, so the header is
                                // still built when this banner fails.
                                onBannerLoaded();
                            }
                        })
                        .setRefreshLayout(getRefreshLayout())
                        .build();
            }
            wholeTabBanner.createBanner();
        } catch (IBanner.BannerException e) {
            e.printStackTrace();
        }
    }

    private void createTourBanner() {
        // "DT" maps to the domestic tour banner. Any other list type reaching here, in practice
        // "IT", maps to international.
        BannerTourType bannerType = "DT".equalsIgnoreCase(targetCategory.getListType()) ? BannerTourType.DOMESTIC : BannerTourType.INTERNATIONAL;
        try {
            if (tourBanner == null) {
                tourBanner = new IBanner.Builder(getActivity())
                        .setBannerType(BannerType.TOUR)
                        .setBannerId(bannerType.getTypeName())
                        .setBannerCallback(new IBannerCreator() {
                            @Override
                            public void onBannerItemCreated(SubItem subItem) {
                                tourBannerItem = subItem;
                                onBannerLoaded();
                            }

                            @Override
                            public void onError(IBanner.BannerException e) {
                                // Failure also advances the count, so a missing tour banner does
                                // not block the header.
                                onBannerLoaded();
                            }
                        })
                        .setRefreshLayout(getRefreshLayout())
                        .build();
            }
            tourBanner.createBanner();
        } catch (IBanner.BannerException e) {
            e.printStackTrace();
        }
    }

    private void onBannerLoaded() {
        bannerLoadCount++;

        // With two expected banners, the first callback only raises the count to 1. The second
        // reaches 2 and builds the header.
        if (bannerLoadCount == getTotalBannerCount()) {

            // The whole-tab banner is added before the tour banner, so it appears first. These
            // fields are never reset, so an item from an earlier load is reused if a later
            // callback reports an error.
            if (wholeTabBannerItem != null) {
                headerItems.add(wholeTabBannerItem);
            }
            if (tourBannerItem != null) {
                headerItems.add(tourBannerItem);
            }

            addMenuViewInListHeader();

            // The count is reset before the next refresh requests the banners again.
            bannerLoadCount = 0;

            dataSet.addHeader(headerItems);
            updateViewForDataChanges();

        }
    }


    /**
     * The padding is recomputed before the item is added, so the spacer matches the current menu
     * type.
     */
    protected void addListTopPadding() {
        updateListTopPadding();
        dataSet.addTopPaddingItem(listTopPadding);
    }

    /**
     * RecyclerView에 필요한 Listener를 붙여준다.
     */
    protected void setupRecyclerView() {
        HeteroRecyclerView recyclerView = getRecyclerView();

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // When the in-list function menu scrolls into view on a visible overall tab, the
                // fixed function menu is hidden and the controller drives the in-list copy
                // instead.
                if (view.getId() == R.id.function_menu && isOverallTab() && menuController != null && menuController.getMenuParentFunc() != null && getUserVisibleHint()) {
                    menuController.getMenuParentFunc().setVisibility(View.GONE);
                    menuController.registerMenuViewInSubItem((MenuView) view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // This reverses the attach case. The fixed function menu is shown again once the
                // in-list copy leaves the screen.
                if (view.getId() == R.id.function_menu && isOverallTab() && menuController != null && menuController.getMenuParentFunc() != null && getUserVisibleHint()) {
                    menuController.getMenuParentFunc().setVisibility(View.VISIBLE);
                    menuController.unregisterMenuViewInSubItem();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLoadingFinished.get()) {
                    final int offset = recyclerView.computeVerticalScrollOffset();
                    final int scrollRange = recyclerView.computeVerticalScrollRange();
                    // The next page is prefetched once the scroll offset passes half of the
                    // content height. For example, with a range of 4000 px, an offset of 2001 px
                    // triggers loadNextPage.
                    final int NEXT_LOAD_RANGE = scrollRange / 2;
                    if (!isRefreshing.get() && offset > NEXT_LOAD_RANGE) {
                        isFirstPage = false;
                        if (Log.DEBUG) Log.d(TAG, "onScrolled : get next items");
                        loadNextPage();
                    }
                }
            }
        });

        // This is a second scroll listener, constructed with the activity. Its behaviour is
        // defined in OnScrollListenerForBottomTab.
        recyclerView.addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));

        // Item taps are routed through HeteroItemTouchListener with this fragment passed in.
        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
    }

    protected String getSubCategorySrlString() {
        return Integer.toString(getSubCategorySrl());
    }

    protected int getSubCategorySrl() {

        // There are three cases. An injected parent menu asks for the child selected under
        // parentCategory. Its own category menu asks under this category's serial. Without a
        // category menu, the category's own serial is used.
        return isCategoryMenuView() ?
                isParentReplaceable ?
                        getMenuView().getChildSerialNumber(parentCategory.srl)
                        : getMenuView().getChildSerialNumber(getCategorySerial())
                : getCategorySerial();

    }

    protected String getCurrentOrder() {
        String order;

        if (isCategoryMenuView()) {
            int subCategorySrl = getSubCategorySrl();
            // If the subcategory matches the last request, the sort order is read from the menu
            // and stored for it. Otherwise the stored order is used, or "popular". For example,
            // switching from subcategory 10 to a never-seen 20 yields "popular".
            if (lastCategory == subCategorySrl) {
                order = isParentReplaceable ? getMenuView().getChildOrderCondition(parentCategory.srl) : getMenuView().getChildOrderCondition(getCategorySerial());
                orderBySubCategory.put(subCategorySrl, order);
            } else {
                order = orderBySubCategory.get(subCategorySrl, "popular");
            }
        } else {
            // Without a category menu, the single order shown in the menu applies.
            order = getMenuView().getCurrentOrderCondition();
        }
        return order;
    }

    public String getCurrentOrderBySubCategorySrl(int subCategorySrl){
        // This falls back to "popular" for a subcategory with no stored order.
        return orderBySubCategory.get(subCategorySrl, "popular");
    }


    public MenuView getMenuView() {
        // The controller is created lazily, so getMenuView can be called before onCreate has built
        // it.
        if (menuController == null) {
            initMenuController();
        }
        return menuController.getMenuView();
    }

    protected final void setMenuController(MenuController menuController, Category category) {
        this.menuController = menuController;
        this.parentCategory = category;
        // After this call, updateMenuView skips this fragment, and getSubCategorySrl and
        // getCurrentOrder look up children under parentCategory.
        isParentReplaceable = true;
    }

    private void initMenuController() {
        // Modes are checked in priority order: overall tab gives a movable function menu, brand
        // shop gives no menu, a category with children gives a fixed category menu, and anything
        // else gives a fixed function menu.
        if (menuController == null) {
            MenuView categoryMenu = findMenuView(DealListFragment.MenuViewType.CATEGORY);
            MenuView functionMenu = findMenuView(DealListFragment.MenuViewType.FUNCTION);
            menuController = new MenuController(getActivity());
            menuController.setParentMenuView(categoryMenu, functionMenu);
            if (isOverallTab()) {
                menuController.setMenuContType(MenuControlType.FUNC_MOVABLE, "deallist");
            } else if (isBrandShopCategory()) {
                menuController.setMenuContType(MenuControlType.NONE); // 브랜드 샵
            } else if (isCategoryMenuView()) {
                menuController.setMenuContType(MenuControlType.CATE_FIXED);
            } else {
                menuController.setMenuContType(MenuControlType.FUNC_FIXED);
            }
        }
    }

    protected final void updateMenuView() {
        // Only the page currently shown in the pager pushes its state to the shared menu, so
        // off-screen pages don't overwrite it.
        if (targetCategory != null && isCurrentFragment(this) && !isParentReplaceable) {
            applyMenuParam();
        }
    }

    private void applyMenuParam() {
        // One menuParam instance is reused. It is also attached to the in-list menu item, so later
        // updates change what that item holds.
        menuParam.targetFragment = this;
        menuParam.targetCategory = targetCategory;
        menuParam.itemCount = TOTAL_COUNT;
        menuParam.selectedCategorySrl = lastCategory;
        menuParam.order = order;
        menuParam.position = pagePosition;
        menuParam.extraValue = thirdCategorySrl;

        menuController.update(menuParam);
        menuController.setEnableOrder(true);
    }

    protected final void addMenuViewInListHeader() {
        // With no banner loaded, the menu stays fixed above the list, so only top padding is
        // added. Otherwise the menu becomes a list item placed after the banners.
        if (wholeTabBannerItem == null && tourBannerItem == null) {
            addListTopPadding();
            updateMenuView();
        } else {
            SubItem menuItem = menuController.getMenuItemInRecyclerView();
            menuItem.data = menuParam;
            headerItems.add(menuItem);
        }
    }

    private MenuView findMenuView(DealListFragment.MenuViewType type) {
        return getDealListFragment().getMenuView(type);
    }

    public void listDataUpdate() {
        if (getMenuView() != null) {
            // cat holds the category serial as text when a menu exists, and the alias otherwise.
            cat = String.valueOf(getCategorySerial());
            order = getCurrentOrder();
            // lastCategory is recorded after getCurrentOrder, so the next call compares against
            // this request's subcategory.
            lastCategory = getSubCategorySrl();
        } else {
            cat = targetCategory.alias;
            order = listOrderParam;
        }
    }


    @Override
    protected DealListDataSet initDataSet() {
        return new DealListDataSet();
    }

    @Override
    protected void requestApi() {
        if (targetCategory == null) {
            // Without a category no request is sent, and the fragment has already asked the
            // activity to finish in init.
            return;
        }

        // The subcategory and order must be refreshed first, because createApi reads them when the
        // request is built.
        listDataUpdate();
        super.requestApi();
    }


    @Override
    Api createApi() {
        // The request uses the selected subcategory, the current page, the preference page size
        // and the refreshed order.
        return new GetTodayDealsApi(getSubCategorySrlString(), REQUEST_PAGE, PAGE_SIZE, order);
    }


    @Override
    protected void createDataSet(TodayDeals result) {
        if (result == null) {
            if (Log.DEBUG) Log.e(TAG, "createDataSet : result is null");
            // A null result shows the data error view and posts a ResponseEvent of -1, the same
            // event posted on network errors.
            showErrorView("data");
            EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
        } else {
            showDeals(result);
            // On success, listeners receive the category serial together with the result.
            EventBusProvider.getInstance().getBus().post(new ResponseEvent(getCategorySerial(), new Object[]{result}));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (Log.DEBUG) Log.e(TAG, "onErrorResponse after requestApi()");
        super.onErrorResponse(error);
        EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
    }

    /**
     * 다음 페이지를 불러온다.
     */
    private void loadNextPage() {
        // This blocks further scroll-triggered requests until a subclass clears the flag.
        isRefreshing.set(true);

        // The request reuses REQUEST_PAGE, PAGE_SIZE and order as they currently stand.
        nextPageApi = new GetTodayDealsApi(getSubCategorySrlString(), REQUEST_PAGE, PAGE_SIZE, order);
        nextPageApi.setOnResponseListener(new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleDeals((TodayDeals) response);
            }

            public void handleDeals(TodayDeals todayDeals) {
                if (Log.DEBUG) Log.d(TAG, "getNextPage : onResponse");

                // A response without deals ends paging through finishLoading. An empty list
                // alongside a deal flag is ignored.
                if (!todayDeals.hasDeal()) {
                    finishLoading();
                } else {
                    if (!ListUtils.isEmpty(todayDeals.getLists())) {
                        addDeals(todayDeals.getLists());
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (Log.DEBUG) Log.e(TAG, "getNextPage : onErrorResponse " + error.toString());
                // A failed page shows the network error view and posts the -1 ResponseEvent.
                showErrorView("network");
                EventBusProvider.getInstance().getBus().post(new ResponseEvent(-1));
            }
        });
        nextPageApi.send(this);
    }

    private void showDeals(TodayDeals todayDeals) {
        if (Log.DEBUG) Log.d(TAG, "setData");

        // The order is padding, then banners, then deals. Overall-tab banners and the menu header
        // arrive later through onBannerLoaded.
        addListTopPadding();

        setBanners(todayDeals);

        List<DealGroup> lists = todayDeals.getLists();
        if (Log.DEBUG) Log.d(TAG, "setListFragment() : deal list : " + lists);
        if (ListUtils.isEmpty(lists)) {
            showErrorView("data");
        } else {
            // 2depth에 오는 특가호텔모음 관련 처리
            // 호텔 카운트 1개 이하일 경우 표시하지 않는다.
            if (todayDeals.today_special_hotel_exists && todayDeals.today_special_hotel != null && todayDeals.today_special_hotel.getHotelCount() > 1) {
                ViewPager viewPager = null;
                DealListFragment dealListFragment = getDealListFragment();
                // The pager may stay null if the list fragment is not found, and the holder
                // receives that null.
                if (dealListFragment != null) {
                    viewPager = dealListFragment.getPager();
                }
                TodayHotelListHolder.Parameters holderParameters = new TodayHotelListHolder.Parameters(todayDeals.getTodaySpecialHotel(), todayDeals.today_special_hotel.title, getRegionName(lists), viewPager);
                dataSet.addTodaySpecialHotel(SubItemKinds.ID.DEAL_LIST_TODAY_HOTEL_ITEM, holderParameters);

            }
            addDeals(lists);

            // If TOTAL_COUNT is below one page, for example 12 against a page size of 20, no
            // further page is requested.
            if (TOTAL_COUNT < PAGE_SIZE) {
                if (Log.DEBUG) Log.d(TAG, "setData : total count < item count per page - finishLoading.");
                finishLoading();
            }

            updateMenuView();
            errorView.setVisibility(View.GONE);
        }
    }

    protected abstract void addDeals(List<DealGroup> lists);

    @Override
    protected void startLoadingProgress() {
        progressView.show();
    }

    @Override
    protected void stopLoadingProgress() {
        progressView.close();
    }


    /**
     * 메뉴 타입에 따라 리스트 상단 패딩을 계산한다.
     */
    private void updateListTopPadding() {
        // getResources needs the fragment to be attached. When it is not, the previous value,
        // initially -1, is kept.
        if (isAdded()) {
            int padding = horizontalScrollPadding = 0;
            final Resources resources = getResources();
            // The horizontal-scroll part is also kept in its own field.
            padding += (horizontalScrollPadding = resources.getDimensionPixelOffset(R.dimen.deallist_top_padding_horizontal_scroll));
            padding += resources.getDimensionPixelOffset(R.dimen.category_navigation_layer_height);
            if (menuController != null) {
                MenuControlType menuContType = menuController.getMenuContType();
                // Only the fixed modes add menu height. FUNC_MOVABLE and NONE add nothing beyond
                // the first two terms.
                if(MenuControlType.CATE_FIXED.equals(menuContType))
                    padding += resources.getDimensionPixelOffset(R.dimen.deallist_top_padding_category_menu);
                else if(MenuControlType.FUNC_FIXED.equals(menuContType))
                    padding += resources.getDimensionPixelOffset(R.dimen.deallist_top_padding_function_menu);
            }
            listTopPadding = padding;
        }
    }

    @Override
    protected int getListTop() {
        updateListTopPadding();
        // The refresh spinner's diameter is subtracted from the list's top padding.
        return listTopPadding - getRefreshLayout().getProgressCircleDiameter();
    }

    @Deprecated
    protected final boolean isWideListType(String listType) {
        boolean isWide = false;
        if (!TextUtils.isEmpty(listType)) {
            // "W", "DT", "IT" and "SW" count as wide, compared case-insensitively. An empty or
            // null type is not wide.
            if (listType.equalsIgnoreCase("W") ||
                    listType.equalsIgnoreCase("DT") ||
                    listType.equalsIgnoreCase("IT") ||
                    listType.equalsIgnoreCase("SW")) {
                isWide = true;
            }
        }
        return isWide;
    }

    protected abstract void finishLoading();

    @Override
    protected void clearApiCalled() {
        super.clearApiCalled();
        // The pending next-page request and both banner loads are cancelled along with the base
        // class requests.
        if (nextPageApi != null) nextPageApi.cancelAll(this);
        // 배너
        if (tourBanner != null) tourBanner.cancel();
        if (wholeTabBanner != null) wholeTabBanner.cancel();
    }

    private String getRegionName(final List<DealGroup> groups) {
        String region = "";
        // Only the last group's title is kept. An empty list returns "".
        for (final DealGroup dealGroup : groups) {
            region = dealGroup.title;
        }
        // "서울" is removed and the result trimmed, so "서울 강남" becomes "강남". Titles without it are
        // returned as they are.
        return region.contains("서울") ? region.replaceAll("서울", "").trim() : region;
    }

    @Override
    public void refresh() {
        // Paging state is reset and the data set cleared before the base refresh runs.
        init();
        clearDataSet();
        super.refresh();
    }
}
