/*
 * Binds the dialog_tour_order_list layout, whose root is a FrameLayout, to a typed holder that
 * exposes its LinearLayout child layout_order_inflate. Both inflate overloads funnel into bind,
 * which looks the child up under the root and either builds the holder or throws naming the
 * missing id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogTourOrderListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutOrderInflate;

  public DialogTourOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutOrderInflate) {
    this.rootView = rootView;
    this.layoutOrderInflate = layoutOrderInflate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTourOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTourOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachment is left false so that the inflated root itself, not the parent, is returned and
    // bound.
    View root = inflater.inflate(R.layout.dialog_tour_order_list, parent, false);
    // Attaching is done by hand afterwards; a true flag with a null parent would throw
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTourOrderListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_order_inflate;
      LinearLayout layoutOrderInflate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderInflate == null) {
        break missingId;
      }

      return new DialogTourOrderListBinding((FrameLayout) rootView, layoutOrderInflate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
