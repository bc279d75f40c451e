/*
 * Binds tour_common_activity_web, a LinearLayout root with one required web view layout,
 * popupWebview. inflate builds the tree and calls bind, which finds the web view layout or throws
 * an exception naming its id.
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

public final class TourCommonActivityWebBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The only child reference; bind ensures it is non-null on any instance it returns.
   */
  @NonNull
  public final TmonWebViewLayout popupWebview;

  public TourCommonActivityWebBinding(@NonNull LinearLayout rootView,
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
  public static TourCommonActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourCommonActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout params be resolved against it, while
    // this view, not parent, stays the returned root. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.tour_common_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourCommonActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.popup_webview;
      TmonWebViewLayout popupWebview = ViewBindings.findChildViewById(rootView, id);
      if (popupWebview == null) {
        break missingId;
      }

      return new TourCommonActivityWebBinding((LinearLayout) rootView, popupWebview);
    }
    // Reached only through the break, so id is R.id.popup_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
