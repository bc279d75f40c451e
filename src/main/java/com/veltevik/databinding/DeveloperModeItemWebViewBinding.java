/*
 * Gives typed access to the view tree of the developer_mode_item_web_view layout: a
 * ConstraintLayout root, the TextView open and the EditText url. Both inflate overloads end in
 * bind, which looks up the children in the order they are declared and builds the binding only
 * when both are found.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class DeveloperModeItemWebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView open;

  @NonNull
  public final EditText url;

  public DeveloperModeItemWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView open, @NonNull EditText url) {
    this.rootView = rootView;
    this.open = open;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperModeItemWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperModeItemWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attachment happens below so that bind receives the
    // inflated root. With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.developer_mode_item_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperModeItemWebViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out while id still names that view, so only the first missing
    // child is reported. If open is absent, url is never searched.
    missingId: {
      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.url;
      EditText url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      return new DeveloperModeItemWebViewBinding((ConstraintLayout) rootView, open, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, which names the absent view in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
