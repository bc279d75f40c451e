/*
 * Binds the view_like_for_wish layout, whose contents are inflated straight into a parent the
 * caller must supply, so parent itself becomes the binding's root. Only one child is looked up,
 * the ImageView under default_like_icon, and if it is absent a NullPointerException names that id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewLikeForWishBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ImageView defaultLikeIcon;

  public ViewLikeForWishBinding(@NonNull View rootView, @NonNull ImageView defaultLikeIcon) {
    this.root = rootView;
    this.defaultLikeIcon = defaultLikeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLikeForWishBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the contents to parent, so the lookup in bind runs on
    // parent and can also find a matching id anywhere else inside it.
    inflater.inflate(R.layout.view_like_for_wish, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLikeForWishBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message
    int id;
    missingId: {
      id = R.id.default_like_icon;
      ImageView defaultLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultLikeIcon == null) {
        break missingId;
      }

      return new ViewLikeForWishBinding(rootView, defaultLikeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
