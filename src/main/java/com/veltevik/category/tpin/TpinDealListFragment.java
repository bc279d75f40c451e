/*
 * Shows one category's deals in a paged recycler list with a filter bar above it, and wires a
 * filter presenter and a deal list presenter together. In onCreate the deal list presenter's
 * observer is added to the filter presenter's observable, and onDestroy removes it again. The
 * presenters call back into updateFilter, updateDealList, updateBannerList and updateHoneyTipList,
 * which add rows to the shared dataSet. In that dataSet, row 0 is a top padding item sized to the
 * filter bar and row 1 is the sort order item. The flags requesting, refreshing, dealListLoaded
 * and nextPageAvailable control paging and decide whether late banners and tips go in at once or
 * wait for the first page. The scroll listener slides the filter bar along with the list and snaps
 * it open or shut when scrolling stops.
 */
package com.veltevik.category.tpin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.RecyclerView;

import com.veltevik.R;
import com.veltevik.adapter.common.dataset.Item;
import com.veltevik.adapter.common.dataset.SubItem;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.category.tpin.data.SortType;
import com.veltevik.category.tpin.data.dataset.TpinDataSet;
import com.veltevik.category.tpin.data.model.SortOrderParam;
import com.veltevik.category.tpin.data.model.data.TpinDeal;
import com.veltevik.category.tpin.data.model.data.TpinFilter;
import com.veltevik.category.tpin.data.model.data.TpinHoneyTip;
import com.veltevik.category.tpin.data.presenter.DealListPresenter;
import com.veltevik.category.tpin.data.presenter.IDealListUserCommand;
import com.veltevik.category.tpin.data.presenter.IFilterUserCommand;
import com.veltevik.category.tpin.data.presenter.ManagedCatPresenter;
import com.veltevik.category.tpin.data.presenter.data.BannerList;
import com.veltevik.category.tpin.data.presenter.data.DealList;
import com.veltevik.category.tpin.data.presenter.data.FilterItem;
import com.veltevik.category.tpin.data.presenter.data.FilterSet;
import com.veltevik.category.tpin.data.presenter.data.GroupDeal;
import com.veltevik.category.tpin.interfaces.GroupDealInteraction;
import com.veltevik.category.tpin.interfaces.TpinRefreshable;
import com.veltevik.category.tpin.view.IDealListUpdate;
import com.veltevik.category.tpin.view.IFilterViewUpdate;
import com.veltevik.category.tpin.view.IHistoryViewUpdate;
import com.veltevik.category.tpin.view.TpinFilterLayout;
import com.veltevik.category.tpin.view.TpinTooltipView;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.fragment.TmonRecyclerViewFragment;
import com.veltevik.common.interfaces.ICategoryItem;
import com.veltevik.common.interfaces.ICategorySet;
import com.veltevik.common.interfaces.OnChangeViewTypeListener;
import com.veltevik.common.type.ListViewTypeState;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.tmoncommon.util.ListUtils;
import com.veltevik.type.Category;
import com.veltevik.type.CategorySet;
import com.veltevik.view.category.CategoryBaseLayout;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;
import com.veltevik.view.recyclerview.HeteroRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The base fragment is bound to DealList as its data and TpinDataSet as its adapter data set, and
 * the implemented interfaces let this fragment serve as the presenters' view target and as the
 * view type listener.
 */
public class TpinDealListFragment extends TmonRecyclerViewFragment<DealList, TpinDataSet>
        implements TpinRefreshable, GroupDealInteraction, IDealListUpdate,
            IFilterViewUpdate, IHistoryViewUpdate, OnChangeViewTypeListener {
    /**
     * Starting sort order; refreshSortOrder compares new requests against sortType, not against
     * this constant.
     */
    public static final SortType defaultSortType = SortType.SORT_POPULAR;

    // 딜 리스트
    public DealList dealList = new DealList();

    /**
     * The first banner list that has items is kept, later ones are ignored, and applyDealListPage
     * adds it again for every first page.
     */
    public BannerList bannerList;

    /**
     * Only the first non-null honey tip list is kept, and it is added again on every first page.
     */
    public List<TpinHoneyTip> honeyTips;

    // 컨트롤
    protected long mCategoryNo;
    /**
     * Stays null when there are no arguments or the serial is unknown; onCreate then skips
     * presenter setup and onActivityCreated finishes the activity.
     */
    protected Category mCurrentCategory = null;

    /**
     * When false, filter updates are never requested and addErrorViewItem passes true.
     */
    protected boolean mUseFilter;

    /**
     * Number of deals shown: set from the first page and summed over later pages; with 4 or fewer
     * the scroll handlers leave the filter bar mostly alone.
     */
    public int loadedDealCount;
    /**
     * Becomes true only after updateFilter gets at least one set with values; until then
     * getTopPaddingHeight returns 1.
     */
    public boolean filterLoaded;
    /**
     * Set by finishLoading after any deal response, including a failed one; paging and scroll
     * handling wait for it.
     */
    public boolean dealListLoaded;
    /**
     * True while a deal request is outstanding; it blocks hasNextPage and holds back banners and
     * honey tips.
     */
    public boolean requesting;
    /**
     * Taken from results.hasNextPage on each successful deal response and left unchanged on a
     * failed one.
     */
    public boolean nextPageAvailable;
    /**
     * Marks the next deal response as a full replacement, so it clears the data set and shows the
     * error view if that response is empty or failed.
     */
    public boolean refreshing;

    public SortType sortType = defaultSortType;
    /**
     * Created by initSortOrder in onCreate, which is reached only for a known category;
     * updateSortType, resetTotalCount and ensureSortOrderItem write to it directly.
     */
    public SortOrderParam sortOrderParam;

    /**
     * Holds a set only while it has a checked item, so syncSelectedCategory can put the user's
     * choices back into a reloaded filter list.
     */
    public ICategorySet selectedCategorySet = null;

    /**
     * Bound in onCreateView; the presenter callbacks and clearDataSet use it without a null check,
     * so they rely on the view having been created.
     */
    public TpinFilterLayout filterLayout;
    public TpinTooltipView tooltipView;

    /**
     * Running sum of scroll dy, clamped at 0, and reset to 0 when the list reaches the top or is
     * cleared.
     */
    public int scrollOffset;

    /**
     * Both presenters are null until onCreate finds the category, and again after onDestroy.
     */
    protected IDealListUserCommand mDealListPresenter = null;
    protected IFilterUserCommand mTpinFilterPresenter = null;

    /**
     * onCreate replaces this with a state built from the category's deal list type and list view
     * type; onChangeViewType advances it with next().
     */
    public ListViewTypeState mListViewTypeState = new ListViewTypeState(ListViewTypeState.DealListViewType.NORMAL);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments carry the category serial and the filter flag, and the category is looked
        // up by serial in the shared CategorySet.
        Bundle args = getArguments();
        if (args != null) {
            mCategoryNo = args.getLong("serial");
            mUseFilter = args.getBoolean("com.veltevik.EXTRA_USE_TPIN_FILTER");

            CategorySet cs = (CategorySet)DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
            mCurrentCategory = cs.getCategoryBySerial(mCategoryNo);
        }

        if (mCurrentCategory == null) {
            return;
        }

        mListViewTypeState = new ListViewTypeState(ListViewTypeState.DealListViewType.create(mCurrentCategory.getDealListType(), mCurrentCategory.getListViewType()));

        // The filter presenter gets this fragment in two argument places, and the deal list
        // presenter gets it once.
        mTpinFilterPresenter = new ManagedCatPresenter(mCategoryNo, this, this);
        mDealListPresenter = new DealListPresenter(mCategoryNo, this);

        // Filter changes reach the deal list presenter through this observer link, which onDestroy
        // must undo.
        mTpinFilterPresenter.getObservable().addObserver(mDealListPresenter.getObserver());

        // false leaves the sort alias unset.
        initSortOrder(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        HeteroRecyclerView recyclerView = getRecyclerView();
        // Scroll events move the filter bar; see scrollListener.
        recyclerView.addOnScrollListener(scrollListener);
        addItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
        TabletUtils.RecyclerViewCompat.supportMultiScreenSpacing(recyclerView);

        // add TPIN filter view
        filterLayout = view.findViewById(R.id.filter_view);
        // The filter layout is given the recycler view it sits over.
        filterLayout.setRecyclerView(recyclerView);
        filterLayout.setOnCategoryChangedListener(categoryChangedListener);
        // Changes to the filter bar's height are pushed into the padding row through
        // layoutChangeListener.
        filterLayout.addOnLayoutChangeListener(layoutChangeListener);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // dismiss tooltip
        if (tooltipView != null) tooltipView.dismissTooltipPopup();

        // The observer is removed before the filter presenter is dropped, so its observable stops
        // holding the deal list observer.
        if (mTpinFilterPresenter != null && mTpinFilterPresenter.getObservable() != null) {
            if (mDealListPresenter != null) {
                mTpinFilterPresenter.getObservable().deleteObserver(mDealListPresenter.getObserver());
            }

            mTpinFilterPresenter = null;
        }

        mDealListPresenter = null;
    }

    @Override
    public void onChangeViewType(ListViewTypeState.DealListViewType type) {
        // The type argument only seeds a missing state; otherwise it is ignored and the state
        // moves on with next().
        if (mListViewTypeState == null) {
            mListViewTypeState = new ListViewTypeState(type);
        }
        mListViewTypeState.next();

        // clearDataSet also scrolls to the top and resets the filter bar offset.
        clearDataSet();

        // With pageIndex 0, applyDealListPage rebuilds the padding and sort rows, re-adds tips and
        // banners, and re-adds every accumulated deal under the new view type in a single call.
        dealList.pageIndex = 0;
        applyDealListPage(dealList);

        dataSet.addFooter();
    }

    @Override
    public void updateHistory(String cmd, Map<Long, TpinFilter> filterSetItems) {

    }

    @Override
    public void updateFilter(String cmd, List<FilterSet> filterSetList) {
        // Presenter responses can arrive after the fragment is detached, and such responses are
        // dropped.
        if (!isAdded()) return;

        if (filterSetList != null && filterSetList.size() != 0) {
            // The loop walks backwards so removing index i does not shift entries that have not
            // been visited yet; for [A with no values, B with 2], it keeps B and removes A,
            // leaving [B].
            for (int i = filterSetList.size() - 1; i >= 0; --i) {
                FilterSet filterSet = filterSetList.get(i);
                List<FilterItem> values = filterSet.values;
                if (values != null && values.size() != 0) continue;

                filterSetList.remove(i);
            }

            // If every set was empty, nothing changes and filterLoaded stays false.
            if (filterSetList.size() == 0) return;

            // Set before ensureTopPaddingItem so a newly added padding row gets the filter area
            // height instead of 1.
            filterLoaded = true;

            // 새로 받은 데이터와 선택 항목을 동기화
            syncSelectedCategory(filterSetList);

            // The sets are given to the layout only after the earlier selection has been merged
            // back in.
            filterLayout.setData(filterSetList);

            // 필터바 높이 반영
            ensureTopPaddingItem();

            // 에러뷰 숨기기
            updateErrorItem(false);

            // 아이템 처리 후 리스트 업데이트
            updateViewForDataChanges();

            // 작업 완료
            onPostUpdate();
        }
    }

    @Override
    public void updateDealList(String cmd, DealList results) {
        if (!isAdded()) return;

        // Re-enables filter touches that refreshView turned off.
        filterLayout.setTouchEventEnabled(true);

        // The list is cleared before the result is checked, so a failed refresh leaves an empty
        // list with the error view.
        if (refreshing) {
            clearDataSet();
        }

        // Any cmd other than "noError", or a null or empty deal list, ends loading; on a later
        // page the current rows stay and nextPageAvailable is kept, so the page can be requested
        // again.
        if ("noError".equals(cmd) == false || results == null || results.deals == null || results.deals.size() == 0) {
            if (refreshing) {
                showErrorView(cmd);
            }

            finishLoading();
            return;
        }

        // objectify
        appendDealList(results);

        // apply UI
        applyDealListPage(results);

        // scrolling next page
        if (nextPageAvailable = results.hasNextPage) {
            dataSet.addLoadingItem();
        }

        // add footer item
        dataSet.addFooter();

        // update the items
        updateViewForDataChanges();

        // Runs after the rows are updated and clears requesting, so hasNextPage can allow the next
        // page.
        finishLoading();

        // 작업 완료
        onPostUpdate();
    }

    public final void onPostUpdate() {

    }

    @Override
    public void updateBannerList(String cmd, BannerList bannerList) {
        // A null list or a list with null items never replaces the stored banners.
        if (bannerList == null || bannerList.items == null) return;
        if (this.bannerList == null || this.bannerList.items == null) {
            // The banners are tagged with this category number before they are stored.
            bannerList.mCatNo = mCategoryNo;
            this.bannerList = bannerList;

            // During a request, the banners are only stored and applyDealListPage adds them when
            // the first page arrives.
            if (requesting == false) {
                dataSet.addBanners(bannerList);
                updateViewForDataChanges();
            }
        }
    }


    @Override
    public void updateHoneyTipList(String cmd, List<TpinHoneyTip> honeyTips) {
        // Only the first non-null list is taken; as with banners, it is added now only when no
        // request is pending.
        if (honeyTips != null && this.honeyTips == null) {
            this.honeyTips = honeyTips;

            if (requesting == false) {
                dataSet.addHoneyTips(honeyTips);
                updateViewForDataChanges();
            }
        }
    }

    @Override
    public boolean isMultiPageList() {
        return true;
    }

    @Override
    public void onNext() {
        super.onNext();
        // Set right after the base call, so hasNextPage returns false until this page's response
        // arrives.
        requesting = true;
        mDealListPresenter.requestNextDealList();
    }

    @Override
    public boolean hasNextPage() {
        // Paging needs a finished first load, no pending request and a server-reported next page.
        return dealListLoaded && requesting == false && nextPageAvailable;
    }

    @Override
    public void refreshSortOrder(SortType type) {
        // 현재 정렬 순서와 바뀌었을 때만 갱신
        if (sortType.equals(type))
            return;

        // sortOrderParam and any existing sort row get the new order before the reload starts.
        updateSortType(type);

        // 로딩화면을 노출한다.
        refreshView();

        // The presenter reloads with the sort type already stored.
        mDealListPresenter.refresh(sortType);
    }

    @Override
    public void refresh() {
        super.refresh();
        refreshView();

        // Filters are reloaded only when they are in use, while deals are always reloaded with the
        // current sort.
        if (mUseFilter) {
            mTpinFilterPresenter.requestFilterUpdate();
        }
        mDealListPresenter.refresh(sortType);
    }

    /**
     * 새로고침을 위해 상태 변수를 초기화하고 뷰를 재생성한다.
     */
    public final void refreshView() {
        // Clears the accumulated deals so the next first page does not append to old ones.
        resetDealList();
        requesting = true;
        refreshing = true;
        // Filter touches stay off until updateDealList turns them back on.
        filterLayout.setTouchEventEnabled(false);
        createView();
        startLoadingProgress();
    }

    @Override
    public void showPriceComparisonDeals(int index, int scrollToPosition) {
        // The group is looked up by index from the presenter and its deals are inserted only when
        // present; the view is updated either way.
        GroupDeal groupDeal = mDealListPresenter.getGroupDeal(index);
        if (groupDeal != null && groupDeal.deals != null) {
            dataSet.addPriceComparisonDeals(groupDeal.deals, index, scrollToPosition);
        }

        updateViewForDataChanges();
    }

    @Override
    public void hidePriceComparisonDeals(int index) {
        dataSet.removePriceComprisonDeals(index);
        updateViewForDataChanges();
    }

    @Override
    public TpinDataSet initDataSet() {
        return new TpinDataSet();
    }

    @Override
    public void createDataSet(DealList dealList) { }

    @Override
    public void clearDataSet() {
        super.clearDataSet();

        // After the base clear, any fling is stopped and the list, the scroll offset and the
        // filter bar translation all go back to 0.
        getRecyclerView().stopScroll();
        getRecyclerView().scrollToPosition(0);
        scrollOffset = 0;
        filterLayout.updateTranslation(0);
    }

    /**
     * Returns true as soon as any item in any category set of the filter layout is checked, and
     * false for a missing or empty list.
     */
    public final boolean hasCheckedFilterItem() {
        List<ICategorySet> categoryList = filterLayout.getCategoryList();
        if (ListUtils.isEmpty(categoryList)) return false;

        for (ICategorySet categorySet : categoryList) {
            List<? extends ICategoryItem> filterItemList = categorySet.getItemValues();
            if (ListUtils.isEmpty(filterItemList)) continue;

            for (ICategoryItem categoryItem : filterItemList) {
                if (categoryItem.isChecked()) return true;
            }
        }

        return false;
    }

    @Override
    public boolean isSubscribingAdultCertificateEvent() {
        return true;
    }

    public final boolean isCpcDeal(TpinDeal deal) {
        // Used by ensureSortOrderItem to set isShowAdmon from the first deal.
        return deal.isCpcDeal();
    }

    /**
     * 카테고리 번호를 문자열로 반환한다.
     */
    @Override
    public String getRefValue() {
        return String.valueOf(mCategoryNo);
    }

    @Override
    public String getRefKey() {
        return "cat";
    }

    @Override
    public void sendPageTracking() {
        // The page name is "category" and the category number goes in the cat_srl dimension.
        StringBuilder sb = new StringBuilder();
        sb.append("category");

        TmonAnalystHelper.tracking(new TmonAnalystPageObject()
                .setPage(sb.toString())
                .addDimension("cat_srl", String.valueOf(mCategoryNo)));
    }

    /**
     * 정렬 순서를 변경하고 dataSet을 업데이트 한다.
     * @param sortType 새 정렬 순서
     */
    public final void updateSortType(SortType sortType) {
        this.sortType = sortType;

        // update sort order param
        sortOrderParam.mOrder = sortType;

        // 데이터셋에 정렬 순서 변경 데이터를 업데이트한다.
        Item item = findSortOrderItem();
        // The row is changed only when findSortOrderItem finds it at index 1, and then only that
        // row is rebound.
        if (item != null) {
            ((SortOrderParam)item.data).mOrder = sortType;
            updateForItemChange(1);
        }
    }

    /**
     * 어댑터에 추가된 SortOrderItem의 총 개수와 필터 선택 여부를 변경한다.
     * @param totalCount 총 개수
     * @param selectedFilter 필터 선택 여부
     */
    public final void updateSortOrderCounts(long totalCount, boolean selectedFilter) {
        // Unlike updateSortType, this writes only to the row's data and not to sortOrderParam.
        Item item = findSortOrderItem();
        if (item != null) {
            ((SortOrderParam)item.data).mTotalCount = totalCount;
            ((SortOrderParam)item.data).mSelectedFilter = selectedFilter;
            updateForItemChange(1);
        }
    }

    /**
     * 총 개수를 0으로 초기화하고 dataSet을 업데이트 한다.
     */
    public final void resetTotalCount() {
        // set total count
        sortOrderParam.mTotalCount = 0;

        // 데이터셋에 데이터를 업데이트한다.
        Item item = findSortOrderItem();
        if (item != null) {
            ((SortOrderParam)item.data).mTotalCount = 0;
            updateForItemChange(1);
        }
    }

    /**
     * Header에 있다고 가정되는 SortOrderItem을 찾는다.
     * @return SortOrderItem
     */
    public final SubItem findSortOrderItem() {
        // At least two rows are needed, because prepareFirstPage adds the padding row first and
        // the sort row second; any other kind at row 1 gives null.
        if (dataSet.size() <= 1) return null;

        SubItem item = dataSet.get(1);
        if (item == null || item.kind != SubItemKinds.ID.TPIN_SORT_ORDER_ITEM) {
            return null;
        }

        return item;
    }

    public final void appendDealList(DealList results) {
        if (dealList == null) {
            dealList = new DealList();
        }

        // Deals are appended and the title is replaced only when its word is non-empty.
        if (!ListUtils.isEmpty(results.deals)) {
            if (dealList.deals == null) {
                dealList.deals = new ArrayList<>();
            }
            dealList.deals.addAll(results.deals);
        }

        if (results.title != null && !TextUtils.isEmpty(results.title.word)) {
            dealList.title = results.title;
        }

        // itemCount is summed and the other fields come from the latest page; pages with itemCount
        // 20 and then 15 give 35.
        dealList.hasNextPage = results.hasNextPage;
        dealList.itemCount += results.itemCount;
        dealList.pageIndex = results.pageIndex;
        dealList.totalCount = results.totalCount;
        dealList.isEndOfList = results.isEndOfList;
        dealList.isRefresh = results.isRefresh;
    }

    @Override
    public int getListTop() {
        return 0;
    }

    @Override
    public Api getApi() {
        return null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 카테고리를 가져오면서 에러가 나면
        if (mCurrentCategory == null) {
            getActivity().finish();
            return;
        }

        // 최초 실행의 경우
        if (isValidDataSet() == false) {
            // As in refreshView, the first response is treated as a replacement.
            refreshing = true;
            requesting = true;

            if (mUseFilter) {
                mTpinFilterPresenter.requestFilterUpdate();
            }
            // The first page is requested with the current sort and null as its second argument.
            mDealListPresenter.requestDealList(sortType, null);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain filter_view, which onCreateView looks up.
        return R.layout.tpin_recyclerview_fragment;
    }

    public final int getTopPaddingHeight() {
        // Before filters load, the padding row gets height 1; once they load, it uses the category
        // area height.
        if (filterLoaded) {
            return filterLayout.getCategoryAreaHeight();
        } else {
            return 1;
        }
    }

    /**
     * Moves the filter bar with the list while scrolling and snaps it when scrolling stops.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Scroll events are ignored until the first deal response has finished.
            if (dealListLoaded == false) return;

            int currentScrollTop = recyclerView.computeVerticalScrollOffset();
            int nextOffset = scrollOffset + dy;

            // 전체 스크롤이 위쪽 끝이면
            if (currentScrollTop == 0) {
                nextOffset = 0;
                scrollOffset = 0;
            }

            // 딜이 4개 이하면
            if (loadedDealCount <= 4) {
                // 전체 스크롤이 위쪽 끝이면
                if (currentScrollTop == 0) {
                    filterLayout.updateTranslation(0);
                }
                return;
            }

            int scrollMax = recyclerView.computeVerticalScrollRange() / 2;
            // Upper bound for the bar's translation.
            int filterMax = filterLayout.getTranslationAreaHeight();
            // While the offset is under the bar's measured height, the translation follows it up
            // to filterMax; for example, filterMax 120, scrollOffset 100 and dy 40 give 140,
            // capped to 120. Past that height, scrolling down closes the filter.
            if (scrollOffset < filterLayout.getMeasuredHeight()) {
                filterLayout.updateTranslation(Math.min(nextOffset, filterMax));
            } else {
                // 스크롤 중에 있으면 필터 창을 접음
                if (scrollOffset < nextOffset) {
                    filterLayout.closeFilterLayout();
                }
            }

            // 최소 0
            scrollOffset = Math.max(0, scrollOffset + dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Snapping applies only when scrolling stops and more than 4 deals are loaded.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && loadedDealCount > 4) {
                int currentScrollTop = recyclerView.computeVerticalScrollOffset();

                int scrollMax = filterLayout.getTranslationAreaHeight();

                // filterLayout 에 의해서 합쳐진 공간의 중간에서는 멈추지 않도록 보정
                // 정중앙 이하이면 위로 올림 이후이면 아래로 붙임
                if (currentScrollTop < (scrollMax / 2)) {
                    recyclerView.smoothScrollBy(0, -currentScrollTop);
                } else {
                    if (currentScrollTop < scrollMax) {
                        recyclerView.smoothScrollBy(0, scrollMax - currentScrollTop);
                    }
                }
            }
        }
    };

    public View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Nothing is done while the data set is empty.
            if (dataSet.size() == 0) return;

            // HeaderSpaceItem에 filterLayout 높이를 주기위한 처리
            if (bottom != oldBottom) {
                Item item = dataSet.get(0);
                if (item.kind == SubItemKinds.ID.DUMMY_ITEM) {
                    item.data = bottom;
                    updateForItemChange(0);
                }
            }
        }
    };

    public final void finishLoading() {
        // Called after the rows are updated, even on failure, which allows paging and scroll
        // handling again.
        dealListLoaded = true;
        requesting = false;
        refreshing = false;

        // 로딩화면 제거
        stopLoadingProgress();
    }

    public final void prepareFirstPage() {
        // Padding comes first and the sort row second, the order findSortOrderItem expects at rows
        // 0 and 1.
        ensureTopPaddingItem();
        ensureSortOrderItem();

        updateViewForDataChanges();
    }

    public final void applyDealListPage(DealList page) {
        // A first page rebuilds the header rows and sets the deal count; later pages add to the
        // count.
        if (page.pageIndex == 0) {
            prepareFirstPage();

            updateSortOrderCounts(page.totalCount, hasCheckedFilterItem());

            loadedDealCount = page.deals.size();
        } else {
            loadedDealCount += page.deals.size();
        }

        // These four list view type codes, compared ignoring case, get tour deal rows and every
        // other code gets normal deal rows.
        if ("DT".equalsIgnoreCase(mCurrentCategory.getListViewType())
                || "IT".equalsIgnoreCase(mCurrentCategory.getListViewType())
                || "PD".equalsIgnoreCase(mCurrentCategory.getListViewType())
                || "JT".equalsIgnoreCase(mCurrentCategory.getListViewType())) {
            addTourDeals(page);

        } else {
            addDealsToDataSet(page);
        }

        // Honey tips and banners are added after a first page's deals, from the stored fields.
        if (page.pageIndex == 0) {
            dataSet.addHoneyTips(honeyTips);

            dataSet.addBanners(bannerList);
        }

        updateViewForDataChanges();
    }

    public final void addErrorViewItem() {
        // The flag is false only when filters are in use and have loaded.
        if (mUseFilter && filterLoaded) {
            dataSet.addErrorViewItem(false);
        } else {
            dataSet.addErrorViewItem(true);
        }
    }

    /**
     * 필터가 비동기적으로 로딩되므로 상태가 바뀔 때 마다 판단하여 topPadding 아이템을 유지한다.
     */
    public final void ensureTopPaddingItem() {
        if (dataSet.hasPaddingItem()) return;

        // The height is taken when the row is inserted; later changes come through
        // layoutChangeListener.
        dataSet.addTopPaddingItem(getTopPaddingHeight());
    }

    public final void ensureSortOrderItem() {
        // The row is added only once, and a data set that already has one is left untouched.
        if (dataSet.hasSortOrderItem()) return;

        // The view type switcher is offered only when no filter is checked and the list view type
        // is N, H or W; the weak reference stops the param from keeping this fragment alive.
        if (hasCheckedFilterItem() == false && ("N".equals(mCurrentCategory.getListViewType())
                || "H".equals(mCurrentCategory.getListViewType()) || "W".equals(mCurrentCategory.getListViewType()))) {
            sortOrderParam.mChangeViewTypeListener = new WeakReference<>(this);
            sortOrderParam.mListViewType = mListViewTypeState.getCurrentType();
        } else {
            sortOrderParam.mChangeViewTypeListener = null;
            sortOrderParam.mListViewType = null;
        }

        // isShowAdmon follows the first accumulated deal and is left as it was when there are no
        // deals.
        if (dealList != null && !ListUtils.isEmpty(dealList.deals)){
            sortOrderParam.isShowAdmon = isCpcDeal(dealList.deals.get(0));
        }

        dataSet.addSortOrderItem(sortOrderParam);
    }

    public final void addDealsToDataSet(DealList dealList) {
        if (ListUtils.isEmpty(dealList.deals)) return;
        // The default view type flag is reset first and turned on only when the presenter has at
        // least one selected item.
        dataSet.setListViewTypeByDefault(false);

        if (mTpinFilterPresenter != null) {
            // The cast holds because onCreate always creates a ManagedCatPresenter.
            ArraySet<String> selectedItemAllSet = ((ManagedCatPresenter) mTpinFilterPresenter).getSelectedItemAllSet();
            int cnt = selectedItemAllSet != null ? selectedItemAllSet.size() : 0;

            if (cnt > 0) {
                dataSet.setListViewTypeByDefault(true);
            }
        }

        dataSet.addDeal(mListViewTypeState, dealList.deals);
    }

    public final void addTourDeals(DealList dealList) {
        // Empty pages add nothing.
        if (ListUtils.isEmpty(dealList.deals)) return;

        dataSet.addTourDeals(dealList.deals);
    }

    public final void resetDealList() {
        // Fields are reset only when deals exist; an empty list keeps its pageIndex and itemCount.
        if (dealList == null) {
            dealList = new DealList();
        } else if (!ListUtils.isEmpty(dealList.deals)) {
            dealList.deals.clear();
            dealList.itemCount = 0;
            dealList.pageIndex = 0;
        }
    }

    @Override
    public String getDealArea() {
        return "deallist";
    }

    @Override
    public String getDealPan() {
        // The pan name comes from the current sort type.
        return sortType.getPanName();
    }

    @Override
    public void showErrorView(@Common.Error.Type String type) {
        // Network and server errors use the base error view and close the tooltip; any other type
        // keeps the list and adds an error row under the padding with the total count set to 0.
        if ("network".equals(type) || "server".equals(type)) {
            super.showErrorView(type);
            dismissTooltip();
        } else {
            ensureTopPaddingItem();
            resetTotalCount();
            addErrorViewItem();
            updateViewForDataChanges();
        }
    }

    /**
     * 에러뷰 아이템을 보이거나 숨긴다.
     * @param showError 에러뷰 표시 여부
     */
    public final void updateErrorItem(boolean showError) {
        dataSet.updateErrorViewItem(showError);
    }

    @Override
    public void startLoadingProgress() {
        loadingView.show();
    }

    @Override
    public void stopLoadingProgress() {
        loadingView.close();
    }

    /**
     * 새로 받은 필터 항목 중 사용자가 선택한 항목과 동기화 한다.
     */
    public final void syncSelectedCategory(List<FilterSet> filterSets) {
        // There is nothing to merge without a remembered selection.
        if (selectedCategorySet == null) return;

        for (FilterSet filterSet : filterSets) {
            // Only the set with the same category id is merged, and the loop stops after it.
            if (selectedCategorySet.getCategoryId().equals(filterSet.getCategoryId())) {
                List<? extends ICategoryItem> selectedItems = selectedCategorySet.getItemValues();
                List<ICategoryItem> newItems = (List<ICategoryItem>) filterSet.getItemValues();

                if (ListUtils.isEmpty(newItems)) return;

                final int selectedSize = selectedItems.size();
                // Each selected item is placed at its own index i: a match at a different j is
                // removed and the old selected object is put in at i, so new [a,b,c] with selected
                // [c] becomes [c,a,b]; a match already at i is left as is.
                for (int i=0; i<selectedSize; ++i) {
                    ICategoryItem selectedItem = selectedItems.get(i);

                    boolean found = false;
                    final int newItemSize = newItems.size();

                    // An index error while moving an item is logged, and the loop goes on with the
                    // next selected item.
                    try {
                        for (int j=0; j<newItemSize; ++j) {
                            if (newItems.get(j).getItemId().equals(selectedItem.getItemId())) {
                                // 이전에 선택한 항목과 현재 가지고 있는 가이드가 같으면 자리만 바꿔줌
                                if (j != i) {
                                    newItems.remove(j);
                                    newItems.add(i, selectedItem);
                                }

                                found = true;
                                break;
                            }
                        }

                        // 새로받은 정보에서 선택항목이 사라져 보이지 않게 처리함
                        if (found == false) {
                            newItems.add(i, selectedItem);
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        // IndexOutOfBoundsException 크래시 방지 목적
                        TmonCrashlytics.logException(ex);
                    }
                }

                break;
            }
        }
    }

    /**
     * 현재 선택한 카테고리를 정리해 둔다.
     * @param selectedCategorySet 선택된 카테고리 셋
     */
    public final void updateSelectedCategory(ICategorySet selectedCategorySet) {
        // The set is kept only if at least one of its items is checked; otherwise the selection is
        // cleared.
        boolean hasValue = false;

        if (selectedCategorySet != null) {
            List<? extends ICategoryItem> selectedValues = selectedCategorySet.getItemValues();

            if (!ListUtils.isEmpty(selectedValues)) {
                for (ICategoryItem item : selectedValues) {
                    if (item.isChecked()) {
                        this.selectedCategorySet = selectedCategorySet;
                        hasValue = true;
                        break;
                    }
                }
            }
        }

        if (hasValue == false) {
            this.selectedCategorySet = null;
        }
    }

    public final ICategorySet findCategorySetById(String categoryId) {
        // Returns null for an empty id, a missing layout or no matching set.
        if (filterLayout != null && !TextUtils.isEmpty(categoryId)) {
            List<ICategorySet> categorySets = filterLayout.getCategoryList();
            for (ICategorySet categorySet : categorySets) {
                if (categoryId.equals(categorySet.getCategoryId()))
                    return categorySet;
            }
        }

        return null;
    }

    public CategoryBaseLayout.OnCategoryChangedListener categoryChangedListener =
            new CategoryBaseLayout.OnCategoryChangedListener() {
                @Override
                public void onRequestFilterList() {
                    if (!isAdded()) return;

                    // Shows the loading state and disables filter touches before asking for new
                    // filters.
                    refreshView();
                    mTpinFilterPresenter.requestFilterUpdate();
                }

                @Override
                public void onResetFilterList() {
                    if (!isAdded()) return;

                    // The local selection is cleared along with the presenter's selection.
                    selectedCategorySet = null;
                    mTpinFilterPresenter.resetSelectedItem();
                }

                @Override
                public void onSelectItem(String categoryId, String itemId, String itemText, boolean isSelected) {
                    // The presenter is updated first, and then the selection is recorded from the
                    // layout's current set.
                    mTpinFilterPresenter.changeSelectedItem(categoryId, itemId, isSelected);

                    ICategorySet categorySet = findCategorySetById(categoryId);
                    updateSelectedCategory(categorySet);
                }
            };

    /**
     * Builds sortOrderParam with three sort options in a fixed order, the current sort and this
     * fragment as target; the alias is set only when isUseAlias is true.
     */
    public void initSortOrder(boolean isUseAlias) {
        List<SortType> sortTypeList = new ArrayList<>();
        sortTypeList.add(SortType.SORT_POPULAR);
        sortTypeList.add(SortType.SORT_LOW_PRICE);
        sortTypeList.add(SortType.SORT_RECENT);

        sortOrderParam = new SortOrderParam();
        sortOrderParam.mTargetFragment = this;
        sortOrderParam.mSortList = sortTypeList;
        sortOrderParam.mOrder = sortType;

        if (isUseAlias) {
            sortOrderParam.alias = "lotte";
        }
    }

    public final void dismissTooltip() {
        // Dismisses only a tooltip that is showing; onDestroy dismisses its popup without this
        // check.
        if (tooltipView != null && tooltipView.isShowing()) {
            tooltipView.dismissTooltipPopup();
        }
    }

}
