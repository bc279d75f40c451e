/*
 * Hosts the fashion screen as an activity and supplies its toolbar, UI-controller bundle and main
 * fragment through overrides. onCreate plays a right-to-left slide-in, stores the launch-source
 * extra from the intent and sets the bottom tab bar. finish plays the reverse slide.
 */
package com.veltevik.home.fashion.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.home.fashion.fragment.HomeSubTabFashionFragment;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

/**
 *
 * 패션 화면
 */
public class FashionHomeActivity extends TmonToolbarControlActivity {

    /**
     * Stays null when there is no intent or the extra is absent; getTabbarAlias returns it
     * unchanged.
     */
    public String launchFromType = null;
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing uses the left-to-right slide, the mirror of the
        // entry animation set in onCreate.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
        toolbar.setTitle(getString(R.string.fashion_dep_title));
        toolbar.setCartButtonVisibility(View.VISIBLE);
        toolbar.setAlarmButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's back button goes through onBackPressed, so it takes the same path
                // as the system back key.
                onBackPressed();
            }
        });

        return toolbar;
    }

    @Override
    public Bundle getUiController() {
        Bundle bundle = new Bundle();
        // The superclass receives this flag in a fresh bundle on each call.
        bundle.putBoolean("enable_footertranslate", true);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new screen slides in from the right while the previous one slides out to the left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        if (getIntent() != null) {
            launchFromType = getIntent().getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE");
        }
        // Called after the launch type is read, so the bar is set up once launchFromType holds the
        // intent value.
        setBottomTabBar();
    }

    @Override
    public Fragment createMainFragment() {
        return HomeSubTabFashionFragment.newInstanceForShortCut();
    }

    public String getTabbarAlias() {
        return launchFromType;
    }
}
