/*
 * Binds the time_store_more_view layout: an icon, a text and the root RelativeLayout itself.
 * inflate creates the layout and calls bind. bind looks up more_button_icon and then
 * more_button_text, and throws naming the first one that is missing. moreRoot is taken from the
 * root without a lookup, so it and rootView hold the same object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TimeStoreMoreViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView moreButtonIcon;

  @NonNull
  public final TextView moreButtonText;

  /**
   * Same instance as rootView. Any change made through either reference affects the one view.
   */
  @NonNull
  public final RelativeLayout moreRoot;

  public TimeStoreMoreViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView moreButtonIcon, @NonNull TextView moreButtonText,
      @NonNull RelativeLayout moreRoot) {
    this.rootView = rootView;
    this.moreButtonIcon = moreButtonIcon;
    this.moreButtonText = moreButtonText;
    this.moreRoot = moreRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout parameters but left unattached. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.time_store_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreMoreViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.more_button_icon;
      ImageView moreButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonIcon == null) {
        break missingId;
      }

      id = R.id.more_button_text;
      TextView moreButtonText = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonText == null) {
        break missingId;
      }

      // No id check is made for moreRoot, so it can never cause the missing-view exception. A root
      // that is not a RelativeLayout throws ClassCastException on this cast.
      RelativeLayout moreRoot = (RelativeLayout) rootView;

      // The same root object is passed twice, once as rootView and once as moreRoot.
      return new TimeStoreMoreViewBinding((RelativeLayout) rootView, moreButtonIcon, moreButtonText,
          moreRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
