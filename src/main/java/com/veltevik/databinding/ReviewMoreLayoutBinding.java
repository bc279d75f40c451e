/*
 * Binds the review_more_layout view tree, whose top view is a ConstraintLayout. bind finds
 * fourteen descendants by id and stores each in a final field. These are a footer, a content
 * layout, three image views each with its own CardView, a wide CardView, a button layout, a close
 * image, a text view, a tab bar and a shadow image. reviewMore takes no lookup: it is the root
 * cast to ConstraintLayout, so it and rootView refer to the same object. Any missing descendant
 * aborts binding with a NullPointerException naming it.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.TabBarLayout;
import com.veltevik.view.TmonTabBarView;

public final class ReviewMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabBarLayout footer;

  @NonNull
  public final ConstraintLayout reviewContentLayout;

  @NonNull
  public final AsyncImageView reviewImage1;

  @NonNull
  public final CardView reviewImage1Layout;

  @NonNull
  public final AsyncImageView reviewImage2;

  @NonNull
  public final CardView reviewImage2Layout;

  @NonNull
  public final AsyncImageView reviewImage3;

  @NonNull
  public final CardView reviewImage3Layout;

  @NonNull
  public final CardView reviewImageWide;

  /**
   * Always the same object as rootView, because bind fills it from the root instead of a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout reviewMore;

  @NonNull
  public final ConstraintLayout reviewMoreButton;

  @NonNull
  public final ImageView reviewMoreClose;

  @NonNull
  public final TextView reviewMoreText;

  @NonNull
  public final TmonTabBarView tabBar;

  @NonNull
  public final ImageView viewShadow;

  public ReviewMoreLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TabBarLayout footer,
      @NonNull ConstraintLayout reviewContentLayout, @NonNull AsyncImageView reviewImage1,
      @NonNull CardView reviewImage1Layout, @NonNull AsyncImageView reviewImage2,
      @NonNull CardView reviewImage2Layout, @NonNull AsyncImageView reviewImage3,
      @NonNull CardView reviewImage3Layout, @NonNull CardView reviewImageWide,
      @NonNull ConstraintLayout reviewMore, @NonNull ConstraintLayout reviewMoreButton,
      @NonNull ImageView reviewMoreClose, @NonNull TextView reviewMoreText,
      @NonNull TmonTabBarView tabBar, @NonNull ImageView viewShadow) {
    this.rootView = rootView;
    this.footer = footer;
    this.reviewContentLayout = reviewContentLayout;
    this.reviewImage1 = reviewImage1;
    this.reviewImage1Layout = reviewImage1Layout;
    this.reviewImage2 = reviewImage2;
    this.reviewImage2Layout = reviewImage2Layout;
    this.reviewImage3 = reviewImage3;
    this.reviewImage3Layout = reviewImage3Layout;
    this.reviewImageWide = reviewImageWide;
    this.reviewMore = reviewMore;
    this.reviewMoreButton = reviewMoreButton;
    this.reviewMoreClose = reviewMoreClose;
    this.reviewMoreText = reviewMoreText;
    this.tabBar = tabBar;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false returns the layout's top view, with parent's layout
    // parameters, instead of parent. This keeps the cast in bind valid. Attachment is a separate
    // addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.review_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewMoreLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so breaking out leaves it on the first absent view. For
    // example, if review_image2_layout is missing, the lookups for review_image2 and earlier have
    // succeeded, none after it run, and the message ends in id/review_image2_layout.
    missingId: {
      id = R.id.footer;
      TabBarLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.review_content_layout;
      ConstraintLayout reviewContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewContentLayout == null) {
        break missingId;
      }

      // Each of the three images is looked up separately from the CardView that follows it. Both
      // ids must exist, and only type and presence are checked, not that the image sits inside
      // that card.
      id = R.id.review_image1;
      AsyncImageView reviewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage1 == null) {
        break missingId;
      }

      id = R.id.review_image1_layout;
      CardView reviewImage1Layout = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage1Layout == null) {
        break missingId;
      }

      id = R.id.review_image2;
      AsyncImageView reviewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage2 == null) {
        break missingId;
      }

      id = R.id.review_image2_layout;
      CardView reviewImage2Layout = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage2Layout == null) {
        break missingId;
      }

      id = R.id.review_image3;
      AsyncImageView reviewImage3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage3 == null) {
        break missingId;
      }

      id = R.id.review_image3_layout;
      CardView reviewImage3Layout = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage3Layout == null) {
        break missingId;
      }

      id = R.id.review_image_wide;
      CardView reviewImageWide = ViewBindings.findChildViewById(rootView, id);
      if (reviewImageWide == null) {
        break missingId;
      }

      // No id is looked up for this field, so it cannot trigger a break. If the root is not a
      // ConstraintLayout, ClassCastException is thrown here, before the remaining lookups run.
      ConstraintLayout reviewMore = (ConstraintLayout) rootView;

      id = R.id.review_more_button;
      ConstraintLayout reviewMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewMoreButton == null) {
        break missingId;
      }

      id = R.id.review_more_close;
      ImageView reviewMoreClose = ViewBindings.findChildViewById(rootView, id);
      if (reviewMoreClose == null) {
        break missingId;
      }

      id = R.id.review_more_text;
      TextView reviewMoreText = ViewBindings.findChildViewById(rootView, id);
      if (reviewMoreText == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TmonTabBarView tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      ImageView viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The root is cast again for rootView. reviewMore is passed the same object, so the two
      // fields never differ.
      return new ReviewMoreLayoutBinding((ConstraintLayout) rootView, footer, reviewContentLayout,
          reviewImage1, reviewImage1Layout, reviewImage2, reviewImage2Layout, reviewImage3,
          reviewImage3Layout, reviewImageWide, reviewMore, reviewMoreButton, reviewMoreClose,
          reviewMoreText, tabBar, viewShadow);
    }
    // Reached only through a break. getResourceName renders the stored id as package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
