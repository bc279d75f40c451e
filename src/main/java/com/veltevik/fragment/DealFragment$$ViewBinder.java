/*
 * Binds DealFragment's errorToastMessage to a string resource read through the finder's context;
 * it binds no views, so unbind has nothing to clear.
 */
package com.veltevik.fragment;

import android.content.Context;

import butterknife.ButterKnife;

import com.veltevik.R;

public class DealFragment$$ViewBinder<T extends DealFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    target.errorToastMessage = context.getResources().getString(R.string.toast_msg_error_deal_fragment);
  }

  @Override public void unbind(T target) {
  }
}
