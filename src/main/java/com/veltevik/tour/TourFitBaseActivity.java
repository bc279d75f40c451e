package com.veltevik.tour;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.veltevik.common.activity.TmonToolbarControlActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * Host of the travel (FIT) web pages: a slim toolbar with the page title over a TourFitWebFragment
 * that gets the intent's extras. Subclasses may animate the screen in and out.
 */
public abstract class TourFitBaseActivity extends TmonToolbarControlActivity {

    /** Which FIT page a launch opens; travels in the "fit_launch_type" extra. */
    public enum FitLaunchType {
        HOME
    }

    protected SlimNavigationBarView mSlimNavigationBarView;
    protected TourFitWebFragment mWebFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransactionWhenCreate();
        super.onCreate(savedInstanceState);
        ViewPropertyAnimator animator = getActivityCreateAnimator();
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void finish() {
        ViewPropertyAnimator animator = getActivityFinishAnimator();
        if (animator == null) {
            finishWithoutAnimator();
        } else {
            animator.withEndAction(this::finishWithoutAnimator).start();
        }
    }

    private void finishWithoutAnimator() {
        super.finish();
        overridePendingTransactionWhenFinish();
    }

    /** The animator played once the screen is created, or null for none. */
    public ViewPropertyAnimator getActivityCreateAnimator() {
        return null;
    }

    /** The animator played before the screen finishes, or null to finish at once. */
    public ViewPropertyAnimator getActivityFinishAnimator() {
        return null;
    }

    public void overridePendingTransactionWhenCreate() {
    }

    public void overridePendingTransactionWhenFinish() {
    }

    /** The extras the web fragment is made with: the intent's, or an empty bundle. */
    public Bundle getParamFromIntent() {
        Bundle extras = getIntent().getExtras();
        return extras == null ? new Bundle() : extras;
    }

    @Override
    public Bundle getUiController() {
        Bundle bundle = new Bundle();
        bundle.putString(UiControlType.SELECTED_TABBARITEM, TmonMenuType.CATEGORY.getAlias());
        bundle.putBoolean(UiControlType.ENABLED_FOOTERVISIBILITY, false);
        bundle.putBoolean(UiControlType.ENABLED_HEADERBARBEHAVIOR, false);
        return bundle;
    }

    @Override
    public SlimNavigationBarView getToolbar() {
        mSlimNavigationBarView = new SlimNavigationBarView(this);
        mSlimNavigationBarView.setTitle(getIntent().getStringExtra("com.veltevik.TITLE"));
        mSlimNavigationBarView.setBackButtonVisibility(isEnableBackBtn() ? View.VISIBLE : View.GONE);
        mSlimNavigationBarView.setBackButtonOnClickListener(view -> onBackPressed());
        return mSlimNavigationBarView;
    }
}
