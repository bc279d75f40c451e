/*
 * Gives typed access to the dialog_tour_common layout: a close image, a layout_type container, a
 * title and the RelativeLayout title area around them, under a LinearLayout root. inflate creates
 * the tree and bind requires all four children, throwing with the ID of the first one that is
 * missing.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogTourCommonBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast makes a non-LinearLayout root throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleArea;

  public DialogTourCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout layoutType, @NonNull TextView title,
      @NonNull RelativeLayout titleArea) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.layoutType = layoutType;
    this.title = title;
    this.titleArea = titleArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTourCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTourCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tour_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTourCommonBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.layout_type;
      LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
      if (layoutType == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_area;
      RelativeLayout titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }

      // Reached only when btn_close, layout_type, title and title_area were all found.
      return new DialogTourCommonBinding((LinearLayout) rootView, btnClose, layoutType, title,
          titleArea);
    }
    // Example: with title_area missing and the rest present, id is R.id.title_area and its
    // resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
