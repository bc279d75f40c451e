/*
 * Runs the supermart home screen on the toolbar-control base. getToolbar makes a slim bar with a
 * fixed title and cart, alarm and back buttons. createMainFragment supplies SuperMartHomeFragment
 * once category data exists. getUiController selects the category tab and enables footer
 * translation, and sendPageTracking reports the page name to analytics.
 */
package com.veltevik.home.supermart.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper;
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.supermart.fragment.SuperMartHomeFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

/**
 * 슈퍼마트 홈 액티비티
 */
public class SuperMartHomeActivity extends TmonToolbarControlActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setBottomTabBar();
    }

    @Override
    public Fragment createMainFragment() {
        Fragment fragment;

        // Example: on the first call with no category data, this returns null and subscribes once;
        // when the data arrives, the callback calls createMainFragment again, which now returns a
        // fragment that attachFragmentInMainContent adds.
        if (DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) != null) {
            fragment = SuperMartHomeFragment.newInstance();
            // Marks the fragment as visible to the user when it is created.
            fragment.setUserVisibleHint(true);
        } else {
            addDisposable(
                    DataCenter.subscribeOnce(requisiteData -> {
                        attachFragmentInMainContent(createMainFragment());
                    }, throwable -> {

                    }, DataCenter.REQUISITE_DATA.CATEGORY)
            );
            fragment = null;
        }

        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void sendPageTracking() {
        TmonAnalystPageObject pageObject = new TmonAnalystPageObject();
        // Page name sent with the tracking event.
        pageObject.setPage("슈퍼마트/홈");

        TmonAnalystHelper.tracking(pageObject);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        SlimNavigationBarView v = new SlimNavigationBarView(this);
        v.setTitle("슈퍼마트");
        v.setCartButtonVisibility(View.VISIBLE);
        v.setAlarmButtonVisibility(View.VISIBLE);
        v.setBackButtonVisibility(View.VISIBLE);
        v.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return v;
    }

    @Override
    public Bundle getUiController(){
        Bundle bundle = new Bundle();
        // Highlights the category tab in the bottom tab bar and lets the footer translate with
        // scrolling.
        bundle.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
        bundle.putBoolean("enable_footertranslate", true);
        return bundle;
    }

    public static void attachFragmentInMainContentOf(SuperMartHomeActivity activity, Fragment fragment) {
        activity.attachFragmentInMainContent(fragment);
    }
}
