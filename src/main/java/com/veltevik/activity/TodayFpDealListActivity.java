/*
 * Hosts a two-column fashion-pick deal list under a slim toolbar. onCreate copies the launch
 * intent's extras into public fields, and createMainFragment later passes the gender, list type
 * and fashion-pick id from them to the fragment. The toolbar takes its title from the first line
 * of the title extra and shows cart and back buttons. The home tab stays selected, and entering or
 * leaving slides sideways.
 */
package com.veltevik.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.veltevik.R;
import com.veltevik.fragment.FashionPickDealList2ColFragment;
import com.veltevik.type.TmonMenuType;
import com.veltevik.view.SlimNavigationBarView;

/**
 * 투데이 - 패션픽 카테고리 Activity
 */
public class TodayFpDealListActivity extends TmonToolbarControlActivity {
    /**
     * Filled from intent extras in onCreate after super.onCreate returns; this class itself never
     * reads mDealType, mDealListType or mCategory.
     */
    public String mGenderType;
    public String mListType, mDealType, mDealListType;
    public int mCategory, mFid;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Plays the forward slide when an existing instance is brought back with a new intent.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGenderType = getIntent().getStringExtra("com.veltevik.EXTRA_GENDER");
        mListType = getIntent().getStringExtra("com.veltevik.EXTRA_LIST_TYPE");
        mDealType = getIntent().getStringExtra("com.veltevik.DEAL_TYPE");
        mDealListType = getIntent().getStringExtra("com.veltevik.DEAL_LIST_TYPE");
        // Both int extras fall back to 0 when the key is absent.
        mCategory = getIntent().getIntExtra("com.veltevik.CATEGORY", 0);
        mFid = getIntent().getIntExtra("com.veltevik.EXTRA_FASHIONPICK_ID", 0);
    }

    @Override
    protected SlimNavigationBarView getToolbar() {
        SlimNavigationBarView toolbar = new SlimNavigationBarView(this);
        if (getIntent() != null) {
            String title = getIntent().getStringExtra("com.veltevik.TITLE");
            if (!TextUtils.isEmpty(title)) {
                // Keeps only the first line, so "Summer\nBest" becomes "Summer"; with no title
                // extra the toolbar keeps its default title.
                title = title.split("\n")[0];
                toolbar.setTitle(title);
            }
        }
        toolbar.setCartButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar button through the same path as the system back key.
                onBackPressed();
            }
        });
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing plays the reverse slide of the entry animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    protected Bundle getUiController() {
        Bundle bundle = new Bundle();
        bundle.putString("selected_tabbaritem", TmonMenuType.HOME.getAlias());
        return bundle;
    }

    @Override
    protected Fragment createMainFragment() {
        // Only three of the six stored values reach the fragment; an id of 0 means the extra was
        // missing.
        return FashionPickDealList2ColFragment.getInstance(mGenderType, mListType, mFid);
    }
}
