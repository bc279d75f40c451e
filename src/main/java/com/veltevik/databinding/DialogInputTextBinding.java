/*
 * Binds the dialog_input_text layout, whose LinearLayout root holds a TextView and an EditText, so
 * callers can read and set both through typed fields. inflate creates the tree and then calls
 * bind. bind can also wrap a view inflated elsewhere. If either id is missing, bind aborts with a
 * NullPointerException naming that id.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DialogInputTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText userInputText;

  public DialogInputTextBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull EditText userInputText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.userInputText = userInputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_width and layout_height on the layout's root are not turned into
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the manual addView below dereferences
    // it.
    View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, so only one id is reported even when
    // both views are absent.
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.userInputText;
      EditText userInputText = ViewBindings.findChildViewById(rootView, id);
      if (userInputText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // rootView. The root must be a LinearLayout or this throws ClassCastException.
      return new DialogInputTextBinding((LinearLayout) rootView, titleView, userInputText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
