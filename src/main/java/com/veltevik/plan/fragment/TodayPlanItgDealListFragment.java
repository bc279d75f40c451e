/*
 * Shows one integrated plan as a scrolling list: a header block (share and wish area, intro, event
 * banner, search bar, separators, category filter, sort bar) followed by deal items, with optional
 * super-price tab groups above it. Data arrives through a chain of requests. getApi picks the next
 * request from the state flags: tab groups, then plan info, then a deal-number set or a search,
 * then deal details. onResponse sends each reply to a handler that updates that state and calls
 * requestApi again. When the main deal pages run out, a second deal-number set is fetched, and
 * onNext loads its pages through a serial Rx queue below a related-deal separator. The same fields
 * also drive bookmark-separator scroll sync, scrolling to a focus deal or separator,
 * related-planning snack bars, sharing, wishing and the ended-plan notice.
 */
package com.veltevik.plan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.google.android.gms.common.util.Strings;
import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.adapter.common.DataSetChangedListener;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.mart.MartExpandableListAdapter;
import com.veltevik.adapter.home.mart.holderset.MartDealViewHolder;
import com.veltevik.adapter.webview.holder.WebViewHolder;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName;
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.TmonAnalystPageName;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.busevent.BusEventListener;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.response.ResponseEvent;
import com.veltevik.busevent.event.response.ResponseEventCode;
import com.veltevik.cart.wish.IWishInfoUpdateListener;
import com.veltevik.cart.wish.WishInfo;
import com.veltevik.cart.wish.WishRepository;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.category.tpin.data.model.SortOrderParam;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.ApiManager;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.data.DealItem;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.common.interfaces.ICategoryItem;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.common.type.ListViewTypeState;
import com.veltevik.home.TodayHomeListFragment;
import com.veltevik.home.interfaces.HomeTabRefreshable;
import com.veltevik.home.supermart.data.model.MartOption;
import com.veltevik.live.notification.LiveAlertManager;
import com.veltevik.login.activity.LoginActivity;
import com.veltevik.main.MainActivity;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.plan.activity.TodayPlanItgDealListActivity;
import com.veltevik.plan.api.GetPlanItgDealApi;
import com.veltevik.plan.api.GetPlanItgDealNoSetApi;
import com.veltevik.plan.api.GetPlanItgInfoApi;
import com.veltevik.plan.api.GetPlanItgSearchApi;
import com.veltevik.plan.api.GetSuperPriceTabApi;
import com.veltevik.plan.data.FilterInfo;
import com.veltevik.plan.data.MartPlanItgDeal;
import com.veltevik.plan.data.PlanItgDeal;
import com.veltevik.plan.data.PlanItgDealNumberSet;
import com.veltevik.plan.data.PlanItgHomeTab;
import com.veltevik.plan.data.PlanItgInfo;
import com.veltevik.plan.data.SuperPriceTabGroup;
import com.veltevik.plan.dataset.PlanItgDataSet;
import com.veltevik.plan.holder.TodayPlanEventBannerHolder;
import com.veltevik.plan.holder.TodayPlanItgCategoryHolder;
import com.veltevik.plan.holder.TodayPlanItgSeparatorBannerHolder;
import com.veltevik.plan.holder.TodayPlanItgSeparatorFoldableHolder;
import com.veltevik.plan.parameter.WishShareHolderParameter;
import com.veltevik.plan.planfilter.PlanBookmarkTypeSeparatorFilter;
import com.veltevik.preferences.UserPreference;
import com.veltevik.share.ShareType;
import com.veltevik.share.param.IntegratedPlanShareParameter;
import com.veltevik.share.param.ShareParameter;
import com.veltevik.share.type.ShareDealFactory;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.type.DealLaunchType;
import com.veltevik.type.HomeTabMoveInfo;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.CustomSnackBar;
import com.veltevik.view.IFPlanItgRViewExpansion;
import com.veltevik.view.IFScrollPosition;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.category.CategorySelectionLayout;
import com.veltevik.view.recyclerview.HeteroItemAdapter;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;
import com.veltevik.view.recyclerview.ListItemFocusDecoration;
import com.veltevik.view.recyclerview.StickyHeaderDecoration;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * 통합기획전 Deal list Fragment
 *
 */
public class TodayPlanItgDealListFragment extends TmonRecyclerViewFragment<Object, PlanItgDataSet> implements DataSetChangedListener<MartOption>, IFScrollPosition, BusEventListener<ResponseEvent>, HomeTabRefreshable {

    /**
     * Category chosen in the category filter, sent with deal-number-set requests when the plan
     * uses a category filter; 0L means no category and is restored by refresh, tab switches and
     * separator changes.
     */
    private Long selectedCategoryId = 0L;
    /**
     * Sequence number of the selected separator, written by selectSeparatorDefault and by
     * separator clicks and sent with deal-number-set requests; bookmark-type plans send 0 instead.
     */
    private int separatorSeqNo = 0;

    /**
     * Dim overlay, possibly null when the layout lacks it, which is why setDimEnabled checks it
     * first.
     */
    private View dimView;
    /**
     * True while the main deal or search request reports a further page; onNext clears it when it
     * asks for that page, so a second scroll event cannot request the same page again.
     */
    private boolean hasMoreDeals = false;
    /**
     * True while the related-deal request (nextPageDealApi) still has pages; onNext checks this
     * before hasMoreDeals, so related pages are loaded once the main list is done.
     */
    private boolean hasMoreDealPages = false;
    /**
     * Set by startLoadingProgress and cleared by stopLoadingProgress; refresh, super-price tab
     * clicks and separator changes return early while it is true.
     */
    private boolean loadingInProgress = false;
    /**
     * When true, applyPlanInfo skips the web-view intro and falls back to the intro image even if
     * the plan has a CMS URL.
     */
    protected boolean showIntroBannerOnly = false;
    /**
     * Passed to the intro image parameters; taken from the selected super-price tab group's
     * viewLimitedTime.
     */
    protected boolean showPlanRemainTime = false;
    /**
     * Set only through newInstance(boolean); when true, getApi first requests the tab groups and
     * page tracking waits for deals.
     */
    protected boolean hasSuperPriceTabs = false;
    /**
     * Becomes true once handleSuperPriceTabs receives a non-empty group list; until then getApi
     * keeps returning the tab-group request.
     */
    private boolean superPriceTabsLoaded = false;

    /**
     * Set in onAttach from the intent's menu alias; chooses the HOME or CATEGORY alias for the tab
     * bar, the event banner and the web-view intro.
     */
    private boolean isHomeMenu = false;

    //plan info has to be requested first.
    private boolean needsPlanInfo = true;

    //planning info
    PlanItgInfo planInfo;
    /**
     * Related plannings of the current plan, kept only when the host is
     * TodayPlanItgDealListActivity; buildRelatedPlanningMap turns them into list positions.
     */
    List<PlanItgInfo.RelatedPlanningList> relatedPlannings;

    //mapping from list position to related planning
    private SparseArray<PlanItgInfo.RelatedPlanningList> relatedPlanningMap;
    /**
     * Snack bar advertising a related planning; only one is shown at a time, and the previous one
     * is dismissed before a new one is made.
     */
    @Nullable
    private CustomSnackBar relatedSnackBar;
    /**
     * Last position passed to scrollPositionNotify, so repeated notifications for the same
     * position do not rebuild the snack bar.
     */
    private int lastNotifiedPosition = -1;

    /**
     * Last main deal response passed to createDataSet; its item list is swapped for loadedDeals
     * whenever the list is rebuilt.
     */
    PlanItgDeal planDeal;
    /**
     * Last related-deal page appended; on rebuild its items are replaced by accumulatedDeals, so
     * one call re-adds every related deal.
     */
    PlanItgDeal lastPlanDeal;
    /**
     * Every main-list item loaded so far across pages; cleared on the first page and on each
     * bookmark response, and required to be non-empty by isValidDataSet.
     */
    List<PlanItgDeal.IPlanDealItem> loadedDeals = new LinkedList<>();
    /**
     * Queue of pending related-deal requests, created lazily in requestNextDealPage.
     */
    private PublishSubject<Single<PlanItgDeal>> deferredSubject;
    /**
     * Subscription to deferredSubject, disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Current planning id; super-price tab switches replace it, and onSaveInstanceState keeps it
     * across recreation.
     */
    private String planningId;
    /**
     * Title taken from plan info; used for the event banner, mart items and the search activity.
     */
    private String planTitle;

    /**
     * Deal-detail request built from a deal-number set. While it is null, getApi asks for a new
     * number set; sort, category and separator changes null it to start over.
     */
    GetPlanItgDealApi dealApi;
    /**
     * Request for the related deals that follow the main list; built in requestRelatedDealNoSet
     * and nulled when its pages run out or fail.
     */
    GetPlanItgDealApi nextPageDealApi;
    /**
     * Search request, created lazily by getApi and kept across pages so its page counter survives.
     */
    GetPlanItgSearchApi searchApi;

    /**
     * Built from a bookmark deal-number set; it hands out deal numbers per separator and merges
     * deal details for addBookmarkDeals.
     */
    PlanBookmarkTypeSeparatorFilter bookmarkFilter;
    /**
     * Alias of the screen that embeds this fragment; "SPECIAL" selects the special-tab page name
     * for tracking.
     */
    private String fromScreenAlias;
    /**
     * Name of the embedding screen, used in the special-tab page name and as the refresh layout's
     * tracking value inside MainActivity.
     */
    private String fromScreenName;
    /**
     * Group tab that owns the super-price tabs; its planning id is used for the tab-group request
     * and its alias picks the page name.
     */
    protected TabInfo groupTabInfo;
    /**
     * Zero-based tab position, or -1 when not in a tab; tracking sends it one-based, so tab 0 is
     * reported as "1".
     */
    private int tabOrder = -1;
    /**
     * Bar holding the super-price tab buttons; hidden when there is at most one group.
     */
    private View tabGroupView;

    // separator folder height, used as sticky offset
    private int separatorFolderHeight = 0;

    /**
     * Lists other plans as horizontal banners on the ended-plan notice; showPlanStatus fills it
     * from planInfo.bannerList.
     */
    private PlanHomeTabAdapter availablePlansAdapter = new PlanHomeTabAdapter();
    /**
     * Shared state for the foldable separator holder (list, selection, expanded state, listeners),
     * reused across rebuilds.
     */
    private TodayPlanItgSeparatorFoldableHolder.Parameter separatorParameter = new TodayPlanItgSeparatorFoldableHolder.Parameter();
    /**
     * Shared state for the category filter holder, including the category list and the selection
     * listener.
     */
    private TodayPlanItgCategoryHolder.Parameter categoryParameter = new TodayPlanItgCategoryHolder.Parameter();
    /**
     * Related deals loaded so far; when it is empty, the next related page is treated as the first
     * one, which adds the related-deal separator.
     */
    private List<PlanItgDeal.IPlanDealItem> accumulatedDeals = new LinkedList<>();

    /**
     * Layout type of the deal list; the code treats "M" as a mart list and "H" specially for
     * related deals and positions. It stays empty until setListViewType2 fills it.
     */
    private String listViewType = "";
    /**
     * Sort bar state, created in handlePlanInfo. Methods that read mOrder or mListViewType
     * therefore need plan info to have arrived first.
     */
    private SortOrderParam sortOrderParam;
    /**
     * Parameters of the web-view intro, kept so reloadWebView and the height listener can update
     * the same object the holder reads.
     */
    private WishShareHolderParameter wishHolderParameter;

    /**
     * Facebook SDK callback manager created in onCreateView; given to share parameters, and
     * activity results are forwarded to it.
     */
    private CallbackManager callbackManager;

    /**
     * Container of the deal list, hidden by showPlanStatus for ready, ended and missing plans.
     */
    private View listContainerView;
    /**
     * Notice shown instead of the list for ready, ended and missing plans.
     */
    private View endedNoticeView;
    /**
     * Spacer under the ended notice, resized by the app bar offset listener.
     */
    private View bottomSpaceView;
    /**
     * True only while the ended notice is visible; the app bar listener resizes the bottom spacer
     * only then.
     */
    private boolean endedNoticeShown = false;

    /**
     * Last error shown, or "noError"; onViewCreated shows it again when the view is recreated, and
     * hideErrorView resets it.
     */
    @Common.Error.Type
    private String errorType = "noError";

    /**
     * Reports the flag set by setAsSpecialTabPlan.
     */
    public boolean isSpecialTabPlan() {
        return specialTabPlan;
    }

    /**
     * Only written by setAsSpecialTabPlan and read by isSpecialTabPlan.
     */
    private boolean specialTabPlan = false;
    /**
     * Makes the plan-info request exclude the plan from recent views when the fragment is embedded
     * in a home tab.
     */
    protected boolean attachedToHomeTab = false;
    /**
     * Set in onAttach; picks the reference key "tmon_home" versus "plan" and enables the refresh
     * layout's tracking value.
     */
    private boolean fromMainActivity = false;

    //separator logic
    private int focusSeparatorSeqId = -1;
    /**
     * Makes the intent's focus separator scroll happen once.
     */
    private boolean focusSeparatorHandled = false;
    /**
     * Null until the first refresh; after that it holds the separator's expanded state, which
     * applyPlanInfo uses instead of the server's view type, so a refresh keeps the fold as it was.
     */
    @Nullable
    private Boolean separatorExpandedOverride = null;
    /**
     * Initial sort order from the intent extra, defaulting to popular; createSortOrderParam uses
     * it only when the previous order is not in the new sort list.
     */
    private SortType sortType = SortType.SORT_POPULAR;
    /**
     * Lets selectSeparatorDefault apply the intent's separator id only once; readSeparatorSeqId
     * resets it.
     */
    private boolean separatorSeqConsumed = false;
    /**
     * Set by a separator change so that, once the new deals are appended, the list scrolls to the
     * category separator once.
     */
    private boolean pendingCategoryLoad = false;

    //focus deal dealNo
    private long focusDealNo = 0;
    /**
     * Makes the focus-deal scroll happen once; onNext also sets it so later pages do not jump back
     * to the focus deal.
     */
    private boolean focusDealHandled = false;

    /**
     * Wish data for plans; its live data drives onWishInfoChanged.
     */
    private WishRepository wishRepository = new WishRepository(WishRepository.DibsType.PLAN);

    //search logic
    private boolean searchMode = false;
    /**
     * Keyword of the current search, sent by getApi and shown in the search bar and tracking.
     */
    private String searchKeyword;

    //super price tabs information
    private boolean superPricePlan = false;
    /**
     * Tab groups from the tab-group response, in display order; tab buttons carry their index into
     * this list.
     */
    private List<SuperPriceTabGroup> superPriceTabGroups;
    /**
     * Index of the selected super-price tab, reset to 0 when new groups arrive.
     */
    private int selectedTabIndex = 0;

    /**
     * Restarts loading from plan info. Paging and related-deal state are dropped first, so the
     * base refresh starts from a clean request chain. Inside MainActivity under
     * TodayHomeListFragment, it also lets the live-alert manager show its alert and refreshes the
     * home sub tab.
     */
    @Override
    public void refresh()
    {
        //not allow api call duplication
        if(loadingInProgress)
            return;

        // Nulling the deal requests and setting needsPlanInfo makes the next getApi return the
        // plan-info request.
        dealApi = null;
        nextPageDealApi = null;
        lastPlanDeal = null;
        accumulatedDeals.clear();
        hasMoreDealPages = false;
        needsPlanInfo = true;
        // Saves the current fold state so the rebuilt separator opens or closes as it was, not by
        // the server default.
        separatorExpandedOverride = separatorParameter.isExpanded();
        selectedCategoryId = 0L;

        // Runs after the state reset so the base refresh sees the cleared request chain.
        super.refresh();

        // The live alert and sub-tab refresh apply only when the fragment sits under a
        // TodayHomeListFragment inside MainActivity.
        if(getActivity() instanceof MainActivity && getParentFragment() instanceof TodayHomeListFragment) {
            TodayHomeListFragment fragment = (TodayHomeListFragment) getParentFragment();
            LiveAlertManager.getInstance().showIfNeed(getActivity(), getActivity(), fragment);
            fragment.refreshHomeSubTab();
        }
    }

    @Override
    public void refreshMoveToHomeTab(HomeTabMoveInfo info) {
        // Moving to this home tab is handled as a plain refresh; the move info is not read.
        refresh();
    }

    @Override
    public void onResponse(Object response) {

        // Any earlier error view is removed before the new response is handled.
        hideErrorView();

        //1.서버 에러
        if(response == null) {
            // A null response is treated as a server error, which also sets needsPlanInfo so a
            // retry starts with plan info.
            showErrorView("server");
            return;
        }

        //2.response 처리
        if (response instanceof List) {
            // Any List response is taken as the super-price tab groups; the cast is unchecked.
            handleSuperPriceTabs((List<SuperPriceTabGroup>) response);
        } else if(response instanceof PlanItgInfo) {
            handlePlanInfo((PlanItgInfo)response);
        } else if(response instanceof  PlanItgDealNumberSet) {
            handleDealNumberSet((PlanItgDealNumberSet)response);
        } else if (response instanceof PlanItgDeal) {
            // Deal details go to the search handler in search mode, otherwise to the main handler;
            // both end in createDataSet.
            PlanItgDeal deal = (PlanItgDeal) response;
            if (searchMode) {
                handleSearchResponse(deal);
            } else {
                handleDealResponse(deal);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Clears the list and refreshes the view before the base class handles the error.
        clearDataSet();
        updateViewForDataChanges();
        super.onErrorResponse(error);
    }

    /**
     * Checks that the first item has the class the list type expects: MartPlanItgDeal.Item for
     * "M", PlanItgDeal.Item otherwise. An empty list gives false, so nothing gets appended.
     */
    private boolean isDealTypeMatched(List<PlanItgDeal.IPlanDealItem> list){

        if(!ListUtils.isEmpty(list)){
            PlanItgDeal.IPlanDealItem item = list.get(0);
            return ("M".equals(listViewType) && item instanceof MartPlanItgDeal.Item) ||
                    (!"M".equals(listViewType) && item instanceof PlanItgDeal.Item);
        }

        return false;
    }

    /**
     * True for the first page of the active request: in search mode, searchApi's first page;
     * otherwise dealApi page 1. A bookmark plan never counts as a first page, and a null request
     * gives false.
     */
    private Boolean isFirstPage(){
        if(searchMode){
            return searchApi != null && searchApi.isFirstPage();
        }else{
            return dealApi != null && dealApi.getPage() == 1 && !isBookmarkType();
        }
    }

    /**
     * 통합 기획전 List 형태 변경할 때 sortOrderParam에도 넣어주기 위해
     */
    private void setListViewType2(String listViewType){

        // A non-blank type replaces the current one; a blank one keeps the current type, or falls
        // back to NORMAL's value when none is set yet.
        if(!Strings.isEmptyOrWhitespace(listViewType)){
            this.listViewType = listViewType;
        }else{
            if(this.listViewType.isEmpty()) {
                this.listViewType = ListViewTypeState.DealListViewType.NORMAL.getTypeValue();
            }
        }

        // Mart lists carry no view type in the sort bar, so its view-type toggle has nothing to
        // show; this needs sortOrderParam to be built already.
        if("M".equals(listViewType)){
            sortOrderParam.mListViewType = null;
        }else{
            sortOrderParam.mListViewType = ListViewTypeState.changeStringToDealListViewType(this.listViewType);
        }
    }

    /**
     * 기획전 list 축소형, 확대형 방식으로 변경하기 위해 DataSet 다시 생성 및 Adapater Data set change
     * @param mListViewType 변경 리스트 형태
     */
    private void switchListViewType(ListViewTypeState.DealListViewType mListViewType) {

        // The new type is the one after the current sort-bar type, and listViewType follows it so
        // item builders use the new layout.
        sortOrderParam.mListViewType = sortOrderParam.mListViewType.getNextViewType();
        listViewType = sortOrderParam.mListViewType.getTypeValue();

        // The deals are removed before rebuilding, while the header area stays.
        dataSet.clearDealsArea();

        if(planDeal != null){
            // planDeal holds only its own response's items, while loadedDeals holds every page.
            // With two pages of 20, planDeal has 20 and loadedDeals 40, so the swap makes
            // createDataSet rebuild all 40.
            if(planDeal.getItems().size() != loadedDeals.size()){
                planDeal.setItems(loadedDeals);
            }
        }

        // Re-adds the main deals in the new layout through the normal deal path.
        createDataSet(planDeal);

        // Related deals are re-added as a first chunk, so the related-deal separator comes back
        // before them.
        if(lastPlanDeal != null && !ListUtils.isEmpty(accumulatedDeals)){
            lastPlanDeal.setItems(accumulatedDeals);
            addDealsFromDeal(lastPlanDeal,true);
        }

        // Only the range from the sort bar to the end changed. With the sort bar at 5 and 45
        // items, items 5 to 44 (40 items) are notified.
        int start = dataSet.getSortOptionItemIndex();
        int count = dataSet.size()-start;

        // When nothing follows the sort bar, the whole view is updated instead of a range.
        if(count > 0) {
            updateForRangeChanged(start, count);
        } else {
            updateViewForDataChanges();
        }

        // Sends the click event with the name of the new view type.
        trackSortViewTypeClick();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Highlights the home tab when launched from home, from the home menu or from
        // "today_recommend"; otherwise it uses the intent's menu alias, or CATEGORY when that is
        // empty.
        TmonTabBarView tabBarView = (TmonTabBarView) getActivity().findViewById(R.id.tab_bar);
        String launchType = getActivity().getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
        if (LaunchFromType.HOME.getType().equals(launchType) || isHomeMenu) {
            tabBarView.selectedTabBar(TmonMenuType.HOME.getAlias());
        } else if("today_recommend".equals(launchType)){
            tabBarView.selectedTabBar(TmonMenuType.HOME.getAlias());
        } else {
            String alias = getActivity().getIntent().getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");
            if(TextUtils.isEmpty(alias)){
                alias = TmonMenuType.CATEGORY.getAlias();
            }
            tabBarView.selectedTabBar(alias);
        }

        // Reads the planning id, focus separator and focus deal again, because the activity's
        // intent is available here as well as in onCreate.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            readPlanningId(savedInstanceState);
            readSeparatorSeqId();
            readFocusDealNo();

            // A launch_path query parameter in the intent URI wins; "direct_deallist" is used only
            // when no launch path is set yet.
            Uri uri = intent.getData();
            if (uri != null) {
                String launchPath = uri.getQueryParameter("launch_path");
                if (!TextUtils.isEmpty(launchPath)) {
                    ApiConfiguration.getInstance().setLaunchPath(launchPath);
                } else if (TextUtils.isEmpty(ApiConfiguration.getInstance().getLaunchPath())) {
                    ApiConfiguration.getInstance().setLaunchPath("direct_deallist");
                }
            }
        }

        // 검색 intent 유무 검사
        String keyword = getSearchKeywordFromIntent();
        if (keyword != null) {
            searchMode = true;
            searchKeyword = keyword;
        }

        separatorParameter.setSeparatorItemChangedListener(separatorChangedListener);
        // When the separator folds or unfolds, the related-deal notice is repositioned under the
        // new sticky header height.
        separatorParameter.setSeparatorStateChangedListener(() -> {
            updateRelatedDealNotice();
        });
        // The separator and category holders call back into this fragment, so their parameters get
        // the listeners and the fragment before any item binds.
        separatorParameter.setFragment(this);

        categoryParameter.setFilterItemSelectedListener(categorySelectedListener);
        categoryParameter.setFragment(this);

        RecyclerView recyclerView = getRecyclerView();
        // Routes item taps to this fragment through the hetero item touch listener.
        recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), this));

        // 태블릿 대응 가로 세로 간격 동일
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(recyclerView);

        // The base class runs after the planning id, search mode and listeners are in place.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fills planningId from the first source that has it: a value already set (for example by a
     * super-price tab), then the intent extra, then the saved state, then the fragment arguments.
     * Each later source is read only while the id is still empty.
     */
    private void readPlanningId(Bundle savedInstanceState) {
        Intent intent = getActivity().getIntent();

        if (TextUtils.isEmpty(planningId) && intent != null) {
            setPlanningId(intent.getStringExtra("com.veltevik.EXTRA_PLANNING_ID"));
        }

        if(TextUtils.isEmpty(planningId) && savedInstanceState != null) {
            setPlanningId(savedInstanceState.getString("com.veltevik.EXTRA_PLANNING_ID"));
        }

        if (TextUtils.isEmpty(planningId) && getArguments() != null) {
            setPlanningId(getArguments().getString("com.veltevik.EXTRA_PLANNING_ID"));
        }
    }

    /**
     * Takes the separator to focus from the intent. A non-numeric value is ignored and leaves the
     * previous id. Clearing separatorSeqConsumed lets the next selectSeparatorDefault apply it
     * once.
     */
    private void readSeparatorSeqId() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String focusSeparatorId = intent.getStringExtra("com.veltevik.EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID");
            if (focusSeparatorId != null) {
                try {
                    focusSeparatorSeqId = Integer.parseInt(focusSeparatorId);
                    separatorSeqConsumed = false; // separatorSeqNo를 소비하지 않음
                } catch (NumberFormatException ignore) {

                }
            }
        }
    }

    /**
     * A missing extra gives 0, which every focus check treats as "no focus deal".
     */
    private void readFocusDealNo() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            focusDealNo = intent.getLongExtra("com.veltevik.FOCUS_DEAL_ID", 0);
        }
    }

    /**
     * Replaces the default popular order with the intent's sort type when one is given; called
     * only from onCreate, before the sort bar is built.
     */
    private void readSortType() {
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("com.veltevik.EXTRA_SORT_TYPE");

            if (!TextUtils.isEmpty(type)) {
                sortType = SortType.create(type);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HeteroRecyclerView recyclerView = getRecyclerView();
        HeteroItemAdapter adapter = (HeteroItemAdapter) recyclerView.getAdapter();
        // Any touch on the list hides the keyboard, the dim and the expanded sticky separator.
        // Returning false lets the touch go on to scroll the list.
        recyclerView.setOnTouchListener((v, event) -> {
            hideKeyboard();

            setDimEnabled(false);
            setSeparatorExpanded(false);
            return false;
        });

        addIsolatedStickyPosition(-1);
        // Removes every scroll listener on the list before adding this fragment's, so a recreated
        // view does not add a second copy.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(scrollListener);

        // Height of the separator folder, used as the scroll offset for bookmark separators and as
        // the line a separator banner must pass to become current.
        separatorFolderHeight = (int) getResources().getDimension(R.dimen.plan_itg_separator_folder_height);

        // A new sticky decoration per view, bound to the current adapter; its header policy
        // changes to ViewTop in search mode.
        stickyHeaderDecoration = new StickyHeaderDecoration(adapter, StickyHeaderDecoration.HeaderVisiblePolicy.ViewBottom);
        //sticky search bar by default
        if(searchMode && refreshLayout != null && dataSet != null){
            refreshLayout.setEnabled(false);
            addIsolatedStickyPosition(dataSet.findSearchBarPosition());
            dataSet.setSearchBarSticky(true);
            stickyHeaderDecoration.setHeaderVisiblePolicy(StickyHeaderDecoration.HeaderVisiblePolicy.ViewTop);
        }

        recyclerView.addItemDecoration(stickyHeaderDecoration);

        // Highlights items whose main deal number equals focusDealNo.
        final ListItemFocusDecoration listItemFocusDecoration = new ListItemFocusDecoration(mActivity, (position, code, item) -> isFocusDealItem(position, code, item));
        recyclerView.addItemDecoration(listItemFocusDecoration);

        dimView = view.findViewById(R.id.dim);
        tabGroupView = view.findViewById(R.id.plan_itg_tab_group);
        listContainerView = view.findViewById(R.id.layoutListContainer);
        endedNoticeView = view.findViewById(R.id.layoutEndedNotice);
        RecyclerView listAvailablePlans = view.findViewById(R.id.listAvailablePlans);
        View moveToPlanHomeTab = view.findViewById(R.id.layoutMorePlans);
        bottomSpaceView = view.findViewById(R.id.spaceBottom);

        listAvailablePlans.setAdapter(availablePlansAdapter);
        listAvailablePlans.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        moveToPlanHomeTab.setOnClickListener(v -> moveToHomeTab(v));


        // The app bar listener resizes the spacer under the ended notice; onDestroyView removes it
        // again.
        AppBarLayout appBarLayout = mActivity.getWindow().getDecorView().findViewById(R.id.appbar_layout);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
        }

        // On a recreated view with plan info already loaded, the ready, ended and missing notices
        // are shown again; available and empty plans are left to the list.
        if(planInfo != null) {
            if("END".equalsIgnoreCase(planInfo.planStatusType) ||
                    "READY".equalsIgnoreCase(planInfo.planStatusType) ||
                    "NO_EXIST".equalsIgnoreCase(planInfo.planStatusType))
                showPlanStatus(planInfo.planStatusType);
        }

        //show errorView
        if(!"noError".equals(errorType)){
            showErrorView(errorType);
        }

        // A new view starts with no load in progress, so refresh and separator taps are not
        // blocked.
        loadingInProgress = false;
    }

    @Override
    public boolean isMultiPageList() {
        return true;
    }

    @Override
    public void onNext() {
        // The base class runs first; after that, the related-deal pages take priority over the
        // main ones.
        super.onNext();

        // Related pages come first. The next related page is queued, then hasNextPage is read and
        // the page number advanced for the following call. requestNextDealPage may null
        // nextPageDealApi, hence the second null check.
        if(nextPageDealApi != null && hasMoreDealPages) {
            requestNextDealPage();
            if(nextPageDealApi != null) {
                hasMoreDealPages = nextPageDealApi.hasNextPage();
                nextPageDealApi.increasePageNumber();
            }
            return;
        }

        // With no main page left and no related pages, there is nothing to load.
        if(!hasMoreDeals)
            return;

        // The page counter of the active request is advanced so that requestApi below fetches the
        // next page. hasMoreDeals stays false until that page's response sets it again.
        if(searchMode){

            if(searchApi != null) {
                startLoadingProgress();
                searchApi.increasePage();
                hasMoreDeals = false;
            }

        }else if(dealApi != null){

            startLoadingProgress();
            dealApi.increasePageNumber();
            hasMoreDeals = false;
        }

        //already moved to the focus deal, it requires to prevent
        //scrolling to focus deal again.
        focusDealHandled = true;

        // The request goes out after the page counter has moved.
        requestApi();
    }

    @Override
    public boolean hasNextPage() {
        // More pages exist if either the main or the related request has one.
        return hasMoreDeals || hasMoreDealPages;
    }

    @Override
    public boolean isValidDataSet() {
        // Also requires plan info and at least one loaded main deal.
        return super.isValidDataSet() && planInfo != null && !loadedDeals.isEmpty();
    }

    @Override
    public int getListTop() {
        // The list starts at the top edge; no extra top offset is used.
        return 0;
    }

    @Override
    public void createDataSet(Object param) {

        // Without a view or activity, nothing is built; the response is dropped.
        if (getView() == null || getActivity() == null)
            return;

        if (param instanceof PlanItgInfo) {

            // Plan info builds the header items. If the intent has a search keyword, the search
            // starts right away.
            applyPlanInfo((PlanItgInfo) param);
            // 통합 검색 키워드 검색
            String searchKeyword = getSearchKeywordFromIntent();
            if(searchKeyword != null) performSearch(searchKeyword);

        } else if (param instanceof PlanItgDeal) {

            PlanItgDeal dealData = (PlanItgDeal) param;
            // Kept so later rebuilds (view type switch, resume) can reuse this response.
            planDeal = dealData;

            if(searchMode){

                // A search with no results leaves only the search bar; otherwise a search-info row
                // is added once.
                if(planDeal.totalCount == null || planDeal.totalCount == 0) {
                    dataSet.clearExceptSearchBar();
                }else{
                    dataSet.addSearchInfoIfNotExist();
                }

                // A new search clears what was below the search info and scrolls the search bar to
                // the top.
                if(isFirstPage()) {
                    dataSet.clearUnderSearchInfo();
                    scrollToSearchPosition();
                }

                if(dealData.getItems() != null){
                    // Copied so the data set works on its own list, separate from the response's.
                    List<PlanItgDeal.IPlanDealItem> list = new ArrayList<>(dealData.getItems());
                    if(isDealTypeMatched(list)){
                        appendDeals(list, null, false, false);
                    }
                }

            }else{

                // -1 means there is no sort bar, i.e. the header was cleared. It is rebuilt from
                // planInfo first, except for bookmark plans.
                int option20Index = dataSet.getSortOptionItemIndex();
                if (option20Index == -1 && !isBookmarkType()) {

                    //add entire plan information.
                    applyPlanInfo(planInfo);
                }

                // Deals are appended only after handleDealNumberSet has created a deal request.
                if(dealApi == null) {
                    return;
                }

                // The first page replaces any earlier deals.
                if(isFirstPage())
                    dataSet.clearDealsArea();

                if(dealData.getItems() != null){
                    List<PlanItgDeal.IPlanDealItem> list = new ArrayList<>(dealData.getItems());
                    if(isDealTypeMatched(list)){
                        // Bookmark plans ignore this page's list and rebuild their deals from the
                        // bookmark filter, which merges every separator's details.
                        if(isBookmarkType()){
                            addBookmarkDeals();
                        }else{
                            appendDeals(list, null, false, false);
                        }
                    }
                }

                // Related-planning positions depend on the header size and list type, so they are
                // recomputed after every main page.
                buildRelatedPlanningMap();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.today_plan_itg_deal_list_fragment;
    }

    @Override
    public PlanItgDataSet initDataSet() {
        return new PlanItgDataSet();
    }

    @Override
    public void sendPageTracking() {

        // Marks a page view as owed; sendPlanPageTracking clears it once sent, and
        // handleDealResponse sends it if still pending.
        pendingTracking = true;

        // Super-price plans wait for the first deals so the page name and category reflect the
        // loaded tab.
        if(hasSuperPriceTabs && loadedDeals.size() == 0){
            return;
        }

        sendPlanPageTracking();
    }

    private boolean pendingTracking;

    private void sendPlanPageTracking(){
        // Without a planning id there is nothing to track, and the page view stays pending.
        if(TextUtils.isEmpty(planningId)) {
            return;
        }

        TmonAnalystPageObject object = new TmonAnalystPageObject();
        object.setPage(getTAPageName());

        // Search pages report the keyword; plan pages report the plan id.
        if(searchMode){
            object.addDimension("keyword", searchKeyword);
        }else{
            object.addDimension("plan_id", getPlanId());
        }

        if(tabOrder >= 0){
            // Reported one-based: tabOrder 2 is sent as "3".
            object.addDimension("tab_ord", String.valueOf(tabOrder+1));
        }

        // The category is reported only for super-price plans with more than one category.
        if(hasSuperPriceTabs && categoryParameter.getCategoires() != null &&  categoryParameter.getCategoires().size() > 1){
            object.addDimension("cat_srl", String.valueOf(selectedCategoryId));
        }

        TmonAnalystHelper.tracking(object);
        pendingTracking = false;
    }

    public String getTAPageName() {

        // Super-price pages format their name with the selected tab's name; the "HONEY" group
        // alias uses the honey-price template. The tab name is empty before the groups arrive.
        if(hasSuperPriceTabs && groupTabInfo != null){
            String tabName = superPriceTabGroups != null ? superPriceTabGroups.get(selectedTabIndex).name : "";
            String pageName = TmonAnalystPageName.HOME_SUPER_PRICE;

            if("HONEY".equals(groupTabInfo.getAlias())){
                pageName = TmonAnalystPageName.HOME_HONEY_PRICE;
            }

            return String.format(pageName, tabName);

        }else if(getActivity() instanceof  TodayPlanItgDealListActivity && searchMode){
            return TmonAnalystPageName.INTEGRATED_PLAN_SEARCH;
        } else if ("SPECIAL".equalsIgnoreCase(fromScreenAlias)) {
            return String.format(TmonAnalystPageName.HOME_SPECIAL_TAB, fromScreenName);
        } else {
            return TmonAnalystPageName.INTEGRATED_PLAN;
        }

    }

    @Override
    public Api getApi() {

        // Decides the next request from the state flags, in this order: tab groups until loaded,
        // plan info while needed, the search request in search mode, a deal-number set while no
        // deal request exists, then the deal request itself.
        if(hasSuperPriceTabs && !superPriceTabsLoaded && groupTabInfo != null && !TextUtils.isEmpty(groupTabInfo.getPlanningId())){
            return new GetSuperPriceTabApi(groupTabInfo.getPlanningId());
        }

        //First, it requests plan information.
        if(needsPlanInfo) {
            // Plan info comes first; excludeRecentView is set when the fragment sits in a home
            // tab.
            GetPlanItgInfoApi api = new GetPlanItgInfoApi(planningId);
            api.excludeRecentView(attachedToHomeTab);
            return api;
        }

        if(searchMode){

            // The search request is created once and reused, so its page counter carries over
            // between calls.
            if(searchApi == null)
                searchApi = new GetPlanItgSearchApi(planningId);

            searchApi.setSearchKeyword(searchKeyword);
            return searchApi;
        }

        // Plans with a category filter get their deal numbers by the selected category (0L for
        // none) and sort order.
        if(dealApi == null && planInfo.useCategoryFilter) {
            return new GetPlanItgDealNoSetApi(planningId, sortOrderParam.mOrder.getType(), false, selectedCategoryId, focusDealNo);
        }

        if(dealApi == null){

            // A new number set starts the main list over: paging is stopped, and the default
            // separator is chosen again, applying the intent's separator once.
            hasMoreDeals = false;
            selectSeparatorDefault();

            // Bookmark plans always send separator 0; their deal numbers are then split by
            // separator locally in the bookmark filter.
            int seqNo = separatorSeqNo;
            if( isBookmarkType() )
            {
                // if it's bookmark, every button has seq no 0
                seqNo = 0;
            }

            return new GetPlanItgDealNoSetApi(planningId, sortOrderParam.mOrder.getType(), false, planInfo.separatorType, seqNo, focusDealNo);
        }
        // Once a deal request exists, the same object is returned, with its page counter moved by
        // onNext.
        return dealApi;
    }

    private void resetPlanData(){
        // Drops every request, loaded deal, category and paging flag and sets needsPlanInfo, so
        // the next load starts again from plan info for the new tab.
        dealApi = null;
        nextPageDealApi = null;
        searchApi = null;
        loadedDeals.clear();
        accumulatedDeals.clear();
        categoryParameter.setCategoires(Collections.<ICategoryItem>emptyList());
        selectedCategoryId = 0L;
        needsPlanInfo =true;
        hasMoreDeals = false;
        hasMoreDealPages = false;

        resetListPage();
        clearDataSet();
    }

    private void handlePlanInfo(PlanItgInfo planInfo){

        // The sort bar is built here, before setListViewType2, which writes into it.
        this.planInfo = planInfo;
        this.sortOrderParam = createSortOrderParam();
        setListViewType2(this.planInfo.listType);

        // Mart plans replace the adapter with the expandable mart adapter over the same data set,
        // so option rows can be inserted below deals.
        if("M".equals(this.planInfo.listType)){
            MartExpandableListAdapter mModiedAdapter = new MartExpandableListAdapter(dataSet);
            setAdapter(mModiedAdapter);
        }

        separatorParameter.setSeparatorList(this.planInfo.separatorList);
        // Chooses the initial separator, applying the intent's separator once.
        selectSeparatorDefault();

        // 통합기획전 타입 확인하여 일반형/슈퍼형 구분하기 위한 Flag 설정
        superPricePlan = "SUPER".equals(this.planInfo.detailType);

        // Plans without deal sorting get an empty sort list and no center line in the sort bar.
        if(!this.planInfo.useDealSort){
            sortOrderParam.mSortList = Collections.<SortType>emptyList();
            sortOrderParam.isShowCenterLine = false;
        }else{
            sortOrderParam.isShowCenterLine = true;
        }

        // Non-available states show their notice and stop here. needsPlanInfo stays true, so a
        // later refresh asks for plan info again.
        if("END".equalsIgnoreCase(this.planInfo.planStatusType)
                || "EMPTY".equalsIgnoreCase(this.planInfo.planStatusType)
                || "READY".equalsIgnoreCase(this.planInfo.planStatusType)
                || "NO_EXIST".equalsIgnoreCase(this.planInfo.planStatusType)){

            showPlanStatus(this.planInfo.planStatusType);
            return;
        }

        // The plan counts as empty when its first separator has no deals (count null or 0), even
        // if other separators have some.
        if(!ListUtils.isEmpty(planInfo.separatorList) && (planInfo.separatorList.get(0).planningDealListTotalCount == null || planInfo.separatorList.get(0).planningDealListTotalCount == 0 )){
            // when there's no deals in first separator, treat it as empty.

            showPlanStatus("EMPTY");
            return;
        }

        // Makes the list visible again in case an earlier status had hidden it.
        showPlanStatus("AVAILABLE");

        String searchKeyword = getSearchKeywordFromIntent();
        if(searchKeyword != null){
            needsPlanInfo = false;
        }

        // Copied into an ICategoryItem list for the category filter holder.
        List<FilterInfo> categories = planInfo.categories;
        if(categories != null && !categories.isEmpty()){
            List<ICategoryItem> categories2 = new ArrayList<>(planInfo.categories);
            categoryParameter.setCategoires(categories2);
        }

        // From here getApi moves past plan info to deals or search.
        needsPlanInfo = false;

        // The list is cleared and rebuilt from plan info, so a repeated plan-info response does
        // not stack duplicate headers.
        clearDataSet();
        getRefreshLayout().setRefreshing(false);

        // create list content.
        createDataSet(planInfo);
        updateViewForDataChanges();

        //request query after layout setup
        requestApi();
    }

    private void handleDealNumberSet(PlanItgDealNumberSet dealNoSet){
        // Turns a deal-number set into a deal-detail request. A Filter set gives its numbers and
        // total count directly; a Bookmark set is wrapped in the bookmark filter, which gives the
        // first page of numbers across all separators.
        List<String> nextPageItemList = null;

        //dealNumberSet filter handling for category, bookmark.
        if(dealNoSet instanceof PlanItgDealNumberSet.Filter){
            PlanItgDealNumberSet.Filter categorySet = (PlanItgDealNumberSet.Filter) dealNoSet;
            // A null total becomes 0 for the sort bar's count.
            int totalCount = categorySet.getTotalCount() == null ? 0 : categorySet.getTotalCount();
            sortOrderParam.mTotalCount = totalCount;
            // A Filter with a null item list maps to an empty list, not null, so it still builds a
            // deal request.
            nextPageItemList = CollectionsKt.map(categorySet.getItemList() == null ? Collections.emptyList() : categorySet.getItemList(), String::valueOf);
        }else if(dealNoSet instanceof PlanItgDealNumberSet.Bookmark){

            PlanItgDealNumberSet.Bookmark bookmarkSet = (PlanItgDealNumberSet.Bookmark) dealNoSet;
            bookmarkFilter = new PlanBookmarkTypeSeparatorFilter(planInfo, bookmarkSet);
            nextPageItemList = bookmarkFilter.firstAllSeparator20DealNos();
        }

        // Only a set of neither known type leaves the list null; the plan is then marked and shown
        // as empty.
        if(nextPageItemList == null){
            planInfo.planStatusType = "EMPTY";
            showPlanStatus("EMPTY");
            return;
        }
        
        // The request is marked as mart when the list type is "M" and carries the bookmark flag
        // for bookmark plans.
        dealApi = new GetPlanItgDealApi(planningId, nextPageItemList, "M".equals(listViewType), false, isBookmarkType());
        requestApi();
    }

    private void handleDealResponse(PlanItgDeal dealData){

        // Bookmark plans never page through dealApi; their further pages come from each
        // separator's next-page button.
        hasMoreDeals = dealApi != null && dealApi.hasNextPage() && !isBookmarkType();

        // A first page, or any bookmark response, starts loadedDeals over; later main pages add to
        // it.
        if(isFirstPage() || isBookmarkType()){
            loadedDeals.clear();
        }

        loadedDeals.addAll(dealData.getItems());

        // Keeps the bookmark filter's deal details current so addBookmarkDeals can combine them.
        if(bookmarkFilter != null){
            bookmarkFilter.updateDealInfo(dealData.getItems());
        }

        // A response with no total is shown as a data error; loadedDeals was already updated
        // above.
        if(dealData.totalCount == null || dealData.totalCount == 0){
            stopLoadingProgress();
            showErrorView("data");
            return;
        }

        // The last main page triggers the related-deal number request. If page 3 of 3 just
        // arrived, hasMoreDeals is false and related deals are queued next.
        if(!hasMoreDeals){
            requestRelatedDealNoSet();
        }

        // Sends a page view that sendPageTracking held back, now that deals exist.
        if(pendingTracking){
            sendPlanPageTracking();
        }

        stopLoadingProgress();

        // The first page replaces earlier deals before the new ones are added.
        if(isFirstPage())
            dataSet.clearDealsArea();

        createDataSet(dealData);
        updateViewForDataChanges();
    }

    // once the main deal list has no more pages, requests the deal numbers to show after it.
    private void requestRelatedDealNoSet(){

        // Fetches the deal numbers shown after the main list. Category plans ask by category,
        // others by separator (0 for bookmark plans) with the "FILTER" type. The response is
        // handled by its own listener, not by onResponse.
        clearApiCalled();
        // Related paging stays off until the numbers arrive.
        hasMoreDealPages = false;

        Api<PlanItgDealNumberSet> api;
        if(planInfo.useCategoryFilter){
            api = new GetPlanItgDealNoSetApi(planningId, sortOrderParam.mOrder.getType(), true, selectedCategoryId.longValue(), focusDealNo);
        }else{
            int seqNo = isBookmarkType() ? 0 : separatorSeqNo;
            api = new GetPlanItgDealNoSetApi(planningId, sortOrderParam.mOrder.getType(), true, "FILTER", seqNo, focusDealNo);
        }

        api.setOnResponseListener(new OnResponseListener<PlanItgDealNumberSet>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, related paging is dropped and the list simply ends.
                nextPageDealApi = null;
                hasMoreDealPages = false;
            }

            @Override
            public void onResponse(PlanItgDealNumberSet response) {
                PlanItgDealNumberSet.Filter filter = (PlanItgDealNumberSet.Filter) response;
                // An empty number list means there is no related section; hasMoreDealPages stays
                // false from above.
                if(ListUtils.isEmpty(filter.getItemList())){
                    return;
                }

                // Later onNext calls will page through these numbers. The request carries no
                // planning id and is marked as related.
                hasMoreDealPages = true;
                List<String> dealNos = CollectionsKt.map(filter.getItemList(), String::valueOf);
                nextPageDealApi = new GetPlanItgDealApi(null, dealNos, false, true, false);
            }
        });
        api.send(this);
    }

    private void showPlanStatus(String status){

        // Every status starts with the list and the ended notice hidden, then shows what it needs.
        // An unknown status leaves both hidden.
        stopLoadingProgress();
        hideErrorView();

        listContainerView.setVisibility(View.GONE);
        endedNoticeView.setVisibility(View.GONE);
        endedNoticeShown = false;

        switch (status) {
            case "AVAILABLE":

                listContainerView.setVisibility(View.VISIBLE);

                break;

            case "EMPTY":

                // EMPTY shows the header with an empty notice in place of the sort bar and deals,
                // then the footer.
                listContainerView.setVisibility(View.VISIBLE);

                clearDataSet();
                createDataSet(planInfo);

                dataSet.removeSortOption();
                dataSet.addEmptyNoticeView();
                // Removing the footer first places it after the empty notice.
                dataSet.removeFooter();
                dataSet.addFooter();
                updateViewForDataChanges();

                break;

            case "READY":
            case "END":
            case "NO_EXIST":

                // Ready, ended and missing plans show the notice with their own main and sub
                // texts, plus banners of other plans below.
                endedNoticeView.setVisibility(View.VISIBLE);

                if ("END".equalsIgnoreCase(status)) {
                    ((TextView) endedNoticeView.findViewById(R.id.textMainMessage)).setText(R.string.ended_plan);
                    ((TextView) endedNoticeView.findViewById(R.id.textSubMessage)).setText(R.string.look_around_other_plan_also);
                } else if ("READY".equalsIgnoreCase(status)) {
                    ((TextView) endedNoticeView.findViewById(R.id.textMainMessage)).setText(R.string.ready_plan);
                    ((TextView) endedNoticeView.findViewById(R.id.textSubMessage)).setText(R.string.look_around_other_plan_first);
                } else {
                    ((TextView) endedNoticeView.findViewById(R.id.textMainMessage)).setText(R.string.removed_plan);
                    ((TextView) endedNoticeView.findViewById(R.id.textSubMessage)).setText(R.string.look_around_other_plan);
                }

                // Lets the app bar listener resize the bottom spacer while this notice is shown.
                endedNoticeShown = true;
                availablePlansAdapter.plans = planInfo.bannerList;
                availablePlansAdapter.notifyDataSetChanged();

                break;
        }
    }

    private void handleSuperPriceTabs(List<SuperPriceTabGroup> groups) {
        // Stores the groups and selects the first one. An empty list shows a server error and
        // leaves superPriceTabsLoaded false, so a retry asks for the groups again.
        superPriceTabGroups = groups;
        selectedTabIndex = 0;

        if(ListUtils.isEmpty(groups)){
            showErrorView("server");
            return;
        }

        // The first group's planning id and remaining-time flag become the current plan before
        // plan info is requested.
        setPlanningId(superPriceTabGroups.get(0).planningId);
        showPlanRemainTime = superPriceTabGroups.get(0).viewLimitedTime;
        superPriceTabsLoaded = true;
        showSuperPriceTabs(superPriceTabGroups);
        // With the groups loaded, getApi now returns the plan-info request.
        requestApi();
    }

    private void showSuperPriceTabs(List<SuperPriceTabGroup> groups) {

        // Rebuilds the tab buttons from scratch each time, so it can be called on resume and after
        // errors.
        View rootView = getView();

        if(rootView == null || getActivity() == null) {
            return;
        }

        LinearLayout groupContainer = (LinearLayout)rootView.findViewById(R.id.group_container);

        //init groupContainer
        groupContainer.removeAllViews();

        // One group or none needs no tab bar.
        if(groups.size() <= 1) {
            tabGroupView.setVisibility(View.GONE);
            return;
        }

        tabGroupView.setVisibility(View.VISIBLE);

        int index = 0;
        for (SuperPriceTabGroup info : groups) {
            TextView textView = new TextView(getActivity());
            // The tag holds the group index that onSuperPriceTabClick reads.
            textView.setTag(index);
            textView.setText(info.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setGravity(Gravity.CENTER);
            // Outer tabs get 17dp on their outer side, everything else 11dp. With three tabs:
            // first 17/11, middle 11/11, last 11/17.
            textView.setPadding(
                    DIPManager.dp2px(index == 0 ? 17 : 11),
                    0,
                    DIPManager.dp2px(index == groups.size() - 1 ? 17 : 11),
                    0);
            textView.setBackgroundResource(R.drawable.effect_press_rect_gray);
            textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.tabbar_textcolor_selector));
            textView.setSelected(index == selectedTabIndex);
            textView.setOnClickListener(v -> onSuperPriceTabClick(v));
            groupContainer.addView(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            index++;
        }
    }

    private void onSuperPriceTabClick(View v) {
        // Ignored while loading or when the tapped group is the current plan; otherwise it
        // switches the planning id, redraws the tabs and reloads everything.
        int pick = (int) v.getTag();
        SuperPriceTabGroup tabGroup = superPriceTabGroups.get(pick);

        if(loadingInProgress || planningId.equalsIgnoreCase(tabGroup.planningId)){
            return;
        }

        selectedTabIndex = pick;
        setPlanningId(tabGroup.planningId);
        setShowPlanRemainTime(tabGroup.viewLimitedTime);
        showSuperPriceTabs(superPriceTabGroups);

        //reset plan data
        resetPlanData();

        // Runs after the reset so loading starts from the new planning id.
        refresh();

        // Tracking also marks a page view as pending for the new tab.
        trackSuperPriceTabClick(tabGroup);
    }

    private void applyPlanInfo(@NonNull PlanItgInfo planInfo) {

        // Adds the header items in display order: share and wish area, intro, event banner, search
        // bar, divider, separator, category filter, sort bar. Title and title image go to the
        // hosting activity's navigation bar.
        if (!TextUtils.isEmpty(planInfo.title)) {
            planTitle = planInfo.title;
            if(getActivity() instanceof TodayPlanItgDealListActivity){
                ((TodayPlanItgDealListActivity)getActivity()).setNaviBarTitle(planInfo.title);
            }
        }

        if(!TextUtils.isEmpty(planInfo.mobileTitleImgUrl) &&
                ( getActivity() instanceof TodayPlanItgDealListActivity) ) {
            ((TodayPlanItgDealListActivity)getActivity()).setNaviBarTitleImageUrl(planInfo.mobileTitleImgUrl);
        }

        // The share and wish area is added for available or empty plans, except for one fixed
        // planning id.
        if(!"PLAN_IAC4z6P925".equals(planningId) && isAvailablePlan()) {
            WishShareHolderParameter shareHolderParameter = new WishShareHolderParameter();
            shareHolderParameter.setTitle(planInfo.title);
            shareHolderParameter.setSubTitle(planInfo.subTitle);
            shareHolderParameter.setPeriod(planInfo.getPeriod());
            shareHolderParameter.setShareBtnOnClickListener(shareClickListener);
            shareHolderParameter.setWishBtnOnClickListener(wishClickListener);
            dataSet.addTopArea(shareHolderParameter);
        }

        // Intro choice: landing items first, then the CMS web view unless showIntroBannerOnly is
        // set, otherwise the intro image.
        if(!ListUtils.isEmpty(planInfo.introLandingItemList)){
            addIntroLanding(planInfo);
        }else if (!TextUtils.isEmpty(planInfo.cmsUrl) && !showIntroBannerOnly) {
            addWebViewIntro(planInfo);
        }else {
            addIntroImage(planInfo);
        }

        refreshWishCount();

        if (planInfo.banner != null && planInfo.banner.getImage() != null) {
            // The event banner is laid out at 360 by 60 dp and tracked under the home or category
            // alias.
            TodayPlanEventBannerHolder.Parameters parameters = new TodayPlanEventBannerHolder.Parameters(planInfo.banner,
                    DIPManager.dp2px(360),
                    DIPManager.dp2px(60),
                    planningId,
                    planTitle,
                    isSuperPricePlan(),
                    (isHomeMenu ? TmonMenuType.HOME : TmonMenuType.CATEGORY).getAlias());
            parameters.eventBannerClickedListener = bannerClickedListener;
            parameters.fragment = this;
            dataSet.addEventBanner(parameters);
        }

        if (planInfo.useSearch) {
            addSearchBarItem();
        }

        List<SubItem> items = dataSet.getItems();
        // A divider follows the header unless the last item is the search bar, which needs none.
        if (ListUtils.isEmpty(items) || (items.get(items.size() - 1).kind != SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH)) {
            dataSet.addDividerItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(10));
        }

        // A separator bar appears for more than two separators, or for bookmark plans with at
        // least two. Its index is registered as an isolated sticky header position.
        if (planInfo.separatorList != null && (planInfo.separatorList.size() > 2 || (isBookmarkType() && planInfo.separatorList.size() >= 2))) {
            //separatorList를 내려줌
            separatorParameter.setSeparatorViewType(planInfo.separatorViewType);
            // The fold state comes from the saved override, or is open unless the view type is
            // "PRIORITY_CLOSE".
            separatorParameter.setExpanded(separatorExpandedOverride != null ? separatorExpandedOverride : !"PRIORITY_CLOSE".equalsIgnoreCase(planInfo.separatorViewType));
            dataSet.addSeparator(this.planInfo.separatorType, separatorParameter);
            addIsolatedStickyPosition(dataSet.getItems().size() - 1);
        }

        if(planInfo.useCategoryFilter){
            // Without a search bar, an extra divider goes above the category filter.
            if(!this.planInfo.useSearch) {
                // 검색바가 없을때 카테고리 위에 디바이더를 한개 추가한다.
                dataSet.addDividerItem(R.color.ux_std_bg_lightgray_02, DIPManager.dp2px(10));
            }
            dataSet.addCategoryFilter(categoryParameter);
        }

        // 정렬규칙뷰 : 북마크타입이 아니거나 카테고리 필터가 존재하는 경우에만 보여줌
        if(!isBookmarkType() || planInfo.useCategoryFilter){
            dataSet.addSortManager(sortOrderParam);
        }

        // Related plannings apply only inside TodayPlanItgDealListActivity; the scroll listener
        // then reports positions to scrollPositionNotify.
        if(planInfo.relatedPlanningList != null && planInfo.relatedPlanningList.size() > 0 && getActivity() instanceof TodayPlanItgDealListActivity){
            getScrollListener().setPositionNotifier(this);
            relatedPlannings = planInfo.relatedPlanningList;
        }
    }

    private void addWebViewIntro(PlanItgInfo planInfo) {

        // One parameter object is reused, so reloadWebView and the height listener change the same
        // object the web-view holder reads.
        if(wishHolderParameter == null)
            wishHolderParameter = new WishShareHolderParameter();

        wishHolderParameter.setUrl(planInfo.cmsUrl);
        wishHolderParameter.setAlias((isHomeMenu ? TmonMenuType.HOME : TmonMenuType.CATEGORY).getAlias());
        wishHolderParameter.setOnWebViewReceivedErrorListener(webViewErrorListener);
        wishHolderParameter.setOnHeightDeterminedListener(webViewHeightListener);
        wishHolderParameter.setTitle(planInfo.title);
        wishHolderParameter.setShowShareBtn(false);
        wishHolderParameter.setShareBtnOnClickListener(shareClickListener);
        wishHolderParameter.setWishBtnOnClickListener(wishClickListener);
        // Asks the holder to load the URL when it binds.
        wishHolderParameter.setReloadWebView(true);

        dataSet.addWebView(wishHolderParameter);
    }

    private void addIntroLanding(PlanItgInfo planInfo) {

        // Adds the landing item only if the list does not already have one.
        SubItem introLandingHolder = CollectionsKt.firstOrNull((dataSet.getItems()),
                (item) -> SubItemKinds.ID.TODAY_PLAN_INTEGRATION_INTRO_LANDING.equals(item.kind));
        if (introLandingHolder != null) {
            // 중복된 introLanding holder를 add 하지 않기 위함입니다.
            return;
        }

        dataSet.addIntroLandingItem(planInfo.introLandingItemList);
    }

    private void addIntroImage(PlanItgInfo planInfo) {
        // Looks for an existing intro image first. The image is added only if none exists and the
        // plan has an intro image URL.
        boolean notExist = true;

        // 중복된 introImage holder를 add하지 않기 위함입니다.
        Iterator<SubItem> iterator = dataSet.getItems().iterator();
        while (iterator.hasNext()) {
            SubItem holder = iterator.next();
            if (SubItemKinds.ID.TODAY_PLAN_INTEGRATION_INTRO.equals(holder.kind)) {
                notExist = false;
                break;
            }
        }

        if(notExist && planInfo != null && planInfo.mobileIntroImageUrl != null) {
            WishShareHolderParameter params = new WishShareHolderParameter();
            params.setUrl(planInfo.mobileIntroImageUrl);
            params.setShowRemainTime(showPlanRemainTime);
            params.setTitle(planInfo.title);
            params.setShowShareBtn(false);
            params.setWishBtnOnClickListener(wishClickListener);
            dataSet.addIntroImage(params);
        }
    }

    private TodayPlanEventBannerHolder.BannerClickedListener bannerClickedListener = bannerInfo -> {
        return false;
    };

    private void requestNextDealPage() {
        // Queues one request for the next related page when deals are assigned to it; otherwise
        // related paging stops. concatMapSingle runs the queued Singles one at a time, in order,
        // so pages land in sequence.
        if(nextPageDealApi != null && nextPageDealApi.isNextDealsAssigned()) {
            startLoadingProgress();

            if(deferredSubject == null){
                deferredSubject = PublishSubject.create();
                subscription = deferredSubject.concatMapSingle(o ->o).subscribe(
                        planDeal -> onNextDealsLoaded(planDeal),
                        throwable -> onNextDealsError(throwable));
            }

            //execute individual dealApi call
            deferredSubject.onNext(createDealSingle());

        } else {
            nextPageDealApi = null;
            hasMoreDealPages = false;
        }
    }

    private Single<PlanItgDeal> createDealSingle(){

        // Deferred: the request is sent only when the queue subscribes to this Single.
        return Single.create(emitter -> {
            fetchPlanDeal(emitter);
        });
    }

    private void fetchPlanDeal(final SingleEmitter<PlanItgDeal> emitter) throws Exception{

        // Sends the related request and forwards its result to the emitter. tryOnError drops an
        // error that arrives after the Single is disposed, instead of raising it.
        nextPageDealApi.setOnResponseListener(new OnResponseListener<PlanItgDeal>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                emitter.tryOnError(error);
            }

            @Override
            public void onResponse(PlanItgDeal response) {
                emitter.onSuccess(response);
            }
        }).send();
    }

    private void onNextDealsLoaded(PlanItgDeal planDeal) throws Exception {

        // An empty page only hides the progress.
        stopLoadingProgress();

        if(planDeal == null || ListUtils.isEmpty(planDeal.getItems())) {
            return;
        }

        // The first related page is the one that finds accumulatedDeals empty; only it adds the
        // related-deal separator.
        boolean isFirst = ListUtils.isEmpty(accumulatedDeals);
        accumulatedDeals.addAll(planDeal.getItems());

        addDealsFromDeal(planDeal,isFirst);
        updateViewForDataChanges();
    }

    private void onNextDealsError(Throwable throwable) throws Exception {
        // A failed related page ends related paging; already appended deals stay.
        stopLoadingProgress();
        nextPageDealApi = null;
        hasMoreDealPages = false;
    }

    private void addDealsFromDeal(PlanItgDeal planDeal,boolean isFirst){

        // Remembered so a rebuild can re-append all related deals through this page.
        lastPlanDeal = planDeal;
        if(planDeal.getItems() != null){
            List<PlanItgDeal.IPlanDealItem> list = new ArrayList<>(planDeal.getItems());
            if(isDealTypeMatched(list)){
                appendDeals(null, list, false, isFirst);
            }
        }
    }

    private void addBookmarkDeals(){

        // Bookmark deals are rebuilt as a whole from the filter's combined items; nothing changes
        // if it has none yet.
        List<Object> combinedItems = bookmarkFilter.getAllDetailInfoCombinedItems();

        if(combinedItems == null){
            return;
        }

        dataSet.clearDealsArea();
        // Adds each separator's deals with its banner and next-page button; nextPageClickListener
        // serves those buttons.
        dataSet.addBookmarkTypeDeals(combinedItems, superPricePlan, listViewType, planInfo.separatorTemplateType, nextPageClickListener);
        scrollToFocusedDeal();

        // Related deals are appended again after the rebuilt bookmark area, with their separator.
        if(!ListUtils.isEmpty(accumulatedDeals)){
            appendDeals(null, accumulatedDeals, false, true);
        }
    }

    private void appendDeals(List<PlanItgDeal.IPlanDealItem> mainDealList, List<PlanItgDeal.IPlanDealItem> relateDealList, boolean updateView, boolean isInclude){

        List<SubItem> items;

        if(!ListUtils.isEmpty(mainDealList)) {

            if("M".equalsIgnoreCase(listViewType)){
                //mart main dealList
                items = dataSet.makeMartDealItems(getPlanId(), getPlanTitle(), mainDealList, this, getRefreshable(), (getActivity() instanceof TodayPlanItgDealListActivity));
            }else{
                //multi line main dealList.
                items = dataSet.makeDealItems(mainDealList, listViewType, superPricePlan, false);
            }

            dataSet.addDealItems(items);

        }

        if(!ListUtils.isEmpty(relateDealList)) {

            if("M".equalsIgnoreCase(listViewType)){
                //mart sub relatedList
                items = dataSet.makeMartDealItems(getPlanId(), getPlanTitle(), relateDealList, this, getRefreshable(), (getActivity() instanceof TodayPlanItgDealListActivity));
            }else{
                //add relatedList
                boolean isPreviousOddNumber = (dataSet.getDealItemsCount() % 2 != 0) ? true : false;
                items = dataSet.makeDealItems(relateDealList, "H", superPricePlan, isPreviousOddNumber);
            }

            if( isInclude ) {
                dataSet.addRelatedDealSeparator();
            }

            dataSet.addDealItems(items);
        }

        if(updateView){
            updateViewForDataChanges();
        }

        // Each append checks whether the focus deal, focus separator or pending category scroll
        // can now be done.
        scrollToFocusedDeal();
        stopLoadingProgress();
    }

    private void trackSortViewTypeClick() {

        TmonAnalystEventObject eventObject = new TmonAnalystEventObject();
        eventObject.setEvent(TmonAnalystEventName.CLICK)
                .setEventType(TmonAnalystEventType.BUTTON)
                .addEventDimension("plan_id", planInfo.planningId)
                .setArea(sortOrderParam.mListViewType.getViewTypeName());

        TmonAnalystHelper.tracking(eventObject);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Lets the Facebook SDK finish a share that returned here; any exception is logged,
            // not thrown.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }

        switch (requestCode) {
            case Tmon.ACTIVITY_LOGIN_BY_WISHLIST:
                // After a successful login started by the wish button, the plan is wished.
                if (resultCode == Activity.RESULT_OK) {
                    setWishState(true);
                }
                break;
            case Tmon.ACTIVITY_REQUEST_RESULT_REFRESH:
                if (resultCode == Tmon.RESULT_REFRESH) {
                    // A refresh result reloads the CMS web view.
                    reloadWebView();
                }
                break;
        }
    }

    private void reloadWebView(){
        // Only when a web view item exists and its parameters are kept: its reload flag is set and
        // that one item rebound.
        int position = dataSet.findWebViewItem();

        if(position > -1 && wishHolderParameter != null) {
            wishHolderParameter.setReloadWebView(true);
            updateForItemChange(position);
        }
    }

    public boolean handleOnBackPressed() {
        // Never consumes the back press.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside MainActivity, a global network-error finish flag closes the host activity.
        if (Tmon.IS_NETWORK_ERROR_FINISH.get() && !(getActivity() instanceof MainActivity)) {
            mActivity.finish();
        }
        restoreDataOnResume();
    }

    private void restoreDataOnResume(){
        // Redraws the tab bar and wish count, then rebuilds the list if it lost its deals while
        // away.
        if (hasSuperPriceTabs && superPriceTabsLoaded) {
            showSuperPriceTabs(superPriceTabGroups);
        }

        refreshWishCount();

        //데이터셋 복구 필요 여부 판단
        int option20Index = dataSet.getSortOptionItemIndex();
        int dealCount = dataSet.getDealItemsCount();

        // The rebuild applies to non-bookmark plans whose header still has a sort bar but no deal
        // items, while loadedDeals still holds data.
        if(!isBookmarkType()
                && option20Index != -1 && dealCount == 0
                && !(planInfo == null || planDeal == null)
                && !ListUtils.isEmpty(loadedDeals)
                ){

            clearDataSet();
            createDataSet(planInfo);

            // planDeal holds only its own response's items, so loadedDeals is swapped in to
            // restore every main page.
            if(planDeal.getItems().size() != loadedDeals.size()){
                planDeal.setItems(loadedDeals);
            }

            createDataSet(planDeal);

            // Related deals come back in one chunk, with their separator.
            if(lastPlanDeal != null && !ListUtils.isEmpty(accumulatedDeals)){
                lastPlanDeal.setItems(accumulatedDeals);
                addDealsFromDeal(lastPlanDeal,true);
            }

            updateViewForDataChanges();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by readPlanningId when the fragment is recreated.
        outState.putString("com.veltevik.EXTRA_PLANNING_ID", planningId);
    }

    @Override
    public void onHandleEvent(ResponseEvent event) {

        // Login and logout change the wish state and the web view's content, so both are reloaded.
        int code = event.getCode();
        if(code == ResponseEventCode.LOGIN.getCode() ||
                code == ResponseEventCode.LOGOUT.getCode()){

            refreshWishCount();
            reloadWebView();
        }
    }

    @Override
    public int[] onSubscribeCode() {
        // Subscribes only to the login and logout codes handled in onHandleEvent.
        return new int[] {
                com.veltevik.busevent.event.response.ResponseEventCode.LOGIN.getCode(),
                com.veltevik.busevent.event.response.ResponseEventCode.LOGOUT.getCode()
        };
    }

    @Override
    public void onDestroyView() {
        if (mActivity != null) {
            AppBarLayout appBarLayout = mActivity.getWindow().getDecorView().findViewById(R.id.appbar_layout);
            if (appBarLayout != null) {
                // Removes the listener added in onViewCreated, since the app bar lives in the
                // activity and outlives this view.
                appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription from onCreate, pending requests tagged with this fragment,
        // the related-deal queue and the live-alert manager.
        BusEventProvider.getInstance().unSubscribe(this);
        ApiManager.getInstance().cancelPendingRequests(this);
        if(subscription != null){
            subscription.dispose();
        }
        LiveAlertManager.getInstance().dispose();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before the view exists to choose the reference key and the refresh tracking value.
        fromMainActivity = activity instanceof MainActivity;

        Intent intent = activity.getIntent();
        if (intent != null) {
            String menuAlias = intent.getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");
            // Case-insensitive match of the intent's menu alias against the home alias.
            isHomeMenu = TmonMenuType.HOME.getAlias().equalsIgnoreCase(menuAlias);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the launch state early so getApi has the planning id, focus targets and sort order
        // on the first request; the subscription is released in onDestroy.
        readPlanningId(savedInstanceState);
        readSeparatorSeqId();
        readFocusDealNo();
        readSortType();
        BusEventProvider.getInstance().subscribe(this);

    }

    /**
     * 위시 카운트 요청
     * */
    private void refreshWishCount(){
        // Needs a planning id; the result arrives through the repository's live data.
        if(planningId == null)
            return;

        wishRepository.refreshContentWishCount(planningId);
    }

    private void setWishState(boolean isDibs){
        // Does nothing until wish info has loaded once; after that it sets or clears the wish for
        // the current plan.
        if(wishRepository.getWishInfoLiveData().getValue() == null)
            return;

        if (isDibs) {
            wishRepository.setWish(planningId);
        } else {
            wishRepository.unsetWish(planningId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        // Created with the view and used by share actions and onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        wishRepository.getWishInfoLiveData().observe(getViewLifecycleOwner(), this::onWishInfoChanged);

        if(fromMainActivity) {
            refreshLayout.setTaDimensionValue(fromScreenName);
        }
        return fragmentView;
    }

    private void onWishInfoChanged(WishInfo wishInfo){
        // A failed result is ignored; a null value still goes to the holder.
        if (wishInfo != null && wishInfo.getResult() == false)
            return;

        // Updates the wish holder only if it is in the list and currently bound, then rebinds that
        // item.
        final int position = dataSet.getPlanWishHolderIdx();

        if(position == -1)
            return;

        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if(holder != null) {
            ((IWishInfoUpdateListener)holder).updateWishInfo(wishInfo);
            adapter.notifyItemChanged(position);
        }
    }

    private SortOrderParam createSortOrderParam(){

        // Mart lists offer five sort orders and other lists nine. The previous order is kept if
        // the new list contains it; otherwise the intent or default sortType is used. For example,
        // review order falls back to sortType on a mart plan.
        List<SortType> sortList = new ArrayList<>();

        if( "M".equalsIgnoreCase(listViewType)){

            sortList.add(SortType.SORT_POPULAR);
            sortList.add(SortType.SORT_LOW_PRICE);
            sortList.add(SortType.SORT_HIGH_PRICE);
            sortList.add(SortType.SORT_IMPEND_END);
            sortList.add(SortType.SORT_RECENT);

        }else{

            sortList.add(SortType.SORT_POPULAR);
            sortList.add(SortType.SORT_SAILS);
            sortList.add(SortType.SORT_LOW_PRICE);
            sortList.add(SortType.SORT_HIGH_PRICE);
            sortList.add(SortType.SORT_DISCOUNT_RATE);
            sortList.add(SortType.SORT_REVIEW);
            sortList.add(SortType.SORT_REVIEW_AVERAGE);
            sortList.add(SortType.SORT_RECENT);
            sortList.add(SortType.SORT_IMPEND_END);
        }

        SortOrderParam param = new SortOrderParam();
        param.mSortList = sortList;
        param.mTargetFragment = this;
        SortType order = sortType;
        if(sortOrderParam != null &&  sortList.contains(sortOrderParam.mOrder)){
            order = sortOrderParam.mOrder;
        }
        param.mOrder = order;
        // Sort taps reload deals; view-type taps switch the layout in place.
        param.mSortItemClickListener = sortType -> onSortChanged(sortType);
        param.mViewTypeChangeListener = dealListViewType ->switchListViewType(dealListViewType);
        param.isShowTopSeparator = true;
        param.isShowTopLine = false;
        param.isShowCenterLine = true;
        param.isShowBottomLine = false;
        param.isShowBottomSeparator = true;
        param.isShowAdmon = false;
        param.isShowCountViewType = true;
        return param;
    }

    private void onSortChanged(SortType sortType) {

        // The new order empties all deal requests, so getApi asks for a new number set in that
        // order. The list page is reset after the request is issued.
        sortOrderParam.mOrder = sortType;
        startLoadingProgress();

        //reset all deal keys
        dealApi = null;
        nextPageDealApi = null;

        accumulatedDeals.clear();
        hasMoreDealPages = false;

        requestApi();

        resetListPage();
    }

    private void updateRelatedDealNotice(){
        // Hidden when there is no related separator or it is not yet above the screen. Otherwise
        // shown after a post, so the sticky header has its current height.
        View notice = mainView.findViewById(R.id.related_deal_notice);
        if(isRelatedDealNoticeHidden()){
            notice.setVisibility(View.GONE);
        }else{
            notice.post(() -> {
                showRelatedNoticeView(notice);
            });
        }
    }

    private boolean isRelatedDealNoticeHidden(){
        // Shown only once the related separator has scrolled above the first visible item.
        // Separator 30 with first visible 25 stays hidden; with first visible 35 it shows.
        int position = dataSet.getRelatedDealSeparatorPos();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        boolean isFirstVisiblePast = !(layoutManager != null && position < layoutManager.findFirstVisibleItemPosition());
        return position == -1 || isFirstVisiblePast;
    }

    private void showRelatedNoticeView(View notice) {
        RecyclerView.ViewHolder headerHolder = stickyHeaderDecoration.getCurrentStickyHeader();
        // Sits under the sticky header: its top margin is the header's height, or 0 without one.
        int topMargin = headerHolder == null ? 0 : headerHolder.itemView.getHeight();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) notice.getLayoutParams();
        params.setMargins(0, topMargin, 0, 0);
        notice.setLayoutParams(params);
        notice.setVisibility(View.VISIBLE);

        // The click listener is attached only once, so the offset stays the one measured on first
        // show.
        if (!notice.hasOnClickListeners()) {
            int offset = topMargin;
            notice.setOnClickListener(v -> showRelatedDealsView(offset));
        }
    }

    private void selectSeparatorDefault(){

        // With no separators, selection and sequence number are 0.
        final List<PlanItgInfo.Separator> list = separatorParameter.getSeparatorList();

        if(list == null || list.isEmpty()){
            separatorParameter.setSeparatorDefaultSelect(0);
            separatorSeqNo = 0;
            return;
        }

        int sepSeqId = separatorSeqNo;
        // The intent's separator id (other than -1 or 0) is used only once; afterwards the current
        // separatorSeqNo is matched.
        if(focusSeparatorSeqId != -1 && focusSeparatorSeqId != 0 && !separatorSeqConsumed){
            sepSeqId = focusSeparatorSeqId;
            separatorSeqConsumed = true;
        }

        //extracts first match.
        final int separatorSeqId = sepSeqId;
        // Picks the first separator with that sequence number, else the first one. With numbers
        // [3, 5, 8], id 5 selects index 1 and sequence 5, while id 9 selects index 0 and sequence
        // 3.
        int match = CollectionsKt.indexOfFirst(list, separator ->
                separator.planningSeparatorSeqNo != null && separator.planningSeparatorSeqNo == separatorSeqId);

        if(match < 0){
            match = 0;
        }

        PlanItgInfo.Separator separator = list.get(match);
        separatorParameter.setSeparatorDefaultSelect(match);
        separatorSeqNo = separator.planningSeparatorSeqNo;
    }

    private CategorySelectionLayout.OnItemSelectionListener categorySelectedListener = (id, item, selected) -> onCategorySelected(id, item, selected);

    private void onCategorySelected(String id, ICategoryItem item, boolean selected){

        // Deselection is ignored; only a selected category reloads.
        if(!selected){
            return;
        }

        // The id string is parsed as a Long; the chosen category then drives the number-set
        // request.
        selectedCategoryId = Long.valueOf(id);

        //reset all deal keys
        dealApi = null;
        nextPageDealApi = null;
        accumulatedDeals.clear();
        hasMoreDealPages = false;

        resetListPage();

        //request entire list by category
        startLoadingProgress();
        requestApi();
    }

    private TodayPlanItgSeparatorFoldableHolder.OnSeparatorItemChangedListener separatorChangedListener = new TodayPlanItgSeparatorFoldableHolder.OnSeparatorItemChangedListener() {
        @Override
        public void onSeparatorItemChanged(int selectedNo, PlanItgInfo.Separator separator) {

            // Any separator pick closes the dim and the sticky separator fold first.
            setDimEnabled(false);
            setSeparatorExpanded(false);

            // Bookmark plans already list every separator's deals, so a pick only moves the
            // highlight and scrolls to that separator.
            if( isBookmarkType() ) {

                int pos = dataSet.getSeparatorPos();
                if ( pos != -1 ) {

                    separatorParameter.setSeparatorDefaultSelect(selectedNo);
                    updateForItemChange(pos);
                }

                scrollToBookmarkSeparator(separator.planningSeparatorSeqNo);
                return;
            }

            // Picking the current separator, or picking while loading, is ignored.
            if(separatorParameter.getSeparatorDefaultSelect() == selectedNo || loadingInProgress)
                return;

            separatorParameter.setSeparatorDefaultSelect(selectedNo);

            //request new deal list.
            separatorSeqNo = separator.planningSeparatorSeqNo;
            selectedCategoryId = 0L;

            //reset all deal keys
            dealApi = null;
            nextPageDealApi = null;

            accumulatedDeals.clear();
            hasMoreDealPages = false;

            //scroll to the category separator once the new list arrives
            pendingCategoryLoad = true;

            resetListPage();

            //request entire list by separator.
            startLoadingProgress();
            requestApi();
        }
    };

    private View.OnClickListener shareClickListener = v -> onShareButtonClick(v);

    private void onShareButtonClick(View v) {
        // Opens the share dialog; the clicked view is not used.
        showShareDialog();
    }

    private View.OnClickListener wishClickListener = v -> onWishButtonClick(v);

    private void onWishButtonClick(View v) {

        // The button is disabled here; this method does not enable it again.
        v.setEnabled(false);

        // Logged-in users are tracked and toggled right away. The status is "off" when the plan is
        // already wished, since the tap removes the wish.
        if (UserPreference.isLogined()) {

            TmonAnalystEventObject eventObject = new TmonAnalystEventObject();
            eventObject.setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(TmonAnalystEventType.WISH)
                    .addEventDimension("plan_id", getPlanId())
                    .addEventDimension("status", wishRepository.isWished() ? "off" : "on")
                    .setArea("기획전_하트");

            TmonAnalystHelper.tracking(eventObject);

            setWishState(!wishRepository.isWished());

        } else {

            //비로그인 위시 버튼 처리
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, Tmon.ACTIVITY_LOGIN_BY_WISHLIST);
        }
    }

    private View.OnClickListener nextPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // The button's tag holds its separator number; a button without one does nothing.
            Long separatorNo = (Long)v.getTag();

            if (separatorNo == null)
                return;

            // The bookmark filter gives the next deal numbers for that separator. The new bookmark
            // deal request's response is rebuilt through handleDealResponse and addBookmarkDeals.
            List<String> nextPageItemList = bookmarkFilter.nextPageDealNos(separatorNo);

            if(nextPageItemList != null){
                dealApi = new GetPlanItgDealApi(planningId, nextPageItemList, false, false, true);
                startLoadingProgress();
                requestApi();
            }
        }
    };

    public static TodayPlanItgDealListFragment newInstance() {
        // Creates the fragment without super-price tabs.
        return newInstance(false);
    }

    public static TodayPlanItgDealListFragment newInstance(boolean hasSuperPriceTabs) {
        TodayPlanItgDealListFragment fragment = new TodayPlanItgDealListFragment();
        // The only place hasSuperPriceTabs is set.
        fragment.hasSuperPriceTabs = hasSuperPriceTabs;
        return fragment;
    }

    @Override
    public void startLoadingProgress() {
        // Raises the loading flag that blocks refresh, tab and separator changes, and keeps the
        // loading view above the list.
        loadingInProgress = true;
        loadingView.show();
        loadingView.bringToFront();
    }

    @Override
    public void stopLoadingProgress() {
        // Also ends any pull-to-refresh animation.
        loadingInProgress = false;
        loadingView.close();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorView(@Common.Error.Type String errorType) {
        // Stops loading, keeps the super-price tab bar visible above the error, and sets
        // needsPlanInfo so a retry starts again from plan info.
        super.showErrorView(errorType);
        stopLoadingProgress();

        if(hasSuperPriceTabs && superPriceTabsLoaded && !ListUtils.isEmpty(superPriceTabGroups)){
            showSuperPriceTabs(superPriceTabGroups);
            tabGroupView.bringToFront();
        }

        //for recovery.
        needsPlanInfo = true;
        // Stored so a recreated view shows the same error.
        this.errorType = errorType;
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Resets the stored error.
        errorType = "noError";
    }

    @Override
    public void onDataSetAdded(int index, java.util.List<MartOption> list) {
        // Option rows go in after the deal at index, so the insert is notified from index + 1.
        // Related positions after index move down by the row count.
        dataSet.addDealOption(index, list, getRefreshable(), false);
        adapter.notifyItemRangeInserted(index + 1, list.size());
        expandRelatedPlannings(index, list.size(), bookmarkExpansionListener);
    }

    /**
     * Shifts the related planning positions after the given index when items are added.
     */
    IFPlanItgRViewExpansion<PlanItgInfo.RelatedPlanningList> bookmarkExpansionListener = (index, size, array) -> {
        // Walks the keys from the highest down and stops at the first key at or below index.
        // Moving higher keys first means a moved key never lands on one not yet moved. Keys {10,
        // 20} with index 12 and size 3 become {10, 23}.
        for (int i = array.size() - 1; i >= 0; i--) {
            int key = array.keyAt(i);
            if (key <= index) {
                break;
            }
            moveRelatedKey(key, key + size, array);
        }
    };

    /**
     * Shifts the related planning positions after the given index when items are removed.
     */
    IFPlanItgRViewExpansion<PlanItgInfo.RelatedPlanningList> removeExpansionListener = (index, size, array) -> {
        // Size is negative here: keys above index move up. Keys {10, 20} with index 5 and size -2
        // become {8, 18}.
        int count = array.size();
        for (int i = 0; i < count; i++) {
            int key = array.keyAt(i);
            if (key > index) {
                moveRelatedKey(key, key + size, array);
            }
        }
    };

    /**
     * Applies the given expansion to the related planning positions of a mart list.
     * @param index changed index
     * @param itemCount number of added (positive) or removed (negative) items
     * @param listener expansion to apply
     */
    private void expandRelatedPlannings(int index, int itemCount, IFPlanItgRViewExpansion<PlanItgInfo.RelatedPlanningList> listener) {
        // Position shifting applies only to mart lists after the map has been built.
        if (!"M".equals(listViewType)) {
            return;
        }

        if (relatedPlanningMap == null) {
            return;
        }

        listener.expansion(index, itemCount, relatedPlanningMap);
    }

    private void moveRelatedKey(int key, int newKey, SparseArray<PlanItgInfo.RelatedPlanningList> array) {
        final PlanItgInfo.RelatedPlanningList data = array.get(key);
        // A missing entry or a negative target leaves the array unchanged.
        if (data == null || newKey < 0) {
            return;
        }
        // The entry is stored under its new key before the old key is removed.
        array.append(newKey, data);
        array.remove(key);
    }

    @Override
    public void onDataSetRemoved(int index, java.util.List<MartOption> list) {
        // Removal mirrors the insert: rows after index are dropped, and related positions are
        // shifted by the negative count.
        dataSet.removeDealOption(index, list);
        adapter.notifyItemRangeRemoved(index + 1, list.size());
        expandRelatedPlannings(index, list.size() * -1, removeExpansionListener);
    }

    @Override
    public void onDataSetAdded(int index, java.util.List<MartOption> list, DealLaunchType launchType) {
        // Same as the two-argument insert, with the launch type passed on and option index 0.
        dataSet.addDealOption(index, list, launchType, getRefreshable(), false, 0);
        adapter.notifyItemRangeInserted(index + 1, list.size());
        expandRelatedPlannings(index, list.size(), bookmarkExpansionListener);
    }

    @Override
    public void onDataSetAdded(int index, java.util.List<MartOption> list, DealLaunchType launchType, int optionIndex) {
        // Same insert, with an explicit option index.
        dataSet.addDealOption(index, list, launchType, getRefreshable(), false, optionIndex);
        adapter.notifyItemRangeInserted(index + 1, list.size());
        expandRelatedPlannings(index, list.size(), bookmarkExpansionListener);
    }

    private boolean isAvailablePlan() {
        // Available and empty plans both count as available; the share and wish area depends on
        // this.
        return planInfo != null &&
                ("AVAILABLE".equalsIgnoreCase(planInfo.planStatusType)
                        || "EMPTY".equalsIgnoreCase(planInfo.planStatusType));
    }

    private void addIsolatedStickyPosition(int position) {
        // Does nothing when the list has no adapter yet.
        HeteroItemAdapter adapter = (HeteroItemAdapter) getRecyclerView().getAdapter();
        if (adapter != null) {
            adapter.addIsolatedStickyHeaderPosition(position);
        }
    }

    public String getPlanId() {
        return planningId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    /**
     * Called by the embedding screen to set the alias, name and tab order used for tracking.
     */
    public void setFromScreenAlias(String alias, String name, int tabOrder) {
        fromScreenAlias = alias;
        fromScreenName = name;
        this.tabOrder = tabOrder;
    }

    public void setAttachedHomeTab(boolean attachedToHomeTab) {
        this.attachedToHomeTab = attachedToHomeTab;
    }

    public void setAsSpecialTabPlan(boolean specialTabPlan){
        this.specialTabPlan = specialTabPlan;
    }

    public void setGroupTabInfo(TabInfo tabInfo) {
        groupTabInfo = tabInfo;
    }

    public void setShowIntroBannerOnly(boolean showIntroBannerOnly) {
        this.showIntroBannerOnly = showIntroBannerOnly;
    }

    public void setShowPlanRemainTime(boolean showPlanRemainTime) {
        this.showPlanRemainTime = showPlanRemainTime;
    }

    public void setPlanningId(String planningId) {
        this.planningId = planningId;
    }

    public boolean isSuperPricePlan() {
        return this.superPricePlan;
    }

    public List<ICategoryItem> getSelectedCategoryFilterItems() {
        // Returns the one category whose id equals selectedCategoryId, or an empty list.
        // Categories with non-numeric ids are skipped.
        if (selectedCategoryId != null && !ListUtils.isEmpty(categoryParameter.getCategoires())) {
            for (ICategoryItem category : categoryParameter.getCategoires()) {
                try {
                    Long categoryId = Long.valueOf(category.getItemId());
                    if (selectedCategoryId.equals(categoryId)) {
                        return Collections.singletonList(category);
                    }
                } catch (Exception ign) {}
            }
        }
        return Collections.emptyList();
    }

    private void showShareDialog() {

        Activity context = getActivity();
        // A 264 by 358 dp share dialog; every button shares one listener and gets a spoken
        // description.
        final Dialog dialog = new Dialog(context, R.style.NoTitleShareTheme);

        LayoutInflater inflater = LayoutInflater.from(context);
        final View shareView = inflater.inflate(R.layout.popup_share, null, false);

        int width = DIPManager.dp2px(context, 264);
        int height = DIPManager.dp2px(context, 358);
        dialog.setContentView(shareView, new ViewGroup.LayoutParams(width, height));

        final View.OnClickListener listener = view -> onShareItemClick(dialog, view);

        setShareButton(shareView.findViewById(R.id.share_facebook), getString(R.string.txt_sns_facebook) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_kakaotalk), getString(R.string.kakao_talk) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_instagram), getString(R.string.txt_sns_instagram) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_sms), getString(R.string.sms) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_naverline), getString(R.string.share_line) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_other), getString(R.string.url) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_band), getString(R.string.share_band) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_kakaostory), getString(R.string.share_kakaostory) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_more), getString(R.string.more) + " " + getString(R.string.do_share), listener);
        setShareButton(shareView.findViewById(R.id.share_close), getString(R.string.close), listener);

        dialog.show();
    }

    private void onShareItemClick(Dialog shareDialog, View view) {

        int id = view.getId();

        // Any button other than close shares. Its tag gives the share type, and an empty tag
        // returns without closing the dialog.
        if (id != R.id.share_close) {

            String value = (String) view.getTag();

            if (TextUtils.isEmpty(value)) {
                return;
            }

            ShareType type = ShareType.create(value);

            // Shares the plan's id, banner image and title with the callback manager attached.
            ShareParameter param = new IntegratedPlanShareParameter(type, "goIntegratedPlan", planInfo.planningId, planInfo.mobileBannerImageUrl, planInfo.title);

            param.setCallbackManager(callbackManager);
            ShareDealFactory.INSTANCE.create(getActivity(), param).share();

            trackShareClick(mapShareTypeToId(type.name()));
        }

        // Close, or a finished share, dismisses the dialog.
        shareDialog.dismiss();
    }

    private void trackShareClick(int ord) {

        TmonAnalystEventObject eventObject = new TmonAnalystEventObject();
        eventObject.setEvent(TmonAnalystEventName.CLICK)
                .setEventType(TmonAnalystEventType.SHARE)
                .setArea("기획전_CMS상단_공유")
                .setOrd(ord);

        TmonAnalystHelper.tracking(eventObject);
    }

    private int mapShareTypeToId(String shareName) {
        // Maps a share type name to the order reported in tracking; unknown names give 0, and "k"
        // gives 1, for example.
        switch (shareName) {
            case "k":
                return 1; //kakao_talk
            case "i":
                return 2; //instagram
            case "f":
                return 3; //fb
            case "l":
                return 4; //line me
            case "m":
                return 5; //more
            case "u":
                return 6; //copy_url
            case "b": // band
                return 7;
            case "s":
                return 8; // share story
            case "o":
                return 9;
            default:
                return 0;
        }
    }

    private void setShareButton(View button, String message, View.OnClickListener listener) {
        // The message serves as the accessibility description.
        button.setContentDescription(message);
        button.setOnClickListener(listener);
    }

    private void trackSuperPriceTabClick(SuperPriceTabGroup tabGroup) {

        // Tracks only when the group tab has a title. It also marks a page view as pending, so the
        // new tab's first deals send one.
        if(groupTabInfo == null || TextUtils.isEmpty(groupTabInfo.getTitle())){
            return;
        }

        TmonAnalystEventObject eventObject = new TmonAnalystEventObject();
        eventObject.setEvent(TmonAnalystEventName.CLICK)
                .setEventType(TmonAnalystEventType.PLAN)
                .addEventDimension("plan_id", tabGroup.planningId)
                .setArea(tabGroup.name);

        TmonAnalystHelper.tracking(eventObject);

        pendingTracking = true;
    }

    private void addSearchBarItem() {

        // 이미 searchbar holder가 있는 경우에는 삽입하지 않음
        if (dataSet.findSearchBarPosition() != -1) {
            return;
        }

        dataSet.addSearchBar(searchKeyword, searchMode, (v, hasFocus) -> onSearchBarFocusChanged(v, hasFocus),
                searchClickListener, keyword -> onSearchSubmit(keyword));
    }

    private void onSearchBarFocusChanged(View v, boolean hasFocus) {

        //sticky header로 붙은 검색바는 스크롤하지 않는다.
        if (v.getTag(R.id.tag_sticky_header) != null) {
            return;
        }

        if (hasFocus) {
            scrollToSearchBar();
        }
    }

    private void scrollToSearchBar() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        if ( layoutManager != null ) {
            int index = dataSet.findSearchBarPosition();
            // Puts the search bar at the very top of the list.
            layoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            scrollToSearchBar();
        }
    };

    private Unit onSearchSubmit(String keyword) {

        // Returns Unit as null, which the Kotlin callback accepts; a null keyword does nothing.
        if (keyword == null) {
            return null;
        }

        // keyboard hide
        hideKeyboard();

        // In search mode, the search runs again in place.
        if (searchMode) {

            performSearch(keyword);

            TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                    .setEvent(TmonAnalystEventName.CLICK)
                    .setEventType(TmonAnalystEventType.SEARCH)
                    .addEventDimension("keyword", keyword)
                    .setArea("기획전재검색")
            );

        } else {
            // Outside search mode, an empty keyword goes to performSearch, which shows the check
            // dialog. Any other keyword opens a new plan activity in search mode.
            if(keyword.isEmpty()) performSearch(keyword);
            else {
                new TodayPlanItgDealListActivity.Builder(getContext())
                        .setTitle(getPlanTitle())
                        .setPlanId(planningId)
                        .setListViewType(listViewType)
                        .setSearchKeyword(keyword)
                        .build().move();

                TmonAnalystHelper.tracking(new TmonAnalystEventObject()
                        .setEvent(TmonAnalystEventName.CLICK)
                        .setEventType(TmonAnalystEventType.SEARCH)
                        .addEventDimension("keyword", keyword)
                        .setArea("기획전검색")
                );
            }
        }

        return null;
    }

    private void performSearch(String keyword) {

        // A blank keyword only shows a dialog asking to check it.
        if (TextUtils.isEmpty(keyword.trim())) {

            // 검색 키워드 체크 다이얼로그
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.check_search_keyword)
                    .setPositiveButton(R.string.button_confirm, null)
                    .show();

            return;
        }

        // Switches the list into search mode: pull-to-refresh off, everything but the search bar
        // removed, and the search bar pinned as a top sticky header.
        refreshLayout.setEnabled(false);

        // 전체 리스트 삭제
        dataSet.clearExceptSearchBar();
        dataSet.setSearchBarSticky(true);
        addIsolatedStickyPosition(dataSet.findSearchBarPosition());
        stickyHeaderDecoration.setHeaderVisiblePolicy(StickyHeaderDecoration.HeaderVisiblePolicy.ViewTop);
        updateViewForDataChanges();

        searchKeyword = keyword;
        startLoadingProgress();

        // A new keyword starts from the first page; getApi then gives the search request.
        if (searchApi != null) {
            searchApi.resetPage();
        }

        requestApi();
    }

    private boolean isFocusDealItem(int seqNo, int typeCode, Object data) {
        // True only for deal items, plain or mart, whose main deal number equals a non-zero
        // focusDealNo.
        if (focusDealNo != 0) {
            if (data instanceof DealItem) {
                return ((DealItem)data).getMainDealNo() == focusDealNo;

            } else if (data instanceof MartDealViewHolder.Parameters) {
                DealItem item = ((MartDealViewHolder.Parameters)data).martDealData;
                return item != null && item.getMainDealNo() == focusDealNo;
            }
        }
        return false;
    }

    private void setSeparatorExpanded(boolean isExpand) {
        if (stickyHeaderDecoration != null) {
            // Only a foldable separator currently stuck as the header is opened or closed.
            RecyclerView.ViewHolder headerHolder = stickyHeaderDecoration.getCurrentStickyHeader();
            if (headerHolder != null && headerHolder instanceof TodayPlanItgSeparatorFoldableHolder) {
                ((TodayPlanItgSeparatorFoldableHolder) headerHolder).setExpanded(isExpand);
            }
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Keeps the bookmark separator selection in step with the content. The related notice
            // is updated on every scroll, but category, search and non-bookmark plans stop after
            // that.
            int firstCompletelyVisiblePosition = RecyclerView.NO_POSITION;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) return;
            updateRelatedDealNotice();

            if (planInfo == null || planInfo.useCategoryFilter || searchMode) {
                return;
            }

            if (!"BOOKMARK".equalsIgnoreCase(planInfo.separatorType)) {
                return;
            }

            // Despite the name, this holds the first visible position, which may be partly
            // scrolled off.
            firstCompletelyVisiblePosition = layoutManager.findFirstVisibleItemPosition();

            PlanItgInfo.Separator targetSeparator = null;

            // separator banner와 folder 위치 일치 시 banner info로 separator 대체
            for (int i = firstCompletelyVisiblePosition ; i < (firstCompletelyVisiblePosition + 3) && i <= (adapter.getItemCount() - 1) ; i++) {
                try {

                    int itemType = adapter.getItemViewType(i);

                    if (itemType == SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEPARATOR_BANNER.getCode()) {

                        TodayPlanItgSeparatorBannerHolder.Parameter parameter = (TodayPlanItgSeparatorBannerHolder.Parameter) adapter.getItem(i);
                        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForLayoutPosition(i);

                        // A separator banner whose top has reached the folder's height is under
                        // the sticky folder, so it becomes current.
                        if ( holder != null && holder.itemView.getY() <= separatorFolderHeight ) {
                            targetSeparator = parameter.getSeparator();
                        }
                    }
                } catch (Exception ignore) {}
            }

            // separator position 매칭 안되었을 시 banner info로 separator 대체
            if ( targetSeparator == null ) {
                // Otherwise the nearest separator banner at or above the first visible item is
                // current.
                for (int i = firstCompletelyVisiblePosition; i >= 0; i--) {
                    try {

                        int itemType = adapter.getItemViewType(i);

                        if (itemType == SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEPARATOR_BANNER.getCode()) {
                            TodayPlanItgSeparatorBannerHolder.Parameter parameter = (TodayPlanItgSeparatorBannerHolder.Parameter) adapter.getItem(i);

                            if ( parameter != null ) {
                                targetSeparator = parameter.getSeparator();
                            }
                            break;
                        }
                    } catch (Exception ignore) {}
                }
            }

            if ( targetSeparator != null && planInfo != null ) {

                PlanItgInfo.Separator separatorTemp = targetSeparator;
                // The separator's index in the plan's list becomes the highlighted folder item.
                int position = CollectionsKt.indexOfFirst(planInfo.separatorList, it ->
                        separatorTemp.planningSeparatorSeqNo.intValue() == it.planningSeparatorSeqNo.intValue());
                separatorParameter.setSeparatorDefaultSelect(position);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        }
    };

    /**
     * Public so the sticky separator and other callers can reach the current sticky header.
     */
    public StickyHeaderDecoration stickyHeaderDecoration;

    @Override
    public boolean isSubscribingAdultCertificateEvent() {
        // This fragment subscribes to the adult-certification event.
        return true;
    }

    @Override
    public void scrollPositionNotify(int position) {

        // Runs only for new positions; positions without a related planning just update the
        // last-notified position.
        if (lastNotifiedPosition == position || relatedPlanningMap == null || getActivity() == null) {
            return;
        }

        lastNotifiedPosition = position;
        PlanItgInfo.RelatedPlanningList related = relatedPlanningMap.get(position);

        if (related == null) {
            return;
        }

        if (relatedSnackBar != null && relatedSnackBar.isShown()) {
            relatedSnackBar.dismiss();
        }

        TmonTabBarView tabBarView = (TmonTabBarView) getActivity().findViewById(R.id.tab_bar);
        // The snack bar sits 10 above the tab bar's height, or 10 without a tab bar.
        int bottomPadding = tabBarView == null ? 10 : tabBarView.getHeight() + 10;

        // Duration 5000 is passed to CustomSnackBar.make. The snack bar carries the related
        // planning id that its action and close buttons read.
        relatedSnackBar = CustomSnackBar.make((ViewGroup) getActivity().findViewById(R.id.main_content), 5000);
        relatedSnackBar.setImage(getContext(), related.getImageUrl())
                .setAction(relatedActionClickListener)
                .setCloseAction(relatedCloseClickListener)
                .setActionParam(related.getMappedPlanningId())
                .setPadding(10, 0, 0, bottomPadding)
                .show();
    }

    private void onRelatedActionClick(View v) {

        // Opens the snack bar's related plan when it has an id.
        if (relatedSnackBar == null || TextUtils.isEmpty(relatedSnackBar.getPlanID())) {
            return;
        }

        launchRelatedPlan(relatedSnackBar.getPlanID());
    }

    private void onRelatedCloseClick(View v) {

        if(relatedSnackBar == null || TextUtils.isEmpty(relatedSnackBar.getPlanID())){
            return;
        }

        // Removes the first position mapped to this plan, so scrolling past it does not show it
        // again until the map is rebuilt.
        int size = relatedPlanningMap.size();
        for (int i = 0; i < size; i++) {
            int key = relatedPlanningMap.keyAt(i);
            PlanItgInfo.RelatedPlanningList data = relatedPlanningMap.get(key);

            if (data != null
                    && !TextUtils.isEmpty(data.getMappedPlanningId())
                    && data.getMappedPlanningId().equals(relatedSnackBar.getPlanID())) {
                relatedPlanningMap.remove(key);
                break;
            }
        }

        relatedSnackBar.dismiss();
    }

    private void launchRelatedPlan(String planID) {

        Mover.Builder builder = new Mover.Builder(getActivity())
                .setLaunchType(LaunchType.PLAN_INTEGRATION)
                .setLaunchId(planID);

        // A failed move is printed only in debug builds; the snack bar is dismissed either way.
        try {
            builder.build().move();

        } catch (Mover.MoverException e) {
            if (Log.DEBUG) e.printStackTrace();
        }

        if (relatedSnackBar != null) {
            relatedSnackBar.dismiss();
        }
    }

    private void buildRelatedPlanningMap() {

        // Maps each related planning to a list position counted from the last header item. Mart
        // lists use headerEnd + 2 × order - 1; "H" lists use headerEnd + order, moved up by one to
        // match headerEnd's parity; other lists use headerEnd + order.
        if (relatedPlannings == null) {
            return;
        }

        SparseArray<PlanItgInfo.RelatedPlanningList> data;
        // The existing array is cleared and refilled, so the shift listeners keep working on the
        // same object.
        if (relatedPlanningMap != null) {
            data = relatedPlanningMap;
            relatedPlanningMap.clear();

        } else {
            data = new SparseArray<>();
            relatedPlanningMap = data;
        }

        int itemIndex = dataSet.getHeaderViewSize() - 1;
        for (PlanItgInfo.RelatedPlanningList item : relatedPlannings) {

            int posP;
            if ("M".equals(listViewType)) {
                // Headers end at 7, order 3: 7 + 6 - 1 = 12.
                posP = itemIndex + (item.getSortOrder() * 2) - 1;

            } else if ("H".equals(listViewType)) {
                posP = itemIndex + item.getSortOrder();
                // Headers end at 7 (odd): order 2 gives 9 and stays; order 3 gives 10, moved to
                // 11.
                if ( ((itemIndex % 2 == 1) && (posP % 2 == 0)) || ((itemIndex % 2 == 0) && (posP % 2 == 1)) ) {
                    posP += 1;
                }

            } else {
                posP = itemIndex + item.getSortOrder();
            }
            data.append(posP, item);
        }
    }

    private View.OnClickListener relatedActionClickListener = v -> onRelatedActionClick(v);

    private View.OnClickListener relatedCloseClickListener = v -> onRelatedCloseClick(v);

    private void scrollToFocusedDeal() {
        // Scrolls once to the focus deal if set. The focus separator is used only while no deal
        // focus is handled. A pending separator change then scrolls to the category separator.
        if (focusDealNo != 0 && !focusDealHandled) {
            focusDealHandled = true;
            scrollToFocusDeal(focusDealNo);
        }

        // onNext also sets focusDealHandled, so after paging the intent's separator is no longer
        // scrolled to.
        if (focusSeparatorSeqId != -1 && focusSeparatorSeqId != 0 && !focusSeparatorHandled && !focusDealHandled) {
            focusSeparatorHandled = true;
            if (isBookmarkType()) {
                scrollToBookmarkSeparator(focusSeparatorSeqId);
            } else {
                scrollToCategorySeparator();
            }
        }

        if (pendingCategoryLoad) {
            pendingCategoryLoad = false;
            scrollToCategorySeparator();
        }
    }

    private void scrollToFocusDeal(long dealNo) {
        // Finds the first item whose main deal number matches; position 0 means none, and then
        // nothing scrolls.
        List<SubItem> dealItems = dataSet.getItems();
        int position = 0;
        int sequence = -1;

        for (int i = 0; i < dealItems.size(); i++) {

            Item item = dealItems.get(i);
            long mainDealNo = 0;

            if (item.data instanceof DealItem) {
                mainDealNo = ((DealItem) item.data).getMainDealNo();
                // sequence counts deal items up to the match: 0 for the first deal, 1 for the
                // second.
                sequence += 1;

            } else if(item.data instanceof MartDealViewHolder.Parameters) {
                DealItem data = ((MartDealViewHolder.Parameters) item.data).martDealData;
                if (data != null) {
                    mainDealNo = data.getMainDealNo();
                    sequence += 1;
                }
            }

            if (mainDealNo == dealNo) {
                position = i;
                break;
            }
        }

        if (position != 0) {
            // Top gap 10dp, 8dp for "H", 5dp for "M", and 2dp less for the first two deals. The
            // second deal in an "H" list gets 6dp.
            int dp = DIPManager.dp2px(10);
            if ( "H".equalsIgnoreCase(listViewType)) {
                dp = DIPManager.dp2px(8);

            } else if ( "M".equalsIgnoreCase(listViewType)) {
                dp = DIPManager.dp2px(5);
            }

            int finalPosition = position;
            int finalDp = sequence <= 1 ? (dp - DIPManager.dp2px(2)) : dp;
            // Delayed so the new items are laid out before scrolling.
            getRecyclerView().postDelayed(() -> scrollToPositionWithStickyOffset(finalPosition, finalDp), 200);
        }
    }

    private void scrollToPositionWithStickyOffset(int position, int offset) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        // Two steps: scroll first, then again after 100 ms adding the sticky header's height,
        // which is only known once the header for that spot is showing.
        layoutManager.scrollToPositionWithOffset(position, offset);

        getRecyclerView().postDelayed(() -> {
            scrollToOffsetWithSticky(position, offset);
        }, 100);
    }

    private void scrollToOffsetWithSticky(int position, int offset) {
        RecyclerView.ViewHolder viewHolder = stickyHeaderDecoration.getCurrentStickyHeader();
        int height = viewHolder != null ? viewHolder.itemView.getHeight() : 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        // The final offset adds the sticky header's height, or 0 without one, so the item stays
        // visible below it.
        layoutManager.scrollToPositionWithOffset(position, offset + height);
    }

    private void scrollToBookmarkSeparator(long separatorSeqId) {
        int position = dataSet.getBookmarkSeparatorPos(separatorSeqId);
        // Scrolls the bookmark separator to sit under the folder, after a delay for layout.
        if (position != RecyclerView.NO_POSITION) {
            getRecyclerView().postDelayed(() -> {
                scrollToBookmarkPosition(position);
            }, 200);
        }
    }

    private void scrollToCategorySeparator(){
        int position = dataSet.getPositionByType(SubItemKinds.ID.TODAY_PLAN_CATEGORY_SEPARATOR);
        // Puts the category separator at the top after a delay; nothing happens when the list has
        // none.
        if(position != RecyclerView.NO_POSITION){
            getRecyclerView().postDelayed(()->{
                scrollToPositionAtStart(position);
            }, 200);
        }
    }

    private void scrollToSearchPosition(){
        int position = dataSet.getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_SEARCH);
        // Puts the search bar at the top after a delay, used when a new search's first page
        // arrives.
        if(position != RecyclerView.NO_POSITION){
            getRecyclerView().postDelayed(()->{
                scrollToPositionAtTop(position);
            }, 200);
        }
    }

    private void scrollToPositionAtTop(int position){
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void scrollToBookmarkPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        // The folder height offset keeps the separator below the sticky folder.
        layoutManager.scrollToPositionWithOffset(position, separatorFolderHeight);
    }

    private void scrollToPositionAtStart(int position){
        LinearLayoutManager layoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    private void showRelatedDealsView(int startPosition) {
        // Jumps to the related separator, then scrolls back by the header height so the separator
        // is not hidden under the sticky header.
        recyclerView.scrollToPosition(dataSet.getRelatedDealSeparatorPos());
        recyclerView.smoothScrollBy(0, -startPosition);
    }

    public void setDimEnabled(boolean isShow) {
        // Does nothing when the layout has no dim view.
        if (dimView != null) {
            dimView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    private void handleSearchResponse(PlanItgDeal dealData){

        // Needs the empty-result view; without it the response is dropped.
        final View rootView = getView();

        if (rootView == null) {
            return;
        }

        final View emptyView = rootView.findViewById(R.id.empty_search_result);

        if (emptyView == null) {
            return;
        }

        // The first page starts loadedDeals over; later pages add to it.
        if(isFirstPage()){
            loadedDeals.clear();
        }

        loadedDeals.addAll(dealData.getItems());

        // No results show the empty view and stop paging; otherwise paging follows the search
        // request.
        if(dealData.totalCount == null || dealData.totalCount == 0) {
            hasMoreDeals = false;
            stopLoadingProgress();
            emptyView.setVisibility(View.VISIBLE);

        }else{
            hasMoreDeals = searchApi != null && searchApi.hasNextPage();
            emptyView.setVisibility(View.GONE);
        }

        stopLoadingProgress();

        // Earlier results are replaced on the first page before the new items are built.
        if(isFirstPage())
            dataSet.clearDealsArea();

        createDataSet(dealData);
        updateViewForDataChanges();
    }

    public boolean isBookmarkType() {
        // True for plans whose separator type is "BOOKMARK", compared case-insensitively; false
        // before plan info arrives.
        return planInfo != null
                && "BOOKMARK".equalsIgnoreCase(planInfo.separatorType);
    }

    @Override
    public String getRefKey() {
        // Reference key for deals: "tmon_home" when hosted by MainActivity, else "plan".
        return fromMainActivity ? "tmon_home" : "plan";
    }

    @Override
    public String getDealPan() {
        return getPlanId();
    }

    @Override
    public String getDealArea() {
        // Super-price plans report the "special" area, others "generic".
        return isSuperPricePlan() ? "special" : "generic";
    }

    /**
     * 종료 안내 화면이 보이는 동안 AppBar offset 콜백에 따라 하단 Space height을 동적으로 계산하기 위함.
     */
    private AppBarLayout.OnOffsetChangedListener appBarOffsetListener = (appBarLayout, verticalOffset) -> {
        // Only adjusts the spacer while the ended notice is visible.
        if (endedNoticeShown) {
            updateSpaceBottomHeight(appBarLayout, verticalOffset);
        }
    };

    private void updateSpaceBottomHeight(AppBarLayout appBarLayout, int verticalOffset) {
        ViewGroup.LayoutParams params = bottomSpaceView.getLayoutParams();
        // verticalOffset runs from 0 down to minus the scroll range. The spacer is 55dp plus what
        // the app bar can still collapse: a 200 px range at offset -50 gives 55dp + 150 px.
        params.height = DIPManager.dp2px(55) + appBarLayout.getTotalScrollRange() + verticalOffset;
        bottomSpaceView.setLayoutParams(params);
    }

    private WebViewHolder.OnWebViewReceivedErrorListener webViewErrorListener = webView -> {
        // A web view that fails to load is removed from the list.
        dataSet.removeWebViewItem();
        updateViewForDataChanges();
    };

    private WebViewHolder.OnHeightDeterminedListener webViewHeightListener = height -> {
        // Keeps the measured height so a rebound holder reuses it. On empty plans the empty notice
        // is rebound so it can lay out against the new height.
        if(null != wishHolderParameter) {
            wishHolderParameter.setWebViewHeight(height);
        }

        if ("EMPTY".equalsIgnoreCase(planInfo.planStatusType)) {
            int index = dataSet.getPositionByType(SubItemKinds.ID.TODAY_PLAN_INTEGRATION_EMPTY_NOTICE);
            adapter.notifyItemChanged(index);
        }
    };

    /**
     * Lists other plans as fixed-width banners; showPlanStatus sets its plans and notifies it.
     */
    private class PlanHomeTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<PlanItgHomeTab.Plan> plans;

        @Override
        public int getItemCount() {
            // No plans means no items.
            return plans == null ? 0 : plans.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PlanItgHomeTab.Plan plan = plans.get(position);
            AsyncImageView itemView = (AsyncImageView) holder.itemView;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            // Outer items get 16dp margins on their outer side and 3dp between items.
            lp.leftMargin = (position == 0) ? DIPManager.dp2px(16) : DIPManager.dp2px(3);
            lp.rightMargin = (position == getItemCount() - 1) ? DIPManager.dp2px(16) : DIPManager.dp2px(3);
            itemView.setUrl(plan.imageUrl);
            itemView.setContentDescription(plan.planningName);
            // A tap opens that plan under the home alias with no launch source.
            itemView.setOnClickListener(v -> {
                new TodayPlanItgDealListActivity.Builder(itemView.getContext()).setTitle(plan.planningName).setPlanId(plan.planningId).setAlias(TmonMenuType.HOME.getAlias()).
                        setFromType(LaunchFromType.NONE).build().move();
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each item is a bare image view 264.5dp wide, filling the row's height.
            ImageView plan = new AsyncImageView(parent.getContext());
            plan.setLayoutParams(new RecyclerView.LayoutParams(DIPManager.dp2px(264.5f), ViewGroup.LayoutParams.MATCH_PARENT));
            plan.setAdjustViewBounds(true);
            return new RecyclerView.ViewHolder(plan) {
            };
        }
    }

    private void moveToHomeTab(View v) {
        HomeTabMoveInfo tabMoveInfo = new HomeTabMoveInfo();
        // Moves to the home screen's "PLAN" tab; any failure is ignored.
        tabMoveInfo.setAlias("PLAN");
        try {
            Mover.Builder builder = new Mover.Builder(mActivity)
                    .setLaunchType(LaunchType.HOME)
                    .setLaunchId(tabMoveInfo.toJsonString());

            builder.build().move();
        } catch (Exception e) {

        }
    }

    private void hideKeyboard() {
        // Needs the view's window token; does nothing without a view.
        View v = getView();
        if (v != null) {
            EtcUtils.hideKeyboard(getContext(), v.getWindowToken());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the fragment pauses or its menu becomes invisible.
        hideKeyboard();
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if(!visible) {
            hideKeyboard();
        }
    }

    private String getSearchKeywordFromIntent() {
        // Only TodayPlanItgDealListActivity can carry a search keyword; any other host gives null.
        Activity activity = mActivity;

        if (activity instanceof TodayPlanItgDealListActivity) {

            Intent intent = activity.getIntent();

            if (intent != null) {
                return intent.getStringExtra("com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD");
            }
        }

        return null;
    }

}
