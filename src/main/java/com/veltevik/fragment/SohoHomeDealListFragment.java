/*
 * Shows a paged soho home list in a RecyclerView. The first request, or any request made while the
 * data set is empty, loads the full home payload: recommendations, plan deals, a category and the
 * first page of hot deals. Later requests load only further hot-deal pages. Scrolling past half
 * the content asks for the next page unless a load is running or the end was reached.
 * createDataSet appends each response and moves currentPage and nextPage forward, and refresh
 * rewinds them through resetPaging. While registered on the event bus between onCreate and
 * onDestroy, the subscriber methods open a deal, a shop list or a plan list and send tracking
 * events.
 */
package com.veltevik.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.v4.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.activity.SohoDealListActivity;
import com.veltevik.activity.TodayPlanDealListActivity;
import com.veltevik.adapter.soho.dataset.SohoListDataSet;
import com.veltevik.adapter.soho.holderset.DealWrapper;
import com.veltevik.adapter.soho.holderset.SohoRecommendHolder;
import com.veltevik.api.GetSohoHomeApi;
import com.veltevik.api.GetSohoTodaysHotApi;
import com.veltevik.api.common.Api;
import com.veltevik.app.TmonActivity;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.Category;
import com.veltevik.type.Deal;
import com.veltevik.type.DealGroup;
import com.veltevik.type.SohoHome;
import com.veltevik.type.SohoRecommend;
import com.veltevik.type.SohoTodaysHot;
import com.veltevik.util.DIPManager;
import com.veltevik.util.EventBusProvider;
import com.veltevik.util.GAManager;
import com.veltevik.util.ToolbarExposerWithAnim;
import com.veltevik.view.OnScrollListenerForBottomTab;

import java.util.concurrent.atomic.AtomicBoolean;

import static com.veltevik.util.TmonStringUtils.defaultIfBlank;

public class SohoHomeDealListFragment extends TmonRecyclerViewFragment<Object, SohoListDataSet> {

    /**
     * Set by newInstance. goShop forwards it to the shop list screen.
     */
    public String categoryAlias;
    private String subCategoryAlias;
    private String parentCategoryAlias;
    private Category category;
    /**
     * When false, responses still add their deals but leave currentPage, totalCount and nextPage
     * unchanged.
     */
    private boolean pageUpdatable = true;
    private boolean firstRequest = true;
    /**
     * Becomes true when a home response is empty, a hot-deal response has no hot deals, or the
     * data is null. It stops the scroll listener from requesting more and makes createDataSet end
     * the list with the terms footer instead of a loading row.
     */
    private AtomicBoolean endReached = new AtomicBoolean(false);
    /**
     * True from startLoadingProgress until stopLoadingProgress. The scroll listener checks it so a
     * second request is not started while one is running.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Page index sent with the next API call. resetPaging sets it to 0, and each response sets it
     * to the page the server reports plus one.
     */
    private int nextPage = -1;
    private int currentPage = -1;
    private int totalCount = 0;
    /**
     * Read from Preferences in resetPaging and passed unchanged to both APIs.
     */
    private int pageSize = -1;

    private AtomicBoolean paused = new AtomicBoolean(false);
    protected DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Fields are assigned directly instead of through arguments. Of these, onSaveInstanceState
     * keeps only category and subCategoryAlias.
     */
    public static SohoHomeDealListFragment newInstance(String categoryAlias, String subAlias, String parentAlias, Category category) {
        SohoHomeDealListFragment fragment = new SohoHomeDealListFragment();
        fragment.category = category;
        fragment.categoryAlias = categoryAlias;
        fragment.subCategoryAlias = subAlias;
        fragment.parentCategoryAlias = parentAlias;
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // newInstance assigns fields directly rather than through arguments, so they are lost on
        // recreation; category and subCategoryAlias are saved and restored here.
        outState.putSerializable("com.veltevik.save_state.category", category);
        outState.putString("com.veltevik.save_state.sub_category", subCategoryAlias);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Subscribes goDeal, goShop and goPlan to bus events. onDestroy must unregister the same
        // instance.
        EventBusProvider.getInstance().getBus().register(this);
        // Runs before any request so pageSize is loaded and nextPage starts at 0.
        resetPaging();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores only when the field is still null, so values set by newInstance on a live
        // instance are not overwritten.
        if (savedInstanceState != null && category == null) {
            category = (Category) savedInstanceState.getSerializable("com.veltevik.save_state.category");
        }
        if (savedInstanceState != null && subCategoryAlias == null) {
            subCategoryAlias = savedInstanceState.getString("com.veltevik.save_state.sub_category");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void createView() {
        super.createView();
        RecyclerView rcyView = getRecyclerView();
        if (rcyView != null) {
            rcyView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (!endReached.get() && !loading.get()) {
                        // Triggers at the halfway point of the content. For example, with a scroll
                        // range of 4000 px, any offset above 2000 px asks for the next page.
                        if (recyclerView.computeVerticalScrollOffset() > (recyclerView.computeVerticalScrollRange() / 2)) {
                            requestApi();
                        }
                    }
                }
            });
            // Registered alongside the paging listener, so both receive every scroll.
            rcyView.addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a category, createApi would have no category.srl to send, so the host activity
        // is closed instead.
        if (category == null) {
            getActivity().finish();
        } else {
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused.set(false);
    }

    @Override
    public void onDestroy() {
        EventBusProvider.getInstance().getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Rewinds to before the first page (currentPage -1, nextPage 0). It clears the end and loading
     * flags and sets firstRequest, so the next createApi call loads the full home payload again.
     */
    private void resetPaging() {
        pageSize = Preferences.getDeallistPageSize();
        currentPage = -1;
        nextPage = currentPage + 1;
        endReached.set(false);
        loading.set(false);
        firstRequest = true;
    }

    @Override
    public void refresh() {
        resetPaging();
        // Shows the toolbars and scrolls to the top before super.refresh reloads, so the user sees
        // the list from its start.
        ToolbarExposerWithAnim.exposeActivityToolbars(getActivity());
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (getRecyclerView() != null) {
            getRecyclerView().getLayoutManager().scrollToPosition(0);
        }
        refreshing.set(true);
        super.refresh();
    }

    @Subscribe
    public void goDeal(DealWrapper wrapper) {
        // getDeal, getLogArea and getListIdx are read once and reused by both the navigation and
        // the tracking below.
        Deal deal = wrapper.getDeal();

        String area = wrapper.getLogArea();
        int index = wrapper.getListIdx();

        try {
            Mover.Builder builder = new Mover.Builder(getActivity())
                    .setDailyDeal(deal)
                    .setRefMessage(new Pair<>("cat", "soho_recommend"))
                    .setDealPan(area)
                    .setDealArea(area)
                    .setLinkOrder(deal.link_order);
            Mover mover = builder.build();
            mover.move(1);
        } catch (Mover.MoverException e) {
            // A failed move is only printed. The tracking event below is still sent.
            e.printStackTrace();
        }

        if (GAManager.getInstance() != null) {
            // The panel label picks the men's or women's variant by whether subCategoryAlias
            // contains "_man".
            String gaPan = "패션/뷰티|" + (subCategoryAlias.contains("_man") ? "남성소호" : "여성소호") + "|추천";
            if ("plan".equals(area)) {
                // The position suffix is added only when list_index is above 1. For example,
                // list_index 1 gives "SohoPlan_Deal_1", while list_index 3 with
                // list_index_position 2 gives "SohoPlan_Deal_3-2".
                String sub = "SohoPlan_Deal_" + deal.list_index + (deal.list_index > 1 ? "-" + deal.list_index_position : "");
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryDeallist"), gaPan,
                        sub, 0,
                        new String[]{defaultIfBlank(String.valueOf(deal.id), "0"), defaultIfBlank(deal.name, ""), "", "", "",
                        defaultIfBlank(String.valueOf(deal.list_cat_srl), "0"), defaultIfBlank(deal.list_cat_name, "")});

            } else if ("recommend".equals(area)) {
                // list_index is shifted to start at 1. For example, list_index 0 with
                // list_index_position 2 gives "SHOPDirect_Deal_1-2".
                String sub = "SHOPDirect_Deal_" + (deal.list_index + 1) + "-" + (deal.list_index_position);
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryDeallist"), gaPan,
                        sub, 0,
                        new String[]{defaultIfBlank(String.valueOf(deal.id), "0"), defaultIfBlank(deal.name, ""), "",
                        defaultIfBlank(String.valueOf(deal.list_cat_srl), "0"), defaultIfBlank(deal.list_cat_name, "")});

            } else if ("todayhot".equals(area)) {
                // Uses the wrapper's list index rather than fields of the deal. The dimension
                // array here has three entries, against seven for plan deals and five for
                // recommendations.
                String sub = "HotnNew_" + index;
                GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryDeallist"), gaPan,
                        sub, 0,
                        new String[]{defaultIfBlank(String.valueOf(deal.id), "0"), defaultIfBlank(deal.name, ""), defaultIfBlank(String.valueOf(deal.main_cat_srl), "0")});
            }
        }
    }

    @Subscribe
    public void goShop(SohoRecommend recommend) {
        // Opens the shop's deal list with this fragment's three category aliases plus the
        // recommended shop's v_no and soho_name.
        Intent intent = new Intent(mActivity.getApplicationContext(), SohoDealListActivity.class)
                .putExtra("com.veltevik.CATEGORY", categoryAlias)
                .putExtra("com.veltevik.SUB_CATEGORY", subCategoryAlias)
                .putExtra("com.veltevik.PARENT_CATEGORY", parentCategoryAlias)
                .putExtra("com.veltevik.PARTNER_SRL", recommend.v_no)
                .putExtra("com.veltevik.PARTNER_NAME", recommend.soho_name);


        // CLEAR_TOP with SINGLE_TOP reuses an existing SohoDealListActivity in the task and drops
        // the activities above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        if (GAManager.getInstance() != null) {
            // Position is shown starting at 1. For example, position 0 with inner_position 3 gives
            // "1-3", and the label becomes "Sohohome.<variant>_1-3".
            String position = (recommend.position + 1) + "-" + recommend.inner_position;
            String gaLabel = "Sohohome." + (subCategoryAlias.contains("_man") ? "남성소호" : "여성소호") + "_" + position;
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("directSoho"),
                    "click",
                    gaLabel, 0,
                    new String[]{String.valueOf(recommend.v_no), String.valueOf(recommend.deal_srl), recommend.soho_name});


            String gaPan = "패션/뷰티|" + (subCategoryAlias.contains("_man") ? "남성소호" : "여성소호") + "|추천";
            // A second event for the same click, under the category deal-list code, with the shop
            // number and name in the fourth and fifth dimensions.
            String sub = "SHOPDirect_" + (recommend.list_index + 1);
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryDeallist"), gaPan,
                    sub, 0,
                    new String[]{"", "", "", defaultIfBlank(String.valueOf(recommend.v_no), "0"), defaultIfBlank(recommend.soho_name, "")});
        }
    }

    @Subscribe
    public void goPlan(DealGroup dealGroup) {
        // Opens the plan deal list with the group's title as CATEGORY and its cat_srl, turned into
        // a string, as SUB_CATEGORY.
        Intent intent = new Intent(mActivity.getApplicationContext(), TodayPlanDealListActivity.class)
                .putExtra("com.veltevik.SOHO_CATEGORY", true)
                .putExtra("com.veltevik.DEAL_LIST_TYPE", "SW")
                .putExtra("com.veltevik.CATEGORY", dealGroup.title)
                .putExtra("com.veltevik.SUB_CATEGORY", Integer.toString(dealGroup.cat_srl));

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        if (GAManager.getInstance() != null) {
            String gaPan = "패션/뷰티|" + (subCategoryAlias.contains("_man") ? "남성소호" : "여성소호") + "|추천";
            String sub = "SohoPlan_More";
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("categoryDeallist"), gaPan,
                    sub, 0,
                    new String[]{"", "", "", "", "",
                    defaultIfBlank(String.valueOf(dealGroup.cat_srl), "0"), defaultIfBlank(String.valueOf(dealGroup.title), "")});
        }
    }

    @Override
    Api createApi() {
        // dataSet.size() == 0 covers a list emptied after the first request, so the home payload
        // is fetched again. firstRequest is cleared here, at the moment the home API is chosen.
        if(firstRequest || dataSet.size() == 0) {
            firstRequest = false;
            return new GetSohoHomeApi(category.srl, nextPage, pageSize);
        } else {
            return new GetSohoTodaysHotApi(category.srl, nextPage, pageSize);
        }
    }

    @Override
    protected void createDataSet(Object data) {
        if (data != null) {
            // Adds 153 dp of top padding on every response.
            dataSet.addTopPaddingItem(DIPManager.dp2px(153));
            // Removes the trailing loading row before appending, and re-adds it below only if more
            // pages remain.
            dataSet.removeLoadingItem();

            if (data instanceof SohoHome) {
                SohoHome soho = (SohoHome) data;
                if (soho.hasRecommend()) {
                    dataSet.addSohoRecommendList(new SohoRecommendHolder.Parameters(soho.recommend, getRefreshLayout()));
                }
                if (soho.hasPlanDeal()) {
                    dataSet.addSohoPlanList(soho.plan);
                }
                if (soho.hasCategory()) {
                    // Only the first category of the list is shown.
                    dataSet.addSohoCategory(soho.categories.get(0));
                }
                if (soho.hasTodayHot()) {
                    if (soho.todayhot.title != null) {
                        dataSet.addTodayHeader(soho.todayhot.title);
                    }
                    if (pageUpdatable) {
                        // Takes the page from the response rather than incrementing locally. For
                        // example, page 2 sets nextPage to 3.
                        currentPage = soho.todayhot.page;
                        totalCount = soho.todayhot.total_count;
                        nextPage = currentPage + 1;
                    }
                    dataSet.addDeal(soho.todayhot.deals);
                }
                // An empty home payload ends paging. A home payload that still has content always
                // leaves room for one more hot-deal request.
                if (soho.isEmpty()) {
                    endReached.set(true);
                }
            } else if (data instanceof SohoTodaysHot) {
                SohoTodaysHot hot = (SohoTodaysHot) data;
                if (hot.hasTodayHot()) {
                    if (pageUpdatable) {
                        currentPage = hot.todayhot.page;
                        totalCount = hot.todayhot.total_count;
                        nextPage = currentPage + 1;
                    }
                    dataSet.addDeal(hot.todayhot.deals);
                } else {
                    // A hot-deal page without hot deals marks the end of the list.
                    endReached.set(true);
                }
            }

            if (endReached.get()) {
                dataSet.addTermsOfUserFooter(null);
            } else {
                dataSet.addLoadingItem();
            }
        } else {
            // Null data ends paging so scrolling cannot retry, and shows the error view.
            endReached.set(true);
            showErrorView("data");
        }
    }

    @Override
    protected void startLoadingProgress() {
        loading.set(true);
        // The progress view appears only while firstRequest is still set. Later page loads rely on
        // the loading row instead.
        if (firstRequest && progressView != null) {
            progressView.show();
        }
    }

    @Override
    protected void stopLoadingProgress() {
        loading.set(false);
        if (progressView != null) {
            progressView.close();
        }
    }

    @Override
    protected SohoListDataSet initDataSet() {
        return new SohoListDataSet();
    }

    @Override
    protected int getListTop() {
        // Adds the action bar height, the category navigation height from resources and the
        // measured height of the main menu layout. When there is no activity, the sum is 0.
        int listTop = 0;
        if (getActivity() != null) {
            // action bar height
            int statusBarHeight = 0;
            if (getActivity() instanceof TmonActivity) {
                TmonActivity activity = (TmonActivity)getActivity();
                if (activity.getSupportActionBar() != null) {
                    statusBarHeight = activity.getSupportActionBar().getHeight();
                }
            }

            int subCategoryHeight = getActivity().getResources().getDimensionPixelOffset(R.dimen.category_navigation_layer_height);
            int mainMenuLayerHeight = getActivity().findViewById(R.id.menu_view_layout).getMeasuredHeight();
            listTop = subCategoryHeight + statusBarHeight + mainMenuLayerHeight;
        }
        // Subtracts the refresh circle's diameter when a refresh layout exists. For example, 56 +
        // 40 + 48 px with a 40 px circle gives 104 px.
        return getRefreshLayout() != null ? listTop - getRefreshLayout().getProgressCircleDiameter() : listTop;
    }
}
