/*
 * Gives typed access to the views of the common_error_view layout, which is rooted at a
 * LinearLayout. Both inflate overloads inflate that layout and hand the tree to bind, and code
 * that already holds the tree can call bind directly. Either way, bind finds each required child
 * by id and passes them all to the constructor. An instance holds only these final references, and
 * a missing child makes bind throw rather than return a partly filled binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class CommonErrorViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final AppCompatButton btnGoHome;

  @NonNull
  public final AppCompatButton btnGoPlan;

  @NonNull
  public final AppCompatButton btnRetry;

  @NonNull
  public final ImageView errorImage;

  /**
   * bind does not find this view by id; it casts the root itself, so after bind this is the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Space spaceAppbarAdjust;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvMainDescription;

  @NonNull
  public final TextView tvSubDescription;

  public CommonErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Space bottomSpace,
      @NonNull AppCompatButton btnGoHome, @NonNull AppCompatButton btnGoPlan,
      @NonNull AppCompatButton btnRetry, @NonNull ImageView errorImage,
      @NonNull LinearLayout rootLayout, @NonNull Space spaceAppbarAdjust, @NonNull Space topSpace,
      @NonNull TextView tvMainDescription, @NonNull TextView tvSubDescription) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.btnGoHome = btnGoHome;
    this.btnGoPlan = btnGoPlan;
    this.btnRetry = btnRetry;
    this.errorImage = errorImage;
    this.rootLayout = rootLayout;
    this.spaceAppbarAdjust = spaceAppbarAdjust;
    this.topSpace = topSpace;
    this.tvMainDescription = tvMainDescription;
    this.tvSubDescription = tvSubDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only supplies layout params for the
    // root. The addView below does any attaching, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view, in the order written here.
    missingId: {
      id = R.id.bottom_space;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btn_go_home;
      AppCompatButton btnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.btn_go_plan;
      AppCompatButton btnGoPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPlan == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      AppCompatButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only below the
      // root; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.space_appbar_adjust;
      Space spaceAppbarAdjust = ViewBindings.findChildViewById(rootView, id);
      if (spaceAppbarAdjust == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_main_description;
      TextView tvMainDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMainDescription == null) {
        break missingId;
      }

      id = R.id.tv_sub_description;
      TextView tvSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescription == null) {
        break missingId;
      }

      return new CommonErrorViewBinding((LinearLayout) rootView, bottomSpace, btnGoHome, btnGoPlan,
          btnRetry, errorImage, rootLayout, spaceAppbarAdjust, topSpace, tvMainDescription,
          tvSubDescription);
    }
    // Reached only by a break. getResourceName turns the saved int into its full resource name, so
    // a missing error_image, for example, yields a message ending in error_image rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
