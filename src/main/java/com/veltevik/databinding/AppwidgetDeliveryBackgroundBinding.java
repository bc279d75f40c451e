/*
 * Binds a layout whose only view is an ImageView at its root, so there are no children to look up.
 * bind checks rootView for null and then uses that same view for both the root and
 * appwidgetDeliveryBackground, which makes the two fields one object.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

/**
 * A view binding class for 'appwidget_delivery_background.xml' layout
 *
 */
public final class AppwidgetDeliveryBackgroundBinding implements ViewBinding {

public final ImageView rootView;

/**
 * This is the same object as rootView, so changes made through either field affect the one view.
 */
@NonNull
public final ImageView appwidgetDeliveryBackground;

public AppwidgetDeliveryBackgroundBinding(ImageView rootView, ImageView appwidgetDeliveryBackground) {
    this.rootView = rootView;
      this.appwidgetDeliveryBackground = appwidgetDeliveryBackground;
}

  @Override
  @NonNull
public ImageView getRoot() {
  return rootView;
}

@NonNull
public static AppwidgetDeliveryBackgroundBinding inflate(@NonNull LayoutInflater inflater) {

  return inflate(inflater, null, false);

}

@NonNull
public static AppwidgetDeliveryBackgroundBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {

    final android.view.View root = inflater.inflate(R.layout.appwidget_delivery_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
        }

      return bind(root);

}

@NonNull
public static AppwidgetDeliveryBackgroundBinding bind(@NonNull View rootView) {

  // This check is needed because no lookup follows to catch a null; without it the casts would
  // pass null through and the binding would hold nulls.
  if(rootView==null){
    throw new NullPointerException("rootView");
  }

      // A root that is not an ImageView throws ClassCastException here.
      return new AppwidgetDeliveryBackgroundBinding((ImageView) rootView, (ImageView) rootView);

      }
      }
