/*
 * Binds the push_main_activity layout, a LinearLayout root that contains an included layout with
 * id refresh. bind finds that child view and passes it to RefreshLoadingBinding.bind. The outer
 * binding therefore exposes a nested binding object rather than a plain view, and it is built only
 * if the nested bind returns normally.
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

public final class PushMainActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RefreshLoadingBinding refresh;

  public PushMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshLoadingBinding refresh) {
    this.rootView = rootView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushMainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refresh;
      // The lookup is typed as a plain View because the included layout's root is wrapped by
      // RefreshLoadingBinding next. Only its presence is checked here.
      View refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here. It reaches the caller directly
      // instead of going through the missing-id message below.
      RefreshLoadingBinding binding_refresh = RefreshLoadingBinding.bind(refresh);

      return new PushMainActivityBinding((LinearLayout) rootView, binding_refresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
