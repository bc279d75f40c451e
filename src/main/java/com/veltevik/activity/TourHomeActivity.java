/*
 * Shows the tour home fragment under a slim toolbar with a fixed title and a cart button. The back
 * button is hidden, and the home tab is marked as selected.
 */
package com.veltevik.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.veltevik.R;
import com.veltevik.fragment.TourHomeFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.TmonNavigationBarView;

/**
 * 여행 홈
 */
public class TourHomeActivity extends TmonToolbarControlActivity {

    @Override
    protected TmonNavigationBarView getToolbar() {
        SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
        toolbar.setTitle(getString(R.string.tour_home_title));
        toolbar.setCartButtonVisibility(View.VISIBLE);
        // Hidden, yet the listener below is still attached, so it would act if the button were
        // shown later.
        toolbar.setBackButtonVisibility(View.GONE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return toolbar;
    }

    @Override
    protected Fragment createMainFragment() {
        return new TourHomeFragment();
    }

    @Override
    protected Bundle getUiController() {
        Bundle bundle = new Bundle();
        // Marks the home tab as selected while this screen is shown.
        bundle.putString("selected_tabbaritem", TmonMenuType.HOME.getAlias());
        return bundle;
    }
}
