/*
 * Binds the wish_list_store_item layout to typed fields for its store text views, icon, image,
 * text container and LikeForWishCountView. The RelativeLayout root is kept both as rootView and as
 * wishListMainContainer. inflate builds the tree and passes the root to bind. bind resolves six
 * children in order and throws a NullPointerException naming the first one absent, so a returned
 * binding always has every field set.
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
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LikeForWishCountView;

public final class WishListStoreItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView storeDescription;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final AsyncImageView storeImage;

  @NonNull
  public final RelativeLayout storeTextContainer;

  @NonNull
  public final TextView storeTitle;

  @NonNull
  public final LikeForWishCountView toggleContainer;

  /**
   * Same object as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout wishListMainContainer;

  /**
   * Plain field assignment with no checks; the non-null contract holds only for instances created
   * through bind.
   */
  public WishListStoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView storeDescription, @NonNull ImageView storeIcon,
      @NonNull AsyncImageView storeImage, @NonNull RelativeLayout storeTextContainer,
      @NonNull TextView storeTitle, @NonNull LikeForWishCountView toggleContainer,
      @NonNull RelativeLayout wishListMainContainer) {
    this.rootView = rootView;
    this.storeDescription = storeDescription;
    this.storeIcon = storeIcon;
    this.storeImage = storeImage;
    this.storeTextContainer = storeTextContainer;
    this.storeTitle = storeTitle;
    this.toggleContainer = toggleContainer;
    this.wishListMainContainer = wishListMainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishListStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the result is unattached, and its root has no
    // layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root; attaching follows
    // separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.wish_list_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListStoreItemBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved; on a break it still holds the missing view's id for the
    // message below.
    int id;
    missingId: {
      id = R.id.store_description;
      TextView storeDescription = ViewBindings.findChildViewById(rootView, id);
      if (storeDescription == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.store_image;
      AsyncImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.store_text_container;
      RelativeLayout storeTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeTextContainer == null) {
        break missingId;
      }

      id = R.id.store_title;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      // The toggle_container id also appears in other bindings here, but the search is limited to
      // this root's descendants, so only this layout's copy is found.
      id = R.id.toggle_container;
      LikeForWishCountView toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      // Taken straight from the root without a lookup, so this step can never break to the error
      // path.
      RelativeLayout wishListMainContainer = (RelativeLayout) rootView;

      return new WishListStoreItemBinding((RelativeLayout) rootView, storeDescription, storeIcon,
          storeImage, storeTextContainer, storeTitle, toggleContainer, wishListMainContainer);
    }
    // For example, with store_description, store_icon and store_image present but
    // store_text_container absent, the message names store_text_container, and store_title is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
