/*
 * Binds a single category list item, a RelativeLayout root with an indicator ImageView, a text
 * LinearLayout, two border views, an AsyncImageView and the sub_text and text TextViews. inflate
 * builds the tree from the layout resource and hands it to bind. bind checks seven ids in a fixed
 * order and either returns a binding with every child set or throws a NullPointerException naming
 * the first absent id. horizontal_border and vertical_border are typed as plain View, so their
 * lookups accept any view class.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class ListCategoryItemSingleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView categoryIndicator;

  @NonNull
  public final LinearLayout categoryTextLayout;

  @NonNull
  public final View horizontalBorder;

  @NonNull
  public final AsyncImageView image;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text;

  @NonNull
  public final View verticalBorder;

  /**
   * Assigns the eight references in parameter order without checks; bind supplies them in the same
   * order as its lookups.
   */
  public ListCategoryItemSingleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView categoryIndicator, @NonNull LinearLayout categoryTextLayout,
      @NonNull View horizontalBorder, @NonNull AsyncImageView image, @NonNull TextView subText,
      @NonNull TextView text, @NonNull View verticalBorder) {
    this.rootView = rootView;
    this.categoryIndicator = categoryIndicator;
    this.categoryTextLayout = categoryTextLayout;
    this.horizontalBorder = horizontalBorder;
    this.image = image;
    this.subText = subText;
    this.text = text;
    this.verticalBorder = verticalBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCategoryItemSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCategoryItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; a non-null parent only
    // contributes layout params before addView attaches the view.
    View root = inflater.inflate(R.layout.list_category_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout carrying all seven child ids, or the cast or a failed lookup
   * throws.
   */
  @NonNull
  public static ListCategoryItemSingleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The check order decides the message: if sub_text and text are both missing, the error
      // names sub_text because it is checked first.
      id = R.id.category_indicator;
      ImageView categoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (categoryIndicator == null) {
        break missingId;
      }

      id = R.id.category_text_layout;
      LinearLayout categoryTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_border;
      View horizontalBorder = ViewBindings.findChildViewById(rootView, id);
      if (horizontalBorder == null) {
        break missingId;
      }

      id = R.id.image;
      AsyncImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.vertical_border;
      View verticalBorder = ViewBindings.findChildViewById(rootView, id);
      if (verticalBorder == null) {
        break missingId;
      }

      // Every local is non-null here, because each null result broke out of the block before
      // reaching this line.
      return new ListCategoryItemSingleBinding((RelativeLayout) rootView, categoryIndicator,
          categoryTextLayout, horizontalBorder, image, subText, text, verticalBorder);
    }
    // getResourceName gives the id's package:type/entry name, so a missing vertical_border shows
    // up as id/vertical_border in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
