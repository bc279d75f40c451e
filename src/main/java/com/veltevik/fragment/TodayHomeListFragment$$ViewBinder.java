/*
 * Copies views and one string into a TodayHomeListFragment: bind finds the pager (cast to
 * ViewPager) and the shadow view in the source, then reads the mart alias string from the
 * resources of the source's context.
 */
package com.veltevik.fragment;

import android.content.res.Resources;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.veltevik.R;

public class TodayHomeListFragment$$ViewBinder<T extends TodayHomeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.today_home_shadow, "field 'viewShadowUnderToolbar'");
    target.shadowView = view;
    Resources res = finder.getContext(source).getResources();
    target.martAlias = res.getString(R.string.alias_mart);
  }

  /**
   * Only the two view references are cleared; martAlias keeps its string after unbind.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.shadowView = null;
  }
}
