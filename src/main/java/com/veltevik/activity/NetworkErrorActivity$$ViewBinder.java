/*
 * Fills NetworkErrorActivity's two @BindString fields with string resources, read through the
 * finder's context when ButterKnife.bind runs. Unbind does nothing, because no view references are
 * held.
 */
package com.veltevik.activity;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.veltevik.R;

public class NetworkErrorActivity$$ViewBinder<T extends NetworkErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();

    target.networkOffMessage = res.getString(R.string.error_network_off);
    target.networkEventName = res.getString(R.string.event_network_activity);
  }

  @Override public void unbind(T target) {
  }
}
