/*
 * Binds the category_menu_shortcut_item layout, a LinearLayout root holding an AsyncImageView and
 * a TextView. inflate builds the view tree and passes the root to bind. bind looks up the image
 * and then the text, and constructs the binding only when both exist. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing view.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class CategoryMenuShortcutItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AsyncImageView categoryMenuShortcutImage;

  @NonNull
  public final TextView categoryMenuShortcutText;

  public CategoryMenuShortcutItemBinding(@NonNull LinearLayout rootView,
      @NonNull AsyncImageView categoryMenuShortcutImage,
      @NonNull TextView categoryMenuShortcutText) {
    this.rootView = rootView;
    this.categoryMenuShortcutImage = categoryMenuShortcutImage;
    this.categoryMenuShortcutText = categoryMenuShortcutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryMenuShortcutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryMenuShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but unattached gives the root parent-derived layout params while
    // keeping it as the view bound below; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.category_menu_shortcut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryMenuShortcutItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The image id is tried first, so when both views are missing the reported name is
    // category_menu_shortcut_image.
    missingId: {
      id = R.id.category_menu_shortcut_image;
      AsyncImageView categoryMenuShortcutImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuShortcutImage == null) {
        break missingId;
      }

      id = R.id.category_menu_shortcut_text;
      TextView categoryMenuShortcutText = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuShortcutText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, after
      // the two lookups have succeeded.
      return new CategoryMenuShortcutItemBinding((LinearLayout) rootView, categoryMenuShortcutImage,
          categoryMenuShortcutText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
