/*
 * Wraps the store-info holder layout, whose root is a LinearLayout, and exposes its ten named
 * child views as final fields so callers avoid repeated lookups. Callers either use one of the
 * inflate overloads, which both end in bind, or call bind on a view they have already inflated.
 * bind looks up every child in a fixed order and only constructs the object once all ten are
 * found. Otherwise it throws, so a returned instance never holds a null field.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LikeForWishView;

public final class HolderStoreInfoBinding implements ViewBinding {
  /**
   * The same object that was passed to bind and that getRoot returns; every other field is a view
   * found below it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView storeDesc;

  @NonNull
  public final LinearLayout storeDetailInfo;

  @NonNull
  public final ImageView storeDetailInfoIcon;

  @NonNull
  public final AsyncImageView storeImage;

  @NonNull
  public final TextView storeTitle;

  @NonNull
  public final LinearLayout wish;

  @NonNull
  public final TextView wishCount;

  @NonNull
  public final TextView wishIcon;

  @NonNull
  public final LikeForWishView wishToggle;

  public HolderStoreInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView share,
      @NonNull TextView storeDesc, @NonNull LinearLayout storeDetailInfo,
      @NonNull ImageView storeDetailInfoIcon, @NonNull AsyncImageView storeImage,
      @NonNull TextView storeTitle, @NonNull LinearLayout wish, @NonNull TextView wishCount,
      @NonNull TextView wishIcon, @NonNull LikeForWishView wishToggle) {
    this.rootView = rootView;
    this.share = share;
    this.storeDesc = storeDesc;
    this.storeDetailInfo = storeDetailInfo;
    this.storeDetailInfoIcon = storeDetailInfoIcon;
    this.storeImage = storeImage;
    this.storeTitle = storeTitle;
    this.wish = wish;
    this.wishCount = wishCount;
    this.wishIcon = wishIcon;
    this.wishToggle = wishToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, so the parent only supplies layout params. Attaching is
    // done by the explicit addView below, and bind runs in either case. When attachToParent is
    // true the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.holder_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderStoreInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. If several are missing, only the earliest in this order is reported, and the later
    // lookups never run.
    missingId: {
      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.storeDesc;
      TextView storeDesc = ViewBindings.findChildViewById(rootView, id);
      if (storeDesc == null) {
        break missingId;
      }

      id = R.id.storeDetailInfo;
      LinearLayout storeDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailInfo == null) {
        break missingId;
      }

      id = R.id.storeDetailInfoIcon;
      ImageView storeDetailInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailInfoIcon == null) {
        break missingId;
      }

      id = R.id.storeImage;
      AsyncImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.storeTitle;
      TextView storeTitle = ViewBindings.findChildViewById(rootView, id);
      if (storeTitle == null) {
        break missingId;
      }

      id = R.id.wish;
      LinearLayout wish = ViewBindings.findChildViewById(rootView, id);
      if (wish == null) {
        break missingId;
      }

      id = R.id.wishCount;
      TextView wishCount = ViewBindings.findChildViewById(rootView, id);
      if (wishCount == null) {
        break missingId;
      }

      id = R.id.wishIcon;
      TextView wishIcon = ViewBindings.findChildViewById(rootView, id);
      if (wishIcon == null) {
        break missingId;
      }

      id = R.id.wishToggle;
      LikeForWishView wishToggle = ViewBindings.findChildViewById(rootView, id);
      if (wishToggle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and that only
      // happens after all ten children have been found.
      return new HolderStoreInfoBinding((LinearLayout) rootView, share, storeDesc, storeDetailInfo,
          storeDetailInfoIcon, storeImage, storeTitle, wish, wishCount, wishIcon, wishToggle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // failure is reported as an unchecked NullPointerException, so callers are not forced to catch
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
