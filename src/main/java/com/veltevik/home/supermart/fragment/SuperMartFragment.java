/*
 * Shows one mart category as a grid made of optional child-category tiles, a sort-order bar and
 * deal tiles, and loads later pages from a list of remaining deal numbers. Tapping a deal either
 * queues a cart-count change or expands that deal's options as full-width rows placed after the
 * deal's grid row, found through an index from deal number to adapter position and column. Cart
 * changes go through one Handler that drops repeated taps on the same position, spaces out
 * different deals, and counts outstanding responses so the cart summary is fetched again only
 * after none remain. Selection state, option state and fetched options are kept in static maps
 * shared by every instance; each bind reapplies them and release clears them.
 */
package com.veltevik.home.supermart.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.adapter.common.HeteroItemListAdapter;
import com.veltevik.adapter.common.dataset.SubItemDataSet;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.common.holderset.ItemViewHolder;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.api.GetCategoryDealListApi;
import com.veltevik.api.GetDealNoListApi;
import com.veltevik.api.GetMartCartDealOptionsApi;
import com.veltevik.cart.OnCollapsedListener;
import com.veltevik.cart.util.CartToast;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.behavior.TmonTopButtonBehavior;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.supermart.activity.SuperMartActivity;
import com.veltevik.home.supermart.api.GetSuperMartCartInfoApi;
import com.veltevik.home.supermart.api.PostSuperMartAddCartApi;
import com.veltevik.home.supermart.data.AddCartApiInfo;
import com.veltevik.home.supermart.data.IndexInfo;
import com.veltevik.home.supermart.data.MartSortOrderParam;
import com.veltevik.home.supermart.data.MartSortType;
import com.veltevik.home.supermart.data.NextApiLoaderState;
import com.veltevik.home.supermart.data.OptionSubViewType;
import com.veltevik.home.supermart.data.OptionViewType;
import com.veltevik.home.supermart.data.SavedOptionViewinfo;
import com.veltevik.home.supermart.data.SavedSelectionViewinfo;
import com.veltevik.home.supermart.data.dataset.SuperMartDataSet;
import com.veltevik.home.supermart.data.holderset.SuperMartCategoryHolder;
import com.veltevik.home.supermart.data.holderset.SuperMartDealHolder;
import com.veltevik.home.supermart.data.holderset.SuperMartOptionDealHolder;
import com.veltevik.home.supermart.data.model.MartDealItem;
import com.veltevik.home.supermart.data.model.MartDealList;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.home.supermart.data.model.MartPopupDetailData;
import com.veltevik.home.supermart.data.model.SuperMartDealInfo;
import com.veltevik.home.supermart.dialog.DialogSupermart;
import com.veltevik.home.supermart.etc.SpacesItemDecoration;
import com.veltevik.home.supermart.interfaces.IApiResponseListener;
import com.veltevik.home.supermart.interfaces.IMartCartInfoRefreshedListener;
import com.veltevik.home.supermart.interfaces.MartRefreshable;
import com.veltevik.home.supermart.view.ActionView;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.JodaTimeUtil;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tmoncommon.util.MapUtils;
import com.veltevik.tmoncommon.util.NetworkUtil;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.type.DealLaunchType;
import com.veltevik.util.UIUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 슈퍼마트 매장
 */

public class SuperMartFragment extends TmonRecyclerViewFragment<MartDealList, SuperMartDataSet> implements MartRefreshable {
    /**
     * Prefix for every log line written by this fragment and its inner classes; other classes read
     * it through getLogTag.
     */
    private final static String logTag = Log.TAG + "@SM";

    /**
     * Deal number to highlighted-or-not. It is static, so it outlives view recycling and fragment
     * instances; restoreHolderState reads it on each bind to set the tile's selected state.
     */
    private static LongSparseArray<Boolean> selectedDeals = new LongSparseArray<>();
    /**
     * Last selection state per deal number, written by updateSelection and collapseOptions and
     * replayed into deal holders by restoreHolderState.
     */
    private static LongSparseArray<SavedSelectionViewinfo> savedSelectionInfos = new LongSparseArray<>();
    /**
     * Last option-row state per option deal number, kept only while that option has a non-zero
     * cart count.
     */
    private static LongSparseArray<SavedOptionViewinfo> savedOptionInfos = new LongSparseArray<>();

    /**
     * Raw map from deal number to its fetched option list, filled by requestOptions so a second
     * expand of the same deal needs no network call.
     */
    private static Map optionCache = new HashMap();

    /**
     * This is static, so one handler and its pending queue serve the mart fragment that made it.
     * `ensureCartHandler` makes a new one when it is still null or another fragment made it.
     */
    public static CartRequestHandler cartRequestHandler;
    /**
     * Receives price changes and cart summaries; static, so the last fragment to call
     * setOnMartCartInfoRefreshedListener sets it for all instances.
     */
    private static IMartCartInfoRefreshedListener martCartInfoListener;

    /**
     * Category serial read from the arguments; used for the first-page API, sorting, paging and
     * analytics.
     */
    private long categorySerial;
    /**
     * When true, child-category tiles are added before the sort bar in addListItems.
     */
    private boolean hasChildCategory;

    /**
     * Grid width in cells: 3 on phones, 6 on tablets after the constructor doubles it. Deal
     * columns are 0 to columnCount - 1, which computeAdapterIndex handles only up to 5.
     */
    private int columnCount = 3;
    private Category category;
    /**
     * Delivery-fee popup data from the hosting activity, set in onCreateView; null means no popup.
     */
    private MartPopupDetailData popupDetail;

    /**
     * Adapter for the whole grid; it also owns the option-row expand and collapse state.
     */
    private ExpandableOptionAdapter optionAdapter;

    /**
     * Holds the sort choices and selected sort for the sort bar item; built in onActivityCreated.
     */
    private MartSortOrderParam sortOrderParam;
    private MartSortType sortType = MartSortType.ORDER_BY_POPULAR;

    /**
     * Pager over the remaining deal numbers; it exists only when the category was found, and
     * without it hasMoreDeals is false.
     */
    private GetDealNoListApi dealNoListApi;
    /**
     * READY lets hasNextPage allow another page, BUSY marks a page request in flight, FINISHED is
     * set when no deals remain.
     */
    private NextApiLoaderState loaderState = NextApiLoaderState.READY;
    /**
     * Maps deal numbers to adapter positions and columns so option rows can be inserted under the
     * right grid row.
     */
    private IndexTable indexTable;

    /**
     * Menu alias from the arguments; decides the ".H" or ".C" suffix of the detail-page tag and is
     * passed to the favorite screen.
     */
    private String menuAlias;

    /**
     * Builds the fragment with its category serial, child flag and menu alias in the arguments,
     * which onCreate reads back.
     */
    public static SuperMartFragment getInstance(long categorySerial, boolean hasChildCategory, String menuAlias) {
        SuperMartFragment fragment = new SuperMartFragment();

        Bundle args = new Bundle();
        args.putLong("com.veltevik.category.serial", categorySerial);
        args.putBoolean("com.veltevik.EXTRA_MART_CATEGORY_HAS_CHILD", hasChildCategory);
        args.putString("com.veltevik.EXTRA_MENU_ALIAS", menuAlias);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Doubles the column count on tablets, so 3 becomes 6 and the grid, span sizes and index
     * columns all use the larger value.
     */
    public SuperMartFragment() {
        if (TabletUtils.isTablet(TmonApp.getApp().getApplicationContext())) {
            columnCount = columnCount * 2;
        }
    }

    /**
     * List 초기화.
     */
    private void init() {
        // Replaces the shared cart handler if another fragment made it, so queued cart calls reach
        // this instance.
        ensureCartHandler();

        // IndexTable reads category in its constructor to count child tiles, so init has to run
        // after onCreate has set category.
        indexTable = new IndexTable();
        dataSet = initDataSet();
        // The adapter wraps the same data set the fragment fills, so both see the same rows.
        optionAdapter = new ExpandableOptionAdapter(dataSet);

        // Lets the activity call back when its cart panel collapses, which refetches the cart
        // summary here.
        if (getActivity() != null && getActivity() instanceof SuperMartActivity) {
            ((SuperMartActivity) getActivity()).setOnCollapsedListener(collapsedListener);
        }

    }

    /**
     * Sets the grid adapter and looks up this category's delivery popup from the activity; this
     * runs before onActivityCreated, where checkDeliveryPopup reads popupDetail.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setAdapter(optionAdapter);
        if (category != null) {
            popupDetail = ((SuperMartActivity) getActivity()).getMartPopupInfo(category.getSrl());
        }

        return view;
    }

    /**
     * Runs the delivery popup check, builds the sort bar parameters and sets up the grid, then
     * lets the top button behaviour decide its first visibility.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        checkDeliveryPopup();
        initSortOrderParam();
        initRecyclerView();

        // Triger to Initial Visibility.
        TmonTopButtonBehavior behavior = getTopButtonBehavior();
        if (behavior != null) {
            behavior.setTopBtnVisibilityByCheckingState(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the serial stays 0 and category stays null; later code checks category
        // for null before using it.
        Bundle args = getArguments();
        if (args != null) {
            categorySerial = args.getLong("com.veltevik.category.serial");
            hasChildCategory = args.getBoolean("com.veltevik.EXTRA_MART_CATEGORY_HAS_CHILD");
            // The category may be missing from the shared category set, so category can be null
            // from here on.
            category = ((CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY)).getCategoryBySerial(categorySerial);
            menuAlias = args.getString("com.veltevik.EXTRA_MENU_ALIAS");
        }

        init();
    }

    /**
     * Opens the network error page only when the fragment is still attached and the device has no
     * network.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
        if (getActivity() != null && isAdded()) {

            if (!NetworkUtil.isNetworkAvailable2()) {
                UIUtils.openNetworkErrorPage(getActivity());
            }
        }
    }

    /**
     * DataSet을 생성한다.
     * @param martDealList 딜 목록. 전체 갯수 저장, 카테고리/정렬/딜 아이템 추가, 다음 페이지 API 설정
     */
    @Override
    public void createDataSet(MartDealList martDealList) {
        // A null list leaves the data set empty and loaderState unchanged.
        if (martDealList == null) {
            return;
        }

        loaderState = NextApiLoaderState.READY;

        // Uses the server's total count when it is non-zero; otherwise counts this page plus the
        // deal numbers still to load, so 40 deals with 60 next numbers gives 100.
        sortOrderParam.mTotalCount = martDealList.getDealCount() != 0 ? martDealList.getDealCount() : martDealList.getDeals().size() + martDealList.getNextDealNos().size();

        // addAll originlist
        addListItems(martDealList);

        // Rows are added as child categories, the sort bar, then deals; the pager is set up only
        // with a category, and the deals of this page are indexed afterwards starting from column
        // 0.
        if (category != null) {
            dealNoListApi = new GetDealNoListApi();
            dealNoListApi.setCategorySerial(category.getSrl());
            dealNoListApi.setDealNos(martDealList.getNextDealNos());
            // apply listener
            dealNoListApi.setOnResponseListener(dealNoResponseListener);
        }

        // A loading row at the end triggers more pages; when nothing remains a bottom padding row
        // ends the list instead.
        if (hasMoreDeals()) {
            dataSet.addLoadingItem();
        } else {
            dataSet.addLastPaddingItem();
        }

        // create indexer
        indexTable.indexDeals(martDealList.getDeals());
    }

    /**
     * Builds the five sort choices shown in the sort bar, with the current sortType pre-selected
     * and this fragment as the target that receives refreshSortOrder.
     */
    private void initSortOrderParam() {
        List<MartSortType> martSortTypeList = new ArrayList<>();
        martSortTypeList.add(MartSortType.ORDER_BY_POPULAR);
        martSortTypeList.add(MartSortType.ORDER_BY_DATE);
        martSortTypeList.add(MartSortType.ORDER_BY_LOWPRICE);
        martSortTypeList.add(MartSortType.ORDER_BY_SATISFACTION);
        martSortTypeList.add(MartSortType.ORDER_BY_REVIEWS);

        sortOrderParam = new MartSortOrderParam();
        sortOrderParam.mTargetFragment = this;
        sortOrderParam.mSortList = martSortTypeList;
        sortOrderParam.mSelectedSortType = sortType;
    }

    /**
     * First-page request for this category, sorted by the current sortType, which refreshSortOrder
     * may have changed.
     */
    @Override
    public Api<MartDealList> getApi() {
        GetCategoryDealListApi api = new GetCategoryDealListApi(categorySerial);
        api.setMartSortingType(sortType);
        return api;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mart_list_cart_common_fragment;
    }

    @Override
    public boolean isMultiPageList() {
        return true;
    }

    @Override
    public boolean isSubscribingAdultCertificateEvent() {
        return true;
    }


    @Override
    public boolean enableMoveTopBtn() {
        return false;
    }

    @Override
    public int getListTop() {
        return 0;
    }

    /**
     * Allows another page only when no page request is in flight and the pager still has deal
     * numbers, so scrolling cannot start a second request while BUSY.
     */
    @Override
    public boolean hasNextPage() {
        return NextApiLoaderState.READY.equals(loaderState) && hasMoreDeals();
    }

    @Override
    public SuperMartDataSet initDataSet() {
        return new SuperMartDataSet(columnCount);
    }

    /**
     * Either asks the pager for the next batch, whose result arrives in dealNoResponseListener, or
     * removes the loading row and marks paging finished.
     */
    @Override
    public void onNext() {
        super.onNext();

        if (hasMoreDeals()) {
            loaderState = NextApiLoaderState.BUSY;
            dealNoListApi.send(this);
        } else {
            // The loading row is last, so after removal dataSet.size() equals its old position:
            // with 20 rows the loading row sat at 19 and size is now 19.
            dataSet.removeLoadingItem();

            // loading item의 position가 0일때와 아닌 경우와 구별
            if (dataSet.size() > 0) {
                getRecyclerView().getAdapter().notifyItemRemoved(dataSet.size());
            } else {
                updateViewForDataChanges();
            }

            // FINISHED keeps hasNextPage false from now on.
            loaderState = NextApiLoaderState.FINISHED;
        }
    }

    /**
     * Sets side padding with clipToPadding off so tiles scroll under the padding, adds the spacing
     * decoration and a grid whose span lookup makes some rows full width.
     */
    private void initRecyclerView() {
        RecyclerView recyclerView = getRecyclerView();

        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(
                getResources().getDimensionPixelSize(R.dimen.mart_cart_left_padding),
                0,
                getResources().getDimensionPixelSize(R.dimen.mart_cart_right_padding),
                0);

        SpacesItemDecoration decor = new SpacesItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing),
                getResources().getDimensionPixelSize(R.dimen.mart_item_deco_top_spacing),
                getResources().getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing),
                getResources().getDimensionPixelSize(R.dimen.mart_item_deco_bottom_spacing)
        );

        recyclerView.addItemDecoration(decor);

        GridLayoutManager manager = new GridLayoutManager(getContext(), columnCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Sort bar, option rows, dummy rows and the page loading row span all columns;
                // every other row, deal and category tiles included, takes one cell.
                int type = recyclerView.getAdapter().getItemViewType(position);

                //Items that expand the full column
                if (type == SubItemKinds.ID.MART_CART_SORT_ORDER_ITEM.getCode()
                        || type == SubItemKinds.ID.MART_CART_OPTION_ITEM.getCode()
                        || type == SubItemKinds.ID.MART_CART_DUMMY_ITEM.getCode()
                        || type == SubItemKinds.ID.PAGE_LOADING_ITEM.getCode()
                        ) {
                    return columnCount;
                } else {
                    return 1;
                }

            }
        });

        recyclerView.setLayoutManager(manager);

        // View.SCROLLBARS_OUTSIDE_INSET (0x02000000)
        recyclerView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
    }

    /**
     * Returns the top button's behaviour only when the button is found in a CoordinatorLayout and
     * uses TmonTopButtonBehavior; otherwise null, and the caller skips it.
     */
    private TmonTopButtonBehavior getTopButtonBehavior () {
        Activity activity = getActivity();
        if (activity != null && isAdded()){
            View topView = activity.findViewById(R.id.move_top_btn);
            if (topView != null) {
                if (topView.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                    CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams)topView.getLayoutParams();
                    if (p.getBehavior() instanceof TmonTopButtonBehavior) {
                        return (TmonTopButtonBehavior)p.getBehavior();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Cart Request Handler를 생성
     * 이후 Cart Request Handler을 전역변수로 저장
     */
    private void ensureCartHandler() {
        // Compares by identity against the fragment that built the handler.
        if (cartRequestHandler == null || cartRequestHandler.getFragment() != this) {
            cartRequestHandler = new CartRequestHandler();
        }
    }

    /**
     * Reports a "category" page view with the category serial as a dimension.
     */
    @Override
    public void sendPageTracking() {
        TmonAnalystHelper.tracking(
                new TmonAnalystPageObject().setPage("category")
                        .addDimension("cat_srl", String.valueOf(categorySerial))
        );
    }

    /**
     * Fetches the cart summary each time the fragment resumes, so changes made elsewhere show up.
     */
    @Override
    public void onResume() {
        super.onResume();

        requestCartInfo();
    }

    /**
     * Stores the new sort so later full reloads through getApi use it, then fetches the deals
     * again in that order.
     */
    @Override
    public void refreshSortOrder(MartSortType sortType) {
        if (sortType != null) {
            Log.d(logTag, "[refreshSortOrder] : " + sortType.getName());
        }

        this.sortType = sortType;
        requestSortedDeals(categorySerial, sortType);
    }

    /**
     * Removes any expanded option rows and clears that deal's saved highlight when the view goes
     * away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (optionAdapter != null) {
            optionAdapter.collapseAll();
        }
    }

    /**
     * Clears the static selection, option and cache maps, which every fragment instance shares,
     * then empties this fragment's data set.
     */
    public void release() {
        if (selectedDeals != null) {
            selectedDeals.clear();
        }

        if (savedSelectionInfos != null) {
            savedSelectionInfos.clear();
        }

        if (savedOptionInfos != null) {
            savedOptionInfos.clear();
        }

        if (optionCache != null) {
            optionCache.clear();
        }

        clearDataSet();
    }

    /**
     * Besides the base clearing, collapses option rows and resets the index so the next indexDeals
     * numbers deals from zero again.
     */
    @Override
    public void clearDataSet() {
        super.clearDataSet();

        if (optionAdapter != null) {
            optionAdapter.collapseAll();
        }

        if (indexTable != null) {
            indexTable.clearIndex();
        }
    }

    /**
     * Row order here is what IndexTable assumes: child categories first, then one sort bar, then
     * deals.
     */
    private void addListItems(MartDealList martDealList) {
        if (hasChildCategory) {
            addCategoryItems();
        }

        // sort order bar
        addSortOrderItem();

        List<MartDealItem> list = martDealList.getDeals();
        addDealItems(list);
    }

    /**
     * Adds one tile per child category, each reporting taps to categorySelectedListener; a missing
     * category or child list adds nothing.
     */
    private void addCategoryItems() {
        if (category == null || category.getChildren() == null) {
            return;
        }
        List<Category> categories = category.getChildren();

        for (Category category : categories) {
            Log.d(logTag, "category : " + category.toString());

            SuperMartCategoryHolder.Params params = new SuperMartCategoryHolder.Params(
                    category.image,
                    category.name,
                    category.srl,
                    category.alias,
                    category.hasChildren(),
                    categorySelectedListener);

            dataSet.addCategory(params);
        }
    }

    private void addSortOrderItem() {
        dataSet.addSortOrderItem(sortOrderParam);
    }

    /**
     * Wraps each deal with the shared tap listener and appends them after the rows already in the
     * data set.
     */
    private void addDealItems(List<MartDealItem> list) {
        List<SuperMartDealHolder.Params> params = new ArrayList<>();

        for (MartDealItem item : list) {
            params.add(new SuperMartDealHolder.Params(item,
                    dealSelectedListener));
        }

        dataSet.addDealList(params);
    }

    /**
     * False when no pager was made, which happens when the category was not found.
     */
    private boolean hasMoreDeals() {
        return dealNoListApi == null ? false : dealNoListApi.hasNext();
    }

    /**
     * 배송비 안내 팝업 표시 여부를 확인하고, 필요하면 팝업을 띄운다.
     */
    private void checkDeliveryPopup() {
        Log.d(logTag, "[Delivery Popup] mPopupInfo : " + popupDetail);
        // No popup data means no popup; otherwise it shows only for a missing category or a
        // depth-2 category, and not when hidden for the week or already shown today.
        if (popupDetail != null) {

            // 카테고리 정보가 없거나 DEPTH 2 인 경우에만 팝업 표시
            if (category == null || category.getDepth() == 2) {
                if (!isDeliveryPopupHiddenForWeek() && !isDeliveryPopupShownToday()) {
                    showDeliveryPopup();
                }
            }
        }
    }

    /**
     * Shows the delivery dialog with the popup data in its arguments.
     */
    private void showDeliveryPopup() {
        if (popupDetail == null) {
            return;
        }
        DialogSupermart dialogSupermart = new DialogSupermart();
        Bundle args = new Bundle();
        args.putParcelable("com.veltevik.EXTRA_POPUP_INFO", popupDetail);
        dialogSupermart.setArguments(args);

        dialogSupermart.show(getFragmentManager(), "dialogsupermart");
    }

    /**
     * An empty store means never shown; otherwise the stored value for this category number is
     * passed to JodaTimeUtil.compareDates and a result below 1 counts as shown today.
     */
    private boolean isDeliveryPopupShownToday() {
        HashMap<String, String> showDate = Preferences.getMartDeliveryPopupShownOnDay();

        if (MapUtils.isEmpty(showDate)) {
            return false;
        } else {
            if (showDate.containsKey(String.valueOf(popupDetail.getCatNo()))
                    && JodaTimeUtil.compareDates(showDate.get(String.valueOf(popupDetail.getCatNo()))) < 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Each stored value is "imageUrl,date"; the popup stays hidden only while the image URL
     * matches the current popup's and compareDates on the date returns 6 or less, so a new popup
     * image shows again.
     */
    private boolean isDeliveryPopupHiddenForWeek() {
        HashMap<String, String> pref = Preferences.getMartDeliveryPopupDoNotShowForAWeek();

        if (MapUtils.isEmpty(pref)) {
            return false;
        } else {
            if (pref.containsKey(String.valueOf(popupDetail.getCatNo()))) {
                String[] data = pref.get(String.valueOf(popupDetail.getCatNo())).split(",");
                if (popupDetail.getPopupImageUrl().equals(data[0])
                        && JodaTimeUtil.compareDates(data[1]) <= 6) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Needs a network; otherwise shows the error page and opens nothing. Logs a click with a
     * 1-based position, then opens the deal page.
     */
    private void openDealDetail(MartDealItem item) {
        if (!NetworkUtil.isNetworkAvailable2()) {
            UIUtils.openNetworkErrorPage(getActivity());
            return;
        }

        TmonAnalystHelper.tracking(
                new TmonAnalystEventObject().setEvent("click")
                        .setEventType("deal")
                        .addEventDimension("main_deal_srl", String.valueOf(item.getMainDealNo()))
                        .setArea("딜리스트")
                        .setOrd(item.list_index + 1)
        );

        DealLaunchType launchType = item.getLaunchType();
        StringBuilder stringBuilder = new StringBuilder("tmon_mart");
        // Tag is "tmon_mart.H" when the menu alias matches the home alias ignoring case and
        // "tmon_mart.C" otherwise.
        if (TmonMenuType.HOME.getAlias().equalsIgnoreCase(menuAlias)) {
            stringBuilder.append(".H");
        } else {
            stringBuilder.append(".C");
        }

        String tag = stringBuilder.toString();
        // List name is "mart_" plus the serial, so serial 123 gives "mart_123"; the position
        // passed on is the 0-based list index.
        String lst = String.format("mart_%d", categorySerial);
        String lstPos = String.valueOf(item.list_index);

        // A deal whose launch type is the mobile-web kind with a URL is opened by that URL; a
        // malformed URL is only printed and no page opens.
        if (launchType != null && !TextUtils.isEmpty(launchType.getUrl())
                && LaunchSubType.DAILY_DEAL_MW.getType().equals(launchType.getType())) {
            URL url;
            try {
                url = new URL(launchType.getUrl());
                ActionView.actionDealActivity(getContext(), url, tag, "", "deallist", lst, lstPos);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            ActionView.actionDealActivity(getContext(), String.valueOf(item.getMainDealNo()), tag, "", "deallist", lst, lstPos);
        }
    }

    /**
     * Opens an option's deal page, by the launch URL for the mobile-web kind and otherwise by the
     * option's main deal number.
     */
    private void openOptionDetail(int dealNo, MartOption option, DealLaunchType launchType) {
        if (!NetworkUtil.isNetworkAvailable2()) {
            UIUtils.openNetworkErrorPage(getActivity());
            return;
        }

        URL url = null;

        // A malformed URL leaves url null, so unlike openDealDetail this falls back to the main
        // deal number.
        if (launchType != null && LaunchSubType.DAILY_DEAL_MW.getType().equals(launchType.getType()) && !TextUtils.isEmpty(launchType.getUrl())) {
            try {
                url = new URL(launchType.getUrl());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        StringBuilder stringBuilder = new StringBuilder("tmon_mart");
        if (TmonMenuType.HOME.getAlias().equalsIgnoreCase(menuAlias)) {
            stringBuilder.append(".H");
        } else {
            stringBuilder.append(".C");
        }

        String tag = stringBuilder.toString();
        String lst = String.format("mart_%d", categorySerial);

        if (url != null) {
            ActionView.actionDealActivity(getContext(), url, tag, "", "deallist", lst);
        } else {
            ActionView.actionDealActivity(getContext(), String.valueOf(option.getMainDealNo()), tag, "", "deallist", lst);
        }
    }

    /**
     * Fetches the first page again in the new order while the loading view shows, then resets
     * paging to the new order's remaining deal numbers.
     */
    private void requestSortedDeals(final long categorySerial, MartSortType sortType) {
        startLoadingProgress();

        Api api = new GetCategoryDealListApi(categorySerial);
        ((GetCategoryDealListApi) api).setMartSortingType(sortType);

        api.setOnResponseListener(new OnResponseListener<MartDealList>() {
            @Override
            public void onResponse(MartDealList result) {
                stopLoadingProgress();
                if (result == null) {
                    Log.e(logTag, ">>> [RES][sort] result is null..");
                    return;
                }
                // The earlier pager is reused with its deal-number list replaced, so paging
                // continues in the new order.
                loaderState = NextApiLoaderState.READY;

                if (dealNoListApi != null) {
                    dealNoListApi.setCategorySerial(SuperMartFragment.this.categorySerial);
                    dealNoListApi.clearAndSetDealNos(result.getNextDealNos());
                }

                // Replaces the deal rows in place rather than rebuilding the whole data set.
                refreshDealList(result);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(logTag, ">>> [RES][sort] VolleyError : " + error);
                stopLoadingProgress();

                if (getActivity() != null && isAdded()) {
                    if (!NetworkUtil.isNetworkAvailable2()) {
                        UIUtils.openNetworkErrorPage(getActivity());
                    }
                }
            }
        });

        api.send();
    }

    /**
     * Collapses option rows first, since their positions would not match the new deal order, then
     * swaps deal rows, rebuilds the index from zero and refreshes the view.
     */
    private void refreshDealList(MartDealList result) {

        if (result == null) {
            Log.d(logTag, "[refresh deal] martDealList is null");
            return;
        }

        Log.d(logTag, "[refresh deal] Count : " + result.getDealCount());

        if (optionAdapter != null) {
            optionAdapter.collapseAll();
        }

        List<MartDealItem> list = result.getDeals();
        List<SuperMartDealHolder.Params> params = new ArrayList<>();

        for (MartDealItem item : list) {
            params.add(new SuperMartDealHolder.Params(item,
                    dealSelectedListener));
        }

        // Replaces the deal rows with the new ones and passes the server's count for the sort bar.
        dataSet.updateDealList(params, result.getDealCount());

        //create indexer
        indexTable.clearIndex();
        indexTable.indexDeals(result.getDeals());

        // With nothing left to page, a bottom padding row ends the list.
        if (!hasMoreDeals()) {
            dataSet.addLastPaddingItem();
        }

        updateViewForDataChanges();
    }

    /**
     * 장바구니 수량 변경 요청
     *
     * @param mainDealNo       Main DealNo
     * @param dealNo           Option DealNo
     * @param countInCart      Cart 내 수량
     * @param singlePrice      단품 가격
     * @param responseListener 응답 시 Pending Response 제거용 Listener
     */
    private void sendAddCartRequest(long mainDealNo, final long dealNo, int countInCart, long singlePrice, final IApiResponseListener responseListener) {
        // Posts one cart-count change. On success or failure the pending-response entry for dealNo
        // is removed first, so the hasPendingResponses check afterwards sees the current count.
        Log.d(logTag, "[REQ][AddCartApi] " + dealNo + " - mainDealNo : " +
                "" + mainDealNo + ", dealNo : " + dealNo + ", CountInCart : " + countInCart + ", singlePrice : " + singlePrice);

        Api api = new PostSuperMartAddCartApi(mainDealNo, dealNo, countInCart, singlePrice);
        api.setOnResponseListener(new OnResponseListener<SuperMartDealInfo>() {
            @Override
            public void onResponse(SuperMartDealInfo result) {
                if (responseListener != null) {
                    responseListener.onApiResonse(dealNo);
                }

                if (result == null) {
                    Log.e(logTag, ">>> [RES][AddCartApi] result is null..");
                    return;
                }

                // A non-empty cart key from the response is stored for later cart calls.
                if (!TextUtils.isEmpty(result.cartKey)) {
                    Preferences.setCartKey(result.cartKey);
                }

                // Pushes this response to the listener at once, before the summary refetch below.
                if (martCartInfoListener != null) {
                    martCartInfoListener.onMartCartInfoRefreshed(result);
                }

                Log.d(logTag, ">>> [RES][AddCartApi] " + dealNo + " - " + result.toString());

                // 핸들러에 대기 중인 응답이 없을 때만 장바구니 정보를 한번 갱신
                if (!cartRequestHandler.hasPendingResponses()) {
                    requestCartInfo();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(logTag, ">>> [RES][AddCartApi] VolleyError : " + error);

                // 예외 발생할 경우 Pending Response remove
                if (responseListener != null) {
                    responseListener.onApiResonse(dealNo);
                }

                // mActivity is null once the activity is gone, so no page or toast is shown.
                if (mActivity == null) {
                    // activity is destroyed.
                    return;
                }

                // Without network the error page opens; with network the server error is shown as
                // a toast and the summary is refetched once no other responses are outstanding.
                if (!NetworkUtil.isNetworkAvailable2()) {
                    UIUtils.openNetworkErrorPage(mActivity);
                } else {
                    CartToast.INSTANCE.showExceptionForMessage(mActivity, error);

                    // 대기 중인 응답이 없으면 장바구니 정보를 다시 조회
                    if (!cartRequestHandler.hasPendingResponses()) {
                        requestCartInfo();
                    }
                }
            }
        });

        api.send();
    }

    /**
     * Fetches the cart summary and passes order and delivery amounts to the shared listener.
     */
    private void requestCartInfo() {

        Log.d(logTag, "[REQ][MartCartInfoApi]");

        Api api = new GetSuperMartCartInfoApi();
        api.setOnResponseListener(new OnResponseListener<SuperMartDealInfo>() {
            @Override
            public void onResponse(SuperMartDealInfo result) {
                if (result == null) {
                    Log.e(logTag, ">>> [RES][MartCartInfoApi] result is null..");
                    return;
                }
                // While add-cart responses are still outstanding the summary is dropped, so an
                // older total does not replace a newer one; the last add-cart response triggers a
                // fresh fetch.
                if (cartRequestHandler.hasPendingResponses()) {
                    Log.i(logTag, ">>> [RES][MartCartInfoApi] Ignore.. Pending Response is exist..");
                    return;
                }

                Log.d(logTag, ">>> [RES][MartCartInfoApi] " + result.toString());

                if (martCartInfoListener != null) {
                    martCartInfoListener.onSetPrice(result.orderAmount, result.deliveryAmount);
                    martCartInfoListener.onMartCartInfoRefreshed(result);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(logTag, ">>> [RES][MartCartInfoApi] VolleyError : " + error);

                if (getActivity() != null && isAdded()) {
                    if (!NetworkUtil.isNetworkAvailable2()) {
                        UIUtils.openNetworkErrorPage(getActivity());
                    }
                }
            }
        });

        api.send();
    }

    /**
     * Fetches option deals for a deal number and hands the raw result to the given listener.
     */
    private void requestMartOptions(long deaNo, OnResponseListener listener) {
        Api api = new GetMartCartDealOptionsApi(deaNo);
        api.setOnResponseListener(listener);

        api.send();
    }

    /**
     * Queues a cart change for the handler; `what` is the adapter position, so a repeated tap on
     * the same tile replaces the message still waiting.
     */
    private void queueAddCart(long mainDealNo, long dealNo, int countInCart, long singlePrice, int what) {
        ensureCartHandler();

        cartRequestHandler.send(mainDealNo, dealNo, countInCart, singlePrice, what);
    }

    /**
     * Category > Selection Call Back
     */
    private SuperMartCategoryHolder.OnCategorySelected categorySelectedListener = new SuperMartCategoryHolder.OnCategorySelected() {
        // Logs a category click with a 1-based position; the "mart_freq" alias opens the
        // favorite-buy screen, any other category is shown in a new fragment when the host is
        // SuperMartActivity.
        @Override
        public void onSelected(long serialNo, String alias, int adapterPositionIndex, boolean hasChild) {

            Log.d(logTag, "Category Selected : " + serialNo + ", alias : " + alias + ", adapterPositionIndex : " + adapterPositionIndex + ", hasChild : " + hasChild);

            TmonAnalystHelper.tracking(
                    new TmonAnalystEventObject().setEvent("click")
                            .setEventType("category")
                            .addEventDimension("cat_srl", String.valueOf(serialNo))
                            .setArea("카테고리")
                            .setOrd(adapterPositionIndex + 1)
            );

            // 1. open favorite
            if ("mart_freq".equals(alias)) {
                openFavoriteBuy();
                return;
            }

            // 2. move on activity
            if (getActivity() instanceof SuperMartActivity) {
                ((SuperMartActivity) getActivity()).showNewFragment(serialNo, hasChild);
            }
        }
    };


    /**
     * Opens the favorite-buy screen for this menu alias; any exception while building or moving is
     * logged and ignored.
     */
    private void openFavoriteBuy() {
        try {
            new Mover.Builder(getContext())
                    .setLaunchType(LaunchType.SUPER_MART_FAVORITE_BUY)
                    .setAlias(menuAlias)
                    .setLaunchTitle(getString(R.string.supermart_home_bought_before_txt))
                    .setFlag(true)
                    .build()
                    .move();
        } catch (Exception e) {
            Log.e(logTag, "[ERROR] landingFavoriteActivity : " + e.toString());
        }
    }

    /**
     * Deal > Selection Call Back
     */
    private SuperMartDealHolder.OnDealSelected dealSelectedListener = new SuperMartDealHolder.OnDealSelected() {
        // Updates the saved selection first, then either queues a cart change for count tiles or
        // toggles option rows for option tiles. updateSelection reads isSelected as the state
        // before this tap.
        @Override
        public void onSelected(int adapterPositionIndex, SavedSelectionViewinfo data, boolean needCartInfo, String dealHash, int selectionIndex) {
            if (data == null) {
                Log.e(logTag, "[OnDealSelected] SavedSelectionViewinfo is null");
                return;
            }

            Log.d(logTag, "[OnDealSelected] adapterPositionIndex : " + adapterPositionIndex + ", mainDealNo : " + data.mainDealNo + ", dealNo : " + data.dealNo + ", dealTitle : " + dealHash);
            if (optionAdapter != null) {
                optionAdapter.updateSelection(adapterPositionIndex, data);
            }

            boolean useCartCount = (data.viewType == OptionViewType.CART_COUNT_TYPE);
            boolean hasOption = (data.viewType == OptionViewType.OPTION_TYPE);

            // Reports the tile's price with 0 to the listener before the cart call is queued.
            if (useCartCount) {

                if (getMartCartInfoListener() != null) {
                    getMartCartInfoListener().onChangePrice(data.price, 0);
                }
                queueAddCart(data.mainDealNo, data.dealNo, data.dealCountInCart, data.singlePrice, adapterPositionIndex);
            } else if (hasOption && optionAdapter != null) {
                optionAdapter.toggleOptionItems(adapterPositionIndex, data, dealHash, selectionIndex);
            }
        }

        @Override
        public void onLandingDetail(int adapterPositionIndex) {
            // Casts the row's data to deal parameters, so the position has to belong to a deal
            // tile.
            SuperMartDealHolder.Params params = (SuperMartDealHolder.Params) dataSet.get(adapterPositionIndex).data;
            openDealDetail(params.dealData);
        }
    };


    /**
     * Taps on inserted option rows: count changes are saved and queued for the cart like deal
     * tiles; landing opens the option's deal page.
     */
    private SuperMartOptionDealHolder.OnOptionDealSelected optionDealSelectedListener = new SuperMartOptionDealHolder.OnOptionDealSelected() {
        @Override
        public void onSelected(int adapterPositionIndex, SavedOptionViewinfo data, boolean needCartInfo, int selectionIndex) {
            if (data == null) {
                Log.e(logTag, "[OnOptionDealSelected] SavedOptionViewinfo is null");
                return;
            }

            Log.d(logTag, "[OnOptionDealSelected] adapterPositionIndex : " + adapterPositionIndex + ", mainDealNo : " + data.mainDealNo + ", dealNo : " + data.dealNo);

            if (optionAdapter != null) {
                optionAdapter.updateOptionSelection(adapterPositionIndex, data);
            }

            if (data.viewType == OptionSubViewType.CART_COUNT_TYPE) {
                if (getMartCartInfoListener() != null) {
                    getMartCartInfoListener().onChangePrice(data.price, 0);
                }

                queueAddCart(data.mainDealNo, data.dealNo, data.dealCountInCart, data.singlePrice, adapterPositionIndex);
            }
        }

        @Override
        public void onLandingOptionDetail(int dealNo, MartOption option, DealLaunchType launchType) {
            openOptionDetail(dealNo, option, launchType);
        }

        @Override
        public void onSetLastPosition() {
            // Scrolls to the position equal to the item count, one past the last row, so the end
            // of the expanded option rows comes into view.
            getRecyclerView().smoothScrollToPosition(getRecyclerView().getAdapter().getItemCount());
        }


    };

    /**
     * IndexTable
     */
    private class IndexTable {
        /**
         * Deal number to adapter position and column; filled page by page and cleared on resort or
         * data clear.
         */
        private LongSparseArray<IndexInfo> indexByDealNo = new LongSparseArray<>();
        /**
         * Number of deals indexed so far; it is the list index the next deal gets.
         */
        private int dealCount;
        /**
         * Number of child-category rows before the sort bar, 0 without a category or children.
         */
        private int categoryOffset;

        IndexTable() {
            // compute category offset
            if (category == null) {
                return;
            }

            // The offset is counted from the category's children even when hasChildCategory is
            // false.
            if (category.getChildren() != null) categoryOffset = category.getChildren().size();
            else categoryOffset = 0;
        }

        /***
         * @param deals : 추가할 상품리스트 (딜번호별 Adapter Index 와 column 저장)
         */
        private void indexDeals(List<MartDealItem> deals) {
            // Continues numbering after deals already indexed, so page two starts where page one
            // ended.
            int index = getTotalCount();

            for (MartDealItem deal : deals) {
                // Adapter position is child tiles plus one sort bar plus list index, column is
                // list index modulo columns: with 4 child tiles and 3 columns, deal 7 (index 6)
                // gets position 11 and column 0.
                indexByDealNo.put(deal.getDealNo(),
                        new IndexInfo(
                                categoryOffset + 1 + index,
                                index % columnCount
                        ));
                // 상품리스트 추가되는 경우
                index += 1;
            }

            this.dealCount += deals.size();

            Log.d(logTag, "[IndexTable] Total : " + getTotalCount());
        }

        /**
         * Resets the count so the next indexDeals starts from list index 0 and column 0.
         */
        private void clearIndex() {
            if (indexByDealNo != null) {
                indexByDealNo.clear();
            }
            dealCount = 0;
        }

        IndexInfo get(long dealNo) {
            return indexByDealNo.get(dealNo);
        }

        int getTotalCount() {
            return dealCount;
        }
    }

    /**
     * Adapters
     */
    private class ExpandableOptionAdapter extends HeteroItemListAdapter {
        /**
         * True while option rows are in the data set; collapseOptions does nothing when false.
         */
        private boolean expanded = false;
        /**
         * Number of option rows inserted, used when removing them.
         */
        private int expandedCount;
        /**
         * Adapter position of the deal whose options are open.
         */
        private int expandedPosition;
        /**
         * Adapter position of the first inserted option row.
         */
        private int expandedStart;

        /**
         * Deal number of the expanded deal, whose highlight is cleared when another deal's options
         * open.
         */
        private long expandedDealNo;

        ExpandableOptionAdapter(SubItemDataSet subItemDataSet) {
            super(subItemDataSet);
        }

        /**
         * Option Deal 삽입 위치 연산.
         * 선택된 딜의 column 기준으로 해당 줄 끝의 다음 위치를 구한다. column 이 0~5 범위가 아니면 0.
         */
        private int computeAdapterIndex(int adapterPositionIndex, int dealUpdatePosition) {
            // Adds columns remaining in the row so the result is the first position of the next
            // row: with 3 columns, a deal at position 10 in column 1 gives 10 + 2 = 12.
            int adapterInsertPositionIndex = 0;

            switch (dealUpdatePosition) {
                case 0:
                    adapterInsertPositionIndex = columnCount;
                    break;
                case 1:
                    adapterInsertPositionIndex = columnCount - 1;
                    break;
                case 2:
                    adapterInsertPositionIndex = columnCount - 2;
                    break;
                case 3:
                    adapterInsertPositionIndex = columnCount - 3;
                    break;
                case 4:
                    adapterInsertPositionIndex = columnCount - 4;
                    break;
                case 5:
                    adapterInsertPositionIndex = columnCount - 5;
                    break;
                default:
                    return 0;
            }
            return adapterPositionIndex + adapterInsertPositionIndex;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemViewHolder holder = super.onCreateViewHolder(parent, viewType);

            return holder;
        }

        /**
         * Full binds reapply saved selection and option state after the base bind.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            restoreHolderState(holder);
        }

        /**
         * Every notifyItemChanged in this adapter passes payload 0, so those rebinds only reapply
         * saved state and skip a full bind.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {

            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                restoreHolderState(holder);
            }
        }

        /**
         * Deal tiles get their saved selection and highlight; option rows get their saved cart
         * state. A deal never saved stays unhighlighted through the false default.
         */
        private void restoreHolderState(ItemViewHolder holder) {
            if (holder.getItemViewType() == SubItemKinds.ID.MART_CART_DEAL_ITEM.getCode()) {
                if (holder instanceof SuperMartDealHolder) {
                    SuperMartDealHolder h = (SuperMartDealHolder) holder;
                    long dealNo = h.getDeal().getDealNo();

                    if (savedSelectionInfos.get(dealNo, null) != null) {
                        h.restoreData(savedSelectionInfos.get(dealNo, null));
                    }

                    h.itemView.setSelected(selectedDeals.get(dealNo, false));
                }
            } else if (holder.getItemViewType() == SubItemKinds.ID.MART_CART_OPTION_ITEM.getCode()) {
                if (holder instanceof SuperMartOptionDealHolder) {
                    SuperMartOptionDealHolder h = (SuperMartOptionDealHolder) holder;
                    long dealNo = h.getOptionDeal().getDealNo();

                    if (savedOptionInfos.get(dealNo, null) != null) {
                        h.restoreData(savedOptionInfos.get(dealNo, null));
                    }
                }
            }
        }

        /**
         * Closes any open options, finds the deal's row and column, inserts option rows after that
         * grid row, then clears the loading flag and saves the selection so the tile shows
         * highlighted.
         */
        private void showOptionItems(SavedSelectionViewinfo selectedInfo, List<MartOption> options, String dealHash, int selectionIndex) {
            // Implicit expand default
            collapseAll();

            // A deal missing from the index, for example after a resort, inserts nothing.
            IndexInfo index = indexTable.get(selectedInfo.dealNo);
            if (index == null) {
                return;
            }

            int insertAdaptorIndex = computeAdapterIndex(index.adapterIndex, index.column);

            insertOptionItems(
                    index.adapterIndex,
                    index.column,
                    insertAdaptorIndex,
                    selectionIndex,
                    selectedInfo.dealNo,
                    options,
                    selectedInfo.paymentLimited);

            // With the loading flag cleared, updateSelection marks the deal highlighted rather
            // than unhighlighted.
            selectedInfo.isOptionProgressLoading = false;
            updateSelection(index.adapterIndex, selectedInfo);
        }

        /**
         * Option rows span the list width minus both side paddings and both decoration spacings: a
         * width of 1080 with paddings 30 and 30 and spacings 10 and 10 gives 1000.
         */
        private void insertOptionItems(
                int adapterPositionIndex,
                int dealUpdatePosition,
                int adapterInsertPositionIndex,
                int selectionIndex,
                long dealNo,
                List<MartOption> options,
                boolean paymentLimited) {

            // 등록되는 옵션아이템은 Dealholder Width 기준이 아닌 RecyclerView Width 기준
            // 옵션아이템 Width
            int optionItemWidth = getRecyclerView().getMeasuredWidth()
                    - getResources().getDimensionPixelSize(R.dimen.mart_cart_left_padding)
                    - getResources().getDimensionPixelSize(R.dimen.mart_cart_right_padding)
                    - getResources().getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing)
                    - getResources().getDimensionPixelSize(R.dimen.mart_item_deco_left_right_spacing);

            // 옵션아이템 뷰 삽입시작위치(Start position), 삽입되는 아이템 갯수
            int startPosition = SuperMartFragment.this.dataSet.addDealOptionList(dealUpdatePosition, adapterInsertPositionIndex, selectionIndex, options, paymentLimited, optionItemWidth, optionDealSelectedListener);
            // The data set returns where the rows start; endPosition holds the number of options.
            int endPosition = options.size();
            // 이벤트 발생한 상품 정보를 저장
            expandedDealNo = dealNo;
            expandedPosition = adapterPositionIndex;
            expandedCount = endPosition;
            expandedStart = startPosition;
            expanded = true;

            // The second argument is the number of inserted rows, matching expandedCount.
            notifyItemRangeInserted(startPosition, endPosition);
        }

        /**
         * 옵션 아이템 갯수 변경 후 UI 업데이트
         */
        public void updateSelection(int adapterPositionIndex, SavedSelectionViewinfo selectedInfo) {

            // Saves or removes a deal's selection, then redraws its tile through the payload bind.
            if (selectedInfo == null) {
                return;
            }

            if (selectedInfo.viewType == OptionViewType.CART_COUNT_TYPE) {

                // A count of 0 removes the deal's highlight and saved state; any other count keeps
                // both.
                if (selectedInfo.dealCountInCart == 0) {
                    selectedDeals.delete(selectedInfo.dealNo);
                    savedSelectionInfos.remove(selectedInfo.dealNo);
                } else {
                    selectedDeals.put(selectedInfo.dealNo, true);
                    savedSelectionInfos.put(selectedInfo.dealNo, selectedInfo);
                }

                notifyItemChanged(adapterPositionIndex, 0);
            } else if (selectedInfo.viewType == OptionViewType.OPTION_TYPE) {
                // 선택되지 않았을 떄 저장.
                if (!selectedInfo.isSelected) {
                    // Before expanding, the state is saved; while options are still loading the
                    // highlight stays off, and showOptionItems turns it on later.
                    savedSelectionInfos.put(selectedInfo.dealNo, selectedInfo);
                    if (!selectedInfo.isOptionProgressLoading) {
                        selectedDeals.put(selectedInfo.dealNo, true);
                    } else {
                        selectedDeals.put(selectedInfo.dealNo, false);
                    }
                } else { // 이미 선택된 상태면 삭제
                    selectedDeals.delete(selectedInfo.dealNo);
                    savedSelectionInfos.remove(selectedInfo.dealNo);
                }
                notifyItemChanged(adapterPositionIndex, 0);
            }
        }

        /**
         * Only count-type option rows are saved; a count of 0 removes the saved state, so
         * restoreHolderState leaves that row as bound.
         */
        public void updateOptionSelection(int adapterPositionIndex, SavedOptionViewinfo selectedInfo) {
            if (selectedInfo == null) {
                return;
            }

            // 장바구니 와 연동이기 때문에 장바구니에 있는 경우만 저장.
            if (selectedInfo.viewType == OptionSubViewType.CART_COUNT_TYPE) {

                if (selectedInfo.dealCountInCart == 0) {
                    savedOptionInfos.remove(selectedInfo.dealNo);
                } else {
                    savedOptionInfos.put(selectedInfo.dealNo, selectedInfo);
                }

                notifyItemChanged(adapterPositionIndex, 0);
            }
        }

        /**
         * True only when options are cached under this deal number.
         */
        private boolean hasCachedOptions(long dealNo) {
            if (optionCache == null || optionCache.size() == 0 || optionCache.get(dealNo) == null) {
                return false;
            } else {
                Log.d(logTag, "Option Info Cache HIT.. No need to Request API");
                return true;
            }
        }

        /**
         * Requests options by the main deal number but caches them under the selected deal number;
         * rows are inserted only if the fragment is still attached when the response arrives.
         */
        private void requestOptions(int adapterPositionIndex, final SavedSelectionViewinfo data, final String dealHash, final int selectionIndex) {
            requestMartOptions(data.mainDealNo, new OnResponseListener() {
                @Override
                public void onResponse(Object result) {
                    // The response is treated as a list of options; null inserts nothing and
                    // leaves the tile as it was.
                    List<MartOption> options = (List<MartOption>) result;
                    if (options == null) {
                        Log.e(logTag, ">>> [RES][requestOptionDeal] result is null..");
                        return;
                    }

                    Log.d(logTag, ">>> [RES][requestOptionDeal] Result Count : " + options.size());

                    // 결과를 Deal NO 당 cache 에 저장
                    optionCache.put(data.dealNo, options);

                    // 통신 후 fragment 객체 checking 코드
                    if (!isRemoving() && !isDetached() && isAdded()) {
                        // The cache is filled even when the fragment is gone, so a later expand
                        // can use it.
                        showOptionItems(data, options, dealHash, selectionIndex);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(logTag, ">>> [RES][requestOptionDeal] VolleyError : " + error);

                    // On failure the loading flag is cleared and updateSelection runs again with
                    // the same data, so the tile is redrawn without the loading state.
                    if (getActivity() != null && isAdded()) {
                        // get option 실패 시 on/off 로직 재사용
                        data.isOptionProgressLoading = false;
                        updateSelection(adapterPositionIndex, data);
                        if (!NetworkUtil.isNetworkAvailable2()) {
                            UIUtils.openNetworkErrorPage(getActivity());
                        }
                    }

                }
            });
        }

        /**
         * Passes -1, a position no deal has, so the open deal's highlight is always cleared too.
         */
        private void collapseAll() {
            collapseOptions(-1);
        }


        /**
         * Removes inserted option rows. When the given position is the open deal's, its highlight
         * is left to the caller; otherwise the previously open deal is unhighlighted and redrawn.
         */
        private void collapseOptions(int adapterPositionIndex) {
            if (expanded) {

                // 옵션 추가된 부분 삭제
                SuperMartFragment.this.dataSet.removeExpandedOptionItems();

                // 옵션 상품 전체 삭제
                notifyItemRangeRemoved(expandedStart, expandedCount);

                expanded = false;

                // The tapped deal's saved state was already cleared by updateSelection.
                if (adapterPositionIndex == expandedPosition) {
                    return;
                }

                // 현재 열린 옵션 bg 이외의 bg 제거
                selectedDeals.delete(expandedDealNo);
                savedSelectionInfos.remove(expandedDealNo);

                // 옵션 bg 제거로 인한 갱신
                notifyItemChanged(expandedPosition, 0);
            }
        }

        /**
         * isSelected is the state before the tap: selected closes the options, unselected opens
         * them from the cache or the network.
         */
        private void toggleOptionItems(int adapterPositionIndex, SavedSelectionViewinfo selectedInfo, String dealHash, int selectionIndex) {
            // 확장되어 있는 상태
            if (selectedInfo.isSelected) {
                Log.d(logTag, "[expanded -> collapse]");
                collapseOptions(adapterPositionIndex);
            } else {
                Log.d(logTag, "[collapsed -> expand]");
                // 이미 요청한적 있는경우 캐시를 재사용
                if (hasCachedOptions(selectedInfo.dealNo)) {
                    // The raw cache returns Object, so the list is cast.
                    showOptionItems(selectedInfo, (List<MartOption>) getOptionCache().get(selectedInfo.dealNo), dealHash, selectionIndex);
                } else {
                    // 최초 요청
                    requestOptions(adapterPositionIndex, selectedInfo, dealHash, selectionIndex);
                }
            }
        }
    }

    /**
     * Shows the loading view if the layout has one; requestSortedDeals pairs it with
     * stopLoadingProgress.
     */
    @Override
    public void startLoadingProgress() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void stopLoadingProgress() {
        if (loadingView != null) {
            loadingView.close();
        }
    }

    /**
     * 다음 페이지 딜 목록 응답 Listener
     */
    private OnResponseListener dealNoResponseListener = new OnResponseListener() {
        // Appends a page of deals returned by the pager, indexes them after earlier pages and
        // re-adds the loading or padding row; loaderState returns to READY in all cases.
        @Override
        public void onResponse(Object result) {
            List<MartDealItem> list = (List<MartDealItem>) result;
            // refresh data
            dataSet.removeLoadingItem();
            // Same rule as in onNext: after removal the size is the loading row's old position.
            getRecyclerView().getAdapter().notifyItemRemoved(dataSet.size());

            // An empty page adds no rows and no new loading row.
            if (ListUtils.isEmpty(list) == false) {
                addDealItems(list);
                indexTable.indexDeals(list);

                if (hasMoreDeals()) {
                    dataSet.addLoadingItem();
                } else {
                    dataSet.addLastPaddingItem();
                }

                updateViewForDataChanges();
            }

            loaderState = NextApiLoaderState.READY;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // On failure the error view is shown and loaderState stays BUSY, so hasNextPage
            // returns false afterwards.
            if (getActivity() != null && isAdded()) {
                showErrorView(error);
            }
        }
    };

    /**
     * Runs every queued add-cart call through one shared instance. The no-argument Handler
     * constructor binds to the looper of the creating thread, and it is created from onCreate or a
     * tap, so messages run on the main thread.
     */
    public class CartRequestHandler extends Handler {
        /**
         * Base delay in milliseconds for each queued cart call.
         */
        private static final int DEFAULT_DELAY = 300;

        /**
         * Delay given to the next new deal; each extra distinct pending deal raises it by the base
         * step.
         */
        private int delayMillis = DEFAULT_DELAY;
        /**
         * Deal numbers whose messages are still waiting, with any delay each was given.
         */
        private PendingRequests pendingRequests = new PendingRequests();
        /**
         * Deal numbers whose add-cart call has been queued or sent but not yet answered; cart
         * summaries are ignored while any remain.
         */
        private Set pendingResponses = new HashSet();

        /**
         * Given to each add-cart call and run on its success or error, which drops that deal from
         * the outstanding responses.
         */
        IApiResponseListener responseListener = new IApiResponseListener() {
            @Override
            public void onApiResonse(long dealNo) {

                if (pendingResponses != null) {
                    pendingResponses.remove(dealNo);
                }
            }
        };

        /**
         * First pending deal waits 300 ms; a second distinct deal raises the delay to 600 and a
         * third to 900. A repeat tap for a pending deal keeps that deal's stored or default delay.
         */
        public void send(long mainDealNo, long dealNo, int countInCart, long singlePrice, int what) {
            // 장바구니 수량 증가/감소 연타가 발생할 경우, 기존의 핸들 메세지 삭제
            removeMessages(what);

            // Carries the call parameters in the message for handleMessage.
            AddCartApiInfo addCartApiInfo = new AddCartApiInfo(mainDealNo, dealNo, countInCart, singlePrice);

            // create message
            Message msg = new Message();
            msg.what = what;
            msg.obj = addCartApiInfo;

            // True only when this deal was not already pending, so only a new deal raises the
            // delay.
            boolean added = pendingRequests.add(dealNo);
            // response 콜백에서 Pending Response Remove
            pendingResponses.add(dealNo);

            if (pendingRequests.getSize() > 1 && added) {
                delayMillis = delayMillis + DEFAULT_DELAY;

                // 현재요청에 딜레이 지정
                pendingRequests.setDelay(dealNo, delayMillis);
            }
            Log.d(logTag, "[Handler] dealNo : " + dealNo + ", sendMessageDelayed : " + pendingRequests.getDelay(dealNo) + ", mPendingReq.size() : " + pendingRequests.getSize() + ", mPendingRes.size() : " + pendingResponses.size());

            // A deal without a stored delay uses the base delay.
            sendMessageDelayed(msg, pendingRequests.getDelay(dealNo));
        }

        /**
         * Posts the queued cart call, lowers the delay by 250 when more deals are waiting, drops
         * this deal from the pending set and resets the delay to 300 once none remain.
         */
        @Override
        public void handleMessage(Message msg) {

            // Messages without AddCartApiInfo are ignored.
            if (msg == null || msg.obj == null || !(msg.obj instanceof AddCartApiInfo)) {
                return;
            }

            AddCartApiInfo apiInfo = (AddCartApiInfo) (msg.obj);

            sendAddCartRequest(apiInfo.mainDealNo, apiInfo.dealNo, apiInfo.dealCountInCart, apiInfo.singlePrice, responseListener);

            if (pendingRequests.getSize() > 1) {
                delayMillis = delayMillis - 250;    // 가중치 처리
            }

            // 해당 요청서비스 이후 Delay 삭제
            pendingRequests.remove(apiInfo.dealNo);

            // With the queue empty, the next tap starts from the base delay again.
            if (!hasPendingRequests()) {
                Log.e(logTag, "[Handler] reset delay. " + delayMillis + " -> " + DEFAULT_DELAY);
                delayMillis = DEFAULT_DELAY;
            }
        }

        public boolean hasPendingRequests() {
            return !pendingRequests.isEmpty();
        }

        public boolean hasPendingResponses() {
            return !pendingResponses.isEmpty();
        }

        /**
         * Lets ensureCartHandler see which fragment built this handler.
         */
        SuperMartFragment getFragment() {
            return SuperMartFragment.this;
        }
    }

    /**
     * Cart API Pending Queue
     */
    public class PendingRequests {
        /**
         * Deal numbers waiting to be posted; a set, so the same deal counts once.
         */
        private Set pendingDealNos = new HashSet();
        /**
         * Delay per deal number; remove drops it, so a deal queued again later starts from the
         * default.
         */
        private LongSparseArray<Integer> delays = new LongSparseArray<>();

        /**
         * True when the deal was newly added.
         */
        public boolean add(long dealNo) {
            return pendingDealNos.add(dealNo);
        }

        /**
         * Drops the deal and its delay; returns whether the deal was pending.
         */
        public boolean remove(long dealNo) {
            delays.remove(dealNo);

            return pendingDealNos.remove(dealNo);
        }

        /**
         * Stores a delay and adds the deal in one step; returns whether the deal was new.
         */
        public boolean add(long dealNo, int delayValue) {
            delays.put(dealNo, delayValue);

            return pendingDealNos.add(dealNo);
        }

        public int getDelay(long dealNo) {
            // A deal with no stored delay gets the handler's default delay.
            return delays.get(dealNo, CartRequestHandler.DEFAULT_DELAY);
        }

        public void setDelay(long dealNo, int delay) {
            delays.put(dealNo, delay);
        }

        public int getSize() {
            return pendingDealNos.size();
        }

        public boolean isEmpty() {
            return pendingDealNos.isEmpty();
        }
    }

    // Opt Caches. Deal 별 Option 정보 저장
    public static Map getOptionCache() {
        // Shared by all instances and cleared by release.
        return optionCache;
    }

    /**
     * Shared highlight map, the same one restoreHolderState reads.
     */
    public static LongSparseArray<Boolean> getSelectedDeals() {
        return selectedDeals;
    }

    /**
     * Shared option-row state map.
     */
    public static LongSparseArray<SavedOptionViewinfo> getSavedOptionInfos() {
        return savedOptionInfos;
    }

    /**
     * Shared deal-selection state map.
     */
    public static LongSparseArray<SavedSelectionViewinfo> getSavedSelectionInfos() {
        return savedSelectionInfos;
    }

    /**
     * Current shared handler, which may belong to whichever fragment called ensureCartHandler
     * last.
     */
    public static CartRequestHandler getCartRequestHandler() {
        return cartRequestHandler;
    }

    /**
     * Current shared listener; onDealSelected and onOptionDealSelected check it for null before
     * reporting a price change.
     */
    public static IMartCartInfoRefreshedListener getMartCartInfoListener() {
        return martCartInfoListener;
    }

    /**
     * Sets the static listener, so it replaces the one any other instance set.
     */
    public void setOnMartCartInfoRefreshedListener(IMartCartInfoRefreshedListener l) {
        martCartInfoListener = l;
    }

    /**
     * Registered with SuperMartActivity in init; when the activity's cart panel collapses, the
     * cart summary is fetched again.
     */
    private OnCollapsedListener collapsedListener = () -> {
        refreshCartInfo();
    };

    public static String getLogTag() { return logTag; }

    /**
     * Refetches the cart summary; the collapse listener goes through here.
     */
    private void refreshCartInfo() {
        requestCartInfo();
    }
}
