/*
 * Shows the department store tab page as a standalone screen, with createMainFragment supplying
 * the page. A slim navigation bar carries the title from resources and a back button. Opening the
 * screen slides it in from the right, and finish slides it back out to the right.
 */
package com.veltevik.home.lotte.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.home.lotte.fragment.HomeSubTabLotteDepFragment;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

/**
 * The department store page opened from the category menu, a banner or a partner.
 */
public class LotteDepartmentActivity extends TmonToolbarControlActivity {

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the closing screen slides out to the right while the
        // previous one returns from the left.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
        toolbar.setTitle(getString(R.string.lotte_dep_title));
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(v -> onBackPressed());
        return toolbar;
    }

    @Override
    public Bundle getUiController() {
        // Unlike the store screens, which pass enable_footertranslate, this screen returns no UI
        // options.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setBottomTabBar();
    }

    @Override
    public Fragment createMainFragment() {
        // The shortcut factory gives the page an empty TabInfo and index 0, since this screen has
        // no tab context.
        return HomeSubTabLotteDepFragment.newInstanceForShortCut();
    }
}
