/*
 * Shows a screen whose content is a SuperPickFragment2 declared in the layout, under a toolbar
 * with a title, a cart button and a back button that calls onBackPressed. onCreate must run first,
 * because it caches the fragment that getScrollable and getMainFragment hand to the base class.
 */
package com.veltevik.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.veltevik.R;
import com.veltevik.fragment.SuperPickFragment2;
import com.veltevik.view.observalbescrollview.Scrollable;

public class SuperPickActivity extends MenuControlActivity
{
    
    /**
     * Found by id in onCreate rather than created here; it stays null until then.
     */
    private SuperPickFragment2 superPickFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.superpick_activity);
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        
        
        getToolBar().setTitle("슈퍼마트");
        getToolBar().setCartButtonVisibility(View.VISIBLE);
        getToolBar().setBackButtonVisibility(View.VISIBLE);
        getToolBar().setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        
        // The tab bar changes only when the launching intent carries a non-empty alias extra;
        // otherwise it keeps its current selection.
        String alias = getIntent().getStringExtra("com.veltevik.tabbar.alias");
        if(!TextUtils.isEmpty(alias))
        {
            getTabBar().selectedTabBar(alias);
        }
        
        superPickFragment = (SuperPickFragment2)getSupportFragmentManager().findFragmentById(R.id.content);
        
    }

       
    @Override
    protected Scrollable getScrollable() {
        return superPickFragment.getScrollable();
    }

    @Override
    public Fragment getMainFragment() {
        return superPickFragment;
    }
}
