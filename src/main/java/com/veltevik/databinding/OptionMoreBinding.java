/*
 * Inflates or wraps the option_more layout, holding its RelativeLayout root and seven children:
 * two dividers, a check box used as an arrow, its RelativeLayout container, a description text
 * view, a header LinearLayout and a progress wheel. bind looks them up in field order and builds
 * the holder only when every one is present; otherwise it throws with the resource name of the
 * first one missing. Both inflate overloads end in bind, so the same checks apply whether the
 * layout is new or already inflated.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.home.supermart.view.ProgressWheel;

public final class OptionMoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final CheckBox martOptionMoreArrow;

  @NonNull
  public final RelativeLayout martOptionMoreArrowContainer;

  @NonNull
  public final TextView martOptionMoreDesc;

  @NonNull
  public final LinearLayout optionMoreHeaderLayout;

  @NonNull
  public final ProgressWheel progressWheel;

  public OptionMoreBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View dividerBottom, @NonNull CheckBox martOptionMoreArrow,
      @NonNull RelativeLayout martOptionMoreArrowContainer, @NonNull TextView martOptionMoreDesc,
      @NonNull LinearLayout optionMoreHeaderLayout, @NonNull ProgressWheel progressWheel) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.martOptionMoreArrow = martOptionMoreArrow;
    this.martOptionMoreArrowContainer = martOptionMoreArrowContainer;
    this.martOptionMoreDesc = martOptionMoreDesc;
    this.optionMoreHeaderLayout = optionMoreHeaderLayout;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done separately, so bind
    // always receives the inflated root itself. Asking to attach with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.option_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMoreBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit: each sets id first, and a null result breaks out with id still
    // naming that view. If only progress_wheel is absent, the six earlier checks pass and the
    // message names progress_wheel.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.divider_bottom);
      if (dividerBottom == null) {
        break missingId;
      }

      // The lookup's result type comes from the variable, so a view with this ID that is not a
      // CheckBox fails with ClassCastException, not the missing-view message.
      id = R.id.mart_option_more_arrow;
      CheckBox martOptionMoreArrow = ViewBindings.findChildViewById(rootView, R.id.mart_option_more_arrow);
      if (martOptionMoreArrow == null) {
        break missingId;
      }

      id = R.id.mart_option_more_arrow_container;
      RelativeLayout martOptionMoreArrowContainer = ViewBindings.findChildViewById(rootView, R.id.mart_option_more_arrow_container);
      if (martOptionMoreArrowContainer == null) {
        break missingId;
      }

      id = R.id.mart_option_more_desc;
      TextView martOptionMoreDesc = ViewBindings.findChildViewById(rootView, R.id.mart_option_more_desc);
      if (martOptionMoreDesc == null) {
        break missingId;
      }

      id = R.id.option_more_header_layout;
      LinearLayout optionMoreHeaderLayout = ViewBindings.findChildViewById(rootView, R.id.option_more_header_layout);
      if (optionMoreHeaderLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = ViewBindings.findChildViewById(rootView, R.id.progress_wheel);
      if (progressWheel == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a RelativeLayout for the
      // cast.
      return new OptionMoreBinding((RelativeLayout) rootView, divider, dividerBottom,
          martOptionMoreArrow, martOptionMoreArrowContainer, martOptionMoreDesc,
          optionMoreHeaderLayout, progressWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
