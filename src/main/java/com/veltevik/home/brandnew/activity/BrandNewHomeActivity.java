/*
 * Hosts the new-arrival fragment as a standalone page with a slim toolbar whose back button calls
 * onBackPressed. createMainFragment supplies the fragment's shortcut instance, built with an empty
 * tab context. onCreate and finish play mirrored slide animations, so the page comes in from the
 * right and leaves to the right. getMoveTopButton hands the inherited move-top button to the
 * fragment.
 */
package com.veltevik.home.brandnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.home.brandnew.fragment.HomeSubTabBrandNewFragment;
import com.veltevik.view.navigationBar.SlimNavigationBarView;
import com.veltevik.view.navigationBar.TmonNavigationBarView;

/**
 * The new-arrival page opened outside the home tabs (MoverUtil NEW_ARRIVAL). Its fragment shows and
 * hides the move-top button while its category filter opens and closes.
 */
public class BrandNewHomeActivity extends TmonToolbarControlActivity {

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit reverses the entry slide: the previous page comes
        // in from the left while this one leaves to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public TmonNavigationBarView getToolbar() {
        SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
        toolbar.setTitle(getString(R.string.brand_new_title));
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
        // Entry slide: this page comes in from the right while the previous one goes out to the
        // left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setBottomTabBar();
    }

    public ImageButton getMoveTopButton() {
        return mMoveTopButton;
    }

    @Override
    public Fragment createMainFragment() {
        return HomeSubTabBrandNewFragment.newInstanceForShortCut();
    }
}
