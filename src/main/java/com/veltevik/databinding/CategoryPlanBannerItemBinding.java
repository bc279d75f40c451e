/*
 * Binds the category_plan_banner_item layout, whose root is itself an AsyncImageView, so the
 * binding holds only that root and looks up no children.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;
import com.veltevik.view.AsyncImageView;

public final class CategoryPlanBannerItemBinding implements ViewBinding {
  @NonNull
  public final AsyncImageView rootView;

  public CategoryPlanBannerItemBinding(@NonNull AsyncImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AsyncImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPlanBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPlanBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.category_plan_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPlanBannerItemBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only failure guarded here is a null root; a root of another
    // type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CategoryPlanBannerItemBinding((AsyncImageView) rootView);
  }
}
