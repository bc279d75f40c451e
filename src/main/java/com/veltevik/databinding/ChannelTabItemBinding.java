/*
 * View binding for the channel_tab_item layout, giving typed access to its indicator view and
 * title text. inflate builds the layout detached and attaches it only on request, and bind
 * resolves both children by id. If a child is missing, bind throws a NullPointerException naming
 * the first id it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

/**
 * 탭 아이템
 */
public final class ChannelTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 인디케이터
   */
  @NonNull
  public final View indicator;

  /**
   * 제목
   */
  @NonNull
  public final TextView title;

  public ChannelTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand means the returned root is
    // the item's own ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.channel_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelTabItemBinding bind(@NonNull View rootView) {
    int id;
    // indicator is checked before title; if both are missing, id still holds R.id.indicator and
    // only that name is reported.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ChannelTabItemBinding((ConstraintLayout) rootView, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
