/*
 * Gives typed access to the views of the two-column plan list item layout, including a nested
 * binding for an included image filter layout. The inflate overloads inflate
 * R.layout.time_store_2column_planlist_view and pass the root to bind. bind looks up each required
 * child in a fixed order, binds the included filter through that layout's own bind, and builds
 * this binding only when nothing is missing. A missing id ends binding with a NullPointerException
 * that names it. dealContainer is not looked up by id but is the root itself.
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

public final class TimeStore2columnPlanlistViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView dcPrice;

  /**
   * Not found by id: bind assigns the root view here, so this field and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout dealContainer;

  /**
   * Holds a binding for the included filter layout rather than a plain view; that layout's own
   * views are reached through it.
   */
  @NonNull
  public final DeallistImageFilterLayoutBinding deallistImgFilter;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final View rightLine;

  @NonNull
  public final AsyncImageView stickerImage;

  @NonNull
  public final TextView textviewRank;

  @NonNull
  public final TextView title;

  @NonNull
  public final AsyncImageView upperStickerImage;

  @NonNull
  public final AsyncImageView upperStickerImage2;

  @NonNull
  public final AsyncImageView upperStickerImage3;

  public TimeStore2columnPlanlistViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull RelativeLayout contentContainer,
      @NonNull TextView dcPrice, @NonNull RelativeLayout dealContainer,
      @NonNull DeallistImageFilterLayoutBinding deallistImgFilter, @NonNull AsyncImageView image,
      @NonNull RelativeLayout imgContainer, @NonNull View rightLine,
      @NonNull AsyncImageView stickerImage, @NonNull TextView textviewRank, @NonNull TextView title,
      @NonNull AsyncImageView upperStickerImage, @NonNull AsyncImageView upperStickerImage2,
      @NonNull AsyncImageView upperStickerImage3) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentContainer = contentContainer;
    this.dcPrice = dcPrice;
    this.dealContainer = dealContainer;
    this.deallistImgFilter = deallistImgFilter;
    this.image = image;
    this.imgContainer = imgContainer;
    this.rightLine = rightLine;
    this.stickerImage = stickerImage;
    this.textviewRank = textviewRank;
    this.title = title;
    this.upperStickerImage = upperStickerImage;
    this.upperStickerImage2 = upperStickerImage2;
    this.upperStickerImage3 = upperStickerImage3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStore2columnPlanlistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStore2columnPlanlistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching, so the root view itself comes back for bind, while a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.time_store_2column_planlist_view, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStore2columnPlanlistViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id first, so a break out of this block leaves id holding the id that
    // failed, and only the final return avoids the exception below.
    missingId: {
      // The first miss stops all later lookups. For example, if bottom_line, content_container,
      // dc_price and deallist_img_filter are found but image is not, id ends at R.id.image and the
      // seven ids after it are never searched.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dc_price;
      TextView dcPrice = ViewBindings.findChildViewById(rootView, id);
      if (dcPrice == null) {
        break missingId;
      }

      // This is taken from the root without a lookup, so it can never trigger the missing-id path.
      // The cast throws ClassCastException for a root that is not a RelativeLayout before the
      // later cast at the return is reached.
      RelativeLayout dealContainer = (RelativeLayout) rootView;

      id = R.id.deallist_img_filter;
      // This is found as a plain View because it is handed to the included layout's binding class
      // rather than stored directly.
      View deallistImgFilter = ViewBindings.findChildViewById(rootView, id);
      if (deallistImgFilter == null) {
        break missingId;
      }
      // This binds the included layout's own views below the found view. A failure inside it comes
      // from that class's bind, not from this block's missing-id path.
      DeallistImageFilterLayoutBinding binding_deallistImgFilter = DeallistImageFilterLayoutBinding.bind(deallistImgFilter);

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.right_line;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.sticker_image;
      AsyncImageView stickerImage = ViewBindings.findChildViewById(rootView, id);
      if (stickerImage == null) {
        break missingId;
      }

      id = R.id.textview_rank;
      TextView textviewRank = ViewBindings.findChildViewById(rootView, id);
      if (textviewRank == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image;
      AsyncImageView upperStickerImage = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image2;
      AsyncImageView upperStickerImage2 = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage2 == null) {
        break missingId;
      }

      id = R.id.upper_sticker_image3;
      AsyncImageView upperStickerImage3 = ViewBindings.findChildViewById(rootView, id);
      if (upperStickerImage3 == null) {
        break missingId;
      }

      // rootView is cast again here and passed along with dealContainer, so both constructor
      // arguments refer to one view.
      return new TimeStore2columnPlanlistViewBinding((RelativeLayout) rootView, bottomLine,
          contentContainer, dcPrice, dealContainer, binding_deallistImgFilter, image, imgContainer,
          rightLine, stickerImage, textviewRank, title, upperStickerImage, upperStickerImage2,
          upperStickerImage3);
    }
    // The numeric id is turned into its resource name so the message says which view is missing;
    // an id unknown to these resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
