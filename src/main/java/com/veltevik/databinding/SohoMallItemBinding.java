/*
 * Binds the soho_mall_item layout, a FrameLayout root with five required children, to final
 * fields. Either inflate overload inflates the layout and hands the root to bind, and callers who
 * already hold the root can call bind directly. bind looks the children up in a fixed order and
 * constructs the binding only when every one of them is found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

/**
 * Any child typed as View, such as bar, may be any view subclass in the layout, because the lookup
 * for it does no narrower cast.
 */
public final class SohoMallItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View bar;

  @NonNull
  public final ImageView favoriteTag;

  @NonNull
  public final AsyncImageView mobileListImg;

  @NonNull
  public final TextView sohoDesc;

  @NonNull
  public final TextView sohoName;

  public SohoMallItemBinding(@NonNull FrameLayout root, @NonNull View bar,
      @NonNull ImageView favoriteTag, @NonNull AsyncImageView mobileListImg,
      @NonNull TextView sohoDesc, @NonNull TextView sohoName) {
    this.root = root;
    this.bar = bar;
    this.favoriteTag = favoriteTag;
    this.mobileListImg = mobileListImg;
    this.sohoDesc = sohoDesc;
    this.sohoName = sohoName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SohoMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SohoMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the item root itself, and a non-null
    // parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.soho_mall_item, parent, false);
    // Calling this with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SohoMallItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block breaks out as soon as one lookup returns null, leaving id set to the ID
    // that was missing.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.favorite_tag;
      ImageView favoriteTag = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTag == null) {
        break missingId;
      }

      id = R.id.mobile_list_img;
      AsyncImageView mobileListImg = ViewBindings.findChildViewById(rootView, id);
      if (mobileListImg == null) {
        break missingId;
      }

      id = R.id.soho_desc;
      TextView sohoDesc = ViewBindings.findChildViewById(rootView, id);
      if (sohoDesc == null) {
        break missingId;
      }

      id = R.id.soho_name;
      TextView sohoName = ViewBindings.findChildViewById(rootView, id);
      if (sohoName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws before any binding is returned.
      return new SohoMallItemBinding((FrameLayout) rootView, bar, favoriteTag, mobileListImg,
          sohoDesc, sohoName);
    }
    // For example, a layout without favorite_tag reports a name ending in id/favorite_tag, even if
    // later IDs are also absent, because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
