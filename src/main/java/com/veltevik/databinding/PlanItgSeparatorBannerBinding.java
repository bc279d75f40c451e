/*
 * Binds the plan_itg_separator_banner layout: a RelativeLayout root plus the image and text child
 * views it must contain. inflate creates the layout and hands it to bind, which finds each child
 * by id and fails on the first one absent, so a built instance has every field set.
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

/**
 * Generated class from view plan_itg_separator_banner
*/
public final class PlanItgSeparatorBannerBinding implements ViewBinding {
  public final RelativeLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public PlanItgSeparatorBannerBinding(RelativeLayout root, ImageView image,
      TextView text) {
    this.root = root;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlanItgSeparatorBannerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the missing view; image is checked
    // before text, so if both are missing the error names image.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new PlanItgSeparatorBannerBinding((RelativeLayout) rootView, image, text
);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlanItgSeparatorBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanItgSeparatorBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it only supplies layout parameters; the
    // view is added below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.plan_itg_separator_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}
