/*
 * Shows the frequently-bought best list from a MartFavoriteBuyFragment declared in its layout,
 * reading title, tab-bar visibility and menu alias from intent extras. onCreate fills the toolbar,
 * hides the second mart tab menu, highlights the tab item matching the alias and hides the footer
 * when the extra asks for it.
 */
package com.veltevik.home.supermart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.MenuControlActivity;
import com.veltevik.home.supermart.fragment.MartFavoriteBuyFragment;

/**
 * 자주 사는 BEST 액티비티
 */
public class MartFavoriteBuyActivity extends MenuControlActivity {

    public MartFavoriteBuyFragment favoriteBuyFragment;
    public String title;
    public boolean showTabBar;
    public String menuAlias;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            title = getIntent().getStringExtra("com.veltevik.TITLE");
            // Defaults to true, so the footer stays visible unless the extra is explicitly false.
            showTabBar = getIntent().getBooleanExtra("com.veltevik.EXTRA_IS_SHOW_TABBAR", true);
            menuAlias = getIntent().getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");
        }else{
            // Fallback values used only when the activity has no intent at all.
            title = getString(R.string.mart_title_favorite_buy);
            showTabBar = true;
        }
        setContentView(R.layout.mart_favorite_buy_activity);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        getToolBar().setTitle(title);
        getToolBar().setCartButtonVisibility(View.VISIBLE);
        getToolBar().setAlarmButtonVisibility(View.VISIBLE);
        getToolBar().setBackButtonVisibility(View.VISIBLE);

        // The fragment comes from the inflated layout, so this lookup must follow setContentView.
        favoriteBuyFragment = (MartFavoriteBuyFragment)getSupportFragmentManager().findFragmentById(R.id.martFavoriteBuyFragment);

        findViewById(R.id.mart_tab_menu2).setVisibility(View.GONE);

        String alias = getIntent().getStringExtra("com.veltevik.EXTRA_MENU_ALIAS");
        // A missing or empty alias leaves the tab bar selection as the base class set it.
        if(!TextUtils.isEmpty(alias)){
            getTabBar().selectedTabBar(alias);
        }

        if(!showTabBar){
            View tabBarView = findViewById(R.id.footer);
            // If the layout has no footer view, nothing is hidden.
            if(tabBarView != null){
                tabBarView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Fragment getMainFragment() {
        return favoriteBuyFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public String getMenuAlias(){
        return menuAlias;
    }
}
