/*
 * Binds the item_live_profile_filter layout: a LinearLayout root with a ProfileFilterView and a
 * plain View under the ids profile_filter_view and shadow_view. inflate builds the tree and hands
 * its root to bind. bind looks up the two children in that order and throws, naming the first one
 * that is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.live.widget.ProfileFilterView;

public final class ItemLiveProfileFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProfileFilterView profileFilterView;

  @NonNull
  public final View shadowView;

  public ItemLiveProfileFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileFilterView profileFilterView, @NonNull View shadowView) {
    this.rootView = rootView;
    this.profileFilterView = profileFilterView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveProfileFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveProfileFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. The root is attached by the addView step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_profile_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveProfileFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.profile_filter_view;
      ProfileFilterView profileFilterView = ViewBindings.findChildViewById(rootView, id);
      if (profileFilterView == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. shadowView is typed as a plain View, so any view class
      // under that id is accepted.
      return new ItemLiveProfileFilterBinding((LinearLayout) rootView, profileFilterView,
          shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
