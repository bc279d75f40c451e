/*
 * Shows one SOHO shop's deal list. onCreate reads the partner serial, name and category values
 * from a link URI's query parameters or from intent extras, then sets up the navigation bar, tab
 * bar and header image. It packs the serial and categories into arguments for a
 * SohoDealListFragment. The fragment is shown at once if the CATEGORY requisite data is already
 * loaded; otherwise a one-time DataCenter subscription shows it when the data arrives.
 * showMainFragment queues the replace through a post-transact listener whenever a fragment
 * transaction is not currently possible.
 */
package com.veltevik.category.soho.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.category.soho.fragment.SohoDealListFragment;
import com.veltevik.common.activity.TmonActivity;
import com.veltevik.common.behavior.TmonTabBarBehavior;
import com.veltevik.common.interfaces.ActivityComponentSupportable;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.type.TmonMenuType;
import com.veltevik.type.FavoriteManager;
import com.veltevik.view.MoveTopButton;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;
import com.veltevik.view.navigationBar.SlimNavigationBarView;

/**
 *  소호 단일 상점 상품 리스트 Activity
 */
public class SohoDealListActivity extends TmonActivity implements MoveTopButton.MoveTopButtonHandler, ActivityComponentSupportable {

    /**
     * These keys name both the incoming intent extras and the fragment arguments, but
     * buildArguments writes every key except the partner name.
     */
    private static final String ARGUMENT_KEY_PARTNER_SRL    = "com.veltevik.PARTNER_SRL";                   //  단일 상점 SRL
    private static final String ARGUMENT_KEY_PARTNER_NAME   = "com.veltevik.PARTNER_NAME";                  //  단일 상점 Name
    private static final String ARGUMENT_KEY_CATEGORY       = "com.veltevik.CATEGORY";                      //  카테고리
    private static final String ARGUMENT_KEY_SUB_CATEGORY   = "com.veltevik.SUB_CATEGORY";                  //  서브 카테고리
    private static final String ARGUMENT_KEY_PARENT_CATEGORY   = "com.veltevik.PARENT_CATEGORY";

    public SlimNavigationBarView navigationBar;                //  상단 NavigationBar
    public TabBarLayout tabBarLayout;                          //  하단 BottomTabBar
    public AppBarLayout appBarLayout;                          //  상단 AppBar

    public SohoDealListFragment dealListFragment;              //  상품 리스트 Fragment

    /**
     * The fragment receives only the serial and the three category strings; null strings are
     * stored as they are.
     */
    public final Bundle buildArguments(long partnerSerial, String category, String subCategory, String parentCategory) {

        Bundle args = new Bundle();
        args.putLong(ARGUMENT_KEY_PARTNER_SRL, partnerSerial);
        args.putString(ARGUMENT_KEY_CATEGORY, category);
        args.putString(ARGUMENT_KEY_SUB_CATEGORY, subCategory);
        args.putString(ARGUMENT_KEY_PARENT_CATEGORY, parentCategory);

        return args;
    }

    /**
     * The tag is the fragment's class name, so a lookup by that tag finds it;
     * commitAllowingStateLoss does not throw after state is saved, but such a commit can be lost
     * on restore.
     */
    public final void replaceMainFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.main_content, fragment, fragment.getClass().getName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void finish() {
        super.finish();
        // Slides in from the left on close, the reverse of the right-to-left slide used in
        // onNewIntent.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public TmonTabBarBehavior getTabBarBehavior() {
        // Returns the behavior only when the tab bar sits in a CoordinatorLayout with a
        // TmonTabBarBehavior attached; in every other case callers get null.
        if(tabBarLayout != null && tabBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams){
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) tabBarLayout.getLayoutParams();
            if(params.getBehavior() instanceof TmonTabBarBehavior){
                return (TmonTabBarBehavior)params.getBehavior();
            }
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.soho_deal_list_activity);

        long partnerSerial;     //  SOHO 상점 Serial
        String partnerName;     //  SOHO 상점 Name
        String category;        //  Category
        String subCategory;     //  Sub Category
        String parentCategory;  //  1Depth Category
        // A data URI means the screen was opened from a link; otherwise all values come from
        // extras.
        Uri uri = getIntent().getData();
        // Only this extras path saves the parent category and serial as favorite SOHO data; the
        // URI path never does.
        if(uri == null) {
            category = getIntent().getStringExtra(ARGUMENT_KEY_CATEGORY);             //  카테고리
            subCategory = getIntent().getStringExtra(ARGUMENT_KEY_SUB_CATEGORY);
            parentCategory = getIntent().getStringExtra(ARGUMENT_KEY_PARENT_CATEGORY);
            // A missing serial extra becomes 0.
            partnerSerial = getIntent().getLongExtra(ARGUMENT_KEY_PARTNER_SRL, 0);              //  partnerSrl 설정
            partnerName = getIntent().getStringExtra(ARGUMENT_KEY_PARTNER_NAME);

            // 즐겨찾기 데이터 설정
            FavoriteManager.getInstance().saveFavoriteSohoData(parentCategory, partnerSerial);
        }
        else {
            // Any exception in this block discards all query values and falls back to the extras.
            // For example, partner_srl=abc makes Long.parseLong throw NumberFormatException.
            try {
                category = uri.getQueryParameter("cat");
                subCategory = uri.getQueryParameter("subcat");
                // parcat is read from the URI query, like the other category values.
                parentCategory = uri.getQueryParameter("parcat");
                // An empty or missing partner_srl gives 0, and an empty partner_name gives ""
                // rather than null.
                partnerSerial = TextUtils.isEmpty(uri.getQueryParameter("partner_srl")) ? 0 : Long.parseLong(uri.getQueryParameter("partner_srl"));
                partnerName =  TextUtils.isEmpty(uri.getQueryParameter("partner_name")) ? "" : uri.getQueryParameter("partner_name");
            } catch(Exception e) {
                category = getIntent().getStringExtra(ARGUMENT_KEY_CATEGORY);             //  카테고리
                subCategory = getIntent().getStringExtra(ARGUMENT_KEY_SUB_CATEGORY);
                parentCategory = getIntent().getStringExtra(ARGUMENT_KEY_PARENT_CATEGORY);
                partnerSerial = getIntent().getLongExtra(ARGUMENT_KEY_PARTNER_SRL, 0);              //  partnerSrl 설정
                partnerName = getIntent().getStringExtra(ARGUMENT_KEY_PARTNER_NAME);
            }
        }
        appBarLayout = findViewById(R.id.header);
        // verticalOffset is 0 only when the app bar is fully expanded, so pull-to-refresh is
        // enabled only while the header is fully shown.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                getDealFragment(SohoDealListActivity.this).setRefreshLayoutEnable(verticalOffset == 0);
            }
        });

        tabBarLayout = findViewById(R.id.footer);
        navigationBar = findViewById(R.id.slim_navigation_bar);
        // Makes the slim navigation bar the activity's action bar before its buttons and title are
        // configured.
        setSupportActionBar(navigationBar);
        navigationBar.setVisibility(View.VISIBLE);
        navigationBar.setTitle(partnerName);
        navigationBar.setCartButtonVisibility(View.VISIBLE);
        navigationBar.setAlarmButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonOnClickListener(view -> onBackButtonClicked(view));

        //  이미지 높이 설정
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        View mainImageView = findViewById(R.id.soho_main_img);
        ViewGroup.LayoutParams params = mainImageView.getLayoutParams();
        // The header image height follows the screen width, e.g. 1080 px wide gives 436.5,
        // truncated to 436 px.
        params.height = (int)(displayMetrics.widthPixels * 0.4041666666666667);

        //  카테고리가 홈 탭이면 홈 탭 선택, 아니면 카테고리 탭 선택

        TmonTabBarView tabBarView = findViewById(R.id.tab_bar);
        // The category tab is the default; the home tab is chosen only when category equals the
        // home alias exactly, and a null category keeps the category tab.
        String selectedTabbarItem = TmonMenuType.CATEGORY.getAlias();
        if(TmonMenuType.HOME.getAlias().equals(category)) {
            selectedTabbarItem = category;
        }

        // The layout may have no tab bar view, so the selection is skipped when the view is
        // absent.
        if(tabBarView != null)
            tabBarView.selectedTabBar(selectedTabbarItem);


        dealListFragment = new SohoDealListFragment();

        //  fragment 생성
        final Bundle args = buildArguments(partnerSerial, category, subCategory, parentCategory);
        dealListFragment.setArguments(args);

        // If CATEGORY data is not yet loaded, the fragment is shown from the subscription callback
        // via getDealFragment, which returns the instance stored above. The error callback does
        // nothing, so on failure no fragment is shown.
        if(DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY) != null) {
            showMainFragment(dealListFragment);
        }
        else {
            addDisposable(DataCenter.subscribeOnce(
                    (Object o) -> showMainFragment(getDealFragment(SohoDealListActivity.this)),
                    (Throwable throwable) -> {
                    },
                    DataCenter.REQUISITE_DATA.CATEGORY
            ));
        }
    }

    @Override
    public void onMoveTopButtonClicked() {
        // Forwards the click to the fragment, then expands both the header and the tab bar so they
        // are visible again.
        dealListFragment.onMoveTopButtonClicked();
        appBarLayout.setExpanded(true);
        tabBarLayout.setExpanded(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void setNaviBarTitle(String title) {
        if(navigationBar != null) {
            navigationBar.setTitle(title);
        }
    }

    @Override
    public void setNaviBarTitleImageUrl(String url) {
        if(navigationBar != null) {
            navigationBar.setTitleImage(url);
        }
    }

    public final void showMainFragment(Fragment fragment) {
        // A null fragment is ignored. When a transaction is not possible, the replace is queued as
        // a PostTransactParameter and runs later from its listener.
        if(fragment == null) return;

        if(isPossibleFragmentTransact()) {
            replaceMainFragment(fragment);
        }
        else {
            addPostTransactParameter(new PostTransactParameter(null, new onPostTransactListener() {
                @Override
                public void onPostTransact(Object o) {
                    replaceMainFragment(fragment);
                }
            }));
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Refreshes the cart count and alarm badge on every fragment resume.
        refreshNaviBar();
    }

    public void refreshNaviBar() {
        if(navigationBar!=null) {
            navigationBar.refreshCartCount();
            navigationBar.refreshAlarmNewBadge();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the field as is, which is null until onCreate assigns it.
     */
    public static SohoDealListFragment getDealFragment(SohoDealListActivity activity) {
        return activity.dealListFragment;
    }

    @Override
    public View getTabBarLayout(){
        return tabBarLayout;
    }

    @Override
    public void showToolBars() {
        // Expands only the bottom tab bar; the app bar is left unchanged.
        tabBarLayout.setExpanded(true);
    }

    public void setAppbarExpand(boolean expand) {
        if(appBarLayout!=null) {
            appBarLayout.setExpanded(expand);
        }
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }
}
