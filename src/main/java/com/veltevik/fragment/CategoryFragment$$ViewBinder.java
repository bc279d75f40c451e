/*
 * ButterKnife binder that finds the five views annotated in CategoryFragment and assigns them to
 * its fields, then clears them again on unbind.
 */
package com.veltevik.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.veltevik.R;

// Code from butterknife
public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {

	@Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the view is missing; the quoted field description is only
        // used in that error message.
        target.naviBar = finder.castView((View) finder.findRequiredView(source, R.id.slim_navigation_bar, "field 'slimNaviBar'"), R.id.slim_navigation_bar, "field 'slimNaviBar'");
        target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scroll, "field 'scrollView'"), R.id.scroll, "field 'scrollView'");
        target.shortcutList = finder.castView((View) finder.findRequiredView(source, R.id.category_top_shortcut, "field 'recyclerView'"), R.id.category_top_shortcut, "field 'recyclerView'");
        target.categoryView = finder.castView((View) finder.findRequiredView(source, R.id.custom, "field 'categoryView'"), R.id.custom, "field 'categoryView'");
        target.loadingView = finder.castView((View) finder.findRequiredView(source, R.id.empty_loading, "field 'loadingView'"), R.id.empty_loading, "field 'loadingView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the view references once the fragment's view is gone;
        // CategoryFragment calls unbind from onDestroyView.
        target.naviBar = null;
        target.scrollView = null;
        target.shortcutList = null;
        target.categoryView = null;
        target.loadingView = null;
    }
}
