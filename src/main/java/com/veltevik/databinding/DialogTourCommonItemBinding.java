/*
 * Binds the dialog_tour_common_item layout, a RelativeLayout root with one required value
 * TextView. inflate builds the tree and bind checks for that view before it constructs the holder.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogTourCommonItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView value;

  public DialogTourCommonItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView value) {
    this.rootView = rootView;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTourCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTourCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tour_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTourCommonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one lookup runs, so a failure always names the value view.
      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new DialogTourCommonItemBinding((RelativeLayout) rootView, value);
    }
    // Converts the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
