/*
 * Wraps the best_list_notice_footer layout, whose one required child is the notice text view. bind
 * fails with a NullPointerException naming that id when it is absent.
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

public final class BestListNoticeFooterBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final TextView notice;

  public BestListNoticeFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView notice) {
    this.rootView = rootView;
    this.notice = notice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BestListNoticeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BestListNoticeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root; attaching, when asked, happens by
    // hand afterwards.
    View root = inflater.inflate(R.layout.best_list_notice_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BestListNoticeFooterBinding bind(@NonNull View rootView) {
    // With only one child to find, bind skips the labeled block and checks the single lookup
    // directly.
    TextView notice = ViewBindings.findChildViewById(rootView, R.id.notice);
    if (notice == null) {
      String missingId = rootView.getResources().getResourceName(R.id.notice);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The LinearLayout cast runs after the lookup, so a root of another type fails here rather
    // than at the lookup.
    return new BestListNoticeFooterBinding((LinearLayout) rootView, notice);
  }
}
