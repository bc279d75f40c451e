/*
 * Binds the time_store_input_dialog layout, a LinearLayout root holding three EditText fields.
 * inflate creates the layout and passes it to bind. bind finds the fields in the order day, month,
 * year and throws a NullPointerException naming the first one absent. The binding only gives
 * access to the fields; reading or checking their text is left to the caller.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TimeStoreInputDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText dayInputText;

  @NonNull
  public final EditText monthInputText;

  @NonNull
  public final EditText yearInputText;

  /**
   * All three inputs share the EditText type, so the parameter order day, month, year is the only
   * thing that keeps them apart. Swapping two arguments would still compile.
   */
  public TimeStoreInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dayInputText, @NonNull EditText monthInputText,
      @NonNull EditText yearInputText) {
    this.rootView = rootView;
    this.dayInputText = dayInputText;
    this.monthInputText = monthInputText;
    this.yearInputText = yearInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeStoreInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeStoreInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent for its layout parameters but not attached here. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.time_store_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeStoreInputDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // With day_input_text present but month_input_text absent, id is R.id.month_input_text at the
    // break, and year_input_text is never looked up.
    missingId: {
      id = R.id.day_input_text;
      EditText dayInputText = ViewBindings.findChildViewById(rootView, id);
      if (dayInputText == null) {
        break missingId;
      }

      id = R.id.month_input_text;
      EditText monthInputText = ViewBindings.findChildViewById(rootView, id);
      if (monthInputText == null) {
        break missingId;
      }

      id = R.id.year_input_text;
      EditText yearInputText = ViewBindings.findChildViewById(rootView, id);
      if (yearInputText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have passed.
      return new TimeStoreInputDialogBinding((LinearLayout) rootView, dayInputText, monthInputText,
          yearInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
