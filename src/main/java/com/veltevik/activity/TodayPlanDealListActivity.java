/*
 * Shows a plan deal list fragment under a slim toolbar. The toolbar is titled from a string
 * category extra or, without one, from a fixed resource. The back key goes to the fragment first
 * and only closes the screen when the fragment does not consume it. Activity results are also
 * passed to a newly made Facebook CallbackManager. The toolbar is kept in a field so the fragment
 * side can retitle it later through setNaviBarTitle.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.facebook.CallbackManager;
import com.veltevik.R;
import com.veltevik.fragment.TodayPlanDealListFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.TmonStringUtils;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.view.SlimNavigationBarView;

public class TodayPlanDealListActivity extends TmonToolbarControlActivity {

    /**
     * Null until getToolbar builds it, which is why setNaviBarTitle checks for null.
     */
    private SlimNavigationBarView toolbar;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, and the autoboxed value is never null. The
        // extra slides only when it is exactly 1.
        Integer searchWebViewKey = b != null ? b.getInt("com.veltevik.EXTRA_SEARCH_WEBVIEW") : 0;

        if (searchWebViewKey != null && searchWebViewKey == 1) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    protected SlimNavigationBarView getToolbar() {
        toolbar = new SlimNavigationBarView(this);
        // Read here as a string. An empty or missing value selects the resource title instead.
        String categoryName = getIntent().getStringExtra("com.veltevik.CATEGORY");
        String resultTitle = TmonStringUtils.isEmpty(categoryName) ? getResources().getString(R.string.title_plan_deal_list) : categoryName;
        toolbar.setTitle(resultTitle);
        toolbar.setCartButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return toolbar;
    }

    @Override
    protected Bundle getUiController() {
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        // Footer visibility defaults to enabled unless the caller passes false.
        boolean enabledFooterVisibility = intent.getBooleanExtra("enabled_footervisibility", true);
        bundle.putString("selected_tabbaritem", TmonMenuType.CATEGORY.getAlias());
        bundle.putBoolean("enabled_footervisibility", enabledFooterVisibility);

        return bundle;
    }

    @Override
    protected Fragment createMainFragment() {
        return new TodayPlanDealListFragment();
    }

    @Override
    public void onBackPressed() {
        // The fragment's onBackPressed returns true when it handled the press itself. Only a false
        // result lets the activity close. With no main fragment, or one of another type, the press
        // is ignored.
        if (getMainFragment() != null && getMainFragment() instanceof TodayPlanDealListFragment) {
            if (!((TodayPlanDealListFragment) getMainFragment()).onBackPressed()) {
                super.onBackPressed();
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A fresh CallbackManager is made for every result, and any exception from the SSO
            // callback is logged to Crashlytics instead of propagating.
            CallbackManager callbackManager = CallbackManager.Factory.create();
            callbackManager.onActivityResult(requestCode, resultCode, data);    // SSO 로그인 콜백 설정
        }catch (Exception e){
            TmonCrashlytics.logException(e);
        }
    }

    public void setNaviBarTitle(String title) {
        // Does nothing if called before the toolbar exists.
        if (toolbar != null) toolbar.setTitle(title);
    }

    @Override
    public void showToolBars() {
        // mFooter comes from the base class. Expanding it brings the footer back into view.
        mFooter.setExpanded(true);
    }
}
