/*
 * Binds the wish_list_plan_item_view layout to typed fields: a RelativeLayout root with a title
 * area, a LikeForWishCountView, an AsyncImageView and a title TextView. inflate creates the tree
 * and hands the root to bind, which checks the four child ids in order and throws on the first one
 * missing. The root itself is stored twice, as rootView and as wishListPlanArea.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.LikeForWishCountView;

public final class WishListPlanItemViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout titleArea;

  @NonNull
  public final LikeForWishCountView toggleContainer;

  /**
   * Refers to the same object as rootView; bind assigns the root here rather than searching for
   * it.
   */
  @NonNull
  public final RelativeLayout wishListPlanArea;

  @NonNull
  public final AsyncImageView wishListPlanImage;

  @NonNull
  public final TextView wishListPlanTitle;

  public WishListPlanItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout titleArea, @NonNull LikeForWishCountView toggleContainer,
      @NonNull RelativeLayout wishListPlanArea, @NonNull AsyncImageView wishListPlanImage,
      @NonNull TextView wishListPlanTitle) {
    this.rootView = rootView;
    this.titleArea = titleArea;
    this.toggleContainer = toggleContainer;
    this.wishListPlanArea = wishListPlanArea;
    this.wishListPlanImage = wishListPlanImage;
    this.wishListPlanTitle = wishListPlanTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishListPlanItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListPlanItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root, which bind must be
    // able to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.wish_list_plan_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListPlanItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_area;
      RelativeLayout titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.toggle_container;
      LikeForWishCountView toggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleContainer == null) {
        break missingId;
      }

      // No id lookup or null check here: the root plays this role, and the child search covers
      // only descendants of the root, so the root is taken directly by cast.
      RelativeLayout wishListPlanArea = (RelativeLayout) rootView;

      id = R.id.wish_list_plan_image;
      AsyncImageView wishListPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (wishListPlanImage == null) {
        break missingId;
      }

      id = R.id.wish_list_plan_title;
      TextView wishListPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (wishListPlanTitle == null) {
        break missingId;
      }

      return new WishListPlanItemViewBinding((RelativeLayout) rootView, titleArea, toggleContainer,
          wishListPlanArea, wishListPlanImage, wishListPlanTitle);
    }
    // Because wishListPlanArea sets no id, id here is always one of the four looked-up ids; for
    // example, it is R.id.wish_list_plan_title when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
