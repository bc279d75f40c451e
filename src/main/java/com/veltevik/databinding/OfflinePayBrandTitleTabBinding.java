/*
 * Binds the offline_pay_brand_title_tab layout. Under a RelativeLayout root sit a LinearLayout
 * innerContainer, a RelativeLayout tabTextContainer, a TextView tabTextView, and three plain Views
 * for the left separator, right separator and strip. bind resolves all six ids in a fixed order
 * and builds the binding only when every one is present, so a binding returned by bind has no null
 * field. Both inflate overloads end in bind and differ only in how they handle parent and
 * attaching.
 */
package com.veltevik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veltevik.R;

public final class OfflinePayBrandTitleTabBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout innerContainer;

  @NonNull
  public final View leftSeparator;

  @NonNull
  public final View rightSeparator;

  @NonNull
  public final View tabStrip;

  @NonNull
  public final RelativeLayout tabTextContainer;

  @NonNull
  public final TextView tabTextView;

  public OfflinePayBrandTitleTabBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout innerContainer, @NonNull View leftSeparator,
      @NonNull View rightSeparator, @NonNull View tabStrip,
      @NonNull RelativeLayout tabTextContainer, @NonNull TextView tabTextView) {
    this.rootView = rootView;
    this.innerContainer = innerContainer;
    this.leftSeparator = leftSeparator;
    this.rightSeparator = rightSeparator;
    this.tabStrip = tabStrip;
    this.tabTextContainer = tabTextContainer;
    this.tabTextView = tabTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflinePayBrandTitleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attach; the returned root is detached and
    // carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflinePayBrandTitleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.offline_pay_brand_title_tab, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through the inflater, keeps the value passed to
      // bind equal to the layout root instead of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflinePayBrandTitleTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.innerContainer;
      LinearLayout innerContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContainer == null) {
        break missingId;
      }

      id = R.id.leftSeparator;
      View leftSeparator = ViewBindings.findChildViewById(rootView, id);
      if (leftSeparator == null) {
        break missingId;
      }

      id = R.id.rightSeparator;
      View rightSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rightSeparator == null) {
        break missingId;
      }

      id = R.id.tabStrip;
      View tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = R.id.tabTextContainer;
      RelativeLayout tabTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabTextContainer == null) {
        break missingId;
      }

      id = R.id.tabTextView;
      TextView tabTextView = ViewBindings.findChildViewById(rootView, id);
      if (tabTextView == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned non-null. The root must also be a
      // RelativeLayout for the cast to succeed.
      return new OfflinePayBrandTitleTabBinding((RelativeLayout) rootView, innerContainer,
          leftSeparator, rightSeparator, tabStrip, tabTextContainer, tabTextView);
    }
    // For example, if tabStrip is missing, the four earlier lookups have already succeeded and id
    // holds R.id.tabStrip here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
