/*
 * Hosts a planning deal-list screen, supplying a TodayPlanItgDealListFragment as the main fragment
 * and a SlimNavigationBarView as the toolbar, which is kept in naviBar so that later refreshes and
 * title changes reach it. Entry and exit use opposite slide animations. Activity results go first
 * to a freshly created Facebook CallbackManager and then, for the refresh request code, on to the
 * main fragment. Back presses are offered to the fragment before the default handling. A nested
 * Builder gathers launch options and turns them into a TodayPlanDealListMover.
 */
package com.veltevik.plan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.movement.TodayPlanDealListMover;
import com.veltevik.plan.fragment.TodayPlanItgDealListFragment;
import com.veltevik.tmoncommon.Tmon;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public class TodayPlanItgDealListActivity extends TmonToolbarControlActivity implements Refreshable {

    /**
     * Assigned in getToolbar and null before that, which is why refreshNaviBar and setNaviBarTitle
     * check it before use.
     */
    public SlimNavigationBarView naviBar;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit uses the reverse slide (in from left, out to
        // right) of the one set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public Fragment createMainFragment() {
        return new TodayPlanItgDealListFragment();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Applies the same forward slide as onCreate when a running instance receives a new
        // intent.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // A new CallbackManager is created for each result rather than kept in a field; any
            // exception from it is logged and swallowed so the refresh forwarding below still
            // runs.
            CallbackManager callbackManager = CallbackManager.Factory.create();
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e)
        {
            TmonCrashlytics.logException(e);
        }

        // Only the refresh request code is passed down, and only when the main fragment is the
        // deal-list fragment; other codes stop at the super call.
        if(requestCode == Tmon.ACTIVITY_REQUEST_RESULT_REFRESH)
        {
            Fragment mainFragment = getMainFragment();
            if(mainFragment instanceof TodayPlanItgDealListFragment)
            {
                mainFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // Runs after fragments resume so the cart count and alarm badge reflect changes made while
        // this screen was not in front.
        refreshNaviBar();
    }

    @Override
    public void onBackPressed() {
        Fragment mainFragment = getMainFragment();
        // If the fragment's handleOnBackPressed returns true, the press is consumed and the
        // activity stays; otherwise the default back handling runs.
        if (mainFragment instanceof TodayPlanItgDealListFragment &&
            ((TodayPlanItgDealListFragment)mainFragment).handleOnBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public void refreshNaviBar(){
        if(naviBar != null){
            naviBar.refreshCartCount();
            naviBar.refreshAlarmNewBadge();
        }

    }

    @Override
    public void setNaviBarTitle(String title) {
        if(naviBar != null){
            naviBar.setTitle(title);
        }
    }

    /**
     * The toolbar back button goes through onBackPressed, so the fragment gets the same chance to
     * consume it as the system back key.
     */
    private void onBackButtonClicked(View view) {
        onBackPressed();
    }
    
    @Override
    public void showToolBars() {
    	// mFooter and mBackDropView are inherited from the base activity and must already exist
    	// when this runs.
    	mFooter.setExpanded(true);
    	mBackDropView.setVisibility(View.VISIBLE);
    }

    @Override
    public SlimNavigationBarView getToolbar() {
        // Builds a new bar on every call and replaces naviBar, so refreshes and title changes
        // reach the most recently returned bar.
        naviBar = new SlimNavigationBarView(this);
        String title = getResources().getString(R.string.title_plan_recommend);
        naviBar.setTitle(title);
		naviBar.setAlarmButtonVisibility(View.VISIBLE);
		naviBar.setCartButtonVisibility(View.VISIBLE);
		naviBar.setBackButtonVisibility(View.VISIBLE);
        naviBar.setBackButtonOnClickListener(view -> onBackButtonClicked(view));
        return naviBar;
    }

    @Override
    public void refresh() {
        refreshNaviBar();
    }

    @Override
    public Bundle getUiController() {
        Bundle bundle = new Bundle();
        // Footer visibility defaults to true when the launching intent lacks the extra; header
        // behavior is always off and the selected tab is always CATEGORY.
        boolean enableBottomTab = getIntent().getBooleanExtra("enabled_footervisibility", true);

        bundle.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
        bundle.putBoolean("enabled_footervisibility", enableBottomTab);
        bundle.putBoolean("enabled_headerbehavior", false);

        return bundle;
    }

    public String getPlanningId() {
        // Returns null when the launching intent carries no planning id extra.
        return getIntent().getStringExtra("com.veltevik.EXTRA_PLANNING_ID");
    }

    /**
     * Fields left unset reach the mover as null strings, a focusDealId of 0 and intentFlags of 0.
     */
    public static class Builder {
        public String listViewType;
        public String sortType;
        public String planId;
        public String separatorNo;
        public String alias;
        public String title;
        public int intentFlags;
        public long focusDealId;
        public Context context;
        public String searchKeyword;
        public LaunchFromType fromType;

        public Builder(Context ctx) {
            context = ctx;
        }

        public Builder setAlias(String newAlias) {
            alias = newAlias;
            return this;
        }

        public Builder setFocusDealId(long newFocusDealId) {
            focusDealId = newFocusDealId;
            return this;
        }

        public Builder setFromType(final LaunchFromType newFromType){
            fromType = newFromType;
            return this;
        }

        public Builder setIntentFlags(int newIntentFlags) {
            intentFlags = newIntentFlags;
            return this;
        }

        public Builder setListViewType(String newListViewType) {
            listViewType = newListViewType;
            return this;
        }

        public Builder setPlanId(String newPlanId) { planId = newPlanId; return this; }

        public Builder setSearchKeyword(String newSearchKeyword) {
            searchKeyword = newSearchKeyword;
            return this;
        }

        public Builder setSeparatorNo(String newSeparatorNo) {
            separatorNo = newSeparatorNo;
            return this;
        }

        public Builder setSortType(String newSortType) {
            sortType = newSortType;
            return this;
        }

        public Builder setTitle(String newTitle) {
            title = newTitle;
            return this;
        }

        public TodayPlanDealListMover build() {
            // The true argument is fixed and cannot be changed through the builder; intent flags
            // are applied to the mover after it is constructed.
            TodayPlanDealListMover mover = new TodayPlanDealListMover(context, title, planId, separatorNo, listViewType, sortType, alias, searchKeyword, focusDealId, true, fromType);
            mover.setIntentFlags(intentFlags);
            return mover;
        }
    }
}
