/*
 * Fills the activity's view fields and attaches two click handlers, following ButterKnife's
 * ViewBinder contract. bind looks up each required view by id, casts it to the field's type and
 * assigns it, and unbind later nulls the same six fields. The description strings passed to
 * findRequiredView and castView name the target field or method and appear in the error raised
 * when a view is missing or has the wrong type. Both click handlers are DebouncingOnClickListener
 * instances, so rapid repeated taps do not all reach the activity methods.
 */
package com.veltevik.activity;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltevik.R;
import com.veltevik.view.WhereWearDrawerListView;
import com.veltevik.view.WhereWearNavigationBarView;
import com.veltevik.view.WhereWearSearchBarView;

public class WhereWearActivity$$ViewBinder<T extends WhereWearActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vf_navigation_bar, "field 'vfNaviBar'");
    target.vfNaviBar = (WhereWearNavigationBarView) finder.castView(view, R.id.vf_navigation_bar, "field 'vfNaviBar'");
    view = finder.findRequiredView(source, R.id.vf_search_bar, "field 'vfSearchBar'");
    target.vfSearchBar = (WhereWearSearchBarView) finder.castView(view, R.id.vf_search_bar, "field 'vfSearchBar'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'mDrawerList'");
    target.mDrawerList = (WhereWearDrawerListView) finder.castView(view, R.id.left_drawer, "field 'mDrawerList'");
    view = finder.findRequiredView(source, R.id.lv_cate_list, "field 'lvCate'");
    target.lvCate = (ListView) finder.castView(view, R.id.lv_cate_list, "field 'lvCate'");
    // One lookup serves two bindings: the dim view is stored in a field and also routes its clicks
    // to onCloseCateList.
    view = finder.findRequiredView(source, R.id.view_dim, "field 'dim' and method 'onCloseCateList'");
    target.dim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCloseCateList();
      }
    });
    // The close button is looked up only to attach its listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onCloseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCloseBtn(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vfNaviBar = null;
    target.vfSearchBar = null;
    target.mDrawerLayout = null;
    target.mDrawerList = null;
    target.lvCate = null;
    target.dim = null;
  }
}
