/*
 * Binds the view_live_schedule_subscribe_button layout, whose contents are inflated directly into
 * a required parent that then serves as root. bind looks up two ConstraintLayouts under
 * after_subscribe_btn and before_subscribe_btn and an ImageView under icon_check, in that order.
 * It builds the binding only if all three are found. Otherwise the resource name of the first
 * missing id is reported in a NullPointerException.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewLiveScheduleSubscribeButtonBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final ConstraintLayout afterSubscribeBtn;

  @NonNull
  public final ConstraintLayout beforeSubscribeBtn;

  @NonNull
  public final ImageView iconCheck;

  public ViewLiveScheduleSubscribeButtonBinding(@NonNull View rootView,
      @NonNull ConstraintLayout afterSubscribeBtn,
      @NonNull ConstraintLayout beforeSubscribeBtn, @NonNull ImageView iconCheck) {
    this.root = rootView;
    this.afterSubscribeBtn = afterSubscribeBtn;
    this.beforeSubscribeBtn = beforeSubscribeBtn;
    this.iconCheck = iconCheck;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveScheduleSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly because inflate attaches into it and bind then searches it;
    // this layout has no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_live_schedule_subscribe_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveScheduleSubscribeButtonBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up, for the error message
    int id;
    missingId: {
      id = R.id.after_subscribe_btn;
      ConstraintLayout afterSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (afterSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.before_subscribe_btn;
      ConstraintLayout beforeSubscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (beforeSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.icon_check;
      ImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      return new ViewLiveScheduleSubscribeButtonBinding(rootView, afterSubscribeBtn,
          beforeSubscribeBtn, iconCheck);
    }
    // getResourceName expands the numeric id left by the break, for example R.id.icon_check, into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
