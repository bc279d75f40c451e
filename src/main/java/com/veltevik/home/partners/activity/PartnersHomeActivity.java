/*
 * Hosts the partners list as a full screen: createMainFragment supplies the partners tab fragment,
 * getToolbar builds a slim bar with the partners title and a back button, and onCreate and finish
 * set opposite slide animations, so the page enters from the right and leaves to the right.
 */
package com.veltevik.home.partners.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.home.partners.fragment.HomeSubTabPartnersFragment;
import com.veltevik.type.TabInfo;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

/**
 * The partners page opened by a banner or a web page (Mover target "PARTNERS").
 */
public class PartnersHomeActivity extends TmonToolbarControlActivity {

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so that the exit slide replaces the default close
        // transition. It mirrors the entry slide set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
        toolbar.setTitle(getString(R.string.partners_title));
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(v -> onBackPressed());
        return toolbar;
    }

    @Override
    public Bundle getUiController() {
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
        // The fragment gets an empty TabInfo, index 0 and no home-tab move info.
        return HomeSubTabPartnersFragment.newInstance(new TabInfo(), 0, null);
    }
}
