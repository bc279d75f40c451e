/*
 * Shows a SuperPickFragment declared in its layout. The toolbar is titled from the intent extra,
 * or "슈퍼마트" when the extra is absent, and shows cart, alarm and back buttons. The tab bar item
 * matching the alias extra is highlighted.
 */
package com.veltevik.home.supermart.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.MenuControlActivity;
import com.veltevik.home.supermart.fragment.SuperPickFragment;

/**
 * 슈퍼픽 액티비티
 */
public class SuperPickActivity extends MenuControlActivity {

    public String title;
    public SuperPickFragment fragment;
    public String tabAlias;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public String getMenuAlias() {
        // Reads the alias from the intent on each call; null when there is no intent or no such
        // extra.
        String alias = null;
        if (getIntent() != null) {
            alias = getIntent().getStringExtra("com.veltevik.tabbar.alias");
        }
        return alias;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.superpick_activity);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        title = getIntent().getStringExtra("com.veltevik.TITLE");
        getToolBar().setTitle("슈퍼마트");
        // This call replaces the title set just before, falling back to "슈퍼마트" when the extra is
        // null.
        getToolBar().setTitle(title != null ? title : "슈퍼마트");
        getToolBar().setCartButtonVisibility(View.VISIBLE);
        getToolBar().setAlarmButtonVisibility(View.VISIBLE);
        getToolBar().setBackButtonVisibility(View.VISIBLE);
        getToolBar().setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabAlias = getIntent().getStringExtra("com.veltevik.tabbar.alias");
        // A missing or empty alias leaves the tab bar selection unchanged.
        if(!TextUtils.isEmpty(tabAlias)){
            getTabBar().selectedTabBar(tabAlias);
        }

        // The fragment comes from the inflated layout, so the lookup follows setContentView; it is
        // null if the container holds no fragment.
        fragment = (SuperPickFragment)getSupportFragmentManager().findFragmentById(R.id.content);
    }


    @Override
    public Fragment getMainFragment() {
        return fragment;
    }

}
