/*
 * Binds one shortcut item layout: a RelativeLayout root holding a plain view, an image container,
 * an AsyncImageView and a text label. bind resolves the four children in a fixed order and returns
 * the binding only if all are present; inflate creates the view tree and routes it through the
 * same bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class FashionShortcutItemHolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dummyView;

  @NonNull
  public final LinearLayout imageLayout;

  @NonNull
  public final AsyncImageView imageview;

  @NonNull
  public final TextView textview;

  public FashionShortcutItemHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull View dummyView, @NonNull LinearLayout imageLayout,
      @NonNull AsyncImageView imageview, @NonNull TextView textview) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.imageLayout = imageLayout;
    this.imageview = imageview;
    this.textview = textview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionShortcutItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionShortcutItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return this item's root, which bind needs; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.fashion_shortcut_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionShortcutItemHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is dummy_view, imageLayout, imageview, textview; the first one not found
      // stops the search and becomes the reported id.
      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageview;
      // The found view is assigned to AsyncImageView without a check, so a view with this id but
      // another type throws ClassCastException.
      AsyncImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new FashionShortcutItemHolderBinding((RelativeLayout) rootView, dummyView,
          imageLayout, imageview, textview);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
