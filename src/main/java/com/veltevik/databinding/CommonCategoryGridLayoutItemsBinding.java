/*
 * View binding for one grid item from common_category_grid_layout_items. The item holds three
 * border line views, a badge image, the category image in normal and activated forms, and the
 * title text. inflate builds the layout detached and adds it to the parent only on request. bind
 * resolves all seven children by id and stops at the first missing one, reporting its resource
 * name in a NullPointerException. Both category image fields are AsyncImageView rather than plain
 * ImageView.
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

public final class CommonCategoryGridLayoutItemsBinding implements ViewBinding {
  /**
   * The item's own RelativeLayout, returned by getRoot; the seven child fields are all views found
   * under it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * 하단 라인
   */
  @NonNull
  public final View borderBottomLine;

  /**
   * 좌측 라인
   */
  @NonNull
  public final View borderLeftLine;

  /**
   * 우측 라인
   */
  @NonNull
  public final View borderRightLine;

  /**
   * 레이블
   */
  @NonNull
  public final ImageView ivBadge;

  /**
   * 카테고리 이미지
   */
  @NonNull
  public final AsyncImageView ivCategoryImage;

  /**
   * 카테고리 이미지 (활성화)
   */
  @NonNull
  public final AsyncImageView ivCategoryImageActivated;

  /**
   * 카테고리 명
   */
  @NonNull
  public final TextView tvCategoryTitle;

  /**
   * Stores references only, with no lookup or null check, so code calling this constructor
   * directly must pass real views itself.
   */
  public CommonCategoryGridLayoutItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull View borderBottomLine, @NonNull View borderLeftLine, @NonNull View borderRightLine,
      @NonNull ImageView ivBadge, @NonNull AsyncImageView ivCategoryImage,
      @NonNull AsyncImageView ivCategoryImageActivated, @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.borderBottomLine = borderBottomLine;
    this.borderLeftLine = borderLeftLine;
    this.borderRightLine = borderRightLine;
    this.ivBadge = ivBadge;
    this.ivCategoryImage = ivCategoryImage;
    this.ivCategoryImageActivated = ivCategoryImageActivated;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonCategoryGridLayoutItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonCategoryGridLayoutItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the item itself, even when a parent is
    // given for layout params.
    View root = inflater.inflate(R.layout.common_category_grid_layout_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonCategoryGridLayoutItemsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run border_bottom_line, border_left_line, border_right_line, iv_badge,
    // iv_category_image, iv_category_image_activated, tv_category_title; for example, if only the
    // title is missing, six lookups succeed and id ends as R.id.tv_category_title.
    missingId: {
      id = R.id.border_bottom_line;
      View borderBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (borderBottomLine == null) {
        break missingId;
      }

      id = R.id.border_left_line;
      View borderLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (borderLeftLine == null) {
        break missingId;
      }

      id = R.id.border_right_line;
      View borderRightLine = ViewBindings.findChildViewById(rootView, id);
      if (borderRightLine == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_category_image;
      AsyncImageView ivCategoryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImage == null) {
        break missingId;
      }

      id = R.id.iv_category_image_activated;
      // The activated image is a separate view, not a state of iv_category_image, so both views
      // must exist in the layout.
      AsyncImageView ivCategoryImageActivated = ViewBindings.findChildViewById(rootView, id);
      if (ivCategoryImageActivated == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new CommonCategoryGridLayoutItemsBinding((RelativeLayout) rootView, borderBottomLine,
          borderLeftLine, borderRightLine, ivBadge, ivCategoryImage, ivCategoryImageActivated,
          tvCategoryTitle);
    }
    // getResourceName throws Resources.NotFoundException if id cannot be resolved, which replaces
    // the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
