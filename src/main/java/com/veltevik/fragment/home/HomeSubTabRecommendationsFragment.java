/*
 * Builds the recommendations home sub-tab. Each load stores the home data and lays out either deal
 * rows (banner or separator, interest-category shortcuts, deal groups, a page-loading row) or plan
 * banners. It then arranges for a RecommendationController to fetch extra bottom sections, either
 * at once or from a scroll listener once half the list is reached, with bottomItemsPending gating
 * them to one request per load. Event-bus events rebuild the list on category updates and refresh
 * on login or logout. An access-token change refetches the banner and patches or removes its row
 * in place.
 */
package com.veltevik.fragment.home;

import android.content.SharedPreferences;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.adapter.common.dataset.SubItemKinds;
import com.veltevik.adapter.home.today.dataset.HomeSubItemDataSet;
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder;
import com.veltevik.api.PostHomeBannerApi;
import com.veltevik.api.common.OnResponseListener;
import com.veltevik.data.home.CategoryRecommendData;
import com.veltevik.event.BestFilterClickEvent;
import com.veltevik.event.ResponseEvent;
import com.veltevik.event.ResponseEventId;
import com.veltevik.fragment.home.recommendations.RecommendationController;
import com.veltevik.fragment.home.recommendations.RecommendationType;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Banner;
import com.veltevik.type.BannerGroup;
import com.veltevik.type.FavoriteCategory;
import com.veltevik.type.FavoriteManager;
import com.veltevik.type.FavoriteType;
import com.veltevik.type.TabInfo;
import com.veltevik.type.TodayHomeData;
import com.veltevik.type.TodayHomeDataListsGroup;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.TimeChecker;
import com.veltevik.util.tracking.CrashlyticsEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HomeSubTabRecommendationsFragment extends HomeSubTabCommonFragment
{
    // Field
    private int bannerPosition = -1;  // 배너 아이템 위치

    /**
     * Kept from the last load so a category event can rebuild the list from it; while it is null
     * the category event is ignored.
     */
    private TodayHomeData homeData;  // 카테고리 데이터 수신 시 사용하는 홈 데이터

    /**
     * Set back to true at the start of every non-null load and cleared just before the bottom
     * requests go out, so the scroll path and the direct path together send them at most once per
     * load.
     */
    private boolean bottomItemsPending = true;  // 데이터 호출을 한번만 콜 해주기 위해 사용

    /**
     * Created lazily on the first bottom request and reused afterward; until then the login and
     * filter-event forwarding below are skipped.
     */
    private RecommendationController recommendationController; // 추천탭의 메인 Controller 클래스

    /**
     * 홈>추천탭 HomeSubTabRecommendationsFragment의 인스턴스 생성
     */
    public static HomeSubTabCommonFragment newInstance(final TabInfo tabInfo, int position)
    {
        // HomeSubTabRecommendationsFragment()가 여기서 호출된다.
        HomeSubTabCommonFragment fragment = new HomeSubTabRecommendationsFragment();
        fragment.setArguments(tabInfo, position);

        return fragment;
    }

    /**
     * 생성자
     */
    public HomeSubTabRecommendationsFragment()
    {
        setDataSet(new HomeSubItemDataSet());  // 추천탭의 데이터셋을 설정한다.
    }

    // 리스트의 데이터셋
    private HomeSubItemDataSet dataSet()
    {
        return (HomeSubItemDataSet) getListViewDataSet();
    }

    /**
     * <p/>
     * Event Bus 를 통한 카테고리 데이터 갱신
     */
    @Subscribe
    public void handleResponseEvent(ResponseEvent responseEvent)
    {
        Log.d(null);

        int eventId = responseEvent.getCode(); // 리스너로 받은 데이터의 id값

        if (eventId == ResponseEventId.EVENT_CATEGORY.getCode())  // id값이 카테고리 데이터 id이면
        {
            if (homeData != null)  // 판매/컨텐츠 데이터가 있으면
            {
                // Rebuilt from scratch, as a load does, so the rows are not added twice.
                populateListView(homeData, false);
            }
        }
        else if (eventId == ResponseEventId.EVENT_LOGIN.getCode() ||
                 eventId == ResponseEventId.EVENT_LOGOUT.getCode()) // 리스너의 데이터 id가 로그인/로그아웃
                                                                    //이면
        {
            refresh(); // 새로고침
        }
    }

    private void setDealLists()
    {
        if (Log.DEBUG) Log.d(TAG, "[setDealLists]");

        // [배너 설정]
        if (installBanner()) // 배너를 up시켜본다.
        {
            // The banner row is the last row installBanner added, so its index is size minus one;
            // the access-token handler later uses this index to update or drop that row, and it
            // stays -1 until a banner is installed.
            bannerPosition = getListViewDataSet().size() - 1; // 만약 up 되었다면
        }
        else // 아니면
        {
            // Home에서 보던 분할선으로 대체
            dataSet().addItem(SubItemKinds.ID.DUMMY_GRAY_SEPARATOR);
        }

        // [관심 카테고리 설정]
        List<CategoryRecommendData> categoryRecommendDatas = buildShortcutCategories();
        // An empty result leaves out the whole shortcut block, header and footer included.
        if(categoryRecommendDatas != null && categoryRecommendDatas.size() > 0)
        {
            // 배너가 없으면 관심 카테고리 타이틀을 별도로 넣는다.
            if(!getListSourceData().haveBanners())
                dataSet().addItem(SubItemKinds.ID.INTERESTED_CATEGORY_SHORTCUT_HEADER); // 관심 카테고리 타이틀


            dataSet().addShortcutItems(categoryRecommendDatas); // 관심 카테고리 바로가기 아이템

            dataSet().addItem(SubItemKinds.ID.INTERESTED_CATEGORY_SHORTCUT_FOOTER); // 관심 카테고리 하단
        }


        // 딜 정보를 설정한다.
        List<TodayHomeDataListsGroup> dealListsGroups = getListSourceData().getDealLists();
        if (dealListsGroups != null)
        {
            // The tab-wide list type is the starting value; a group with its own non-empty
            // list_type replaces it, and the replacement carries over to every later group that
            // has none.
            String listType = getListSourceData().list_type;

            for (TodayHomeDataListsGroup itemsGroup : dealListsGroups)
            {
                // Groups with these two aliases are never turned into deal rows on this tab.
                if("today_topic".equals(itemsGroup.alias) || "plan_banners".equals(itemsGroup.alias))
                {
                    // do nothing.. 
                }
                else
                {
                    if(itemsGroup.hasDeal())
                    {
                        if (!TextUtils.isEmpty(itemsGroup.list_type))
                            listType = itemsGroup.list_type;

                        dataSet().addItems(itemsGroup.deals, listType, itemsGroup.alias);
                    }
                }
            }
        }

        dataSet().addItem(SubItemKinds.ID.PAGE_LOADING_ITEM);
    }

    /**
     * Picks shortcuts in three passes: up to the fixed limit from the fixed list, then normal
     * entries whose serial number matches each favorite in favorite order (the default limit is
     * checked before each favorite), then the remaining normal entries in stored order. resultCnt
     * always equals result.size() plus one, so resultCnt > LIMIT means LIMIT items are already
     * present; say the default limit is 8 and six items came from the first two passes, resultCnt
     * is 7 and two more normal entries get in. Null entries are skipped and never counted.
     */
    private List<CategoryRecommendData> buildShortcutCategories()
    {
        List<Integer> favList = FavoriteManager.getInstance().getFavoriteData(FavoriteType.CATEGORY);
        List<CategoryRecommendData> fixed = Preferences.getFixedRecommendCategoryForShortcut();
        List<CategoryRecommendData> normal = Preferences.getNormalRecommendCategoryForShortcut();

        List<CategoryRecommendData> result = new ArrayList<CategoryRecommendData>();

        int resultCnt = 1;
        if(!ListUtils.isEmpty(fixed))
        {
            for(CategoryRecommendData data : fixed)
            {
                if(resultCnt > FavoriteCategory.CATEGORY_FIXED_ITEMS_LIST_SIZE)
                    break;

                if(data != null)
                {
                    result.add(data);
                    resultCnt++;
                }
            }
        }

        // A favorite with no matching normal entry adds nothing, and if the normal list is empty
        // every favorite is skipped.
        if(!ListUtils.isEmpty(favList))
        {
            for(int itemFav : favList)
            {
                if(resultCnt > FavoriteCategory.CATEGORY_DEFAULT_ITEMS_LIST_SIZE)
                    return result;

                if(ListUtils.isEmpty(normal))
                    continue;

                for(CategoryRecommendData nomalData : normal)
                {
                    if(nomalData != null && nomalData.getCategorySrlNo() == itemFav)
                    {
                        result.add(nomalData);
                        resultCnt++;
                    }
                }
            }
        }

        // if not enough set. get non duplicate and ordered data
        if(result.size() < FavoriteCategory.CATEGORY_DEFAULT_ITEMS_LIST_SIZE)
        {
            if (ListUtils.isEmpty(normal))
                return result;

            // Drops entries already picked so the fill pass does not repeat them; this removes
            // them from the list object the preferences call returned.
            normal.removeAll(result);

            for(CategoryRecommendData data : normal)
            {
                if(resultCnt > FavoriteCategory.CATEGORY_DEFAULT_ITEMS_LIST_SIZE)
                    return result;

                if(data != null)
                {
                    result.add(data);
                    resultCnt++;
                }
            }
        }

        return result;
    }

    /**
     * Plan layout: banner row or separator first, then one row per plan banner; unlike the deal
     * layout it has no shortcuts and no page-loading row.
     */
    private void setPlanLists()
    {
        if (Log.DEBUG) Log.d(TAG, "[setPlans]");

        if (!installBanner())
        {
            // Home에서 보던 분할선으로 대체
            dataSet().addItem(SubItemKinds.ID.DUMMY_GRAY_SEPARATOR);
        }
        else
        {
            bannerPosition = getListViewDataSet().size() - 1;
        }

        List<Banner> planListsGroups = getListSourceData().getPlanLists();
        if (planListsGroups != null)
            dataSet().addItems(planListsGroups);
    }

    @Override
    protected void onLoadingItemsHook(final TodayHomeData homeData)
    {
        // Stored before the null check, so a null load also clears the data a later category event
        // would rebuild from.
        this.homeData = homeData;

        if (homeData != null)
        {
            // Clears the existing controller's loaded flag and re-arms bottomItemsPending so this
            // load can request the bottom sections again.
            if (recommendationController != null) recommendationController.setLoadedCheck(false);
            bottomItemsPending = true;

            if (homeData.haveDeals())
                setDealLists();
            else if (homeData.havePlans())
                setPlanLists();

            scheduleBottomRecommendations(homeData);
        }
    }

    // 리스트 아이템이 채워진 후 불러준다.
    @Override
    protected void onListItemsPopulatedHook()
    {
        super.onListItemsPopulatedHook();

        logLoadingTimes();
    }

    // 로딩 시간 logging
    private void logLoadingTimes()
    {
        // Records the checkpoint and stops the timer; the report below runs only when a total was
        // measured, and the reset afterward keeps later populates from reporting again until
        // timing restarts.
        TimeChecker.getInstance().check("메인 추천탭 로드");
        TimeChecker.getInstance().stop();

        if (TimeChecker.getInstance().getTotalTime() > 0)
        {
            Log.w(TAG, "***********************************************");
            Log.w(TAG, "************[onLoadingItemsHook]***************");

            try
            {
                Map<String, Long> checkMap = TimeChecker.getInstance().getAllCheckTime();
                // Both lookups unbox to long, so a missing key throws; the catch then skips the
                // report and the log lines, and the reset below still runs.
                long splashDelaySec = checkMap.get("스플래쉬화면 구동 시간");
                long homeLoadsec = checkMap.get("메인 추천탭 로드");
                // For example, a tab checkpoint of 3100 ms and a splash time of 1800 ms report a
                // tab load of 1300 ms.
                homeLoadsec = homeLoadsec - splashDelaySec;
                long totalSec = TimeChecker.getInstance().getTotalTime();

                CrashlyticsEventReporter.OfLoadedTime.reportLoadedTime(splashDelaySec, homeLoadsec, totalSec);

                Log.w(TAG, "************[스플래쉬화면 구동 시간, " + splashDelaySec + "ms]***************");
                Log.w(TAG, "************[메인 추천탭 로드, " + homeLoadsec + "ms]***************");
                Log.w(TAG, "************[TIME: " + totalSec + "ms]***************");
            }
            catch (Exception e)
            {

            }

            TimeChecker.getInstance().reset();

            Log.w(TAG, "***********************************************");
        }
    }

    // 홈 API로 데이터를 가져 왔을 때, 하단 추천 아이템 요청 시점을 정한다.
    private void scheduleBottomRecommendations(TodayHomeData homeData)
    {
        // Only the first deal group's size decides the timing: more than ten deals installs a
        // scroll listener, while no groups, a null first group or ten or fewer deals fall through
        // to an immediate request.
        List<TodayHomeDataListsGroup> dealListsGroups = homeData.getDealLists();
        if (dealListsGroups != null && dealListsGroups.size() > 0)
        {
            TodayHomeDataListsGroup MinEAGroups = dealListsGroups.get(0);

            // set scroll listener.
            if (MinEAGroups != null && MinEAGroups.deals != null
                    && MinEAGroups.deals.size() > 10)
            {
                setRecyclerViewScrollListener(new HomeSubTabCommonFragment.OnRecyclerViewScrollListener()
                {
                    @Override
                    public void onScrollStateChanged  (RecyclerView recyclerView, int newState) {}

                    @Override
                    public void onScrolled (RecyclerView recyclerView, int dx, int dy)
                    {
                        // Checked on every scroll event, so once the flag drops the listener does
                        // nothing even before it is removed.
                        if (bottomItemsPending)
                        {
                            int offset = recyclerView.computeVerticalScrollOffset();
                            int extent = recyclerView.computeVerticalScrollExtent();
                            int range = recyclerView.computeVerticalScrollRange();

                            // Fires when the bottom of the visible window reaches half the
                            // scrollable height; with range 4000 the midpoint is 2000, so offset
                            // 1200 plus extent 900 (2100) triggers the request.
                            int midRange = range / 2;

                            // "하단 덕지덕지 아이템" 요청 시점을 나타낸다. 전체 길이의 50%로 맞춤.
                            if ((offset + extent) >= midRange)
                            {
                                if (Log.DEBUG) Log.d(TAG, "onScrolled : get bottom items");

                                // Cleared before the request, and the listener is removed
                                // afterward, so further scroll events cannot send it twice.
                                bottomItemsPending = false;

                                requestBottomRecommendations();

                                setRecyclerViewScrollListener(null);
                            }
                        }
                    }
                });

                return;
            }
        }

        // 아이템이 없거나 10개 이하일 경우
        if (bottomItemsPending)
        {
            if (Log.DEBUG)
                Log.w(TAG, "Deal items size is under 5 or empty. Request bottom items directly.");

            // 하단 추천 아이템을 바로 요청한다.
            bottomItemsPending = false;
            requestBottomRecommendations();
        }
    }

    // 하단 추천 아이템을 요청한다.
    private void requestBottomRecommendations()
    {
        // Built once, bound to this fragment's data set and recycler view, and reused by later
        // loads.
        if (recommendationController == null)
            recommendationController = new RecommendationController(getActivity(), dataSet(), recyclerView);

        // This list fixes which sections are requested and the order in which they are handed to
        // the controller.
        List<RecommendationType> requests = new ArrayList<RecommendationType>();

        requests.add(RecommendationType.PLANS_RECOMMEND); // 컨텐츠
        requests.add(RecommendationType.MART_RECOMMEND); // 마트
        requests.add(RecommendationType.WHERE_WEAR);
        requests.add(RecommendationType.POPULAR_SEARCH_KEYWORD);  // 핫검색어
        requests.add(RecommendationType.BUYING_DEALS_OFTEN); // 해당한 사용자가 자주 구매한 상품 추천
        requests.add(RecommendationType.POPULAR_DEAL); // 베스트 상품 목록
        requests.add(RecommendationType.USER_RECOMMEND);
        requests.add(RecommendationType.USER_ALARM_OPEN_DEAL);
        requests.add(RecommendationType.BEST_SHORTCUT);

        recommendationController.setRequests(requests);
        recommendationController.performRequests();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if ( isVisibleToUser )
        {
            GoogleTracking.remarketingLogCategory(getActivity(), getAlias());
        }

        // Fragment가 새로 등장하였고 Fragment의 뷰가 Loading뷰 상태인 경우 -> 데이터를 읽어들인다.
        if ( parentFragment != null && isVisibleToUser == true && isLoadingViewActive() == true)
        {
            Log.e("TMON: HomeSubTabRecommendationsFragment", "--------------[setUserVisibleHint]--------------");

            updateListData(false);
        }
    }

    @Override
    protected void onSharedPreferenceChangedHook(SharedPreferences sharedPreferences, String key)
    {
        // On an access-token change the banner group is fetched again, and the controller, if it
        // exists, is notified.
        if ("access_token".equals(key))
        {
            PostHomeBannerApi api = new PostHomeBannerApi();
            api.setOnResponseListener(new OnResponseListener()
            {
                @Override
                public void onResponse(Object response)
                {
                    updateBannerGroup((BannerGroup) response);
                }

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    // On failure the banner row is removed, but only if the stored index still
                    // points at a banner row, since the list may have been rebuilt since the index
                    // was taken.
                    if (bannerPosition >= 0 && isBannerViewAt(bannerPosition))
                    {
                        dataSet().removeItem(bannerPosition);

                        updateViewForDataChanges();
                    }
                }

                private void updateBannerGroup(BannerGroup group)
                {
                    // A null or empty group removes the banner row; otherwise the new banners
                    // replace that row's items and only that position is redrawn. Each branch
                    // first confirms that the index still holds a banner row.
                    if ((group == null || group.isEmptyBanner()) && bannerPosition >= 0 && isBannerViewAt(bannerPosition))
                    {
                        dataSet().removeItem(bannerPosition);

                        updateViewForDataChanges();
                    }
                    else
                    {
                        if (getListViewDataSet().size() > 0 && bannerPosition >= 0 && isBannerViewAt(bannerPosition))
                        {
                            ((BannerCommonHolder.Parameters)dataSet().get(bannerPosition).data).setBanners(group.items);

                            updateViewForDataChanges(bannerPosition);
                        }
                    }
                }
            });

            api.send();

            if (recommendationController != null) recommendationController.notifyLoginPreferenceChanged();
        }
    }

    /**
     * Expects pos to be a valid index; callers pass bannerPosition only after checking that it is
     * not negative.
     */
    private boolean isBannerViewAt(int pos)
    {
        return dataSet().get(pos).kind == SubItemKinds.ID.BANNER_VIEW;
    }

    @Subscribe
    public synchronized void bestFilterClickEvent(BestFilterClickEvent event)
    {
        // Forwarded to the best-shortcut section only once the controller exists; events that
        // arrive earlier are dropped.
        if(recommendationController != null)
        {
            recommendationController.notifyEventBusDataReceived(RecommendationType.BEST_SHORTCUT, event);
        }
    }
}
