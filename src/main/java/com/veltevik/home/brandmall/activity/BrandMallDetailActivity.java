/*
 * Brand mall detail screen. It builds a transparent detail-style navigation bar with title, cart,
 * alarm and back buttons, and hands that bar to BrandMallDetailFragment so the fragment can drive
 * it. It uses slide animations on entry and finish. Cart and alarm badges refresh whenever
 * fragments resume, and back presses use the parent's default handling. The mover helper packs the
 * brand mall id, menu alias, list view type and title.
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
import com.veltevik.home.brandmall.fragment.BrandMallDetailFragment;
import com.veltevik.movement.BrandMallDetailMover;
import com.veltevik.view.navigationBar.DealDetailNaviBarView;

public class BrandMallDetailActivity extends TmonToolbarControlActivity
{
    /*
    Header
     */
    public DealDetailNaviBarView naviBar;

    /**
     * The url argument is stored as the brand mall id, not as a separate URL.
     */
    public static BrandMallDetailMover mover(Context context, String alias, String url, String title, String viewType)
    {
        BrandMallDetailMover mover = new BrandMallDetailMover(context);
        mover.setBrandMallId(url);
        mover.setMenuAlias(alias);
        mover.setListViewType(viewType);
        mover.setTitle(title);
        return mover;
    }

    @Override
    public Fragment createMainFragment() {
        // Passes whatever naviBar holds at this moment, so the fragment gets a bar only if
        // getToolbar has already run.
        return new BrandMallDetailFragment().setToolBar(naviBar);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public Bundle getUiController() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enabled_footervisibility", getIntent().getBooleanExtra("enabled_footervisibility", true));
        bundle.putBoolean("enabled_headerbehavior", false);
        // Unlike the all-brands screen, this one disables main-content behavior as well as header
        // behavior. Footer visibility still follows the intent extra, defaulting to true.
        bundle.putBoolean("enabled_maincontents_behavior", false);
        return bundle;
    }

    @Override
    public DealDetailNaviBarView getToolbar() {
        naviBar = new DealDetailNaviBarView(this);
        final String title = getResources().getString(R.string.brand_mall);
        naviBar.setTitle(title);
        naviBar.setCartButtonVisibility(View.VISIBLE);
        naviBar.setAlarmButtonVisibility(View.VISIBLE);
        naviBar.setBackButtonVisibility(View.VISIBLE);
        // The bar starts with a fully transparent background and its layer image hidden.
        naviBar.setLayerImageVisibility(View.GONE);
        naviBar.setBackgroundAlpha(0.f);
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
            // Results go to a Facebook SDK CallbackManager, and any exception is logged rather
            // than thrown.
            CallbackManager callbackManager = CallbackManager.Factory.create();
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }catch (Exception e){
            TmonCrashlytics.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Entry slides in from the right; finish reverses it with slide_in_left and
        // slide_out_right.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        refreshNaviBar();
    }

    public void refreshNaviBar() {
        // Guarded because naviBar stays null until getToolbar has built it.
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
        // Expands the parent's footer and shows its backdrop view.
        mFooter.setExpanded(true);
        mBackDropView.setVisibility(View.VISIBLE);
    }

}
