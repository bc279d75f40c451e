package com.veltevik.home.best.data.holderset;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.veltevik.adapter.common.holderset.ItemViewHolder;

/**
 * A row of tabs for the sub categories of the category chosen above it. The row is a scrollable
 * TabLayout put into the holder's view; one tab at a time is kept checked (mRecentlyCheckedTab).
 */
public abstract class TabCell2DepthCategoryTabLayoutHolder extends ItemViewHolder {
    public Context mContext;
    public TabLayout mTabLayout;
    public TabLayout.Tab mRecentlyCheckedTab;
    public TabLayout.OnTabSelectedListener mOnTabSelectedListener;

    public TabCell2DepthCategoryTabLayoutHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTabLayout = new TabLayout(mContext);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setSelectedTabIndicatorHeight(0);
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(mTabLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
