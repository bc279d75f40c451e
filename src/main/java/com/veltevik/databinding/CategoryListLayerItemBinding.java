/*
 * Binds the category_list_layer_item layout, made of a LinearLayout root with an ImageView, a
 * TextView and an AsyncImageView beneath it. inflate builds the tree and passes the root to bind.
 * bind finds the three children in a fixed order and gives them to the constructor. If one is
 * absent, it throws a NullPointerException with that view's resource name, so a binding never
 * holds a null field.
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

public final class CategoryListLayerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView categoryListLayerImgNew;

  @NonNull
  public final TextView categoryListLayerText;

  @NonNull
  public final AsyncImageView categoryMenuIcon;

  public CategoryListLayerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView categoryListLayerImgNew, @NonNull TextView categoryListLayerText,
      @NonNull AsyncImageView categoryMenuIcon) {
    this.rootView = rootView;
    this.categoryListLayerImgNew = categoryListLayerImgNew;
    this.categoryListLayerText = categoryListLayerText;
    this.categoryMenuIcon = categoryMenuIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListLayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListLayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it rather than parent, and it is added
    // to parent afterwards only on request; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.category_list_layer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListLayerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first absent id. For instance, if category_list_layer_text is missing,
    // the image lookup passes, the text lookup breaks out with id set to the text id, and the icon
    // is never searched.
    missingId: {
      id = R.id.category_list_layer_img_new;
      ImageView categoryListLayerImgNew = ViewBindings.findChildViewById(rootView, id);
      if (categoryListLayerImgNew == null) {
        break missingId;
      }

      id = R.id.category_list_layer_text;
      TextView categoryListLayerText = ViewBindings.findChildViewById(rootView, id);
      if (categoryListLayerText == null) {
        break missingId;
      }

      id = R.id.category_menu_icon;
      AsyncImageView categoryMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuIcon == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three children are found; a root of another type
      // throws ClassCastException.
      return new CategoryListLayerItemBinding((LinearLayout) rootView, categoryListLayerImgNew,
          categoryListLayerText, categoryMenuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
