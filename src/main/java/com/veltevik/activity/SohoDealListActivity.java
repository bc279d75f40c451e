/*
 * Shows the deals of one partner within a category. onCreate reads the category, subcategory,
 * parent category, partner serial and partner name, either from a deep-link URI's query parameters
 * or from intent extras. It then builds a SohoDealListFragment with those values as arguments and
 * places it in the main content area. Around the fragment it wires the collapsing header, back
 * button, move-to-top button and bottom tab bar, and the header's scroll offset switches the
 * fragment's pull-to-refresh on and off. The activity registers on the shared event bus in
 * onCreate and unregisters in onDestroy, collapsing the header when a ResponseEvent with code -1
 * arrives.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import com.squareup.otto.Subscribe;
import com.veltevik.R;
import com.veltevik.app.TmonActivity;
import com.veltevik.event.ResponseEvent;
import com.veltevik.fragment.SohoDealListFragment;
import com.veltevik.type.FavoriteManager;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.EventBusProvider;
import com.veltevik.view.SlimNavigationBarView;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;

public class SohoDealListActivity extends TmonActivity {

    /**
     * Assigned only at the end of onCreate; the header-offset and move-top listeners registered
     * earlier dereference it when they fire.
     */
    private SohoDealListFragment fragment;
    private TabBarLayout tabBarLayout;
    private SlimNavigationBarView navigationBar;
    private AppBarLayout appBarLayout;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance receiving a new intent slides in from the right; finish() applies
        // the mirrored pair of animations.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view field is assigned, so handleResponseError
        // null-checks appBarLayout.
        EventBusProvider.getInstance().getBus().register(this);
        setContentView(R.layout.soho_deal_list_activity);
        Uri data = getIntent().getData();
        int partnerSrl = 0;
        String category = "";
        String subCategory = "";
        String parentCatSrl = "";
        String partnerName = "";
        // Without a data URI, all values come from extras: a missing string extra gives null and a
        // missing partner serial gives 0. Only this branch saves the parent category and partner
        // as favorite SOHO data.
        if (data == null) {
            category = getIntent().getStringExtra("com.veltevik.CATEGORY");
            subCategory = getIntent().getStringExtra("com.veltevik.SUB_CATEGORY");
            parentCatSrl = getIntent().getStringExtra("com.veltevik.PARENT_CATEGORY");
            partnerSrl = getIntent().getIntExtra("com.veltevik.PARTNER_SRL", 0);
            partnerName = getIntent().getStringExtra("com.veltevik.PARTNER_NAME");
            FavoriteManager.getInstance().saveFavoriteSohoData(parentCatSrl,partnerSrl);
        }  else {
            // Missing query parameters give null strings. A non-numeric partner_srl makes
            // Integer.parseInt throw, and the catch re-reads every value from the extras instead;
            // for example "?partner_srl=abc" ends up with the PARTNER_SRL extra or 0.
            try {
                category = data.getQueryParameter("cat");
                subCategory = data.getQueryParameter("subcat");
                parentCatSrl = data.getQueryParameter("parcat");
                partnerSrl = TextUtils.isEmpty(data.getQueryParameter("partner_srl")) ? 0 : Integer.parseInt(data.getQueryParameter("partner_srl"));
                // An absent or empty partner_name becomes "" rather than null, so the title below
                // is never set from a null here.
                partnerName = TextUtils.isEmpty(data.getQueryParameter("partner_name")) ? "" :  data.getQueryParameter("partner_name");
            }  catch (Exception e) {
                category = getIntent().getStringExtra("com.veltevik.CATEGORY");
                subCategory = getIntent().getStringExtra("com.veltevik.SUB_CATEGORY");
                parentCatSrl = getIntent().getStringExtra("com.veltevik.PARENT_CATEGORY");
                partnerSrl = getIntent().getIntExtra("com.veltevik.PARTNER_SRL", 0);
                partnerName = getIntent().getStringExtra("com.veltevik.PARTNER_NAME");
            }
        }

        this.appBarLayout = (AppBarLayout) findViewById(R.id.header);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the header is fully expanded (offset 0);
                // once the header starts collapsing the offset is negative and refresh is
                // disabled.
                fragment.setRefreshLayoutEnable(verticalOffset == 0);
            }
        });

        this.tabBarLayout = (TabBarLayout) findViewById(R.id.footer);
        this.navigationBar = (SlimNavigationBarView) this.findViewById(R.id.slim_navigation_bar);
        // The slim navigation bar is installed as the support action bar before its title and
        // buttons are configured.
        this.setSupportActionBar(navigationBar);
        navigationBar.setVisibility(View.VISIBLE);
        navigationBar.setTitle(partnerName);
        navigationBar.setCartButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonVisibility(View.VISIBLE);
        navigationBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageButton btn = (ImageButton) this.findViewById(R.id.move_top_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the list back to the top and expands both the header and the bottom tab
                // bar, so all chrome is shown again.
                fragment.onMoveTopButtonClicked();
                appBarLayout.setExpanded(true);
                tabBarLayout.setExpanded(true);
            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The banner height scales with screen width; for example, a width of 1080 px gives (int)
        // 436.5 = 436 px. It is set in onCreate, before the view is first laid out.
        findViewById(R.id.soho_main_img).getLayoutParams().height = (int) (metrics.widthPixels * 0.4041666666666667);

        TmonTabBarView tabBarView = (TmonTabBarView) findViewById(R.id.tab_bar);
        // The CATEGORY tab is highlighted unless the category equals the HOME alias; a null
        // category never matches, so it also selects CATEGORY.
        String alias = TmonMenuType.CATEGORY.getAlias();
        if (TmonMenuType.HOME.getAlias().equals(category)) {
            alias = category;
        }
        // The layout may not contain the tab bar, so selection is skipped when it is absent.
        if (tabBarView != null) {
            tabBarView.selectedTabBar(alias);
        }

        fragment = new SohoDealListFragment();
        // The fragment receives the same extra keys the activity reads; the partner name stays in
        // the activity as the title.
        fragment.setArguments(createArguments(partnerSrl, category, subCategory, parentCatSrl));
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replace is used with the class name as tag, so any fragment already in main_content is
        // swapped for this new one.
        fragmentTransaction.replace(R.id.main_content, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Packs the four list parameters into a Bundle under the keys the fragment reads; null strings
     * are stored as null.
     */
    private Bundle createArguments(int partnerSrl, String category, String subCategory, String parentCatSrl) {
        Bundle args = new Bundle();
        args.putInt("com.veltevik.PARTNER_SRL", partnerSrl);
        args.putString("com.veltevik.CATEGORY", category);
        args.putString("com.veltevik.SUB_CATEGORY", subCategory);
        args.putString("com.veltevik.PARENT_CATEGORY", parentCatSrl);
        return args;
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Runs each time fragments resume, so returning from another screen shows the current cart
        // count.
        refreshNaviBarCartCount();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onDestroy() {
        EventBusProvider.getInstance().getBus().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void handleResponseError(ResponseEvent event) {
        // Only code -1 collapses the header; other response codes leave it as it is.
        if (event.getCode() == -1 && appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

    public void refreshNaviBarCartCount() {
        if (navigationBar != null) {
            navigationBar.refreshCartCount();
        }
    }

    /**
     * Only the bottom tab bar is expanded here; the header keeps its current state.
     */
    @Override
    public void showToolBars() {
        tabBarLayout.setExpanded(true);
    }
}
