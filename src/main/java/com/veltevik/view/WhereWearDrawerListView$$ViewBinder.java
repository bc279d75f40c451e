/*
 * Binds WhereWearDrawerListView's fields to views from its layout and wires its click handling.
 * bind looks up each id with findRequiredView, which fails when the id is missing, casts the view
 * into the matching field, and gives the four top buttons a DebouncingOnClickListener that
 * forwards to clickTopBtn; the list and the two badges get no listener. unbind clears the seven
 * fields that bind set and leaves the click listeners on the views.
 */
package com.veltevik.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltevik.R;

public class WhereWearDrawerListView$$ViewBinder<T extends WhereWearDrawerListView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and for buttons the method, in the error raised when
    // the view is absent.
    view = finder.findRequiredView(source, R.id.el_drawer, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.el_drawer, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_vf_home, "field 'mBtnHome' and method 'clickTopBtn'");
    target.mBtnHome = finder.castView(view, R.id.btn_vf_home, "field 'mBtnHome'");
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap reaches clickTopBtn once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.clickTopBtn(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_shopping_bag, "field 'mBtnShoppingBag' and method 'clickTopBtn'");
    target.mBtnShoppingBag = finder.castView(view, R.id.btn_shopping_bag, "field 'mBtnShoppingBag'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.clickTopBtn(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.badge_shopping_bag, "field 'mBadgeShoppingBag'");
    target.mBadgeShoppingBag = finder.castView(view, R.id.badge_shopping_bag, "field 'mBadgeShoppingBag'");
    view = finder.findRequiredView(source, R.id.btn_delivery, "field 'mBtnDelivery' and method 'clickTopBtn'");
    target.mBtnDelivery = finder.castView(view, R.id.btn_delivery, "field 'mBtnDelivery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.clickTopBtn(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.badge_delivery, "field 'mBadgeDelivery'");
    target.mBadgeDelivery = finder.castView(view, R.id.badge_delivery, "field 'mBadgeDelivery'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'clickTopBtn'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.clickTopBtn(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mBtnHome = null;
    target.mBtnShoppingBag = null;
    target.mBadgeShoppingBag = null;
    target.mBtnDelivery = null;
    target.mBadgeDelivery = null;
    target.mBtnLogin = null;
  }
}
