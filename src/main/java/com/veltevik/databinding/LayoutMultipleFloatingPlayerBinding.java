/*
 * Binds the two views of the layout_multiple_floating_player layout, container_live and iv_logo,
 * where the layout's content is inflated straight into a parent the caller supplies. Because of
 * that, the binding's root is the parent itself, kept as a plain View without a cast, and there is
 * no overload that inflates without a parent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class LayoutMultipleFloatingPlayerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout containerLive;

  @NonNull
  public final ImageView ivLogo;

  public LayoutMultipleFloatingPlayerBinding(@NonNull View rootView,
      @NonNull LinearLayout containerLive, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.containerLive = containerLive;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultipleFloatingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent is both the inflation target and the view that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent, so
    // the lookups in bind run under parent.
    inflater.inflate(R.layout.layout_multiple_floating_player, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMultipleFloatingPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.container_live;
      LinearLayout containerLive = ViewBindings.findChildViewById(rootView, id);
      if (containerLive == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      return new LayoutMultipleFloatingPlayerBinding(rootView, containerLive, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
