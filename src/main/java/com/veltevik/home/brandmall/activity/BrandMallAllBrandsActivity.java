/*
 * Screen that lists every brand of the brand mall. It builds a slim navigation bar with title,
 * cart, alarm and back buttons, and hosts BrandMallAllBrandsFragment as the main content. It
 * slides in from the right on entry and back out to the right on finish. Back presses go to the
 * fragment first, and the cart and alarm badges refresh each time fragments resume.
 */
package com.veltevik.home.brandmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.veltevik.R;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.home.brandmall.fragment.BrandMallAllBrandsFragment;
import com.veltevik.movement.BrandMallAllBrandsMover;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

public class BrandMallAllBrandsActivity extends TmonToolbarControlActivity
{
    /*
    Header
     */
    public SlimNavigationBarView naviBar;

    /**
     * Prepares a BrandMallAllBrandsMover that carries the menu alias.
     */
    public static BrandMallAllBrandsMover mover(Context context, String alias)
    {
        BrandMallAllBrandsMover mover = new BrandMallAllBrandsMover(context);
        mover.setMenuAlias(alias);
        return mover;
    }

    @Override
    public Fragment createMainFragment() {
        return new BrandMallAllBrandsFragment();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public Bundle getUiController() {
        Bundle bundle = new Bundle();
        // The footer visibility flag passes through from the launching intent and defaults to true
        // when absent; header behavior is always off for this screen.
        bundle.putBoolean("enabled_footervisibility", getIntent().getBooleanExtra("enabled_footervisibility", true));
        bundle.putBoolean("enabled_headerbehavior", false);
        return bundle;
    }

    @Override
    public SlimNavigationBarView getToolbar() {
        // naviBar stays null until this runs, which is why refreshNaviBar and setNaviBarTitle
        // check it.
        naviBar = new SlimNavigationBarView(this);
        final String title = getResources().getString(R.string.all_brands);
        naviBar.setTitle(title);
        // The accessibility description prefixes the title with the R.string.current text.
        naviBar.setTitleContentDescription(getString(R.string.current) + title);
        naviBar.setCartButtonVisibility(View.VISIBLE);
        naviBar.setAlarmButtonVisibility(View.VISIBLE);
        naviBar.setBackButtonVisibility(View.VISIBLE);

        naviBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        return naviBar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try{
            // Activity results are forwarded to a Facebook SDK CallbackManager. Any exception is
            // logged to crash reporting instead of propagating.
            CallbackManager callbackManager = CallbackManager.Factory.create();
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
            TmonCrashlytics.logException(e);
        }
    }

    @Override
    public void onBackPressed()
    {
        Fragment fragment = getMainFragment();

        // The activity skips default back handling only when the main fragment is the all-brands
        // fragment and that fragment reports the press handled.
        if(fragment instanceof BrandMallAllBrandsFragment)
        {
            BrandMallAllBrandsFragment f = (BrandMallAllBrandsFragment)fragment;

            if(f.handleOnBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the entry animation; finish plays the mirrored pair so the screen leaves the way
        // it came.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance replays the same entry animation when it receives a new intent.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        refreshNaviBar();
    }

    public void refreshNaviBar() {
        if(naviBar != null){
            naviBar.refreshCartCount();
            naviBar.refreshAlarmNewBadge();
        }
    }

    @Override
    public void setNaviBarTitle(String title) {
        if(naviBar != null)
            naviBar.setTitle(title);
    }

    @Override
    public void showToolBars() {
        // mFooter and mBackDropView come from the parent activity.
        mFooter.setExpanded(true);
        mBackDropView.setVisibility(View.VISIBLE);
    }

}
