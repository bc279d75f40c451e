/*
 * Binds the channel_error_view layout, whose root is a LinearLayout holding spacers, an image, two
 * TextViews and three buttons. inflate inflates without attaching and adds the root to the parent
 * only when asked, then calls bind. bind looks up the children by id in field order. rootLayout is
 * the root view itself, so it needs no lookup and can never be reported missing. The first missing
 * child stops bind, which throws a NullPointerException naming that child's resource name.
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

public final class ChannelErrorViewBinding implements ViewBinding {
  /**
   * rootView and rootLayout refer to the same LinearLayout object; bind passes the root for both.
   */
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

  public ChannelErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Space bottomSpace,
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
  public static ChannelErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the view is attached in the next step, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was not found.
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

      // The root is cast directly instead of being looked up by id, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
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

      // Reached only after all nine child lookups have succeeded; the same cast root is passed
      // again as rootView.
      return new ChannelErrorViewBinding((LinearLayout) rootView, bottomSpace, btnGoHome, btnGoPlan,
          btnRetry, errorImage, rootLayout, spaceAppbarAdjust, topSpace, tvMainDescription,
          tvSubDescription);
    }
    // getResourceName turns the numeric id that failed into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
