/*
 * Binds the push_alarmy_list_header layout, whose FrameLayout root holds one required TextView
 * with id btn_setting. inflate creates the view tree and hands it to bind. bind finds btn_setting
 * and builds the binding, or throws NullPointerException naming the id when it is absent.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class PushAlarmyListHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnSetting;

  public PushAlarmyListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnSetting) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushAlarmyListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushAlarmyListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. The view is added to parent only when attachToParent
    // is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.push_alarmy_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushAlarmyListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_setting;
      TextView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout for
      // binding to succeed.
      return new PushAlarmyListHeaderBinding((FrameLayout) rootView, btnSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
