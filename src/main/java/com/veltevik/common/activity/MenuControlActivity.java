/*
 * Base activity that wraps every subclass layout in a shared frame: a header app bar with a slim
 * navigation bar used as the action bar, a tab-bar footer, a move-to-top button and a loading
 * progress view. The setContentView(int) override always inflates the base layout and places the
 * subclass layout in its content frame. All view fields are assigned only there, so it must run
 * before onResume, whose refresh reads the navigation bar. The View-based setContentView overloads
 * are final and skip the base layout, which leaves those fields unset. Footer and button behaviors
 * are looked up from their CoordinatorLayout params and are returned as null when absent.
 */
package com.veltevik.common.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.LayoutRes;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.behavior.TmonTopButtonBehavior;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.common.interfaces.MenuBarController;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.loading.TmonLoadingProgress;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * ActionBar, TabBar 를 제어하기 위한 기본 클래스
 */

public abstract class MenuControlActivity extends TmonActivity implements MenuBarController, MoveTopButton.MoveTopButtonHandler, ActivityComponentSupportable {

    protected AppBarLayout mHeader;
    protected ImageButton mMoveTopButton;
    protected TabBarLayout mFooter;
    protected TmonTabBarView mTmonTabBarView;
    protected SlimNavigationBarView mSlimNaviBar;


    public TmonLoadingProgress loadingProgress;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public TmonTabBarBehavior getTabBarBehavior() {
        TmonTabBarBehavior behavior = null;
        // Returns null when the footer is unset, its parent is not a CoordinatorLayout, or it
        // carries a different behavior.
        if(mFooter != null && mFooter.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams)mFooter.getLayoutParams();
            if(footerLayoutParams.getBehavior() instanceof TmonTabBarBehavior) {
                behavior = (TmonTabBarBehavior)footerLayoutParams.getBehavior();
            }
        }
        return behavior;
    }

    /**
     * Same lookup as getTabBarBehavior, applied to the move-to-top button and its
     * TmonTopButtonBehavior.
     */
    public TmonTopButtonBehavior getMoveTopBtnBehavior() {
        TmonTopButtonBehavior behavior = null;
        if(mMoveTopButton != null && mMoveTopButton.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams footerLayoutParams = (CoordinatorLayout.LayoutParams)mMoveTopButton.getLayoutParams();
            if(footerLayoutParams.getBehavior() instanceof TmonTopButtonBehavior) {
                behavior = (TmonTopButtonBehavior)footerLayoutParams.getBehavior();
            }
        }
        return behavior;
    }


    @Override
    public void onMoveTopButtonClicked() {
        // The bars are expanded first; the main fragment is then told to scroll only if it
        // implements the handler, which also rules out null.
        mHeader.setExpanded(true);
        mFooter.setExpanded(true);
        Fragment mainFragment =  getMainFragment();
        if(mainFragment != null && mainFragment instanceof MoveTopButton.MoveTopButtonHandler)
        {
            ((MoveTopButton.MoveTopButtonHandler) mainFragment).onMoveTopButtonClicked();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so counts changed on another screen show up on return; it requires
        // setContentView(int) to have assigned mSlimNaviBar.
        refresh();
    }

    /**
     * 다른 액티비티로 이동 후 돌아 왔을때 데이터를 다시 설정 해준다
     */
    @Override
    public void refresh(){
        mSlimNaviBar.refreshCartCount();
        mSlimNaviBar.refreshAlarmNewBadge();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // The requested layout id is not set directly: the shared base layout is set instead, and
        // the requested layout is inflated into its content frame below.
        super.setContentView(R.layout.menu_controll_base_layout);
        mTmonTabBarView = (TmonTabBarView)findViewById(R.id.tab_bar);
        mSlimNaviBar = (SlimNavigationBarView) findViewById(R.id.slim_navigation_bar);
        setSupportActionBar(mSlimNaviBar);
        // The back button routes through onBackPressed, so subclasses that override it also
        // control the toolbar's back action.
        mSlimNaviBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadingProgress = (TmonLoadingProgress)findViewById(R.id.progressWheel);
        mMoveTopButton = (ImageButton) findViewById(R.id.move_top_btn);
        mHeader = (AppBarLayout) findViewById(R.id.appbar_layout);
        mFooter = (TabBarLayout) findViewById(R.id.footer);
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.content);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflating with a null parent drops the root layout attributes from the child's XML;
        // addView then gives it FrameLayout's default match-parent parameters.
        View childContent = inflater.inflate(layoutResId, null);
        contentLayout.addView(childContent);
    }

    @Override
    public void setNaviBarTitle(String title){
        if( mSlimNaviBar != null ){
            mSlimNaviBar.setTitle(title);
        }
    }

    @Override
    public void setNaviBarTitleImageUrl(String imageUrl) {
        if( mSlimNaviBar != null ){
            mSlimNaviBar.setTitleImage(imageUrl);
        }
    }

    @Override
    @Deprecated
    public final void setContentView(View view) {
        // Bypasses the base layout, so the navigation bar, footer, progress and button fields stay
        // unassigned after this call.
        super.setContentView(view);
    }

    @Override
    @Deprecated
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public TmonTabBarView getTabBar() {
        return mTmonTabBarView;
    }

    @Override
    public View getTabBarLayout() {
        return mFooter;
    }

    @Override
    public SlimNavigationBarView getToolBar() {
        return mSlimNaviBar;
    }

    @Override
    public void startProgress() {
        // loadingProgress is assigned only in setContentView(int), so the progress calls require
        // that method to have run first.
        loadingProgress.show();
    }

    @Override
    public void stopProgress() {
        loadingProgress.close();
    }
}
