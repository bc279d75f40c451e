/*
 * Shows a hotel deal screen that polls a meta search for room prices until the server reports the
 * result complete, then fills the header areas and passes data to tabbed child fragments.
 * onCreateView builds the layout, the three tabs and the first child tab; onActivityCreated then
 * builds the search body from the deal if needed, shows the loading view and calls requestApi.
 * Each MAIN response reaches onChanged, which picks an error page, a retry, another poll one
 * second later, or finishLoading. It also chooses between a full refreshView and a child-only
 * refresh. retryCount and hasRefreshedOnce carry this polling state between responses, and
 * finishLoading resets both.
 */
package com.veltevik.tour;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject;
import com.veltevik.common.api.rxjava.ReactiveApi;
import com.veltevik.mytmon.data.Resource;
import com.veltevik.mytmon.data.Status;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.TmonStringUtils;
import com.veltevik.tour.type.CViewDeal;
import com.veltevik.tour.type.CViewMetaDealData;
import com.veltevik.tour.type.TourCViewFcsc;
import com.veltevik.tour.type.TourCViewPartner;
import com.veltevik.tour.type.TourOccupanciesData;
import com.veltevik.tour.type.TourSubHomeBody;
import com.veltevik.tour.type.TourSubHomeBodySearchMeta;
import com.veltevik.tour.utils.TourDealUtil;
import com.veltevik.tour.viewmodel.TourCViewDealViewModel;
import com.veltevik.type.Branch;
import com.veltevik.util.AspectRatioTool;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

import java.util.ArrayList;
import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

public class TourCViewHotelMetaFragment extends TourCViewBaseFragment
{
    public View googleMapButton;
    public TextView vendorAddressView;
    public View stickerArea;
    public AsyncImageView stickerImage;
    public TabLayout tabLayout;

    /**
     * Read in onChanged to choose between a full refreshView and a child-only refresh; set true
     * after each full refresh and cleared by finishLoading.
     */
    public boolean hasRefreshedOnce = false; // 처음 한 번은 전체를 refresh하고, 이후에는 부분 refresh를 한다.
    /**
     * One counter serves both failed-response retries and incomplete-result polls, and each
     * request passes it to the progress bar helper; finishLoading sets it back to 0.
     */
    public int retryCount = 0;
    /**
     * Queues the one-second delayed polls posted by onChanged.
     */
    private final Handler pollHandler = new Handler();


    /**
     * Shared by the map button and the sticker image; handleClick dispatches on view id and does
     * nothing for any other id.
     */
    public View.OnClickListener clickListener = (v) -> handleClick(v);
    private void handleClick(View v)
    {
        switch(v.getId())
        {
            case R.id.btn_googlemap:
            {
                showGoogleMap();
                break;
            }

            case R.id.imageview_sticker:
            {
                showEventBrowser(CviewPopupType.STICKER_DETAIL);
                break;
            }
            default:
        }
    }

    public static TourCViewHotelMetaFragment newInstance(){
        return new TourCViewHotelMetaFragment();
    }

    @Override
    public void onDestroy()
    {
        // Passing null removes every queued callback and message, so a pending poll cannot call
        // requestApi after the fragment is destroyed.
        pollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // A body may already be in the view model; it is built from the deal only when it or its
        // search meta is missing, and with no deal there is nothing to search, so the activity
        // closes.
        if(getViewModel().metaHotelBody == null || getViewModel().metaHotelBody.searchMeta == null){
            if(getViewModel().getDeal() != null) {
                prepareHotelBody();
            }else{
                mActivity.finish();
                return;
            }

        }


        // onChanged hides this through finishLoading on a network or server error, after the last
        // retry, at the poll limit, or when the result is complete.
        loadingViewShow.invoke(mActivity);

        requestApi();
    }

    @Override
    public void initAndRefresh() {
        // Rebuilds the search body from the current deal and view model dates before sending;
        // prepareHotelBody reads deal fields, so a deal must be present.
        prepareHotelBody();
        requestApi();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view;

        // If the base view or this layout fails to inflate, a toast is shown, the activity closes
        // and no view is returned.
        try {
            view = super.onCreateView(inflater, container, savedInstanceState);
            dealInfoView = inflater.inflate(R.layout.fragment_tour_deal_hotel_meta, getMainContentView(), false);
        } catch (Exception e) {
            Toast.makeText(mActivity.getApplicationContext(), R.string.toast_msg_error_deal_fragment, Toast.LENGTH_LONG).show();
            mActivity.finish();
            return null;
        }

        if(getMainContentView() != null){
            getMainContentView().setPadding(0, 0, 0, 0);
        }

        // Gives the title 15dp side margins; the cast assumes the title's layout params are margin
        // params.
        if(getMainTitleView() != null){
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getMainTitleView().getLayoutParams();
            params.leftMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 15);
            params.rightMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 15);
            getMainTitleView().setLayoutParams(params);
            getMainTitleView().requestLayout();
        }

        // These lookups assume the layout holds each id; any missing one would fail on the next
        // call.
        googleMapButton = dealInfoView.findViewById(R.id.btn_googlemap);
        googleMapButton.setOnClickListener(clickListener);
        vendorAddressView = dealInfoView.findViewById(R.id.textview_vendor_addr);
        stickerArea = dealInfoView.findViewById(R.id.layout_sticker_area);
        stickerImage = dealInfoView.findViewById(R.id.imageview_sticker);
        stickerImage.setOnClickListener(clickListener);

        tabLayout = dealInfoView.findViewById(R.id.tab_layout);

        setMoveTopMargin(0);

        // Adds the tabs and installs the price tab child before any response arrives.
        setupTabs();
        setScrollViewNoPadding();

        // Without a display container, dealInfoView is built but never attached.
        if(getDisplayView() != null)  getDisplayView().addView(dealInfoView);
        return view;
    }

    @Override
    public boolean refreshView()
    {
        // Stops when the base class declines to refresh; after this point the deal is read without
        // a null check.
        if(!super.refreshView()) return false;

        CViewDeal deal = getViewModel().getDeal();

        setupTitleArea(deal);
        setupAddressArea(deal);

        setupTourBannerArea(deal);
        setupStickerArea(deal);
        setupLayoutBonbon(deal.tourBonBon);

        // Runs after the header areas so the visible tabs redraw from the same deal.
        refreshChildViews();
        return true;
    }

    @Override
    public void requestApi()
    {
        // Nothing to send until a body exists, which is why onActivityCreated and initAndRefresh
        // build one first.
        if(getViewModel().metaHotelBody == null) return;

        super.requestApi();
        TourDealUtil.setHrztProgressBar(retryCount, 0.0, getHrztProgressBar());
		// The request is tagged MAIN; onChanged acts only on resources whose message equals that
		// name, ignoring case.
		getViewModel().requestCViewMetaDealData(getViewModel().metaHotelBody.searchMeta, ReactiveApi.SendType.MAIN);
    }

    /**
     * Ends a search cycle: hides loading, resets the polling state so a later requestApi starts
     * fresh, completes the bottom bar and marks the deal complete.
     */
    public final void finishLoading()
    {
        loadingViewHide.invoke(mActivity);
        hasRefreshedOnce = false;
        retryCount = 0;
        completedBottomProgresbar();

        if(getViewModel().getDeal() != null) getViewModel().getDeal().complete  = true;

        // set logo anim clear
        TourCViewHotelMetaTab1Fragment tab1Fragment = (TourCViewHotelMetaTab1Fragment)findChildFragmentByTag(TourCViewHotelMetaTab1Fragment.class.getSimpleName());
        // Only a visible price tab has its logo animation cleared; an absent or hidden one is
        // skipped.
        if(tab1Fragment != null && tab1Fragment.isVisible()) tab1Fragment.setLogoAnimClear();
    }

    /**
     * Redraws the price and info tabs only when attached and visible; the review tab is not
     * refreshed here.
     */
    public final void refreshChildViews()
    {
        TourCViewHotelMetaTab1Fragment tab1Fragment = (TourCViewHotelMetaTab1Fragment)findChildFragmentByTag(TourCViewHotelMetaTab1Fragment.class.getSimpleName());
        if(tab1Fragment != null && tab1Fragment.isVisible()) tab1Fragment.refreshView();

        TourCViewHotelMetaTab2Fragment tab2Fragment = (TourCViewHotelMetaTab2Fragment)findChildFragmentByTag(TourCViewHotelMetaTab2Fragment.class.getSimpleName());
        if(tab2Fragment != null && tab2Fragment.isVisible()) tab2Fragment.refreshView();
    }

    /**
     * Uses only the first branch; with a null or empty address the map button is hidden while the
     * address text keeps whatever it held, and any exception is printed and swallowed.
     */
    public final void setupAddressArea(CViewDeal deal)
    {
        try{
            if(deal.vendor == null || deal.vendor.branches == null || deal.vendor.branches.isEmpty()) return;

            Branch branch = deal.vendor.branches.get(0);
            if(branch == null) return;

            if(branch.addr != null && !branch.addr.isEmpty()){
                vendorAddressView.setText(branch.addr);
                googleMapButton.setVisibility(View.VISIBLE);
            }else{
                googleMapButton.setVisibility(View.GONE);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void setupStickerArea(CViewDeal deal)
    {
        // The sticker height comes from AspectRatioTool given a 320dp by 63dp reference size;
        // without a detail image the whole area is hidden.
        if(deal.sticker_info != null && TmonStringUtils.isNotEmpty(deal.sticker_info.detail_img))
        {
            stickerArea.setVisibility(View.VISIBLE);
            stickerArea.getLayoutParams().height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getContext(), DIPManager.INSTANCE.dp2px(TmonApp.getApp(),320), DIPManager.INSTANCE.dp2px(TmonApp.getApp(),63));
            stickerImage.setUrl(deal.sticker_info.detail_img);
        }
        else
        {
            stickerArea.setVisibility(View.GONE);
        }
    }

    public final void setupTourBannerArea(CViewDeal deal)
    {
        if(getTourBannerAreaView() == null || getTourBannerImageView() == null) return;

        if(deal.tourBannerNotice != null && TmonStringUtils.isNotEmpty(deal.tourBannerNotice))
        {
            getTourBannerAreaView().setVisibility(View.VISIBLE);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Keeps the banner at a 330:124 ratio of the screen width minus 30dp, multiplying
            // before dividing to limit integer truncation; at 3 px per dp on a 1080 px screen,
            // (1080 - 90) * 372 / 990 = 372 px.
            int height = (displayMetrics.widthPixels - DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 30)) * DIPManager.INSTANCE.dp2px(TmonApp.getApp(),124)/ DIPManager.INSTANCE.dp2px(TmonApp.getApp(),330);
            getTourBannerAreaView().getLayoutParams().height = height;
            getTourBannerImageView().setUrl(deal.tourBannerNotice);
        }
        else
        {
            getTourBannerAreaView().setVisibility(View.GONE);
        }
    }

    public final void setupTabs()
    {
        // Tab positions 0, 1 and 2 are price, info and review, matching the switch in
        // onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tour_cview_room_detail_price)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tour_cview_room_detail_info)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tour_cview_room_detail_review)));

        // Each child is tagged with its class simple name, which findChildFragmentByTag needs to
        // reach it later; the state-loss commit avoids an exception if state was already saved.
        getChildFragmentManager().beginTransaction().replace(R.id.child_fragment_container, TourCViewHotelMetaTab1Fragment.newInstance(), TourCViewHotelMetaTab1Fragment.class.getSimpleName()).commitAllowingStateLoss();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                // Each selection replaces the container with a new child instance, then logs a
                // click event naming the tab; an unknown position commits nothing and logs an
                // empty area.
                String area = "";
                switch(tab.getPosition()){
                    case 0:{
                        area = "객실 가격 GNB";
                        transaction.replace(R.id.child_fragment_container, TourCViewHotelMetaTab1Fragment.newInstance(), TourCViewHotelMetaTab1Fragment.class.getSimpleName()).commitAllowingStateLoss();
                        break;
                    }

                    case 1:{
                        area = "숙소 정보 GNB";
                        transaction.replace(R.id.child_fragment_container, TourCViewHotelMetaTab2Fragment.newInstance(), TourCViewHotelMetaTab2Fragment.class.getSimpleName()).commitAllowingStateLoss();
                        break;
                    }

                    case 2:{
                        area = "후기 평점 GNB";
                        transaction.replace(R.id.child_fragment_container, TourCViewHotelMetaTab3Fragment.newInstance(), TourCViewHotelMetaTab3Fragment.class.getSimpleName()).commitAllowingStateLoss();
                        break;
                    }

                    default:
                }

                TmonAnalystHelper.tracking(new TmonAnalystEventObject().setEvent("click").setEventType("button").setArea(area));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting does nothing, so tapping the current tab keeps its child as it is.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onChanged(@Nullable Resource<?> resource) {
        super.onChanged(resource);

        // LOADING updates and responses for other request types are ignored.
        if (resource != null && resource.getStatus() != Status.LOADING) {
            String message = resource.getMessage();
            if (message != null && message.equalsIgnoreCase(ReactiveApi.SendType.MAIN.name())) {
                // Both error paths show an error page and end loading without redrawing the view.
                if (getViewModel().getRepository().isResponseAllError(ReactiveApi.SendType.MAIN)) {
                    UIUtils.openNetworkErrorPage(mActivity, "network");
                    finishLoading();
                    return;
                }

                if (isResponseServerError) {
                    UIUtils.openNetworkErrorPage(mActivity, "server");
                    finishLoading();
                    return;
                }

                // Acts only once the repository reports every round trip complete and the payload
                // is meta deal data.
                if (getViewModel().getRepository().isAllRoundTripCompleted() && resource.getData() instanceof CViewMetaDealData) {
                    if (!((CViewMetaDealData) resource.getData()).success || ((CViewMetaDealData) resource.getData()).result == null) {
                        // A failed or empty response is retried while retryCount is below 2, so at
                        // most twice; since polls raise the same counter, a failure after two or
                        // more polls ends loading at once.
                        if (retryCount < 2) {
                            retryCount++;
                            requestApi();
                            return;
                        } else {
                            finishLoading();
                            return;
                        }
                    }

                    boolean complete = ((CViewMetaDealData) resource.getData()).result.complete;
                    // An incomplete result is requested again one second later until retryCount
                    // reaches 15, where loading ends instead.
                    if (!complete) {
                        retryCount++;
                        if (retryCount < 15) {
                            pollHandler.postDelayed(() -> requestApi(), 1000L);
                        } else if (retryCount == 15) {
                            finishLoading();
                        }
                    } else {
                        finishLoading();
                    }

                    // Trace: the first incomplete response sets retryCount to 1, posts a poll and
                    // does a full refreshView; later incomplete ones refresh only child views; the
                    // complete one calls finishLoading, which clears hasRefreshedOnce, so the last
                    // pass is again a full refreshView.
                    if (hasRefreshedOnce && !complete) {
                        refreshChildViews();
                    } else {
                        refreshView();
                        hasRefreshedOnce = true;
                    }
                }
            }
        }
    }

    /**
     * Builds the search body from the deal's title, sub type and property id, the view model
     * dates, and one room of two adults with no children; the deal must be non-null.
     */
    public final void prepareHotelBody()
    {
        TourCViewDealViewModel viewModel = getViewModel();
        CViewDeal deal = viewModel.getDeal();
        TourSubHomeBody body = new TourSubHomeBody();
        body.title = deal.title;
        body.subType = deal.subType;

        TourSubHomeBodySearchMeta meta = new TourSubHomeBodySearchMeta();
        meta.propertyId = deal.propertyId;

        // date to api string
        if(viewModel.startDate != null && viewModel.endDate != null) {
            meta.checkin = viewModel.startDate;
            meta.checkout = viewModel.endDate;
        } else {
            // Without both dates, check-in defaults to tomorrow and check-out to the day after, so
            // opening on day 10 gives check-in on day 11 and check-out on day 12.
            Calendar now = Calendar.getInstance();
            now.add(Calendar.DATE, 1);
            meta.checkin = Tour.getSimpleDateFormat("yyyy-MM-dd", now.getTime());
            // Check-out is derived by parsing the formatted check-in back, so both come from the
            // same yyyy-MM-dd string.
            now.setTime(Tour.getSimpleDateFormat("yyyy-MM-dd", meta.checkin));
            now.add(Calendar.DATE, 1);
            meta.checkout = Tour.getSimpleDateFormat("yyyy-MM-dd", now.getTime());
        }

        // 고정으로 어른 2
        ArrayList<TourOccupanciesData> occupancies = new ArrayList<>();
        TourOccupanciesData occupanciesData = new TourOccupanciesData();
        occupanciesData.adult = "2";
        occupanciesData.children = new ArrayList<>();
        occupancies.add(occupanciesData);

        // 저장
        meta.occupancies = occupancies;
        body.searchMeta = meta;

        setViewModelMetaHotelBody(body);
    }

    /**
     * Returns null when no child with that tag is attached; callers cast the result to the class
     * whose simple name they pass.
     */
    public final Fragment findChildFragmentByTag(String tag){
        return getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Facility data reaches the info tab only while it is visible; otherwise this call has no
     * effect.
     */
    @Override
    public void setFcscInfo(@Nullable TourCViewFcsc fcscData)
    {
        TourCViewHotelMetaTab2Fragment tab2Fragment = (TourCViewHotelMetaTab2Fragment)findChildFragmentByTag(TourCViewHotelMetaTab2Fragment.class.getSimpleName());
        if(tab2Fragment != null && tab2Fragment.isVisible()) tab2Fragment.setFcscInfo(fcscData);
    }

    /**
     * Like setFcscInfo, partner data is passed on only while the info tab is visible.
     */
    @Override
    public void setPartnerInfo(@Nullable TourCViewPartner tourCViewPartner) {
        TourCViewHotelMetaTab2Fragment tab2Fragment = (TourCViewHotelMetaTab2Fragment)findChildFragmentByTag(TourCViewHotelMetaTab2Fragment.class.getSimpleName());
        if(tab2Fragment != null && tab2Fragment.isVisible()) tab2Fragment.setPartnerInfo(tourCViewPartner);
    }
}
