/*
 * Inflates or wraps the outlet_best_notice_footer layout, holding its LinearLayout root and a
 * single notice text view. bind checks for that one child directly, without the shared error path
 * used for several children, and throws naming it if absent.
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

public final class OutletBestNoticeFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView notice;

  public OutletBestNoticeFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView notice) {
    this.rootView = rootView;
    this.notice = notice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletBestNoticeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletBestNoticeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.outlet_best_notice_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletBestNoticeFooterBinding bind(@NonNull View rootView) {
    // With one child there is only one ID that can be missing, so it is named directly in the
    // message.
    TextView notice = ViewBindings.findChildViewById(rootView, R.id.notice);
    if (notice == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.notice);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; a different root type throws ClassCastException here.
    return new OutletBestNoticeFooterBinding((LinearLayout) rootView, notice);
  }
}
