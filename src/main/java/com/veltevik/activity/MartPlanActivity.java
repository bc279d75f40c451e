/*
 * Shows the mart plan page. setContentView inflates MartPlanFragment from the layout. onCreate
 * then sets the toolbar title, cart and back buttons, hides the second mart tab menu, and selects
 * a tab bar item when the intent names one. The overrides give MenuControlActivity this fragment
 * as the main fragment and its scrollable view.
 */
package com.veltevik.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.veltevik.R;
import com.veltevik.fragment.MartPlanFragment;
import com.veltevik.view.observalbescrollview.Scrollable;

/**
 * Tmon mart 기획전 페이지
 */

public class MartPlanActivity extends MenuControlActivity {

    /**
     * Found by id after the layout is inflated; it is null before onCreate reaches that line.
     */
    private MartPlanFragment martPlanFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mart_plan_fragment);
        // Applies the slide-in-from-right transition when this activity opens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        getToolBar().setTitle("기획전");
        getToolBar().setCartButtonVisibility(View.VISIBLE);
        getToolBar().setBackButtonVisibility(View.VISIBLE);
        // Must come after setContentView, which inflates the fragment with this id.
        martPlanFragment = (MartPlanFragment) getSupportFragmentManager().findFragmentById(R.id.martPlanFragment);
        findViewById(R.id.mart_tab_menu2).setVisibility(View.GONE);

        String tabAlias = getIntent().getStringExtra("com.veltevik.tabbar.alias");
        // A missing or empty alias leaves the tab bar selection unchanged.
        if (!TextUtils.isEmpty(tabAlias)) {
            getTabBar().selectedTabBar(tabAlias);
        }


    }

    @Override
    protected Scrollable getScrollable() {
        // Needs martPlanFragment to be set, so it must not be called before onCreate has looked up
        // the fragment.
        return martPlanFragment.getScrollable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Fragment getMainFragment() {
        return martPlanFragment;
    }


}
