/*
 * Wraps the root of the layout_related_deal_notice_view layout, which has no child views bound by
 * ID, so the binding carries only that root. inflate creates the tree and passes it to bind, which
 * checks for null and casts.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veltevik.R;

public final class LayoutRelatedDealNoticeViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutRelatedDealNoticeViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedDealNoticeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedDealNoticeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_related_deal_notice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedDealNoticeViewBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because casting null succeeds in Java and would otherwise store
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout.
    return new LayoutRelatedDealNoticeViewBinding((LinearLayout) rootView);
  }
}
