/*
 * Inflates or wraps the offline_pay_setting_holder layout, holding its ConstraintLayout root plus
 * a divider, a title and two text views for password change and service cancel. Both inflate
 * overloads hand the new root to bind. bind checks the four children in the order divider,
 * passwordChange, serviceCancel, title and builds the holder only if all are found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePaySettingHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView passwordChange;

  @NonNull
  public final TextView serviceCancel;

  @NonNull
  public final TextView title;

  public OfflinePaySettingHolderBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView passwordChange, @NonNull TextView serviceCancel, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.passwordChange = passwordChange;
    this.serviceCancel = serviceCancel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePaySettingHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePaySettingHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so the parent serves only for layout
    // params; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.offline_pay_setting_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePaySettingHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so the message built after the block
    // names the first missing view. With both divider and title missing, only divider is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.passwordChange;
      TextView passwordChange = ViewBindings.findChildViewById(rootView, R.id.passwordChange);
      if (passwordChange == null) {
        break missingId;
      }

      id = R.id.serviceCancel;
      TextView serviceCancel = ViewBindings.findChildViewById(rootView, R.id.serviceCancel);
      if (serviceCancel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException even when every child was found.
      return new OfflinePaySettingHolderBinding((ConstraintLayout) rootView, divider,
          passwordChange, serviceCancel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
