/*
 * Runs the supermart event page. onCreate inflates the layout and makes the slim navigation bar
 * the support action bar, titled from the intent extra or a string resource. onPostCreate then
 * swaps a new MartEventFragment into the content container. The static mover packs event number,
 * alias, list type and title into a MartEventMover for callers that open this screen. Each
 * onResumeFragments refreshes the bar's cart count and alarm badge. The move-top button expands
 * the app bar and tab bar, then passes the scroll request to the fragment when it supports it.
 */
package com.veltevik.home.supermart.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.home.supermart.fragment.MartEventFragment;
import com.veltevik.movement.MartEventMover;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 * 슈퍼마트 기획전 액티비티
 */
public class MartEventActivity extends TmonActivity implements MoveTopButton.MoveTopButtonHandler, ActivityComponentSupportable {
    /**
     * Assigned only in onPostCreate, so it is null until then; getMainFragment and
     * onMoveTopButtonClicked read it from there.
     */
    public MartEventFragment fragment;  //슈퍼마트 서브 페이지의 주요기능을 담당할 콘텐츠 영역의 주 Fragment
    /**
     * Set in onCreate by the same call that registers it as the support action bar; the null
     * checks in the title and refresh methods cover calls made before that.
     */
    public SlimNavigationBarView navigationBar;    //기존 네비게이션 바부터 전부 대체 네비게이션바
    public TabBarLayout tabBar; //탭바 레이아웃 참조시 필요하다.
    public AppBarLayout appBar;

    /**
     * Copies each argument into a new mover as given; null or empty values are passed through
     * without checks.
     */
    public static MartEventMover mover(Context context, String tabAlias, String eventNo, String title, String listType) {
        MartEventMover mover = new MartEventMover(context);
        mover.setEventId(eventNo);
        mover.setMenuAlias(tabAlias);
        mover.setListViewType(listType);
        mover.setTitle(title);

        return mover;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mart_event_activity);
        // The assignment sits inside the call, so the field and the support action bar are the
        // same view instance.
        setSupportActionBar(navigationBar = findViewById(R.id.slim_navigation_bar));

        String titleString = "";
        final String naviBarTitle = getIntent().getStringExtra("com.veltevik.TITLE");

        // TextUtils.isEmpty treats both a missing extra (null) and an empty string as absent, so
        // either case falls back to the resource title.
        if (!TextUtils.isEmpty(naviBarTitle)) {
            titleString = naviBarTitle;
        } else {
            titleString = getResources().getString(R.string.title_plan_recommend);
        }


        navigationBar.setTitle(titleString);
        navigationBar.setCartButtonVisibility(View.VISIBLE);
        navigationBar.setAlarmButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonOnClickListener(this::onBackButtonClicked);

        appBar = findViewById(R.id.appbar_layout);
        tabBar = (TabBarLayout) findViewById(R.id.footer);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A new fragment is built every time onPostCreate runs, including after recreation;
        // replace removes whatever the content container held, using the class name as tag.
        fragment = new MartEventFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, fragment, fragment.getClass().getName());
        // commitAllowingStateLoss lets the commit proceed even after state was saved, at the cost
        // of this transaction not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every fragment resume, so cart and alarm changes made on other screens show up
        // when the user comes back.
        refreshNaviBar();
    }

    public void refreshNaviBar() {
        if (navigationBar != null) {
            navigationBar.refreshCartCount();
            navigationBar.refreshAlarmNewBadge();
        }
    }

    @Override
    public void setNaviBarTitle(String title) {
        if (navigationBar != null) {
            navigationBar.setTitle(title);
        }
    }

    @Override
    public void setNaviBarTitleImageUrl(String urlString) {
        if (navigationBar != null) {
            navigationBar.setTitleImage(urlString);
        }
    }

    private void onBackButtonClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onMoveTopButtonClicked() {
        // Both bars are expanded first so the top of the content is fully visible once the
        // fragment scrolls up.
        if (appBar != null) {
            appBar.setExpanded(true);
        }
        if (tabBar != null) {
            tabBar.setExpanded(true);
        }
        Fragment fragment = getMainFragment();

        // Only a fragment implementing the handler gets the call; otherwise the click just expands
        // the bars.
        if (fragment != null && fragment instanceof MoveTopButton.MoveTopButtonHandler) {
            ((MoveTopButton.MoveTopButtonHandler) fragment).onMoveTopButtonClicked();
        }
    }

    @Override
    public Fragment getMainFragment() {
        return fragment;
    }

    @Override
    public View getTabBarLayout() {
        return tabBar;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Returns null when the tab bar is missing, when its layout params are not CoordinatorLayout
     * params, or when the attached behavior is not a TmonTabBarBehavior.
     */
    @Override
    public TmonTabBarBehavior getTabBarBehavior() {
        TmonTabBarBehavior behavior = null;
        if (tabBar != null) {
            if (tabBar.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) tabBar.getLayoutParams();

                if (layoutParams.getBehavior() instanceof TmonTabBarBehavior) {
                    behavior = (TmonTabBarBehavior) layoutParams.getBehavior();
                }
            }
        }

        return behavior;
    }
}
