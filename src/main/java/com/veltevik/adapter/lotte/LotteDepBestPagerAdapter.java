/*
 * Pager adapter that gives one fragment tab per category, titled with the category name; each
 * fragment is built from the category's number and name on its first request and cached by
 * position, so getCurrentFragment can return it later.
 */
package com.veltevik.adapter.lotte;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.veltevik.home.lotte.data.LotteDepBestCategoriesData;
import com.veltevik.home.lotte.fragment.LotteDepBestListFragment;

import java.util.Arrays;
import java.util.List;

public class LotteDepBestPagerAdapter extends FragmentPagerAdapter {

    public List<LotteDepBestCategoriesData> categories;
    public List<LotteDepBestListFragment> fragments;

    public LotteDepBestPagerAdapter(List<LotteDepBestCategoriesData> categories, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.categories = categories;
        // Fragments are created lazily, one slot per category
        this.fragments = Arrays.asList(new LotteDepBestListFragment[categories.size()]);
    }

    @Override
    public Fragment getItem(int position) {
        // A null slot means this position was never built here. Later calls return the cached
        // instance.
        if (fragments.get(position) == null) {
            LotteDepBestListFragment fragment = LotteDepBestListFragment.newInstance(categories.get(position).getNo(), categories.get(position).getName());
            fragments.set(position, fragment);
            return fragment;
        }
        else {
            return fragments.get(position);
        }
    }

    @Override
    public int getCount() { return this.categories.size(); }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    /**
     * Returns null for any position that getItem has not yet built.
     */
    public LotteDepBestListFragment getCurrentFragment(int position) {
        return fragments.get(position);
    }

}
