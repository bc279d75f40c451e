/*
 * Gives typed access to the dialog_dormancy_user layout: a LinearLayout root holding two
 * AppCompatButtons, a close ImageView and a RelativeLayout title area. Both inflate overloads
 * inflate the layout and delegate to bind. bind finds each child by id and either returns a fully
 * populated binding or throws, naming the first view it could not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogDormancyUserBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final RelativeLayout titleArea;

  public DialogDormancyUserBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull ImageView btnClose,
      @NonNull AppCompatButton btnOk, @NonNull RelativeLayout titleArea) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.titleArea = titleArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDormancyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDormancyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the returned view is the layout root passed to
    // bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_dormancy_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDormancyUserBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // The order is btn_cancel, btn_close, btn_ok, title_area, so a layout missing both btn_ok
      // and title_area reports btn_ok.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.title_area;
      // titleArea is found under the root like the others. If the id sits on a view that is not a
      // RelativeLayout, the assignment throws ClassCastException.
      RelativeLayout titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException.
      return new DialogDormancyUserBinding((LinearLayout) rootView, btnCancel, btnClose, btnOk,
          titleArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
