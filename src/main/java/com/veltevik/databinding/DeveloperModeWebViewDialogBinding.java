/*
 * Gives typed access to the view tree of the developer_mode_web_view_dialog layout, a
 * ConstraintLayout root holding a Spinner and an EditText url. Inflating and binding are separate
 * steps, so an existing view can be wrapped through bind alone. Both inflate overloads inflate the
 * layout first and then call bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DeveloperModeWebViewDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final EditText url;

  public DeveloperModeWebViewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner spinner, @NonNull EditText url) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperModeWebViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperModeWebViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root rather than
    // the parent, and bind must receive the layout root. The parent still shapes the layout
    // params.
    View root = inflater.inflate(R.layout.developer_mode_web_view_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperModeWebViewDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      // The spinner is looked up before url, so when both are missing the exception names the
      // spinner.
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.url;
      EditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Fails with ClassCastException when the supplied root is not a ConstraintLayout, even after
      // both children were found.
      return new DeveloperModeWebViewDialogBinding((ConstraintLayout) rootView, spinner, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
