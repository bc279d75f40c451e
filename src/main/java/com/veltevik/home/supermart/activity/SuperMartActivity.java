/*
 * Runs the supermart main screen: a CartFragment with a sliding-up cart panel around a main
 * content area that shows SuperMartFragment for a category. getToolbar builds the slim bar and
 * also reads title, menu alias, category serial and popup info list from intent extras. onCreate
 * wires the cart panel and waits for category data from DataCenter; it then either fetches popup
 * info through GetMartPopupInfoApi, whose success and error paths both end in
 * showSuperMartFragment, or shows the fragment at once. cartRefreshListener is handed to that
 * fragment and pushes landing URL and prices to the cart panel's anchor view.
 */
package com.veltevik.home.supermart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.api.GetMartPopupInfoApi;
import com.veltevik.cart.OnCollapsedListener;
import com.veltevik.cart.fragment.CartFragment;
import com.veltevik.common.activity.CartToolbarControlActivity;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.supermart.data.model.MartPopupDetailData;
import com.veltevik.home.supermart.data.model.MartPopupInfoData;
import com.veltevik.home.supermart.data.model.SuperMartDealInfo;
import com.veltevik.home.supermart.fragment.SuperMartFragment;
import com.veltevik.home.supermart.interfaces.IMartCartInfoRefreshedListener;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.CategorySet;
import com.veltevik.view.PriceTrackingView;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;
import com.veltevik.view.slideuppanel.SlidingUpPanelLayout;

import java.util.List;

/**
 * 슈퍼마트 메인 액티비티
 */
public class SuperMartActivity extends CartToolbarControlActivity implements OnResponseListener<MartPopupInfoData> {
    public static final String LOG_TAG = Log.TAG + "@SM";
    public SlimNavigationBarView navigationBar;
    public CartFragment cartFragment;
    public SlidingUpPanelLayout slideLayout;
    /**
     * 0 when the extra is absent; passed to SuperMartFragment.getInstance by
     * showSuperMartFragment.
     */
    public long categorySerial;
    /**
     * Raw list; getMartPopupInfo casts its elements to MartPopupDetailData, and onResponse
     * replaces it with the API result.
     */
    public List popupInfoList;
    public String menuAlias;
    /**
     * Set to true when the panel reaches COLLAPSED and cleared once it is expanded or anchored
     * again; other code reads and writes it through the static helpers.
     */
    public boolean panelCollapsed;

    private void onCloseButtonClicked(View v){
        // The isFinishing check keeps a close tap during exit from calling finish again.
        if(!isFinishing()){
            finish();
        }
    }

    /**
     * ANCHORED counts as expanded as well as EXPANDED; any other state returns false. slideLayout
     * must already be set by onCreate.
     */
    public final boolean isPanelExpanded(){
        SlidingUpPanelLayout.PanelState state = slideLayout.getPanelState();
        if(state == SlidingUpPanelLayout.PanelState.EXPANDED || state == SlidingUpPanelLayout.PanelState.ANCHORED){
            return true;
        } else {
            return false;
        }
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        // Besides building the bar, this method fills popupInfoList, menuAlias and categorySerial
        // from the intent.
        navigationBar = new SlimNavigationBarView(this);

        String title = "";
        if(getIntent()!=null){
            popupInfoList = getIntent().getParcelableArrayListExtra("com.veltevik.EXTRA_POPUP_INFO_LIST");
            title = getIntent().getStringExtra("com.veltevik.TITLE");
            menuAlias = getIntent().getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");
            categorySerial = getIntent().getLongExtra("com.veltevik.category.serial", 0L);
        }

        if(TextUtils.isEmpty(title)){
            title = getString(R.string.supermart_home_category_title_txt);
        }

        // A missing or empty alias becomes "mart", so SuperMartFragment.getInstance always
        // receives a non-empty alias.
        if(TextUtils.isEmpty(menuAlias)){
            menuAlias = "mart";
        }

        // Keeps only the first line of a multi-line title, e.g. "Fresh\nFood" becomes "Fresh";
        // title is non-empty here after the fallback above.
        title = title.split("\n")[0];
        navigationBar.setTitle(title);
        navigationBar.setCloseButtonVisibility(View.VISIBLE);
        navigationBar.setCloseButtonOnClickListener(this::onCloseButtonClicked);
        navigationBar.setBackButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonOnClickListener(this::onBackButtonClicked);

        return navigationBar;
    }

    @Override
    public Fragment createMainFragment() {
        return null;
    }

    @Override
    public Bundle getUiController(){
        Bundle bundle = new Bundle();

        bundle.putBoolean("enabled_footervisibility", false);

        return bundle;
    }

    @Override
    public void onBackPressed() {
        // If the cart fragment consumes the back press, the activity goes no further; cartFragment
        // must already be set by onCreate.
        if(cartFragment.handleOnBackPressed()){
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cart fragment is declared in the layout inflated during super.onCreate, so the
        // lookup and getSlideLayout follow it.
        cartFragment = (CartFragment) getSupportFragmentManager().findFragmentById(R.id.cart_fragment);

        slideLayout = cartFragment.getSlideLayout();
        slideLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Example: the panel collapses, so the flag becomes true; a later change to
                // EXPANDED makes isPanelExpanded true, so the flag is cleared. isPanelExpanded
                // reads the layout's current state, not newState.
                if(SlidingUpPanelLayout.PanelState.COLLAPSED.equals(newState)) {
                    panelCollapsed = true;
                }

                if(isPanelExpanded() && panelCollapsed){
                    panelCollapsed = false;
                }
            }
        });

        /**
         * CATEGORY 데이터가 모두 준비된 이후에 진행되어야 합니다.
         */
        addDisposable(
                DataCenter.subscribeOnce(requisiteData -> {
                    Intent intent = getIntent();

                    // Popup info is fetched only when the caller flags the passed list as empty;
                    // this activity receives the response through onResponse or onErrorResponse.
                    if(intent != null && intent.getBooleanExtra("com.veltevik.EXTRA_POPUP_INFO_LIST_EMPTY", false)){
                        new GetMartPopupInfoApi()
                                .setOnResponseListener(this)
                                .send(this);
                    } else {
                        // Otherwise the list read from the intent in getToolbar is used as is.
                        showSuperMartFragment();
                    }
                }, SuperMartActivity::onSubscribeError, DataCenter.REQUISITE_DATA.CATEGORY)
        );


        /**
         * 하단 TabBar 에 의해, 버튼들의 margin 을 기존에 비해 올려야함.
         */
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mMoveTopButton.getLayoutParams();
        // Anchoring the move-top button to the footer places it relative to the tab bar; the
        // footer also gets 24dp of top padding converted to pixels.
        layoutParams.setAnchorId(R.id.footer);
        mMoveTopButton.setLayoutParams(layoutParams);
        mFooter.setPadding(0,DIPManager.INSTANCE.dp2px(this,24),0,0);

        // Entry slide, mirrored by the reverse animation in finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * 카테고리 유무를 판별하고, 카테고리가 존재하지 않으면 토스트 메시지를 띄우고 false 를 반환한다.
     *
     * @param serial 카테고리 시리얼
     */
    public final boolean hasCategory(long serial) {
        final CategorySet categorySet = (CategorySet) DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);

        // A toast is shown and false returned both when no category set is loaded and when the set
        // has no entry for this serial.
        if ((categorySet != null ? categorySet.getCategoryBySerial(serial) : null) == null) {
            Toast.makeText(this, R.string.supermart_cart_not_exist_category_txt, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Created with the activity and handed to each SuperMartFragment by showSuperMartFragment; its
     * methods reach the activity through SuperMartActivity.this.
     */
    public IMartCartInfoRefreshedListener cartRefreshListener = new IMartCartInfoRefreshedListener() {
        @Override
        public void onMartCartInfoRefreshed(SuperMartDealInfo info) {
            // Points the cart panel's page at the landing URL from the refreshed deal info.
            SuperMartActivity.getCartFragmentOf(SuperMartActivity.this).setCartPageUrl(info.landingUrl);
        }

        @Override
        public void onChangePrice(long mainPrice, int subPrice) {
            changePrice(mainPrice, subPrice);
        }

        @Override
        public void onSetPrice(int mainPrice, int subPrice) {
            setPrice(mainPrice, subPrice);
        }

        public final void changePrice(long mainPrice, int subPrice) {
            Log.d(SuperMartActivity.getLogTag(), "[Cart Refresh Listener] Change Price, mainPrice : " + mainPrice + ", Sub Price : " + subPrice);

            final View tracker = getPriceTracker();

            // When the anchor view is missing or not a PriceTrackingView, only the log line runs.
            if (tracker instanceof PriceTrackingView) {
                PriceTrackingView mart = (PriceTrackingView) tracker;
                mart.changeMainPrice(mainPrice);
                mart.changeSubPrice(subPrice);
            }
        }

        public final void setPrice(int mainPrice, int subPrice) {
            Log.d(SuperMartActivity.getLogTag(), "[Cart Refresh Listener] Set Price, mainPrice : " + mainPrice + ", Sub Price : " + subPrice);

            final View tracker = getPriceTracker();

            if (tracker instanceof PriceTrackingView) {
                PriceTrackingView mart = (PriceTrackingView) tracker;
                mart.setMainPrice(mainPrice);
                mart.setSubPrice(subPrice);
            }
        }
    };

    public View getPriceTracker() {
        // The cart fragment's anchor view is the target of both price updates; cartFragment must
        // be set.
        return cartFragment.getAnchorView();
    }

    public void setOnCollapsedListener(OnCollapsedListener listener) {
        if (cartFragment == null)
            return;
        cartFragment.setOnCollapsedListener(listener);
    }

    public void showNewFragment(long serial, boolean isRecoheartAppear) {
        // An unknown serial only shows the toast from hasCategory and no fragment is pushed.
        if (!hasCategory(serial)) {
            return;
        }

        SuperMartFragment fragment = SuperMartFragment.getInstance(serial, isRecoheartAppear, menuAlias);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Enter slides in from the right and exit out to the left; the pop pair reverses this when
        // the back stack pops.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        // Added to the back stack, so back returns to the previous category fragment instead of
        // leaving the activity.
        transaction.addToBackStack(null);
        transaction.replace(R.id.main_content, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onResponse(MartPopupInfoData data) {
        // Any exception while reading the response leaves popupInfoList as it was; the fragment is
        // shown either way.
        try {
            List list = data.getData();
            popupInfoList = list;
        } catch (Exception e) {
            // 실패 시 기존 목록을 유지한다.
        }

        showSuperMartFragment();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On a network error the screen still opens, using the list from the intent.
        showSuperMartFragment();
    }

    public final void showSuperMartFragment(){
        // The second argument is always true on this path, unlike showNewFragment, which takes it
        // from its caller.
        SuperMartFragment fragment = SuperMartFragment.getInstance(categorySerial, true, menuAlias);
        fragment.setOnMartCartInfoRefreshedListener(cartRefreshListener);
        showMainFragment(fragment);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void finish() {
        // Guards against a second finish, but the cart count API is still called on every call.
        if(!isFinishing()){
            super.finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        navigationBar.callCartCountApi();
    }

    public MartPopupDetailData getMartPopupInfo(long catNo) {
        if (popupInfoList != null) {
            // Linear scan returning the first entry with a matching catNo; null when the list is
            // null or nothing matches.
            for (MartPopupDetailData martPopupDetailData : (List<MartPopupDetailData>) popupInfoList) {
                if (martPopupDetailData.getCatNo() == catNo) {
                    return martPopupDetailData;
                }
            }
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Only a SuperMartFragment currently in main_content is released, before the base class
        // tears down.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (fragment instanceof SuperMartFragment) {
            ((SuperMartFragment) fragment).release();
        }

        super.onDestroy();
    }

    /**
     * Error handler for the category subscription in onCreate; it does nothing.
     */
    public static void onSubscribeError(Throwable throwable) {
        // 오류는 무시한다.
    }

    @Override
    public View getTabBarLayout() {
        return super.getTabBarLayout();
    }

    public static CartFragment getCartFragmentOf(SuperMartActivity actv) {
        return actv.cartFragment;
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    private void onBackButtonClicked(View v){
        onBackPressed();
    }

    public static boolean isPanelCollapsedOf(SuperMartActivity actv) {
        return actv.panelCollapsed;
    }

    public static void setPanelCollapsedOf(SuperMartActivity actv, boolean collapsed) {
        actv.panelCollapsed = collapsed;
    }

    public static boolean isPanelExpandedOf(SuperMartActivity actv) {
        return actv.isPanelExpanded();
    }

    public static void showSuperMartFragmentOf(SuperMartActivity actv) {
        actv.showSuperMartFragment();
    }
}
