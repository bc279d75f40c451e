/*
 * Binds the tour_common_dialog_web layout, giving callers its root LinearLayout and the
 * popupWebview child as final fields. Inflation and lookup happen together: inflate creates the
 * tree and passes its root to bind, which throws rather than return a partly filled holder.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;
import com.veltevik.webview.TmonWebViewLayout;

public final class TourCommonDialogWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TmonWebViewLayout popupWebview;

  public TourCommonDialogWebBinding(@NonNull LinearLayout rootView,
      @NonNull TmonWebViewLayout popupWebview) {
    this.rootView = rootView;
    this.popupWebview = popupWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourCommonDialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCommonDialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but is not attached to here, so inflate
    // returns the layout's own root view.
    View root = inflater.inflate(R.layout.tour_common_dialog_web, parent, false);
    // Only valid with a caller-supplied parent; a null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCommonDialogWebBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.popup_webview;
      TmonWebViewLayout popupWebview = ViewBindings.findChildViewById(rootView, id);
      if (popupWebview == null) {
        break missingId;
      }

      return new TourCommonDialogWebBinding((LinearLayout) rootView, popupWebview);
    }
    // getResourceName returns the full package:type/entry name of the missing id, which becomes
    // the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
