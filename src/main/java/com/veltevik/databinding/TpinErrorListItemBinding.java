/*
 * Binds tpin_error_list_item: a LinearLayout root with an errorMessage TextView and a topSeparator
 * View. bind looks up error_message and then top_separator, and returns a binding only when both
 * exist. Both inflate overloads route through bind.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class TpinErrorListItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView errorMessage;

  /**
   * This is a plain View, so no text or image methods are available on it without a cast.
   */
  @NonNull
  public final View topSeparator;

  public TpinErrorListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorMessage, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpinErrorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpinErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params only, and attaching waits for addView, so passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.tpin_error_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpinErrorListItemBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor to the shared throw, carrying whichever id was assigned
    // last; if only top_separator is missing, the message names top_separator.
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.top_separator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      return new TpinErrorListItemBinding((LinearLayout) rootView, errorMessage, topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
