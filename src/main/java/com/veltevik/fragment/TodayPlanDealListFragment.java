/*
 * Shows a curated plan deal list in a RecyclerView. onActivityCreated reads the category, sub
 * category, row layout style and push flags from the launching intent or its URI. createApi turns
 * those fields, plus an optional device location, into a GetPlanDealsApi request. createDataSet
 * turns the PlanDeals response into TodayPlanDataSet rows: banners, group headers, deal items and
 * a footer. When the response carries share info with an image, a share sheet is wired up; its
 * open state lives in isShareBoxShown and is toggled by a function-menu button, the dim view and
 * the back key. Between onStart and onStop the fragment is registered as an observer of
 * LocationInfoLoader.
 */
package com.veltevik.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.facebook.CallbackManager;
import com.veltevik.GoogleTracking;
import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.activity.TodayPlanDealListActivity;
import com.veltevik.adapter.home.today.holderset.BannerCommonHolder;
import com.veltevik.adapter.plan.dataset.TodayPlanDataSet;
import com.veltevik.adapter.plan.holderset.TodayPlanEventBannerHolder;
import com.veltevik.api.GetPlanDealsApi;
import com.veltevik.api.common.Api;
import com.veltevik.api.common.ApiManager;
import com.veltevik.api.config.ApiConfiguration;
import com.veltevik.api.exception.TmonVolleyError;
import com.veltevik.app.TmonActivity;
import com.veltevik.location.LocationInfoLoader;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.preferences.Preferences;
import com.veltevik.share.Share;
import com.veltevik.share.type.ShareDealFactory;
import com.veltevik.share.param.BannerShareParameter;
import com.veltevik.share.param.ShareParameter;
import com.veltevik.type.Banner;
import com.veltevik.type.Deal;
import com.veltevik.type.DealGroup;
import com.veltevik.type.PlanDeals;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.DIPManager;
import com.veltevik.tmoncommon.util.EtcUtils;
import com.veltevik.util.GAManager;
import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;
import com.veltevik.util.StringFormatters;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.util.UIUtils;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.NoticeView;
import com.veltevik.view.OnScrollListenerForBottomTab;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.observalbescrollview.ObservableScrollViewCallbacks;
import com.veltevik.view.recyclerview.HeteroItemTouchListener;

import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 오늘의 기획전 화면
 */
public class TodayPlanDealListFragment extends TmonRecyclerViewFragment<PlanDeals, TodayPlanDataSet> implements Observer {


    /**
     * Created each time the view is created and handed to every share parameter, so the share flow
     * can receive results that onActivityResult forwards to it.
     */
    private CallbackManager callbackManager;
    /**
     * Set in createApi just before the request is returned; in debug builds onResponse toasts the
     * elapsed seconds, e.g. 1500 ms gives 1.5.
     */
    long startTime;


    /**
     * Comes from the CATEGORY extra or the "cat" query parameter; for a local push it also becomes
     * the navigation bar title and the initial planName.
     */
    private String category;
    /**
     * The serial sent as the category of the request; for a local push a value such as "12, 34" is
     * split so this keeps "12" and pushSubCategory gets "34".
     */
    private String subCategory;
    /**
     * Starts empty so that createApi skips setSubCategory unless a local push supplied a second
     * comma-separated part.
     */
    private String pushSubCategory = "";

    private LinearLayout shareBox;
    private View dimView;

    private ImageButton facebookButton;
    private ImageButton kakaoTalkButton;
    private ImageButton kakaoStoryButton;
    private ImageButton smsButton;
    private ImageButton clipboardButton;
    private ImageButton naverLineButton;
    private Button otherButton;
    private Button closeButton;

    /**
     * Taken from each response; the share buttons are activated only when its image is non-empty,
     * and each share builds its parameter from it.
     */
    private Banner planShareInfo;
    private NoticeView shareLayer;

    /**
     * Starts true and is cleared by the first onResume.
     */
    private boolean needsReload = true;

    /**
     * Both flags are filled from boolean intent extras that default to false; isSohoCategory picks
     * the API type and the taller top banner height.
     */
    private Boolean isLocalPush = false;
    private Boolean isSohoCategory = false;

    /**
     * Replaced in onActivityCreated from the DEAL_LIST_TYPE extra; a missing or unknown value
     * keeps the general layout.
     */
    private int itemLayoutId = R.layout.list_deal_item_general;

    /**
     * True from showShareBox until hideShareBox; the menu toggle and onBackPressed branch on it.
     */
    private AtomicBoolean isShareBoxShown = new AtomicBoolean(false);
    private AtomicBoolean isViewCreated = new AtomicBoolean(false);

    /**
     * Snapshot of subCategory at request time, so the debug timing toast names the category that
     * was actually requested.
     */
    private String lastSubCategory = null;
    /**
     * Starts as the push category and is replaced by the plan title when share info has an image;
     * it forms event labels such as "P.<planName>_<identifier>".
     */
    private String planName = null;

    /**
     * Built only when the SHARE_BUTTON extra is true (its default); while it is null,
     * createDataSet never calls ActiveShareBtn.
     */
    private View.OnClickListener shareClickListener;
    private LocationInfoLoader locationLoader = null;


    public TodayPlanDealListFragment(){
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationLoader = LocationInfoLoader.getLocationLoader();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = super.onCreateView(inflater, container, savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        isViewCreated.set(true);


        return result;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with deleteObserver in onStop, so location updates reach
        // update only while the fragment is started.
        if( locationLoader != null )
        locationLoader.addObserver(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removal failures are reported to TmonCrashlytics instead of propagating out of onStop.
        try {
            if (locationLoader != null)
                locationLoader.deleteObserver(this);
        }catch (Exception e){
            TmonCrashlytics.logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.today_plan_deal_list_fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Highlights the Home tab only when the launch type is HOME; any other or missing value
        // selects the Category tab.
        TmonTabBarView tabBar = (TmonTabBarView) getActivity().findViewById(R.id.tab_bar);
        String launchFrom = getActivity().getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
        if (LaunchFromType.HOME.getType().equals(launchFrom)) {
            tabBar.selectedTabBar(TmonMenuType.HOME.getAlias());
        } else {
            tabBar.selectedTabBar(TmonMenuType.CATEGORY.getAlias());
        }

        // Uri 로 날아오는 경우 임시 처리 ( Category 받아와야함 )
        Uri data = getActivity().getIntent().getData();
        // Without URI data the categories come from extras; with URI data the query parameters
        // win, and the extras are used only if reading them throws.
        if (data == null) {
            category = getActivity().getIntent().getStringExtra("com.veltevik.CATEGORY");
            subCategory = getActivity().getIntent().getStringExtra("com.veltevik.SUB_CATEGORY");
        } else {
            try {
                category = data.getQueryParameter("cat");
                subCategory = data.getQueryParameter("subcat");

            } catch (Exception ex) {
                category = getActivity().getIntent().getStringExtra("com.veltevik.CATEGORY");
                subCategory = getActivity().getIntent().getStringExtra("com.veltevik.SUB_CATEGORY");
            }
            // 획득경로
            String launchPath = data.isHierarchical() ? data.getQueryParameter("launch_path") : null;

            if (!TextUtils.isEmpty(launchPath)) {
                ApiConfiguration.getInstance().setLaunchPath(launchPath);
            }else if(TextUtils.isEmpty(ApiConfiguration.getInstance().getLaunchPath())){
                ApiConfiguration.getInstance().setLaunchPath("direct_deallist");
            }

        }

        isLocalPush = getActivity().getIntent().getBooleanExtra("com.veltevik.LOCAL_PUSH_CATEGORY", false);
        isSohoCategory = getActivity().getIntent().getBooleanExtra("com.veltevik.SOHO_CATEGORY", false);

        // Maps N, SN, W and SW to the general, general special, wide and wide special row layouts.
        String dealType = getActivity().getIntent().getStringExtra("com.veltevik.DEAL_LIST_TYPE");
        if ("N".equals(dealType)) {
            itemLayoutId = R.layout.list_deal_item_general;
        } else if ("SN".equals(dealType)) {
            itemLayoutId = R.layout.list_deal_item_general_special;
        } else if ("W".equals(dealType)) {
            itemLayoutId = R.layout.list_deal_item_wide;
        } else if ("SW".equals(dealType)) {
            itemLayoutId = R.layout.list_deal_item_wide_special;
        }

        // For a local push the category string itself is shown as the title, so the activity must
        // be a TodayPlanDealListActivity.
        if (isLocalPush != null && isLocalPush) {
            ((TodayPlanDealListActivity) mActivity).setNaviBarTitle(category);
            planName = category;

        }

        // Each part is trimmed and kept only if non-empty; a value with no comma changes only
        // subCategory, and parts after the second are ignored.
        if (isLocalPush && !TextUtils.isEmpty(subCategory)) {
            String[] subCatory = subCategory.split(",");
            if (subCatory.length >= 1 && !TextUtils.isEmpty(subCatory[0])) {
                this.subCategory = subCatory[0].trim();
            }
            if (subCatory.length >= 2 && !TextUtils.isEmpty(subCatory[1])) {
                this.pushSubCategory = subCatory[1].trim();
            }
        }

        // Attaches the item touch handler and the bottom-tab scroll listener before the base class
        // finishes its own setup.
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.addOnItemTouchListener(new HeteroItemTouchListener(getActivity(), this));
        recyclerView.addOnScrollListener(new OnScrollListenerForBottomTab(getActivity()));
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Logs the current screen with both the category serial and the push sub category.
        EtcUtils.logCurrentCard(getActivity(), "mdeallist/list", subCategory, pushSubCategory);

        // A network error flagged elsewhere as fatal closes the activity as soon as it resumes.
        if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
            getActivity().finish();
        }

        // Tmon.BACK_CHECK is set to 1 by onBackPressed and reset to 0 on every resume.
        if (Tmon.IS_NETWORK_ERROR_RETRY.get() || Tmon.BACK_CHECK == 1
                || needsReload) {
            needsReload = false;
        }
        Tmon.BACK_CHECK = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding can throw, for example when callbackManager is still null because no view was
        // created; such exceptions are logged, not rethrown.
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
            TmonCrashlytics.logException(e);
        }
    }

    @Override
    public void onResponse(PlanDeals response) {
        if (Log.DEBUG) {
            Log.v(TAG, "[onResponse] " + response);
        }
        // Reports round-trip time from createApi to this response in seconds.
        if (Tmon.DEBUG) {
            long endTime = System.currentTimeMillis();
            TmonApp.toastDebug("실행 시간(" + lastSubCategory + ") : " + (endTime - startTime) / 1000.0, Toast.LENGTH_SHORT);
        }

        super.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (Log.DEBUG) {
            Log.e(TAG, "[onErrorResponse] " + error);
        }

        // Error code 1 opens the network error page, and any other TmonVolleyError shows its
        // message in a toast. Other errors are only passed to the base class.
        if (error instanceof TmonVolleyError) {
            TmonVolleyError volleyError = (TmonVolleyError) error;
            if (volleyError.getErrorCode() == 1) {
                Tmon.openNetworkErrorPage(getActivity(), false);

            } else {
                Toast.makeText(getActivity().getBaseContext(),
                        volleyError.getMessage(), Toast.LENGTH_LONG)
                        .show();
            }

        }
        super.onErrorResponse(error);
    }

    @Override
    protected void createDataSet(final PlanDeals response) {
        // Responses that arrive after the view or activity is gone are dropped without touching
        // dataSet.
        if (getView() == null || getActivity() == null)
            return;
        // Share setup runs on every response while the extra is true, so views and listeners are
        // looked up and reassigned each time.
        if (getActivity().getIntent().getBooleanExtra("com.veltevik.SHARE_BUTTON", true)) {
            shareLayer = (NoticeView) getView().findViewById(R.id.share_layer);
            ImageView shareNotifyIcon = (ImageView) shareLayer.findViewById(R.id.layer_share_notify);
            shareNotifyIcon.setImageResource(R.drawable.layer_share_planlist);

            shareBox = (LinearLayout) getView().findViewById(R.id.share_box);
            dimView = getView().findViewById(R.id.dim);
            dimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideShareBox();
                }
            });

            // Menu slot 4 toggles the share sheet according to isShareBoxShown.
            dataSet.addFunctionMenuView(4, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShareBoxShown.get() == true) {
                        hideShareBox();
                    } else {
                        showShareBox();
                    }
                }
            });

            facebookButton = (ImageButton) getView().findViewById(R.id.share_facebook);
            kakaoTalkButton = (ImageButton) getView().findViewById(R.id.share_kakaotalk);
            kakaoStoryButton = (ImageButton) getView().findViewById(R.id.share_kakaostory);
            smsButton = (ImageButton) getView().findViewById(R.id.share_sms);
            clipboardButton = (ImageButton) getView().findViewById(R.id.share_clipboard);
            naverLineButton = (ImageButton) getView().findViewById(R.id.share_naverline);
            otherButton = (Button) getView().findViewById(R.id.share_other);
            closeButton = (Button) getView().findViewById(R.id.share_close);

            // The tag of the tapped view names the share type. A view with an empty tag returns
            // without closing the sheet. The close button skips sharing, and every other path ends
            // in hideShareBox.
            shareClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() != R.id.share_close) {
                        String indentify = (String) v.getTag();

                        if (TextUtils.isEmpty(indentify)) return;
                        Share.TYPE shareType = Share.TYPE.create(indentify);
                        ShareParameter param = new BannerShareParameter(shareType, planShareInfo);
                        param.setCallbackManager(callbackManager);
                        ShareDealFactory.create(getActivity(), param).share();

                        // The referral event is sent only when subCategory is non-empty and
                        // GAManager has an instance.
                        if (GAManager.getInstance() != null && !TextUtils.isEmpty(subCategory)) {
                            String actionLabel = "P." + planName + "_" + indentify;
                            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("referralProcess"),
                                    "click", actionLabel, subCategory, new String[]{TmonStringUtils.defaultIfBlank(String.valueOf(subCategory), "0")});

                        }
                    }

                    hideShareBox();

                }
            };

            if (GAManager.getInstance() != null) {
                GAManager.getInstance().setScreenTracking("deallist.plan", TmonStringUtils.defaultIfBlank(String.valueOf(subCategory), "0"));
            }
        }

        String pageTitle = response.getPlanTitle();

        // planShareInfo is replaced by each response, so a later response without share info
        // leaves the buttons bound but shares with a null banner.
        planShareInfo = response.getPlanTopShareInfo();
        // Active when get deal list
        if (planShareInfo != null && planShareInfo.image != null && !planShareInfo.image.equals("")) {
            if (shareClickListener != null) ActiveShareBtn();
            this.planName = pageTitle;
        }


        List<DealGroup> lists = response.getLists();
        List<Banner> topBanners = response.getPlanTopList();
        Banner eventBanner = response.getEventBanner();

        // A missing or empty group list shows the "data" error view and adds no rows.
        if (lists != null && !lists.isEmpty()) {

            //  배너
            final int bannerImageWidth = DIPManager.dp2px(360);

            int bannerImageHeightSoho = DIPManager.dp2px(268);
            int bannerImageHeight = DIPManager.dp2px(149);

            // Event 배너
            final int eventBannerImageWidth = DIPManager.dp2px(360);
            final int eventBannerImageHeight = DIPManager.dp2px(70);

            try {
                int subCategoryCode = Integer.parseInt(subCategory);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Top banners are added only if at least one has a non-empty image. The event banner
            // is added whenever the top banner list is non-empty, even without images.
            if (!ListUtils.isEmpty(topBanners)) {
                boolean hasImage = false;

                for (Banner banner : topBanners) {
                    if (!TextUtils.isEmpty(banner.getImage())) {
                        hasImage = true;
                        break;
                    }
                }
                if (Log.DEBUG) {
                    Log.i(TAG, "Top banner image enable: " + hasImage);
                }

                if (hasImage) {

                    dataSet.addBanner(new BannerCommonHolder.Parameters(
                            topBanners,
                            R.layout.slide_gallery_item,
                            R.layout.slide_gallery_item,
                            isSohoCategory ?
                            UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getActivity(), bannerImageWidth, bannerImageHeightSoho):
                            UIUtils.AspectRatioTool.getCalculatedHeightAgainstScreenWidth(getActivity(), bannerImageWidth, bannerImageHeight),
                            true, 0, 0));
                }

                dataSet.addEventBanner(new TodayPlanEventBannerHolder.Parameters(eventBanner, eventBannerImageWidth, eventBannerImageHeight));
            }

            // Groups with null or empty deals are skipped. Headers appear only when there is more
            // than one group and the title is non-empty. Sizes 3, 0 and 5 give a total of 8 and at
            // most two headers.
            int totalDealCount = 0;

            for (DealGroup dealGroup : lists) {
                if (dealGroup.deals == null || dealGroup.deals.size() <= 0)
                    continue;

                totalDealCount += dealGroup.deals.size();
                if (lists.size() > 1 && !TextUtils.isEmpty(dealGroup.title)) {
                    dataSet.addHeader(dealGroup.title, String.valueOf(dealGroup.deals.size()));
                }

                //특별한 화면의 경우 상단에 간격을 준다.
                if (itemLayoutId == R.layout.list_deal_item_general_special || itemLayoutId == R.layout.list_deal_item_wide_special) {
                    dataSet.addTopPaddingItem(DIPManager.dp2px(15));
                }

                for (Deal deal : dealGroup.deals) {
                    dataSet.addDealItem(deal, itemLayoutId);
                }
            }

            // The total is the sum over groups with deals, not dataSet.size(), which also counts
            // banners, headers and spacers.
            updateDealCountView(totalDealCount);

            if (Tmon.DEBUG && dataSet.size() > 0)
                Toast.makeText(getActivity().getBaseContext(),
                        String.format("deal item count:%s 개", StringFormatters.intcomma(dataSet.size())),
                        Toast.LENGTH_SHORT).show();
            // The footer always follows the deals, and scroll callbacks are attached only when
            // rows exist and the activity implements the callback interface.
            dataSet.addTermsOfUserFooter(null);
            if (dataSet.size() > 0 && getActivity() instanceof ObservableScrollViewCallbacks) {
                getRecyclerView().setScrollViewCallbacks((ObservableScrollViewCallbacks) getActivity());
            }
        } else {
            showErrorView("data");
        }

    }

    /**
     * Needs the share buttons and shareLayer found in createDataSet; it shows the menu's share
     * button, binds all eight sheet buttons to shareClickListener and shows the notice layer when
     * Preferences allows it for this key.
     */
    public void ActiveShareBtn() {
        dataSet.modifyShareBtnVisibility(View.VISIBLE);
        updateViewForDataChanges();

        facebookButton.setOnClickListener(shareClickListener);
        kakaoTalkButton.setOnClickListener(shareClickListener);
        kakaoStoryButton.setOnClickListener(shareClickListener);
        smsButton.setOnClickListener(shareClickListener);
        clipboardButton.setOnClickListener(shareClickListener);
        naverLineButton.setOnClickListener(shareClickListener);
        otherButton.setOnClickListener(shareClickListener);
        closeButton.setOnClickListener(shareClickListener);

        // sns 공유하기 layer popup
        if (Preferences.isAvailShowShareBtnNoti(getActivity(), "share_planlist_noti_show_count")) {
            shareLayer.show();
        }

    }

    /**
     * Delegates to hideShareBox; the view argument is not used.
     */
    public void closeShareBox(View v) throws PackageManager.NameNotFoundException {
        hideShareBox();
    }

    /**
     * Needs shareBox and dimView from createDataSet; it slides the sheet down, fades the dim view
     * out, hides both and clears the flag.
     */
    private void hideShareBox() {
        String actionLabel = "c" + subCategory;
        shareBox.setAnimation(AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.slide_out_down));
        shareBox.setVisibility(View.GONE);
        dimView.setAnimation(AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.alpha_out));
        dimView.setVisibility(View.GONE);
        isShareBoxShown.set(false);

    }

    /**
     * The bottom margin lifts the sheet above visible bars; with both shown it is the navigation
     * bar height plus the tab bar height, and with neither it is 0. The activity must be a
     * TodayPlanDealListActivity.
     */
    private void showShareBox() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shareBox.getLayoutParams();
        int bottomMargin = 0;
        if (((TodayPlanDealListActivity) getActivity()).isToolBarShown()) {
            bottomMargin += (int) getResources().getDimension(R.dimen.tmon_navigationbar_height);
        }

        if (((TodayPlanDealListActivity) getActivity()).isTabBarShown()) {
            bottomMargin += (int) getResources().getDimension(R.dimen.tabbar_height);
        }

        params.bottomMargin = bottomMargin;
        shareBox.setLayoutParams(params);
        shareBox.setVisibility(View.VISIBLE);
        shareBox.setAnimation(AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.slide_in_up));
        dimView.setVisibility(View.VISIBLE);
        dimView.setAnimation(AnimationUtils.loadAnimation(getActivity().getBaseContext(), R.anim.alpha_in));

        isShareBoxShown.set(true);

        // Opening the sheet logs a "referral" event with the same label pattern as a share click.
        if (GAManager.getInstance() != null && !TextUtils.isEmpty(subCategory)) {
            String actionLabel = "P." + planName + "_" + "referral";
            GAManager.getInstance().setEventTracking(GoogleTracking.hmEventCodeMap.get("referralProcess"),
                    "click", actionLabel, subCategory, new String[]{TmonStringUtils.defaultIfBlank(String.valueOf(subCategory), "0")});

        }
    }

    /**
     * Returns true when the open sheet was closed. Otherwise it records the press in
     * Tmon.BACK_CHECK and returns false so the caller handles back itself.
     */
    public boolean onBackPressed() {
        boolean isProcessed = true;
        if (isShareBoxShown.get() == true) {
            hideShareBox();
        } else {
            Tmon.BACK_CHECK = 1;
            isProcessed = false;
        }

        return isProcessed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still queued under this fragment so no response arrives after
        // destruction.
        ApiManager.getInstance().cancelPendingRequests(this);

    }


    /**
     * A positive count writes the formatted total into the function view, with the number in a
     * font color tag. A zero count hides the share button instead. Either way the list is
     * refreshed.
     */
    private void updateDealCountView(int count) {
        if (count > 0) {
            String countText = "전체 <font color=#ff6948>" + StringFormatters.intcomma(count) + "</font>개";
            dataSet.modifyFunctionViewData(countText, 0, 45);
        } else {
            dataSet.modifyShareBtnVisibility(View.GONE);
        }

        updateViewForDataChanges();
    }


    /**
     * Offsets the list top by the action bar height minus the refresh circle diameter; a 168 px
     * bar and a 120 px circle give 48, and with no action bar the result is negative.
     */
    @Override
    protected int getListTop() {
        int top = 0;

        // SupportActionBar 가 hide/shown 일 경우 현재 위치보다 동일한 높이 만큼 top을 상쇄시켜준다.
        if (getActivity() instanceof TmonActivity && ((TmonActivity) getActivity()).getSupportActionBar() != null) {
            top = ((TmonActivity) getActivity()).getSupportActionBar().getHeight();
        }

        // Refresh 버튼의 높이만큼 상쇄시켜준다.
        if (getRefreshLayout() != null) {
            top = top - getRefreshLayout().getProgressCircleDiameter();
        }

        return top;
    }

    @Override
    Api createApi() {
        // Sends subCategory as the category serial, and adds the push sub category only for local
        // pushes that supplied one.
        GetPlanDealsApi.Type sohoType = isSohoCategory ? GetPlanDealsApi.Type.SOHO
                : GetPlanDealsApi.Type.DEFAULT;

        GetPlanDealsApi api = new GetPlanDealsApi(sohoType);
        api.setCategorySerial(subCategory);
        if (Log.DEBUG) {
            Log.i(TAG, "------------>>>> isSohoCategory: " + isSohoCategory + " <<<<------------");
        }

        if ((isLocalPush != null && isLocalPush) && !TextUtils.isEmpty(pushSubCategory)) {
            api.setSubCategory(pushSubCategory);
        }

        if (Log.DEBUG) {
            Log.i(TAG, "------------>>>> isLocalPush: " + isLocalPush + ", mPushSubCategory: " + pushSubCategory + " <<<<------------");
        }

        // Location is attached only with user consent and permission. A location whose extras mark
        // it "dummy" is skipped, while one without extras, or a null one, is passed to setLocation
        // as is.
        if( LocationInfoLoader.isUserConsentAndLocationPermission(getActivity())) {
            Location location = null;
            try {
                // A NullPointerException here leaves location null.
                location = locationLoader.getLocation(true);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

            if (location != null && location.getExtras() != null) {
                if (!location.getExtras().getBoolean("dummy")) {
                    api.setLocation(location);
                }
            }else{
                api.setLocation(location);
            }
        }

        // Records what was requested and when, for the debug timing toast in onResponse.
        lastSubCategory = subCategory;

        if (Log.DEBUG) {
            Log.i(TAG, "------------>>>> mSubCategory: " + subCategory + " <<<<------------");
        }

        this.startTime = System.currentTimeMillis();
        return api;
    }

    @Override
    protected void startLoadingProgress() {
        progressView.show();
    }

    @Override
    protected void stopLoadingProgress() {
        progressView.close();
    }


    @Override
    protected TodayPlanDataSet initDataSet() {
        return new TodayPlanDataSet();
    }

    /**
     * A Location payload only triggers a getLocationMode call, whose NullPointerException is
     * logged. An Integer payload is read into a local, and other payloads and any exception are
     * ignored apart from a stack trace.
     */
    @Override
    public void update(Observable observable, Object data) {
        try {
            if (data instanceof Location) {
                Location location = (Location) data;
                try {
                    locationLoader.getLocationMode();
                } catch (NullPointerException locationManagerError) {
                    if (Log.DEBUG) {
                        Log.e("LocationInfoLoader is Null");
                    }
                    locationManagerError.printStackTrace();
                }

            } else if (data instanceof Integer) {
                int message = (Integer) data;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
