/*
 * Binds the subscribe-button layout by inflating it into a given parent and finding two required
 * child containers under that parent. If either container is missing, bind throws and names the
 * first id it did not find.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class ViewLiveplayerSubscribeButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout afterSubscribeView;

  @NonNull
  public final LinearLayout beforeSubscribeView;

  public ViewLiveplayerSubscribeButtonBinding(@NonNull View rootView,
      @NonNull LinearLayout afterSubscribeView, @NonNull LinearLayout beforeSubscribeView) {
    this.rootView = rootView;
    this.afterSubscribeView = afterSubscribeView;
    this.beforeSubscribeView = beforeSubscribeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A non-null parent is required because the layout is added to it and the parent is then used as
   * the binding root.
   */
  @NonNull
  public static ViewLiveplayerSubscribeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    if (root == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_liveplayer_subscribe_button, root);
    return bind(root);
  }

  @NonNull
  public static ViewLiveplayerSubscribeButtonBinding bind(@NonNull View rootView) {
    int id;
    // after_subscribe_view is checked before before_subscribe_view, so if both are missing only
    // after_subscribe_view is reported.
    missingId: {
      id = R.id.after_subscribe_view;
      LinearLayout afterSubscribeView = ViewBindings.findChildViewById(rootView, id);
      if (afterSubscribeView == null) {
        break missingId;
      }

      id = R.id.before_subscribe_view;
      LinearLayout beforeSubscribeView = ViewBindings.findChildViewById(rootView, id);
      if (beforeSubscribeView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, so neither container field is ever null.
      return new ViewLiveplayerSubscribeButtonBinding(rootView, afterSubscribeView,
          beforeSubscribeView);
    }
    // id still holds the value from the lookup that returned null, which is what makes the message
    // point at the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
