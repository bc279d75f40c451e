/*
 * Binds the fashion_gender_footer layout, a RelativeLayout root holding the image_footer
 * ImageView, to a typed holder. Both inflate paths end in bind, which finds the image or throws
 * naming image_footer.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class FashionGenderFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageFooter;

  public FashionGenderFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageFooter) {
    this.rootView = rootView;
    this.imageFooter = imageFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FashionGenderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FashionGenderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fashion_gender_footer, parent, false);
    // Attaching happens before bind, but bind still receives the inflated root, so the holder is
    // rooted at that view and not at the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FashionGenderFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_footer;
      ImageView imageFooter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageFooter == null) {
        break missingId;
      }

      // The root cast to RelativeLayout follows a successful lookup, so a wrong root class
      // surfaces as ClassCastException, not as a missing-view error.
      return new FashionGenderFooterBinding((RelativeLayout) rootView, imageFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
