/*
 * Binds the fragment's recycler_view and imageview_empty widgets to its recyclerView and
 * emptyImage fields, with the finder reporting a missing required view, and clears both fields
 * again on unbind.
 */
package com.veltevik.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veltevik.R;

public class PushAlarmyFragment$$ViewBinder<T extends com.veltevik.fragment.PushAlarmyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.imageview_empty, "field 'imageviewEmpty'");
    target.emptyImage = (ImageView) finder.castView(view, R.id.imageview_empty, "field 'imageviewEmpty'");
  }

  /**
   * Nulls both fields so the target stops holding views from a destroyed layout.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.emptyImage = null;
  }
}
