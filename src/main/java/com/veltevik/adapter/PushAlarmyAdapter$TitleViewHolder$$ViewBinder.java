/*
 * Binds and clears the single title TextView of PushAlarmyAdapter.TitleViewHolder, using the same
 * lookup, cast and null-out steps as the push message binder.
 */
package com.veltevik.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.veltevik.R;

public class PushAlarmyAdapter$TitleViewHolder$$ViewBinder<T extends PushAlarmyAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textview_title, "field 'textviewTitle'");
    target.textviewTitle = finder.castView(view, R.id.textview_title, "field 'textviewTitle'");
  }

  @Override public void unbind(T target) {
    target.textviewTitle = null;
  }
}
