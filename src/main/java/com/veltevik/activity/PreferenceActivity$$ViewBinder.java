/*
 * Connects the activity's enablePushOn field to the view with id enable_push_on through
 * ButterKnife's finder, which fails if that required view is absent, and clears the field again on
 * unbind.
 */
package com.veltevik.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veltevik.R;

public class PreferenceActivity$$ViewBinder<T extends com.veltevik.activity.PreferenceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.enable_push_on, "field 'enablePushOn'");
    target.enablePushOn = finder.castView(view, R.id.enable_push_on, "field 'enablePushOn'");
  }

  @Override public void unbind(T target) {
    target.enablePushOn = null;
  }
}
